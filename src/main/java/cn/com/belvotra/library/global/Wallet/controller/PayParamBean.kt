/*
 * Carries one payment's inputs into PayFragment: order, pay item, account, amount, user type,
 * coupons and memo, plus the SubmitMoney body that goPay fills and sends.
 */
package cn.com.belvotra.library.global.Wallet.controller

import cn.com.belvotra.library.extension.PayItem
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney

/**
 * Each instance gets its own default SubmitMoney, because default arguments are evaluated on every
 * construction.
 */
data class PayParamBean(
    var orderID: String,
    var payItem: PayItem,
    var accountId: String,
    var payMoney: String,
    var userType: String?,
    var couponId: String? = null,
    var couponCkId: String? = null,
    var couponWlId: String? = null,
    var couponServiceId: String? = null,
    var payeeMemo: String? = null,
    var submitMoney: SubmitMoney = SubmitMoney()
) {
}
