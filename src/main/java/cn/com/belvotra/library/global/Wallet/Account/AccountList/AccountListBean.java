/*
 * Gson-mapped response for the account list request: a list of account records, each with a
 * status, a type and a list of key/value operation entries. Every class here implements
 * Serializable, so the whole tree can go through Java serialization.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountList;

import cn.com.belvotra.library.extension.ACCOUNT_STATUS;
import cn.com.belvotra.library.extension.ACCOUNT_TYPE;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountListBean implements Serializable {

    /**
     * Filled from the JSON key "accountVOList"; it stays null when that key is missing from the
     * response.
     */
    @SerializedName("accountVOList")
    public List<AccountData> accountData;

    public static class AccountData implements Serializable {
        /**
         * Parsed from the JSON key "accountId", so renaming the field does not change which key
         * fills it.
         */
        @SerializedName("accountId")
        public String userId;
        @SerializedName("userType")
        public ACCOUNT_TYPE type;
        public String accountName;
        public String accountType;
        public String lianlianId;
        public String bankAccount;
        public String mobile;
        @SerializedName("accountStatus")
        public ACCOUNT_STATUS status;
        public List<Item> accountOperationList;
        public String remark;

        public static class Item implements Serializable {
            /**
             * Each operation arrives as a pair with keys "key" and "value"; the "key" value must
             * parse as an int.
             */
            @SerializedName("key")
            public int code;
            @SerializedName("value")
            public String name;
        }
    }
}
