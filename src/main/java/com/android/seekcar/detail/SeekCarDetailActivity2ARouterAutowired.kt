/*
 * Copies the route's string extras into the activity's public fields when ARouter injects it.
 */
package com.android.seekcar.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SeekCarDetailActivity2$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SeekCarDetailActivity2

    // getStringExtra yields null when an extra is absent.
    substitute.mSeekId = substitute.intent.getStringExtra("寻车_寻车信息的ID")
    substitute.curSeekCarUser = substitute.intent.getStringExtra("寻车_用户类型")
  }
}
