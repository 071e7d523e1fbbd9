/*
 * Copies intent extras into SeekCarOrderDetailActivity's public fields when inject is called with
 * that activity.
 */
package cn.com.belvotra.carshop.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SeekCarOrderDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as SeekCarOrderDetailActivity
        activity.mOrderId = activity.intent.getStringExtra("车辆详情ID")
        // getIntExtra falls back to the current curNum, so a missing extra keeps 1.
        activity.curNum = activity.intent.getIntExtra("车辆详情购车数量", activity.curNum)
    }
}
