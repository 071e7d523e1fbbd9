/*
 * Identifies an order by id and order number, both optional and null by default.
 */
package cn.com.belvotra.library.extension

data class GetOrderDetail(
        var id: String? = null,
        var orderNo: String? = null
) {
}
