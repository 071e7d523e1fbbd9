/*
 * Copies intent extras onto ConfigurationActivity's @JvmField fields when ARouter injection runs
 * on that activity. Missing string extras become null, while the guidance price keeps its current
 * value.
 */
package cn.com.belvotra.library.base.configuration

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConfigurationActivity$$ARouter$$Autowired`  : ISyringe {
        private var serializationService: SerializationService? = null
            override fun inject(target: Any) {
                serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
                // Throws ClassCastException if the target is not a ConfigurationActivity.
                var substitute: ConfigurationActivity = target as ConfigurationActivity
                substitute.brandName = substitute.intent.getStringExtra("Lib_品牌_名称")
                substitute.brandId = substitute.intent.getStringExtra("Lib_品牌_ID")
                substitute.seriseName = substitute.intent.getStringExtra("Lib_车系_名称")
                substitute.seriseId = substitute.intent.getStringExtra("Lib_车系_ID")
                substitute.modelName = substitute.intent.getStringExtra("Lib_车型_名称")
                substitute.modelId = substitute.intent.getStringExtra("Lib_车型_ID")
                substitute.guidancePrice = substitute.intent.getDoubleExtra("Lib_车型_指导价", substitute.guidancePrice)
                substitute.mJson = substitute.intent.getStringExtra("LIB_JSON_STR")
        }
    }
