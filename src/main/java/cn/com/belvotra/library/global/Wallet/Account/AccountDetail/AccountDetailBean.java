/*
 * Serializable holder for an account-detail response. Its single acctinfo object carries balance
 * and account values, all as strings.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountDetail;

import java.io.Serializable;

public class AccountDetailBean implements Serializable
{
	public Acctinfo acctinfo;

	/**
	 * A non-static inner class, so each Acctinfo holds a reference to its enclosing
	 * AccountDetailBean, which is also Serializable.
	 */
	public class Acctinfo implements Serializable
	{
		public String acct_type;
		public String amt_balaval;
		public String amt_balfrz;
		public String oid_acctno;
		public String acct_state;
		public String userId;
		public String withdrawableAmount;//可提现
		public String sumAmtBalcur;

	}
}
