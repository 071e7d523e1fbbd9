/*
 * Copies the intent's string extras "车系ID" and "车系名称" into brandID and brandName of the
 * CarSeriesActivity it is given. brandID therefore holds the series ID sent under that key.
 */
package com.android.publish.series;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarSeriesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarSeriesActivity substitute = (CarSeriesActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves the field null.
    substitute.brandID = substitute.getIntent().getStringExtra("车系ID");
    substitute.brandName = substitute.getIntent().getStringExtra("车系名称");
  }
}
