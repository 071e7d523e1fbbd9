/*
 * Reads the two integer extras named by the route keys from the target Visa_EActivity's launch
 * Intent into visaSign and visaStatus. When an extra is missing, the field keeps its current
 * value, which serves as the default.
 */
package com.android.authenticity.visa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Visa_EActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Visa_EActivity substitute = (Visa_EActivity)target;
    substitute.visaSign = substitute.getIntent().getIntExtra("电子签认证_人员身份", substitute.visaSign);
    substitute.visaStatus = substitute.getIntent().getIntExtra("电子签认证_状态", substitute.visaStatus);
  }
}
