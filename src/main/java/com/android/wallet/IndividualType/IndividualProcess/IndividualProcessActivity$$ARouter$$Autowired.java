/*
 * Fills the target activity's fields from the Intent that launched it: it casts the target, then
 * reads two Serializable extras by literal string key and assigns them to the account data and
 * account status fields.
 */
package com.android.wallet.IndividualType.IndividualProcess;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndividualProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndividualProcessActivity substitute = (IndividualProcessActivity)target;
    // The key must match the one the sender put in its Bundle; a missing extra leaves the field
    // null rather than throwing.
    substitute.accountData = (cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (com.android.wallet.WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
