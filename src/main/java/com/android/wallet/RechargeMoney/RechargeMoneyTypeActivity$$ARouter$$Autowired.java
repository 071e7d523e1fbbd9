/*
 * Reads the current account object from the launching intent into RechargeMoneyTypeActivity's
 * accountData field, under the shared account key. That activity uses the field in initFindViewID
 * to choose which recharge options are visible, and passes it on when navigating.
 */
package com.android.wallet.RechargeMoney;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeMoneyTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeMoneyTypeActivity substitute = (RechargeMoneyTypeActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
  }
}
