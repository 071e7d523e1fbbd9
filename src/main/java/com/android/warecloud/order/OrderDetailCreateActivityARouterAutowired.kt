/*
 * Copies two string extras from the launching Intent into the id_2 and mType fields of an
 * OrderDetailCreateActivity when ARouter injection runs on it.
 */
package com.android.warecloud.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailCreateActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target, and a missing key leaves its
        // field null.
        val substitute = target as OrderDetailCreateActivity
        substitute.id_2 = substitute.getIntent().getStringExtra("金融订单详情ID")
        substitute.mType = substitute.getIntent().getStringExtra("金融订单详情TYPE")
    }
}
