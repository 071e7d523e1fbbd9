/*
 * Coupon categories with only Chinese labels; ADVANCE and Trade2ADVANCE share the same label.
 */
package cn.com.belvotra.library.extension

enum class CounponType(var dec:String){
    ADVANCE("意向金抵扣券"),
    Trade2ADVANCE("意向金抵扣券"),
    PLATFORM_SERVICE_FEE("平台服务费抵扣券"),
    CAR("车款抵扣券"),
    LGT("物流抵扣券"),
    MAG("管理服务费抵扣券")
}
