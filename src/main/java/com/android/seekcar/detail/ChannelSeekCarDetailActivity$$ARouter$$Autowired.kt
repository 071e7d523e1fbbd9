/*
 * Fills the search ID and user-type fields of a ChannelSeekCarDetailActivity from string extras of
 * its intent when inject runs.
 */
package com.android.seekcar.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ChannelSeekCarDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is any other type.
        val substitute = target as ChannelSeekCarDetailActivity
        // A missing extra leaves the field null.
        substitute.mId = substitute.intent.getStringExtra("寻车_寻车信息的ID")
        substitute.curSeekCarUser = substitute.intent.getStringExtra("寻车_用户类型")
    }

}
