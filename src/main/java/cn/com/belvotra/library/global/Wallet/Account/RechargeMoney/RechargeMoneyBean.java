/*
 * Holds recharge response identifiers, token and user ID, all as strings.
 */
package cn.com.belvotra.library.global.Wallet.Account.RechargeMoney;

public class RechargeMoneyBean {

    public String lianlianId;//连连电子账户ID
    public String lianlianOrderId;// 连连充值编号
    public String token;// 连连充值token
    public String txnSeqno;// 钱包充值编号
    public String userId;// 用户ID

}
