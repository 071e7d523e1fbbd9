/*
 * Copies the order number that the caller put in the launching Intent into
 * LgtOrderSuccessActivity's orderId field when ARouter injects the activity. If the extra is
 * absent, orderId becomes null.
 */
package com.android.logistics.lgt_2_Success;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LgtOrderSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LgtOrderSuccessActivity substitute = (LgtOrderSuccessActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("物流_订单号");
  }
}
