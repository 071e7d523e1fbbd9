/*
 * Holds the detail of one account serial entry. Every field, amounts included, is a String, and
 * with no @SerializedName the field names themselves are the JSON keys.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail;

public class AcctserialDetailBean {
	public String accpTxno;
	public String amt;
	public String amtBal;
	public String dateAcct;
	public String flagDc;
	public String jnoAcct;
	public String oidAcctno;
	public String txnSeqno;
	public String txnTime;
	public String txnType;
}
