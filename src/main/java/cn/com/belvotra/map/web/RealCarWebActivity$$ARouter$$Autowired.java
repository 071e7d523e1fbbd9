/*
 * Fills RealCarWebActivity's url and webTitle from the launching Intent's string extras when
 * ARouter injects into the activity. It reads them under the same keys named in the activity's
 * @Autowired annotations.
 */
package cn.com.belvotra.map.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealCarWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RealCarWebActivity, or this cast fails.
    RealCarWebActivity substitute = (RealCarWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("网页网址");
    substitute.webTitle = substitute.getIntent().getStringExtra("网页标题");

  }
}
