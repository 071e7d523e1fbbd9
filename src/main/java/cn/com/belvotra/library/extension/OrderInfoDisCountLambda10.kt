/*
 * Callback that marks the shared detail item as discounted and stores the received amount, passed
 * through toPriceForShow, as its discount.
 */
package cn.com.belvotra.library.extension

import cn.com.belvotra.library.controller.Type
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import kotlin.jvm.internal.Ref

internal class OrderInfoDisCountLambda10(private val item: Ref.ObjectRef<CommonDetailItemBean>) :
    Function1<Double, Unit> {
    override fun invoke(p1: Double) {
        // The bean is read from the reference at call time, so whichever item it holds then is
        // changed.
        item.element.type = Type.CommonHasDisCount
        item.element.disCount = p1.toPriceForShow()
    }
}
