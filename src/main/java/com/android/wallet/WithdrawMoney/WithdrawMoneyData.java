package com.android.wallet.WithdrawMoney;

import java.io.Serializable;

/**
 * Serializable so it can travel as an intent extra. Amounts are kept as strings and sent
 * unchanged.
 */
public class WithdrawMoneyData implements Serializable {
    public String userId;// 企业账户号 平台customerId 个人 账户号
    public String lianlianId;// 链链会员Id
    public String password;
    public String randomKey;
    public String linkedAcctno;// 银行卡号
    public String totalAmount;// 提现金额
    public String withdrawableAmount;// 可提现金额
    public String amtBalaval;// 虚拟子账户余额
    public String postscript;// 提现附言
}
