/*
 * Fills WalletMainActivity's accountListBean from the launching Intent when ARouter injects it.
 * inject casts the target and reads the serializable extra under the same key as the field's
 * @Autowired name, so a missing extra leaves the field null.
 */
package com.android.wallet.Main;

import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WalletMainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WalletMainActivity substitute = (WalletMainActivity)target;
        substitute.accountListBean = (cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean)substitute.getIntent().getSerializableExtra("钱包_钱包列表数据");
    }
}
