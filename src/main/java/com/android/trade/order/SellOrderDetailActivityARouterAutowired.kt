/*
 * Fills SellOrderDetailActivity's isWaittingHanle, id_2 and mOrderNo from its launch intent extras
 * when ARouter injects the activity; initView calls this injection before it reads those fields.
 */
package com.android.trade.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SellOrderDetailActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject( target:Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SellOrderDetailActivity
        // When this extra is absent, the field keeps its current value, which is false unless it
        // was set earlier.
        substitute.isWaittingHanle = substitute.intent.getBooleanExtra("体系内客户订单等待处理、", substitute.isWaittingHanle)
        substitute.id_2 = substitute.intent.getStringExtra("金融订单详情ID")
        substitute.mOrderNo = substitute.intent.getStringExtra("金融订单详情TYPE")
    }


}
