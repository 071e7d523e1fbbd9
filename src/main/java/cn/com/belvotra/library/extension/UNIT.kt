/*
 * Amount unit for Gson: JSON 1 reads as MONEY and 2 as DISCOUNT, each carrying its text in dec.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class UNIT(var dec: String) {
    @SerializedName("1") MONEY("元"),
    @SerializedName("2") DISCOUNT("折"),
}
