/*
 * Fills FinCreditActivity's creditStatusBean from its launching intent when ARouter injection runs
 * on it. The value is read as a Serializable extra under the key "金融_授信状态" and cast, so a missing
 * extra leaves the field null.
 */
package com.android.financial.Credit;

import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinCreditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinCreditActivity substitute = (FinCreditActivity)target;
    substitute.creditStatusBean = (cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean) substitute.getIntent().getSerializableExtra("金融_授信状态");
  }
}
