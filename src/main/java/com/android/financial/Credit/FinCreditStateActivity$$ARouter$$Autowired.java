/*
 * Copies three string extras from FinCreditStateActivity's intent into its lastStep, explain and
 * nextStep fields when ARouter injection runs on it. A missing extra leaves its field null, and
 * setText in initData then shows empty text.
 */
package com.android.financial.Credit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinCreditStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinCreditStateActivity substitute = (FinCreditStateActivity)target;
    substitute.lastStep = substitute.getIntent().getStringExtra("FIN_CREDIT_LastStep1");
    substitute.explain = substitute.getIntent().getStringExtra("FIN_CREDIT_Explain2");
    substitute.nextStep = substitute.getIntent().getStringExtra("FIN_CREDIT_NextStep2");
  }
}
