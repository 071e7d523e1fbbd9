/*
 * Two photo categories, with codes 3 and 4, that supply PIC's code and dec label.
 */
package cn.com.belvotra.library.extension

enum class CHECK_PIC(override var code:Int,override var dec:String):PIC {
    CAR(3,"车辆照片"),
    FOLLOW(4,"随车其他材料"),
}
