/*
 * Contract of a numeric code and text label that LGT_PIC implements.
 */
package cn.com.belvotra.library.extension

interface PIC {
    var code: Int
    var dec: String
}
