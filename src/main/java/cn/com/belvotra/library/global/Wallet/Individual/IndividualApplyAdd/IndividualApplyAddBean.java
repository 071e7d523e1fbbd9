/*
 * Holds the reply to adding a debit card to an individual account.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd;

public class IndividualApplyAddBean {

    /**
     * 借记卡添加的令牌
     */
    public String token;

    /**
     * 订单号
     */
    public String txnSeqno;

}
