/*
 * A singleton one-argument callback that ignores its data and navigates to the operation-result
 * screen with the order-cancelled text.
 */
package com.android.FinTrade.order

import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.extension.navOperationResulView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object CancelResultLambda : Lambda<Unit>(1), Function1<EmptyData?, Unit> {
    /**
     * data may be null; it is never read.
     */
    override fun invoke(data: EmptyData?) {
        navOperationResulView("订单取消")
    }
}
