/*
 * Copies the intent extras into a ValidateCarActivity when ARouter injects it, and looks up
 * ARouter's SerializationService first.
 */
package com.android.financial.ValidateCar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ValidateCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ValidateCarActivity substitute = (ValidateCarActivity)target;
    // Both string extras are null when the caller omitted them, and requestNet then sends those
    // nulls in its map.
    substitute.id_2 = substitute.getIntent().getStringExtra("金融订单详情ID");
    substitute.type = substitute.getIntent().getStringExtra("金融订单详情TYPE");
  }
}
