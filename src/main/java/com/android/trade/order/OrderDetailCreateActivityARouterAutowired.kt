/*
 * Fills OrderDetailCreateActivity's id and mOrderNo from two string extras of its launch intent
 * when ARouter injects the activity. A missing extra leaves the field null, and the target must be
 * an OrderDetailCreateActivity or the cast fails.
 */
package com.android.trade.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailCreateActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject( target:Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrderDetailCreateActivity
        substitute.id = substitute.intent.getStringExtra("金融订单详情ID")
        substitute.mOrderNo = substitute.intent.getStringExtra("金融订单详情TYPE")
    }


}
