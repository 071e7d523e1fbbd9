/*
 * Gson reads and writes these two values as "1" and "2".
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class SEX(var dec: String) {
    @SerializedName("1")
    MAN("久哥"),
    @SerializedName("2")
    WOMAN("久妹")
}
