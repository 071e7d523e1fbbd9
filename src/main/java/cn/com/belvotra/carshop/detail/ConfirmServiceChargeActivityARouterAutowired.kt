/*
 * Copies the launching intent's extras into ConfirmServiceChargeActivity's fields: three string
 * ids under fixed keys, and the ConfirmServiceBean read as a Serializable under "DATA". Any extra
 * that is absent leaves its field null.
 */
package cn.com.belvotra.carshop.detail

import cn.com.belvotra.library.global.SeekCar.Quote.confirmservice.ConfirmServiceBean

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ConfirmServiceChargeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService?=null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target is cast without a check, so inject only works when it is given a
    // ConfirmServiceChargeActivity.
    val substitute: ConfirmServiceChargeActivity = target as ConfirmServiceChargeActivity
    substitute.mSeekId = substitute.intent.getStringExtra("寻车_寻车信息的ID")
    substitute.mCarId = substitute.intent.getStringExtra("车辆详情ID")
    substitute.mOrderId = substitute.intent.getStringExtra("ORDER_ID")
    substitute.mConfirmServiceBean = substitute.intent.getSerializableExtra("DATA") as ConfirmServiceBean?
  }
}
