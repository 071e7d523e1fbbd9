/*
 * Fills the activity's orderID field from the launching intent's string extra, using the same key
 * its @Autowired annotation names, after looking up ARouter's serialization service.
 */
package com.android.trade.step3_detail.check;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayCheckCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayCheckCarActivity substitute = (PayCheckCarActivity)target;
    // If the extra is missing, getStringExtra returns null, so orderID stays null.
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
  }
}
