/*
 * Emission standards that Gson reads from the JSON strings "1" to "3", each with a numeric code
 * and a Chinese label.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class EMISSION_STANDARD(var code: Int, var dec: String) {
    @SerializedName("1")
    V(1, "国V"),
    @SerializedName("2")
    VI(2, "国VI"),
    @SerializedName("3")
    NEV(3, "新能源")
}
