/*
 * Copies two serializable intent extras into the fields of a withdrawal screen when that screen
 * asks to be injected. It obtains the serialization service first, then casts the target to the
 * screen and reads each extra by the key named in the screen's annotation.
 */
package com.android.wallet.WithdrawMoney;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawMoneyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawMoneyActivity substitute = (WithdrawMoneyActivity)target;
    // The key must match the annotation name exactly; a missing extra leaves the field null.
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.withdrawMoneyData = (WithdrawMoneyData) substitute.getIntent().getSerializableExtra("钱包_提现页面数据");
  }
}
