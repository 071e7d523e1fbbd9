/*
 * Copies the launch Intent's extras into the matching fields of a CarDetailActivity when ARouter
 * injects it. Each extra key equals the name in that field's @Autowired annotation. A missing
 * String extra sets its field to null.
 */
package cn.com.belvotra.carshop.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarDetailActivity substitute = (CarDetailActivity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("车辆详情ID");
    substitute.type = substitute.getIntent().getIntExtra("车辆详情类型", substitute.type);
    substitute.provinceName = substitute.getIntent().getStringExtra("车辆详情省");
    substitute.cityName = substitute.getIntent().getStringExtra("车辆详情市");
    substitute.provinceId = substitute.getIntent().getStringExtra("车辆详情省_ID");
    substitute.cityId = substitute.getIntent().getStringExtra("车辆详情市_ID");
    substitute.districtId = substitute.getIntent().getStringExtra("车辆详情区Code");
    // Both int extras take the field's current value as the default. A missing quantity therefore
    // keeps 1, and a missing type keeps 0.
    substitute.curNum = substitute.getIntent().getIntExtra("车辆详情购车数量", substitute.curNum);
  }
}
