/*
 * Copies four string extras from the launch intent into OperationResultActivity's public fields
 * when ARouter injects that activity.
 */
package com.android.FinTrade.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OperationResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than OperationResultActivity makes this cast throw ClassCastException.
    val substitute = target as OperationResultActivity
    substitute.mId = substitute.intent.getStringExtra("FIN_TRADE_ORDER_ID")
    substitute.data = substitute.intent.getStringExtra("DATA")
    substitute.mImg = substitute.intent.getStringExtra("DATA_IMG")
    // mOrderNo is read from the same extra key that OrderDetailCreateActivity uses for its
    // mOrderNo.
    substitute.mOrderNo = substitute.intent.getStringExtra("金融订单详情TYPE")
  }
}
