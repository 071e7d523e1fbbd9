/*
 * Result type that the verify-apply response's data is parsed into by Gson.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply;

import com.google.gson.annotations.SerializedName;

public class VerifyIndividualApplyBean {

    /**
     * Gson reads the JSON key accountId into this field, so renaming the field does not change the
     * wire name.
     */
    @SerializedName("accountId")
    public String userId;
    public String userStatus;
}
