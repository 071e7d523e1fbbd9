/*
 * Copies the detail screen's launch extras from the activity's intent into its package-visible
 * fields, and runs when ARouter injects that activity. Absent string extras leave the fields null,
 * while the two int reads use the field's current value as their fallback.
 */
package com.android.warecloud.CarDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CloudCarDetailActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CloudCarDetailActivity substitute = (CloudCarDetailActivity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("车辆详情ID");
    // An intent without this extra keeps the field's initialiser, so type stays 0 and curNum stays
    // 1.
    substitute.type = substitute.getIntent().getIntExtra("车辆详情类型", substitute.type);
    substitute.province = substitute.getIntent().getStringExtra("车辆详情省");
    substitute.city = substitute.getIntent().getStringExtra("车辆详情市");
    substitute.curNum = substitute.getIntent().getIntExtra("车辆详情购车数量", substitute.curNum);
  }
}
