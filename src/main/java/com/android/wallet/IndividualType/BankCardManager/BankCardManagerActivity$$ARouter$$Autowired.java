/*
 * Fills a BankCardManagerActivity from its launching intent with the current account data and the
 * route of the page that opened it. If the route extra is absent, getStringExtra returns null and
 * overwrites the field's default. onItemClick then treats that as having no caller.
 */
package com.android.wallet.IndividualType.BankCardManager;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankCardManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BankCardManagerActivity substitute = (BankCardManagerActivity)target;
    substitute.accountData = (AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
