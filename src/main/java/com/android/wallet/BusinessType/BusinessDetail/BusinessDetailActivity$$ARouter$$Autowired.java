/*
 * Fills BusinessDetailActivity's accountData from the Serializable extra of the launching Intent.
 * It uses the same key this screen later puts into the Bundles it routes onward; initData and
 * requestNet both read this field.
 */
package com.android.wallet.BusinessType.BusinessDetail;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessDetailActivity substitute = (BusinessDetailActivity)target;
    substitute.accountData = (AccountListBean.AccountData)substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
  }
}
