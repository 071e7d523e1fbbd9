/*
 * Fills LgtOrderDetailActivity's orderId from the Intent string extra that the success screen sets
 * under the same key. This happens when ARouter injects the activity. A missing extra leaves
 * orderId null.
 */
package com.android.logistics.lgt_3_Detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LgtOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LgtOrderDetailActivity substitute = (LgtOrderDetailActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("物流_订单号");
  }
}
