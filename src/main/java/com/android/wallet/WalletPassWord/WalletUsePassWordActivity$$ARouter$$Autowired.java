/*
 * Copies three intent extras into the matching fields of WalletUsePassWordActivity, using as keys
 * the names given in its @Autowired annotations. It runs through ARouter injection.
 * getSerializableExtra returns null for any absent key, which leaves that field null. The activity
 * later dereferences accountData and walletIndividualApplyData, so both must arrive.
 */
package com.android.wallet.WalletPassWord;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class WalletUsePassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletUsePassWordActivity substitute = (WalletUsePassWordActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
    substitute.walletIndividualApplyData = (WalletIndividualApplyData) substitute.getIntent().getSerializableExtra("钱包_个人账户开户时需要的数据");
  }
}
