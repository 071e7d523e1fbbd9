/*
 * Holds the inputs for creating a payment order: the PayItem kind, amount, ids, and optional user
 * type, interest and remission values.
 */
package cn.com.belvotra.library.extension

data class CreatePayOrderParamBean(
        var mCreateOrderType: PayItem,
        var money: String?,
        var id: String?,
        var accountId: String?,
        var userType: String? = null,
        var firstInterest: String? = null,
        var secondInterest: String? = null,
        var remissionSum: String? = null
) {}
