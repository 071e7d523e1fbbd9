/*
 * Copies five extras from the launching intent into the matching fields of CarInventroyActivity;
 * initView reads mVIN and mColor, so injection has to happen first.
 */
package com.android.inventory

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CarInventroyActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(any: Any?) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)

    // Any other argument type throws ClassCastException.
    with(any as CarInventroyActivity) {

      mVIN = intent.getStringExtra("INVENTORY_VIN")

      mColor = intent.getStringExtra("INVENTORY_COLOR")

      mTaskDetailId = intent.getStringExtra("INVENTORY_TAST_DETAIL_ID")

      mWarehId = intent.getStringExtra("INVENTORY_WAREHID")

      // A missing extra keeps isShow's current value, false by default.
      isShow = intent.getBooleanExtra("INVENTORY_IS_SHOW", isShow)
    }
  }
}
