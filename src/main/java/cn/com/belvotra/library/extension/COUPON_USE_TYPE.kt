/*
 * Coupon usage scopes that Gson maps from "1" to "3". The names mirror COUPON_TYPE, but the labels
 * describe order, freight and finance deductions.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class COUPON_USE_TYPE(var code:Int,var dec:String){
    @SerializedName("1")
    DEDUCTION(1,"订单抵扣 "),
    @SerializedName("2")
    DISCOUNT(2,"运费抵扣 "),
    @SerializedName("3")
    ENTITY(3,"金融抵扣")

}
