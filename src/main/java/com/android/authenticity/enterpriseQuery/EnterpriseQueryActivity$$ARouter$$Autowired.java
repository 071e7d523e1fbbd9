/*
 * ARouter injector for EnterpriseQueryActivity. inject casts the target to that activity and
 * copies the source string extra from its launching Intent into from; the field stays null when
 * the extra is absent.
 */
package com.android.authenticity.enterpriseQuery;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EnterpriseQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EnterpriseQueryActivity substitute = (EnterpriseQueryActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("跳转到指定来源");
  }
}
