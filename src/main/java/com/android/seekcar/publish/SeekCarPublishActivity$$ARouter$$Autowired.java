/*
 * Copies the launching intent's extras into the fields of the SeekCarPublishActivity passed as
 * target, one extra per @Autowired field, using each annotation name as the key. It also fetches a
 * SerializationService from ARouter before reading the extras.
 */
package com.android.seekcar.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SeekCarPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SeekCarPublishActivity substitute = (SeekCarPublishActivity)target;
    substitute.brandId = substitute.getIntent().getStringExtra("寻车_品牌ID");
    substitute.seriesId = substitute.getIntent().getStringExtra("寻车_车系ID");
    substitute.brand = substitute.getIntent().getStringExtra("寻车_品牌");
    substitute.series = substitute.getIntent().getStringExtra("寻车_车系");
    substitute.model = substitute.getIntent().getStringExtra("寻车_车型");
    substitute.modelID = substitute.getIntent().getStringExtra("寻车_车型ID");
    // If the extra is absent, the field's current value is kept, which is 0 on a fresh activity;
    // the activity treats 0 as "no guide price".
    substitute.guidancePrice = substitute.getIntent().getDoubleExtra("寻车_指导价", substitute.guidancePrice);
  }
}
