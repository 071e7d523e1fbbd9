/*
 * Holds the credit quota of an enterprise as returned by the quota query, kept as text rather than
 * a number.
 */
package cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota;

public class EnterpriseCreditQuotaBean {

    /**
     * creditQuota : string
     */

    public String creditQuota;
}
