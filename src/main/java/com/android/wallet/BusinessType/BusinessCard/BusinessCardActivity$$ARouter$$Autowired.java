/*
 * Fills BusinessCardActivity's routed fields from the Intent that launched it. inject casts the
 * target, then reads the account data and the account status as Serializable extras under two
 * fixed keys. These are the same keys BusinessCardActivity writes when it forwards both values
 * onward.
 */
package com.android.wallet.BusinessType.BusinessCard;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wallet.WalletAccountStatus;

public class BusinessCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessCardActivity substitute = (BusinessCardActivity)target;
    // A missing extra comes back as null, and the cast passes that null into the field unchanged.
    substitute.accountData = (AccountListBean.AccountData)substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (WalletAccountStatus)substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
