/*
 * Copies string extras from a WareHouseListActivity's launching Intent into its package-visible
 * fields, using the same key names as the fields' @Autowired annotations.
 */
package cn.com.belvotra.library.base.WareHouse.List;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WareHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WareHouseListActivity substitute = (WareHouseListActivity)target;
    // getStringExtra returns null for an absent key, so any field whose extra was not supplied
    // stays null.
    substitute.provinceName = substitute.getIntent().getStringExtra("仓库_省名称");
    substitute.cityName = substitute.getIntent().getStringExtra("仓库_城市名称");
    substitute.cityId = substitute.getIntent().getStringExtra("仓库_城市ID");
    substitute.wareHouseID = substitute.getIntent().getStringExtra("仓库ID");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
