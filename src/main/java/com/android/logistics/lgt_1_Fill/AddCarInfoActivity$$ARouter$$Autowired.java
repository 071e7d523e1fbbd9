/*
 * Fills AddCarInfoActivity's transportOrderCarBean from the launching intent's Serializable extra
 * "物流_修改车辆信息". When that extra is absent the field is null, and initData then leaves the form
 * empty.
 */
package com.android.logistics.lgt_1_Fill;

import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCarInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCarInfoActivity substitute = (AddCarInfoActivity)target;
    substitute.transportOrderCarBean = (TransportInfo.TransportCarInfo) substitute.getIntent().getSerializableExtra("物流_修改车辆信息");
  }
}
