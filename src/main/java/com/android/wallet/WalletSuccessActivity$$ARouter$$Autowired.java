/*
 * Sets a WalletSuccessActivity's tip from the launching Intent's string extra during ARouter
 * injection. An absent extra leaves tip null, which initData treats like an empty tip.
 */
package com.android.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WalletSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletSuccessActivity substitute = (WalletSuccessActivity)target;
    substitute.tip = substitute.getIntent().getStringExtra("钱包_各种成功页面的提示");
  }
}
