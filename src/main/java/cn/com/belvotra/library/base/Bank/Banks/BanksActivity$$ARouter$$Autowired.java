/*
 * Copies two intent extras into the fields of a BanksActivity when ARouter injects it. The jump
 * target is read as a string and the one-pass flag as a boolean.
 */
package cn.com.belvotra.library.base.Bank.Banks;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BanksActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BanksActivity substitute = (BanksActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
    // If the flag extra is absent, the field keeps its current value.
    substitute.oneSelect = substitute.getIntent().getBooleanExtra("选择银行-城市-开户行，三个业务一次选择完成", substitute.oneSelect);
  }
}
