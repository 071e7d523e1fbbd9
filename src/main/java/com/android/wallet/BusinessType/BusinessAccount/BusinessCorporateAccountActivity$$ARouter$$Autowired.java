/*
 * Copies the account data and the wallet account status from the launching Intent's serializable
 * extras into the matching fields of a BusinessCorporateAccountActivity. This runs when inject is
 * called with that activity, and must happen before the activity reads either field.
 */
package com.android.wallet.BusinessType.BusinessAccount;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class BusinessCorporateAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object.
    BusinessCorporateAccountActivity substitute = (BusinessCorporateAccountActivity)target;
    substitute.accountData = (AccountListBean.AccountData)substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (WalletAccountStatus)substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
