/*
 * Copies two serializable extras from the launching intent into IndividualCardActivity's
 * package-visible fields when inject receives that activity. The cast throws ClassCastException
 * for any other target, and a missing extra leaves its field null.
 */
package com.android.wallet.IndividualType.IndividualCard;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class IndividualCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndividualCardActivity substitute = (IndividualCardActivity)target;
    // These key strings must match the ones callers put in their Bundle, as IndividualCardActivity
    // itself does when it forwards the account.
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
