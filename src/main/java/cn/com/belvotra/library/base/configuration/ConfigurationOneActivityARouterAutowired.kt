/*
 * Copies the launch Intent's extras into ConfigurationOneActivity's public fields. inject must be
 * given that activity, because the target is cast to it.
 */
package cn.com.belvotra.library.base.configuration

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConfigurationOneActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Each string extra that is absent leaves its field null.
        val substitute = target as ConfigurationOneActivity
        substitute.brandName = substitute.intent.getStringExtra("Lib_品牌_名称")
        substitute.brandId = substitute.intent.getStringExtra("Lib_品牌_ID")
        substitute.seriseName = substitute.intent.getStringExtra("Lib_车系_名称")
        substitute.seriseId = substitute.intent.getStringExtra("Lib_车系_ID")
        substitute.modelName = substitute.intent.getStringExtra("Lib_车型_名称")
        substitute.modelId = substitute.intent.getStringExtra("Lib_车型_ID")
        // The field's current value is the default, so guidancePrice stays 0.0 when the extra is
        // missing.
        substitute.guidancePrice =
            substitute.intent.getDoubleExtra("Lib_车型_指导价", substitute.guidancePrice)
    }
}
