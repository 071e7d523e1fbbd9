/*
 * Copies the two string extras of the launching intent into the id and type fields of
 * FinCreditDetailActivityCreate whenever ARouter injection runs for that activity.
 */
package com.android.financial.Detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinCreditDetailActivityCreate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinCreditDetailActivityCreate substitute = (FinCreditDetailActivityCreate)target;
    // getStringExtra returns null for an absent key, so a launch without these extras leaves both
    // fields null.
    substitute.id = substitute.getIntent().getStringExtra("金融订单详情ID");
    substitute.type = substitute.getIntent().getStringExtra("金融订单详情TYPE");
  }
}
