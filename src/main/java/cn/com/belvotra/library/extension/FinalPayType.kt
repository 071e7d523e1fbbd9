/*
 * Final payment methods, in store or online, which Gson maps from "0" and "1".
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class FinalPayType(var dec: String) {
    @SerializedName("0")
    ToShop("到店支付"),
    @SerializedName("1")
    OnLine("线上")
}
