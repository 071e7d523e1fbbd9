/*
 * Fills an AcctserialActivity's accountData and acctinfo from the launching Intent's serializable
 * extras during ARouter injection. Each cast throws ClassCastException if the extra holds another
 * type. A missing extra leaves the field null, and requestNet needs both fields to be non-null
 * because it reads from them.
 */
package com.android.wallet.Acctserial;

import cn.com.belvotra.library.global.Wallet.Account.AccountDetail.AccountDetailBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcctserialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcctserialActivity substitute = (AcctserialActivity)target;
    substitute.accountData = (AccountListBean.AccountData)substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.acctinfo = (AccountDetailBean.Acctinfo)substitute.getIntent().getSerializableExtra("钱包_当前账户详情");
  }
}
