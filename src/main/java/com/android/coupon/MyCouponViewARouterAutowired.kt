/*
 * Fills MyCouponView.mList from the fragment's arguments by reading the serializable value stored
 * under the key "/coupon/MyCouponView". It needs a MyCouponView target with a non-null arguments
 * Bundle, or the cast and !! throw.
 */
package com.android.coupon

import cn.com.belvotra.library.coupon.bean.CouponBean
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyCouponView$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // target is MyCouponView
        val substitute = target as MyCouponView?
        substitute!!.mList = substitute.getArguments()!!.getSerializable("/coupon/MyCouponView") as ArrayList<CouponBean>?
    }
}
