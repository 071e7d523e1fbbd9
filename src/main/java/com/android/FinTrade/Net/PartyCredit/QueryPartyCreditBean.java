/*
 * Holds a party's credit figures as Gson fills them from JSON.
 */
package com.android.FinTrade.Net.PartyCredit;

import com.google.gson.annotations.SerializedName;

public class QueryPartyCreditBean {
    /**
     * The JSON key "creditQuota" fills totalCredit, and "usedQuota" fills userCredit below.
     */
    @SerializedName(value = "creditQuota")
    public double totalCredit;
    @SerializedName(value = "usedQuota")
    public double userCredit;
    /**
     * Unannotated, so Gson matches it by field name.
     */
    public double availableCredit;

}
