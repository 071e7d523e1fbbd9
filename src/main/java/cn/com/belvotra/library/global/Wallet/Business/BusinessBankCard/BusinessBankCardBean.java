/*
 * Holds the business bank card query result: an outer bean wrapping one nested item of account and
 * company details that Gson fills from response JSON.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard;

import com.google.gson.annotations.SerializedName;

public class BusinessBankCardBean {
    /**
     * Set by the model after the reply arrives, because the endpoint returns the item alone rather
     * than this outer bean.
     */
    public BusinessBankCardBeanItem lianlianPartyAccount;

    public static class BusinessBankCardBeanItem {
        public String linkedAcctno;
        public String linkedBankcode;
        public String linkedBankName;
        public String linkedBrbankno;
        public String linkedBrbankname;
        public String openingPlace;
        /**
         * Each annotated field takes its value from the named JSON key, not the field name, so a
         * key "businessLicenseNo" fills idCard.
         */
        @SerializedName("representativeName")
        public String legalPerson;
        @SerializedName("representativeMobile")
        public String legalPhone;
        @SerializedName("representativeIdcardNo")
        public String legalCard;
        public String address;
        @SerializedName("businessLicenseNo")
        public String idCard;
        @SerializedName("accountName")
        public String linkedAcctname;
        public String businessLicenseValidity;
        public String representativeIdcardValidity;
        public String openingPlaceName;
    }
}
