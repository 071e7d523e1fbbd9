/*
 * Holds the order-creation response that Gson fills from JSON.
 */
package com.android.FinTrade.Net.FinTradeCreate;

import com.google.gson.annotations.SerializedName;

public class FinTradeCreateBean {
    @SerializedName(value = "id")
    public String orderId;
    /**
     * Unannotated, so Gson reads the JSON key of the same name.
     */
    public String orderNo;
}
