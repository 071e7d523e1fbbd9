/*
 * Copies the launching Intent's extras into SeekCarQuoteActivity's fields, using the same key
 * names as the @Autowired annotations on those fields. It must run before the activity reads any
 * of them.
 */
package com.android.seekcar.Quote;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SeekCarQuoteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SeekCarQuoteActivity substitute = (SeekCarQuoteActivity)target;
    // An extra missing from the Intent leaves the string field null, and the activity later sends
    // it as is.
    substitute.brand = substitute.getIntent().getStringExtra("寻车_品牌");
    substitute.series = substitute.getIntent().getStringExtra("寻车_车系");
    substitute.model = substitute.getIntent().getStringExtra("寻车_车型");
    substitute.modelId = substitute.getIntent().getStringExtra("寻车_车型ID");
    substitute.outColor = substitute.getIntent().getStringExtra("寻车_外饰");
    substitute.inColor = substitute.getIntent().getStringExtra("寻车_内饰");
    substitute.pfbz = substitute.getIntent().getStringExtra("寻车_排放标准");
    substitute.searchCarId = substitute.getIntent().getStringExtra("寻车_寻车信息的ID");
    // The field's current value is the default, so a missing price keeps 0.0 on a fresh activity.
    substitute.guidancePrice = substitute.getIntent().getDoubleExtra("寻车_指导价", substitute.guidancePrice);
  }
}
