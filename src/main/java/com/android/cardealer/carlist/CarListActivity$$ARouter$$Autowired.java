/*
 * Fills CarListActivity's title, partyName and viewType from Intent extras under fixed keys, with
 * viewType keeping its current value when its extra is absent. initTitle and initRv read these
 * fields, so injection has to happen before them.
 */
package com.android.cardealer.carlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarListActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarListActivity substitute = (CarListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("车商车源_标题");
    substitute.partyName = substitute.getIntent().getStringExtra("车商车源_车商名称");
    substitute.viewType = substitute.getIntent().getIntExtra("车商车源_类型", substitute.viewType);
  }
}
