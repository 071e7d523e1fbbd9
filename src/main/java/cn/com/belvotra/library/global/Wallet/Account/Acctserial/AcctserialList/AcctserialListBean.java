/*
 * Paged response for account serials, with page position and totals at the top and entries in
 * acctbalList. pageNo is a String, while the two counts are ints.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList;

import java.util.List;

public class AcctserialListBean {
	public String pageNo;
	public int totalNum;
	public int totalPage;
	public String totalInAmt;
	public String totalOutAmt;
	public List<AcctserialItem> acctbalList;

	/**
	 * Entry fields use snake_case names, while AcctserialDetailBean uses camelCase ones. The two
	 * shapes therefore do not parse from the same JSON keys.
	 */
	public class AcctserialItem{
		public String accp_txnno;
		public String amt;
		public String amt_bal;
		public String date_acct;
		public String flag_dc;
		public String jno_acct;
		public String oid_acctno;
		public String txn_time;
		public String txn_type;
	}
}
