/*
 * Copies the two order identifiers from the launching Intent's string extras into
 * TradeOrderDetailActivity's package-visible fields. It uses the same extra keys that the
 * activity's @Autowired annotations name.
 */
package com.android.trade.step3_detail.wait;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeOrderDetailActivity substitute = (TradeOrderDetailActivity)target;
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
    substitute.orderNo = substitute.getIntent().getStringExtra("贸易订单详情_订单编号");
  }
}
