/*
 * During ARouter injection, copies one string extra from the launching Intent into
 * VinListActivity.mStr, which is later parsed as a JSON array. An absent key leaves it null.
 */
package com.android.warecloud.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VinListActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VinListActivity
        substitute.mStr = substitute.getIntent().getStringExtra("云仓车架号列表")
    }
}
