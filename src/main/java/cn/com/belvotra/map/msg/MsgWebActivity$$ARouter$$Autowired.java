/*
 * Fills MsgWebActivity's url from the 网页网址 string extra of its launching Intent, the key
 * MsgActivity uses when opening it, and also stores ARouter's SerializationService in a field.
 */
package cn.com.belvotra.map.msg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgWebActivity substitute = (MsgWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("网页网址");
  }
}
