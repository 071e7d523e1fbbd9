/*
 * An ARouter injector for UpPassWordActivity: inject casts the target and copies the intent's
 * "修改密码类型" string extra into its package-private type field, which is null when the extra is
 * absent.
 */
package cn.com.belvotra.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpPassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpPassWordActivity substitute = (UpPassWordActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("修改密码类型");
  }
}
