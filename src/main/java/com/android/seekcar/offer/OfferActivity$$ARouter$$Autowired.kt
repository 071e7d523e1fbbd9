/*
 * Fills OfferActivity's fields when ARouter injects into it. inject casts the target to
 * OfferActivity and reads the serializable extra "DATA" into mSubmitOffer. The caller must put a
 * SubmitOffer there, or the non-null cast throws.
 */
package com.android.seekcar.offer

import cn.com.belvotra.library.http.param.SubmitOffer

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OfferActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException here.
        val substitute = target as OfferActivity
        substitute.mSubmitOffer = substitute.getIntent()
            .getSerializableExtra("DATA") as SubmitOffer
    }
}
