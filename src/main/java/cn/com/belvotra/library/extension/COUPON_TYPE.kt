/*
 * Coupon kinds that Gson maps from the JSON strings "1" to "3", each with a matching numeric code
 * and a Chinese label.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

enum class COUPON_TYPE(var code:Int,var dec:String){
    @SerializedName("1")
    DEDUCTION(1,"抵扣券"),
    @SerializedName("2")
    DISCOUNT(2,"折扣券"),
    @SerializedName("3")
    ENTITY(3,"实体券")

}
