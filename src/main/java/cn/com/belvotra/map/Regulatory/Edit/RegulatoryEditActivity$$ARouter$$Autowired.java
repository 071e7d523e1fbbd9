/*
 * Fills RegulatoryEditActivity's item field from a serializable extra of the Intent that started
 * it, using ARouter's ISyringe hook; until inject runs, item stays null.
 */
package cn.com.belvotra.map.Regulatory.Edit;

import cn.com.belvotra.map.Regulatory.RegulatoryBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegulatoryEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegulatoryEditActivity substitute = (RegulatoryEditActivity)target;
    // The cast throws ClassCastException if the extra holds another Serializable type, and a
    // missing extra leaves item null.
    substitute.item = (RegulatoryBean) substitute.getIntent().getSerializableExtra("4S店信息");
  }
}
