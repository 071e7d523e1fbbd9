/*
 * Plain data holder for the first-payment response, with three public string fields that may be
 * null.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinFirstPay;

/**
 * 金融首期支付模块
 */
public class FinFirstPayBean {

    public String orderId;
    public String token;
    public String txnSeqno;

}
