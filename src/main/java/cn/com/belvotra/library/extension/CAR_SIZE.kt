/*
 * Vehicle size classes that Gson maps from the JSON strings "1" to "4", each with a lowercase
 * English dec label.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class CAR_SIZE(var dec:String) {
    @SerializedName("1")
    MIN("min"),
    @SerializedName("2")
    MIDDLE("middle"),
    @SerializedName("3")
    BIG("big"),
    @SerializedName("4")
    OTHER("other"),
}
