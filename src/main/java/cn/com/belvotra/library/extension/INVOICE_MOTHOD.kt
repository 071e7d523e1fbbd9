/*
 * Accepted invoice kinds, VAT special, ordinary or either, which Gson reads from the JSON strings
 * "1" to "3".
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class INVOICE_MOTHOD(var code: Int, var dec: String) {
    @SerializedName("1")
    ZENG(1, "增票"),
    @SerializedName("2")
    PU(2, "普票"),
    @SerializedName("3")
    ALL(3, "均可")
}
