/*
 * Copies the intent extras that RechargeMoneyOnlineActivity needs into its package-private fields
 * through ARouter: the current account object and an optional title string. The activity's
 * initData reads both fields, so they need to be filled before it runs.
 */
package com.android.wallet.RechargeMoney;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeMoneyOnlineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeMoneyOnlineActivity substitute = (RechargeMoneyOnlineActivity)target;
    // This key is the same string that RechargeMoneyTypeActivity uses when it bundles the account
    // before navigating here, so the two must stay in sync.
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.title = substitute.getIntent().getStringExtra("WALLET_ACCOUNT_DATA2");
  }
}
