/*
 * Fills a FillLogisticsInfoActivity's transportInfo field from its launch intent when ARouter
 * injection runs, reading the serializable TransportInfo extra.
 */
package com.android.logistics.lgt_1_Fill;

import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FillLogisticsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillLogisticsInfoActivity substitute = (FillLogisticsInfoActivity)target;
    // If the extra is absent this assigns null, and the activity's initData reads the field's
    // route values.
    substitute.transportInfo = (TransportInfo) substitute.getIntent().getSerializableExtra("物流_物流信息");
  }
}
