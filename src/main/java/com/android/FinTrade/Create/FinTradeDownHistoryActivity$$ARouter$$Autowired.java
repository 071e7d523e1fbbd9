/*
 * Injects the history activity's from field from the intent's string extra under the key shown,
 * which decides where a tapped record is routed.
 */
package com.android.FinTrade.Create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinTradeDownHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a FinTradeDownHistoryActivity, or the cast throws ClassCastException.
    FinTradeDownHistoryActivity substitute = (FinTradeDownHistoryActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
