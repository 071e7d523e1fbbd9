/*
 * Holds an order id plus the receiver's name, mobile and ID card number, all nullable.
 */
package cn.com.belvotra.library.extension

data class SubmitReceiverLogisticsHandler(
    var orderId: String?,
    var name: String?,
    var mobile: String?,
    var idcardNo: String?
)
