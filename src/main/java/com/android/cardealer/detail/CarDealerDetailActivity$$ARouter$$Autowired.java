/*
 * Copies launch-Intent extras into the activity's autowired fields: two doubles and one String,
 * each read under the key named in the matching @Autowired annotation.
 */
package com.android.cardealer.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarDealerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is looked up on every inject, though the three fields read here use
    // only primitive and String extras.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarDealerDetailActivity substitute = (CarDealerDetailActivity)target;
    // The field's current value is the default, so a missing coordinate extra leaves lat or lng as
    // they were.
    substitute.lat = substitute.getIntent().getDoubleExtra("车商位置纬度", substitute.lat);
    substitute.lng = substitute.getIntent().getDoubleExtra("车商位置经度", substitute.lng);
    // getStringExtra gives null when the extra is absent, so partyID can be null.
    substitute.partyID = substitute.getIntent().getStringExtra("车商ID");
  }
}
