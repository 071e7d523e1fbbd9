/*
 * Copies four intent extras into the matching fields of WalletInitPassWordActivity, using as keys
 * the same strings its @Autowired annotations name. It works through ARouter injection, so the
 * fields are filled only once inject has run for that activity. An extra that is missing comes
 * back from getSerializableExtra as null and leaves its field null. The activity relies on that
 * null to tell the business path from the individual path.
 */
package com.android.wallet.WalletPassWord;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class WalletInitPassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletInitPassWordActivity substitute = (WalletInitPassWordActivity)target;
    substitute.walletBusinessAccountData = (WalletBusinessAccountData) substitute.getIntent().getSerializableExtra("钱包_企业账户开户时需要的数据");
    substitute.walletIndividualApplyData = (WalletIndividualApplyData) substitute.getIntent().getSerializableExtra("钱包_个人账户开户时需要的数据");
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
