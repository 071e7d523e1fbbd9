/*
 * Copies the launching intent's extras into a BusinessProcessActivity's package-private fields:
 * the current account data and the wallet account status. The keys must match the ones the caller
 * puts in its bundle. A missing extra leaves the field null, and a value of another type makes the
 * cast throw.
 */
package com.android.wallet.BusinessType.BusinessProcess;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class BusinessProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessProcessActivity substitute = (BusinessProcessActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
