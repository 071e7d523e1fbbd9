/*
 * Callback that appends a phone row to the shared detail list, using the received text as the
 * value; each call adds one row.
 */
package cn.com.belvotra.library.extension

import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import kotlin.jvm.internal.Ref

internal class ShopInfoPhoneLambda(private val mList: Ref.ObjectRef<MutableList<CommonDetailItemBean>>) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        mList.element.add(CommonDetailItemBean("联系电话", it))
    }
}
