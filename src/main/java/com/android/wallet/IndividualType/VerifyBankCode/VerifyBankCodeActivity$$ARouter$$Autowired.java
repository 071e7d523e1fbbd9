/*
 * Fills three fields of the bank-code verification screen from Serializable Intent extras, each
 * read by a literal string key. These are the account-opening data, the current account data and
 * the account status. A key that is absent leaves its field null.
 */
package com.android.wallet.IndividualType.VerifyBankCode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyBankCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyBankCodeActivity substitute = (VerifyBankCodeActivity)target;
    // This value needs to be present: the target's initData reads its phone number straight away.
    substitute.walletIndividualApplyData = (com.android.wallet.WalletPassWord.WalletIndividualApplyData) substitute.getIntent().getSerializableExtra("钱包_个人账户开户时需要的数据");
    substitute.accountData = (cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean.AccountData) substitute.getIntent().getSerializableExtra("钱包_当前账户信息");
    substitute.walletAccountStatus = (com.android.wallet.WalletAccountStatus) substitute.getIntent().getSerializableExtra("钱包账户状态");
  }
}
