/*
 * Copies the "仓库ID" and "跳转来源" string extras from a WareHouseProvinceActivity's launching Intent
 * into its wareHouseID and from fields. Either field stays null when its extra is absent.
 */
package cn.com.belvotra.library.base.WareHouse.Province;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WareHouseProvinceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WareHouseProvinceActivity substitute = (WareHouseProvinceActivity)target;
    substitute.wareHouseID = substitute.getIntent().getStringExtra("仓库ID");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
