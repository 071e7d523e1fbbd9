/*
 * Copies the activity's intent extras into its fields under the same keys as the @Autowired names.
 * String extras become null when absent, while isSell and mPostion keep their current values. The
 * serialization service is looked up and stored but not read here.
 */
package com.android.trade.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LockPicUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LockPicUploadActivity
        substitute.orderId =
            substitute.getIntent().getStringExtra("体系内订单Id")
        substitute.orderNo =
            substitute.getIntent().getStringExtra("体系内订单编号")
        // The field's own value is the fallback, so a missing extra keeps false.
        substitute.isSell =
            substitute.getIntent().getBooleanExtra("体系内是卖方", substitute.isSell)
        substitute.mStr =
            substitute.getIntent().getStringExtra("体系内订单json")
        substitute.mVINStr =
            substitute.getIntent().getStringExtra("体系内订单车辆VIN")
        substitute.mPostion = substitute.getIntent()
            .getIntExtra("体系内锁车照片位置TRADE2_ORDER_PIC_Postion", substitute.mPostion)
    }
}
