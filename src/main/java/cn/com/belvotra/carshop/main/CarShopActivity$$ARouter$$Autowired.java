/*
 * Copies intent extras into CarShopActivity's @Autowired fields when ARouter injects the activity.
 * Each extra key is the name given in the matching @Autowired annotation, so renaming one side
 * alone makes that field stay unset.
 */
package cn.com.belvotra.carshop.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarShopActivity substitute = (CarShopActivity)target;
    substitute.brand = substitute.getIntent().getStringExtra("车源列表_车品牌");
    substitute.series = substitute.getIntent().getStringExtra("车源列表_车系");
    substitute.model = substitute.getIntent().getStringExtra("车源列表_车型");
    substitute.modelId = substitute.getIntent().getStringExtra("车源列表_车型ID");
    // The current field value is the default, so a missing price extra leaves guidancePrice
    // unchanged, while a missing string extra gives null.
    substitute.guidancePrice = substitute.getIntent().getDoubleExtra("车源列表_指导价", substitute.guidancePrice);
    substitute.searchInfo = substitute.getIntent().getStringExtra("车源列表_搜索内容");
    substitute.partyName = substitute.getIntent().getStringExtra("车源列表_车商名称");
  }
}
