/*
 * Carries the bank quota response as a public list of per-bank items; the monthly quota is a
 * String while the single and daily quotas are ints.
 */
package cn.com.belvotra.library.global.Wallet.Account.BankQuota;

import java.util.List;

public class BankQuotaBean {

    public List<BankQuotaBeanItem> lianlianBankQuotaList;

    public static class BankQuotaBeanItem {
        public String bankName;
        public String createTime;
        public String id;
        public String remarks;
        public int singleDayQuota;
        public String singleMonthQuota;
        public int singleQuota;
        public String status;
    }

}
