/*
 * Mutable holder of a recipient's name, mobile, province, city, district and address for an order;
 * only address is non-null.
 */
package cn.com.belvotra.library.extension

data class SubmitInsertOrderCertificatet(
    var name: String?,            // 姓名
    var mobile: String?,          // 手机号
    var province: String?,        // 省
    var city: String?,            // 市
    var district: String?,        // 区
    var address: String,          // 地址
    var orderId: String?
)
