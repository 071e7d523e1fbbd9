/*
 * Copies the serializable intent extra stored under the current-account key into a
 * RechargeMoneyBankCardActivity's accountData field, casting it to AccountListBean.AccountData.
 * The inject target must be that activity type, because it is cast before the field is set.
 */
package com.android.wallet.RechargeMoney;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeMoneyBankCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeMoneyBankCardActivity substitute = (RechargeMoneyBankCardActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
  }
}
