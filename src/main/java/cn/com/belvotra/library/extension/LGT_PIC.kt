/*
 * Picture categories implementing PIC, each pairing a numeric code with a label.
 */
package cn.com.belvotra.library.extension

enum class LGT_PIC (override var code: Int,override var dec:String) : PIC{
    CAR(10,"车辆照片"),
    FOLLOW(13,"随车其他材料"),
    QUALITY_LOSS(14000,"质损照片"),
    ;
}
