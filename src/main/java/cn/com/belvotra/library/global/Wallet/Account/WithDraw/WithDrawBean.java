/*
 * Holds the withdrawal result: user and order ids, a token, the lianlian ids and txnSeqno.
 */
package cn.com.belvotra.library.global.Wallet.Account.WithDraw;

public class WithDrawBean {
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 业务流水号
     */
    public String orderId;

    public String token;

    /**
     * 连连用户唯一编号
     */
    public String lianlianId;

    /**
     * 连连订单号
     */
    public String lianlianOrderId;

    public String txnSeqno;
}
