/*
 * Lets the user choose a recharge method for the injected account. The account's type string
 * decides which of two option rows become visible. A tap on a row forwards the same account, under
 * the same key, by route path to either the online transfer screen or the bank-card screen.
 */
package com.android.wallet.RechargeMoney;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;

import com.android.wallet.R;

public class RechargeMoneyTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private ConstraintLayout cl_recharge_0;
    private ConstraintLayout cl_recharge_1;

    /**
     * This has to be set before initView, because initFindViewID reads its type right after the
     * views are found.
     */
    AccountListBean.AccountData accountData;

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_recharge_money_type;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        cl_recharge_0 = findViewById(R.id.cl_Recharge_0);
        cl_recharge_1 = findViewById(R.id.cl_Recharge_1);

        //按账户类型显示可用的充值方式
        String dec = accountData.type.getDec();
        switch (dec) {
            case "INNERCOMPANY":
                cl_recharge_0.setVisibility(View.VISIBLE);
                break;
            case "INNERUSER":
                cl_recharge_0.setVisibility(View.VISIBLE);
                cl_recharge_1.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        cl_recharge_0.setOnClickListener(this);
        cl_recharge_1.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择充值方式");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bundle is built on every tap, back included. It carries the account under the key
        // that the target activities' injectors read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("钱包_当前账户信息", accountData);
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.cl_Recharge_0) {
            ARouterUtils.navigation("/Wallet/RechargeMoney/RechargeMoneyOnlineActivity", bundle);
        } else if (id == R.id.cl_Recharge_1) {
            ARouterUtils.navigation("/Wallet/RechargeMoney/RechargeMoneyBankCardActivity", bundle);
        }

    }
}
