package com.android.warecloud.advance.bean;

/**
 * Answer of creating (or repaying) the intention-money order of a cloud-warehouse car: the order,
 * and how to pay it. aliPayInfo (an Alipay order string) wins over wechatInfo (a WeChat app-pay
 * request); with neither, the order is paid from the wallet as userId.
 */
public class AdvanceOrderBean {
    public String orderId;
    public String userId;
    /**
     * LianLian transaction number of the payment (lianlianTradecreateDownPayment).
     */
    public String txnSeqno;
    public String aliPayInfo;
    public WechatInfo wechatInfo;

    /**
     * Fields of the WeChat PayReq; its package value is the fixed "Sign=WXPay".
     */
    public static class WechatInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
