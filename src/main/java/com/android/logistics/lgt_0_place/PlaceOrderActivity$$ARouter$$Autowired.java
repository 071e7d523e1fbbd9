/*
 * Fills PlaceOrderActivity's transportInfo from its launching intent: inject casts the target to
 * that activity and reads the Serializable extra under "物流_物流信息", which is null when absent. It
 * also looks up the router's SerializationService.
 */
package com.android.logistics.lgt_0_place;

import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlaceOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a PlaceOrderActivity fails here with a ClassCastException.
    PlaceOrderActivity substitute = (PlaceOrderActivity)target;
    substitute.transportInfo = (TransportInfo) substitute.getIntent().getSerializableExtra("物流_物流信息");
  }
}
