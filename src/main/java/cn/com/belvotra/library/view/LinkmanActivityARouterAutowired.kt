/*
 * Fills a LinkmanActivity's fields from its launching Intent, reading each extra under the same
 * key that LinkmanActivity.show writes and casting serializable values to their types.
 */
package cn.com.belvotra.library.view

import cn.com.belvotra.library.extension.LinkManOperationType
import cn.com.belvotra.library.global.Financial.FinOrderDetail.OrderCertificate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LinkmanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a LinkmanActivity; the cast throws otherwise.
        val substitute = target as LinkmanActivity

        // A missing extra yields null, while an extra of another type makes the cast throw.
        substitute.mOrderCertificate =
            substitute.intent.getSerializableExtra("OrderCertificate") as OrderCertificate?
        substitute.mLinkManOperationType =
            substitute.intent.getSerializableExtra("LinkManOperationType") as LinkManOperationType?
        substitute.mOrderId = substitute.intent.getStringExtra("FIN_TRADE_ORDER_ID")
        substitute.mTitle = substitute.intent.getStringExtra("Title")
        substitute.mName = substitute.intent.getStringExtra("NAME")
        substitute.mTel = substitute.intent.getStringExtra("TEL")
    }
}
