/*
 * Fills Provider2BActivity.curType from an int intent extra when ARouter injects the target.
 */
package cn.com.belvotra.library.login.Provider2B;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Provider2BActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Provider2BActivity substitute = (Provider2BActivity)target;
    // The field's current value is the default, so without the extra curType stays 0.
    substitute.curType = substitute.getIntent().getIntExtra("Lib_是否已有2B服务商", substitute.curType);
  }
}
