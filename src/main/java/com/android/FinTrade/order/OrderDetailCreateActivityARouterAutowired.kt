package com.android.FinTrade.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailCreateActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Fills id and mOrderNo from the launch intent. An absent extra overwrites any earlier value
   * with null.
   */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OrderDetailCreateActivity
    substitute.id = substitute.intent.getStringExtra("金融订单详情ID")
    substitute.mOrderNo = substitute.intent.getStringExtra("金融订单详情TYPE")
  }
}
