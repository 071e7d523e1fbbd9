/*
 * Sets IndividualDetailActivity's accountData from the launching intent's "钱包_当前账户信息" extra when
 * inject receives that activity. A missing extra leaves it null, and initData dereferences it.
 */
package com.android.wallet.IndividualType.IndividualDetail;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndividualDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndividualDetailActivity substitute = (IndividualDetailActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
  }
}
