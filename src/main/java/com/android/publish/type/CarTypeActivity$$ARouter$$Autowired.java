/*
 * Reads the intent's "车系ID" string extra into the series field of the CarTypeActivity it is given.
 * That is the key CarSeriesActivity puts the tapped series ID under; an absent extra leaves the
 * field null.
 */
package com.android.publish.type;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarTypeActivity substitute = (CarTypeActivity)target;
    substitute.series = substitute.getIntent().getStringExtra("车系ID");
  }
}
