package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

/**
 * @param dec 状态说明
 */
enum class UserLgt(var dec: String) {
    /**
     * 0：不使用  1：线上
     */
    @SerializedName("0") NoUse("不使用"),
    /**
     * Gson reads and writes these as the strings "0" and "1"; dec is display text only.
     */
    @SerializedName("1") Use("线上")
}
