/*
 * Fills a PayStateActivity's orderID and moneyNum from string extras of its launching Intent. The
 * order ID is read under the same key that PayStateActivity puts in the bundle for the detail
 * screen.
 */
package com.android.trade.step2_pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayStateActivity substitute = (PayStateActivity)target;
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
    substitute.moneyNum = substitute.getIntent().getStringExtra("贸易订单详情_订单支付意向金金额");
  }
}
