/*
 * Callback that appends a contact-person row to the shared detail list, with the fixed label and
 * the received text as its value.
 */
package cn.com.belvotra.library.extension

import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import kotlin.jvm.internal.Ref

internal class ShopInfoContactLambda(private val mList: Ref.ObjectRef<MutableList<CommonDetailItemBean>>) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        mList.element.add(CommonDetailItemBean("店内联系人", it))
    }
}
