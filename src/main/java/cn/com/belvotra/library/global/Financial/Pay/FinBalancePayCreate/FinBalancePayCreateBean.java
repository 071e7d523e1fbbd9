/*
 * Holds the order id, user id and sequence number from payment creation.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate;

public class FinBalancePayCreateBean {

    public String orderId;
    public String userId;
    public String txnSeqno;

}
