/*
 * Paperwork delivery terms, either with the car or within 7, 15 or 30 days, which Gson maps from
 * the JSON strings "1" to "4".
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class FORMALITIES(var code: Int, var dec: String) {
    @SerializedName("1")
    ON_BOARD(1, "随车"),
    @SerializedName("2")
    SEVEN_DAYS(2, "7天内"),
    @SerializedName("3")
    FIFTEEN_DAYS(3, "15天内"),
    @SerializedName("4")
    THIRTY_DAYS(4, "30天内")
}
