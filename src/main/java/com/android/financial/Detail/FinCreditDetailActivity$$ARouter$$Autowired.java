/*
 * Copies the string extra stored under the key named in the target activity's @Autowired
 * annotation from its launching Intent into orderDetailId, after fetching the router's
 * serialization service.
 */
package com.android.financial.Detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinCreditDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinCreditDetailActivity substitute = (FinCreditDetailActivity)target;
    substitute.orderDetailId = substitute.getIntent().getStringExtra("金融订单详情ID");
  }
}
