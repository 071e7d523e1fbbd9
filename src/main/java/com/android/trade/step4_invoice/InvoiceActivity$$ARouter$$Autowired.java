/*
 * Fills the orderID field of the InvoiceActivity passed in with the string extra from its
 * launching intent, read under the same key as the field's @Autowired name; a missing extra leaves
 * null.
 */
package com.android.trade.step4_invoice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceActivity substitute = (InvoiceActivity)target;
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
  }
}
