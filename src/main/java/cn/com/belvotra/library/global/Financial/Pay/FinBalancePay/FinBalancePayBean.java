/*
 * Holds the token, ids and sequence number returned by balance payment.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePay;

public class FinBalancePayBean {

    public String token;
    public String lianlianId;
    public String lianlianOrderId;
    public String txnSeqno;

}
