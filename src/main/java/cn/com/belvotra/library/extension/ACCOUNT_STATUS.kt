/*
 * Account lifecycle states that Gson reads from and writes to JSON as the strings "0" to "7". Each
 * code equals its serialized name and its ordinal. dec repeats the constant name and dec2 holds a
 * Chinese display label.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class ACCOUNT_STATUS(var code:Int,var dec:String,var dec2:String) {
    @SerializedName("0")
    WAIT_APPLY(0,"WAIT_APPLY","预开户"),
    @SerializedName("1")
    ACTIVATE_SUBMIT(1,"ACTIVATE_SUBMIT","待提交"),
    @SerializedName("2")
    ACTIVATE_PENDING(2,"ACTIVATE_PENDING","待激活"),
    @SerializedName("3")
    CHECK_PENDING(3,"CHECK_PENDING","待审核"),
    @SerializedName("4")
    REMITTANCE_VALID_PENDING(4,"REMITTANCE_VALID_PENDING","审核通过，待打款验证（企业用户使用）"),
    @SerializedName("5")
    NORMAL(5,"NORMAL","正常"),
    @SerializedName("6")
    FAIL(6,"FAIL","失败"),
    @SerializedName("7")
    CANCEL(7,"CANCEL","销户"),
}
