/*
 * One receiving account, Serializable; Gson's SerializedName maps the JSON receiving* keys onto
 * the collection* field names.
 */
package cn.com.belvotra.library.global.PublishCar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionAccountItem implements Serializable {
    @SerializedName("receivingAccount")
    public String collectionBankNumber;
    @SerializedName("receivingAccountName")
    public String collectionAccountName;
    @SerializedName("receivingAccountId")
    public String collectionAccountId;
    @SerializedName("receivingAccountBank")
    public String collectionBankName;
    /**
     * Keeps its own field name and holds a checked flag, false by default.
     */
    public boolean isCheck;
}
