package cn.com.belvotra.library.bean.lianlian;

/**
 * Answer of a LianLian payment creation. Exactly one way to pay follows from it: aliPayInfo (an
 * Alipay order string) when set, else wechatInfo (the WeChat app-pay request), else the wallet
 * payment of lianlianOrderId. Any field may be null.
 */
public class CreatePayBean {

    public String txnSeqno;//交易流水号
    public String lianlianOrderId;//连连订单号
    public String aliPayInfo;//支付宝支付串
    public WechatInfo wechatInfo;//微信支付参数

    /**
     * Fields of the WeChat PayReq; the package value is the fixed "Sign=WXPay".
     */
    public static class WechatInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timeStamp;
        public String sign;
    }
}
