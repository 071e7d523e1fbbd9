/*
 * When ARouter calls inject with a PayIngActivity, this copies the ORDER_ID string extra from the
 * activity's intent into its mOrderId field. A missing extra leaves the field null.
 */
package cn.com.belvotra.carshop.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PayIngActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any object other than a
        // PayIngActivity.
        val substitute = `object` as PayIngActivity
        substitute.mOrderId = substitute.intent.getStringExtra("ORDER_ID")
    }
}
