/*
 * Fills BrandActivity's mainBrandBeans field from the launching intent's serializable extra, under
 * the same key MarketMainActivity uses to pass the followed-brand list.
 */
package cn.com.belvotra.map.p5_market.brand;

import cn.com.belvotra.map.bean.MainBrandBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class BrandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BrandActivity substitute = (BrandActivity)target;
    substitute.mainBrandBeans = (ArrayList<MainBrandBean>)substitute.getIntent().getSerializableExtra("行情_品牌_主营品牌");
  }
}
