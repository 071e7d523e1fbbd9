/*
 * Fills a SingleImgActivity's title, local image resource id and image URL from the extras of its
 * launching intent when inject is called with that activity.
 */
package cn.com.belvotra.library.singleimg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleImgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleImgActivity substitute = (SingleImgActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("\u56fe\u7247\u540d\u79f0");
    // getIntExtra falls back to the field's current value, so res keeps whatever it already held
    // when the extra is absent, while the two string fields become null.
    substitute.res = substitute.getIntent().getIntExtra("\u56fe\u7247\u8d44\u6e90", substitute.res);
    substitute.imgUrl = substitute.getIntent().getStringExtra("\u56fe\u7247\u7f51\u8def\u5730\u5740");
  }
}
