/*
 * Fills WalletSMSCodeActivity from its launching intent: the current account under the shared
 * account key, and a WalletAccountStatus under a second key. The activity requests a code for that
 * account on start and forwards both values after a successful check.
 */
package com.android.wallet.SMSCode;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class WalletSMSCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletSMSCodeActivity substitute = (WalletSMSCodeActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    // If the extra is absent this assigns null. If it is present, it is cast to
    // WalletAccountStatus.
    substitute.walletAccountStatus = (WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
