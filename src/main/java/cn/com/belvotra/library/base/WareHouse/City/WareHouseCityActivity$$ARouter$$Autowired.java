/*
 * Copies four string extras from the target activity's intent into its package-visible fields,
 * using the same keys as that activity's @Autowired names. getStringExtra returns null for an
 * absent extra, so any field left unset ends up null.
 */
package cn.com.belvotra.library.base.WareHouse.City;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WareHouseCityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if the target is not a WareHouseCityActivity.
    WareHouseCityActivity substitute = (WareHouseCityActivity)target;
    substitute.provinceId = substitute.getIntent().getStringExtra("仓库_省ID");
    substitute.provinceName = substitute.getIntent().getStringExtra("仓库_省名称");
    substitute.wareHouseID = substitute.getIntent().getStringExtra("仓库ID");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
