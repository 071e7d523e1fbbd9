/*
 * Copies four launch-intent extras into TradeOrderDetail_FinishActivity's package-private fields
 * when inject is called with that activity: two strings (orderID and type) and two ints (orderType
 * and curOrderStatus).
 */
package com.android.trade.step3_detail.finish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeOrderDetail_FinishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeOrderDetail_FinishActivity substitute = (TradeOrderDetail_FinishActivity)target;
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
    substitute.type = substitute.getIntent().getStringExtra("金融订单详情TYPE");
    // A missing int extra falls back to the field's current value, so orderType and curOrderStatus
    // keep whatever they held before injection (0 for a fresh field); a missing string extra
    // leaves null.
    substitute.orderType = substitute.getIntent().getIntExtra("贸易订单详情_订单归属", substitute.orderType);
    substitute.curOrderStatus = substitute.getIntent().getIntExtra("贸易订单详情_订单状态", substitute.curOrderStatus);
  }
}
