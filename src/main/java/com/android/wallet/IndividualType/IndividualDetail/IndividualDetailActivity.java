/*
 * Shows one wallet account's balances and routes to its statement, card management, recharge and
 * withdraw screens. initData reveals the action buttons that the account's operation list allows,
 * requests the account detail through AccountDetailWrapper, and registers with EventBus.
 * onAccountDetail stores the returned acctinfo, which the statement and withdraw actions require.
 * A BaseEvent whose msg equals the success-screen path triggers a fresh request so balances update
 * after an operation; onDestroy unregisters.
 */
package com.android.wallet.IndividualType.IndividualDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Event.BaseEvent;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountDetail.AccountDetailBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountDetail.AccountDetailWrapper;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.android.wallet.WithdrawMoney.WithdrawMoneyData;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndividualDetailActivity extends BaseActivity implements View.OnClickListener, AccountDetailWrapper.AccountDetailListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_allMoneyNum;
    private TextView tv_availableMoneyNum;
    private TextView tv_walletDrawMoneyNum;
    private TextView tv_unAvailableMoneyNum;
    private YLJustifyTextView tv_bankCardManager;
    private TextView tv_rechargeMoney;
    private TextView tv_transferMoney;
    private TextView tv_withdrawMoney;

    private AccountDetailWrapper accountDetailWrapper;

    /**
     * This field is injected from the intent. It must be non-null before initData, which reads its
     * name, operations and ids.
     */
    AccountListBean.AccountData accountData;

    /**
     * This stays null until the first successful detail response. The statement and withdraw
     * clicks check it and show a toast instead of navigating.
     */
    private AccountDetailBean.Acctinfo acctinfo;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_detail_individual;
    }

    @Override
    public void initView() {
        initFindViewID();
        accountDetailWrapper = new AccountDetailWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        tv_allMoneyNum = findViewById(R.id.tv_AllMoneyNum);
        tv_availableMoneyNum = findViewById(R.id.tv_AvailableMoneyNum);
        tv_walletDrawMoneyNum = findViewById(R.id.tv_WalletDrawMoneyNum);
        tv_unAvailableMoneyNum = findViewById(R.id.tv_UnAvailableMoneyNum);
        tv_bankCardManager = findViewById(R.id.tv_BankCardManager);
        tv_rechargeMoney = findViewById(R.id.tv_RechargeMoney);
        tv_transferMoney = findViewById(R.id.tv_TransferMoney);
        tv_withdrawMoney = findViewById(R.id.tv_WithdrawMoney);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_bankCardManager.setOnClickListener(this);
        tv_rechargeMoney.setOnClickListener(this);
        tv_transferMoney.setOnClickListener(this);
        tv_withdrawMoney.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(accountData.accountName);
        tv_right.setText("明细");
        tv_right.setVisibility(View.VISIBLE);

        // Codes 0, 1 and 2 reveal recharge, transfer and withdraw; other codes are ignored. For
        // example, codes [0, 2] show recharge and withdraw, and a null list makes no button
        // visible here.
        List<AccountListBean.AccountData.Item> item = accountData.accountOperationList;
        if (item != null) {
            int size = item.size();
            for (int i = 0; i < size; i++) {
                switch (item.get(i).code) {
                    case 0:
                        tv_rechargeMoney.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_transferMoney.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_withdrawMoney.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        requestNet();
        // Registration pairs with the unregister call in onDestroy, so the subscriber is released
        // with the activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // The literal is compared first, so an event with a null msg is simply ignored.
        if ("/Wallet/WalletSuccessActivity".equals(event.msg)) {
            requestNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main), v -> {
                        //重新加载
                        requestNet();
                    });
        }
    }


    /**
     * Sends the account's userId, its type code and lianlianId. The reply arrives in
     * onAccountDetail, which also serves the retry button and the refresh events.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountData.userId);
        map.put("userType", accountData.type.getCode());
        map.put("lianlianId", accountData.lianlianId);
        accountDetailWrapper.accountDetail(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh Bundle is made for each click, but only the navigating branches fill it.
        Bundle bundle = new Bundle();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_common_title_right) {
            if (acctinfo == null){
                ToastUtils.showShort("账户信息为空，请刷新页面");
                return;
            }
            bundle.putSerializable("钱包_当前账户信息",accountData);
            bundle.putSerializable("钱包_当前账户详情",acctinfo);
            ARouterUtils.navigation("/Wallet/Acctserial/AcctserialActivity",bundle);
        } else if (id == R.id.tv_BankCardManager) {
            bundle.putSerializable("钱包_当前账户信息",accountData);
            ARouterUtils.navigation("/Wallet/IndividualType/BankCardManagerActivity",bundle);
        } else if (id == R.id.tv_RechargeMoney) {
            bundle.putSerializable("钱包_当前账户信息", accountData);
            ARouterUtils.navigation("/Wallet/RechargeMoney/RechargeMoneyOnlineActivity", bundle);
        } else if (id == R.id.tv_TransferMoney) {
            UIHelper.showTodo();
        } else if (id == R.id.tv_WithdrawMoney) {
            if (acctinfo == null){
                ToastUtils.showShort("账户信息为空，请刷新页面");
                return;
            }
            // The withdrawable amount is parsed from its string form. Any value that parses to
            // zero or less blocks the withdraw screen and shows a toast.
            if (ToolUtils.deCodeStringToDouble(acctinfo.withdrawableAmount) <= 0){
                ToastUtils.showShort("没有可提现金额");
                return;
            }
            WithdrawMoneyData withdrawMoneyData = new WithdrawMoneyData();
            withdrawMoneyData.userId = accountData.userId;
            withdrawMoneyData.lianlianId = accountData.lianlianId;
            // Both the available balance and the withdrawable amount are forwarded, so the
            // withdraw screen gets the two figures this screen shows.
            withdrawMoneyData.amtBalaval = acctinfo.amt_balaval;
            withdrawMoneyData.withdrawableAmount = acctinfo.withdrawableAmount;
            bundle.putSerializable("钱包_当前账户信息",accountData);
            bundle.putSerializable("钱包_提现页面数据",withdrawMoneyData);
            ARouterUtils.navigation("/Wallet/WithdrawMoney/WithdrawMoneyActivity",bundle);
        }
    }

    @Override
    public void accountDetailPre() {
        // The full loading layout is used here, rather than the simple one used while applying.
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAccountDetail(BaseData<AccountDetailBean> data, RetrofitThrowable retrofitThrowable) {
        // The request state drives both the layout shown and the branch taken. Only STATE_SUCCESS
        // updates fields, so other states keep the previous acctinfo and text. retrofitThrowable
        // must be non-null on every call, including success.
        showStateView(retrofitThrowable.requestState);
        switch (retrofitThrowable.requestState){
            case STATE_SUCCESS:
                acctinfo = data.data.acctinfo;
                // The four figures map to total, available, withdrawable and frozen balances, each
                // formatted by ToolUtils.dataFormat.
                tv_allMoneyNum.setText(ToolUtils.dataFormat(acctinfo.sumAmtBalcur));
                tv_availableMoneyNum.setText(ToolUtils.dataFormat(acctinfo.amt_balaval));
                tv_walletDrawMoneyNum.setText(ToolUtils.dataFormat(acctinfo.withdrawableAmount));
                tv_unAvailableMoneyNum.setText(ToolUtils.dataFormat(acctinfo.amt_balfrz));
                break;
        }
    }
}
