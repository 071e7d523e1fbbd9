/*
 * Holds a Gson-parsed list of unloading-history records, each a Serializable item carrying the
 * contact, unloading address, fields marked as ciphertext, and an invoice type code.
 */
package com.android.FinTrade.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FinTradeDownHistoryBean {
    public List<FinTradeDownHistoryItem> list;

    public static class FinTradeDownHistoryItem implements Serializable{
        public String storageId     ;//下车id
        public String logisticsHandlerId;//承运人(物流流通联系人)id
        public String name;//联系人
        public String mobile;//手机号[密文]
        public String address;//卸车地
        /**
         * Gson fills cardNo from the JSON key idcardNo, so the field can be renamed but the
         * annotation value must keep matching the server.
         */
        @SerializedName("idcardNo")
        public String cardNo;//身份证号[密文]
        public int invoiceType;//开票类型 4 [专用发票，增值税专用发票1增值税普通发票2普通发票3
    }
}
