/*
 * Two account kinds that Gson maps from the JSON strings "1" and "2", with code holding the same
 * string.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class ACCOUNT_TYPE(var code:String,var dec:String) {
    @SerializedName("1")
    INNERUSER("1","INNERUSER"),
    @SerializedName("2")
    INNERCOMPANY("2","INNERCOMPANY"),
}
