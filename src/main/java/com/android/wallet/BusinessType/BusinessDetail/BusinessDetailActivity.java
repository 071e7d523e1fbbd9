/*
 * Shows one business wallet account's balances and the actions that account allows. initData
 * titles the page from the injected account and reveals the recharge, transfer and withdraw
 * buttons according to the account's operation codes. It then fetches details through
 * AccountDetailWrapper and registers with EventBus. onAccountDetail keeps the returned acctinfo
 * and fills four amount fields; the detail-list and withdraw actions both need that acctinfo. A
 * BaseEvent naming the wallet success route, or the retry action on the error view, fetches the
 * details again.
 */
package com.android.wallet.BusinessType.BusinessDetail;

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
import com.android.wallet.WalletAccountStatus;
import com.android.wallet.WithdrawMoney.WithdrawMoneyData;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessDetailActivity extends BaseActivity implements View.OnClickListener, AccountDetailWrapper.AccountDetailListener {
    /**
     * 通用模块
     */
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Right-hand title slot, used here as the entry to the transaction detail list.
     */
    private TextView tv_right;

    /**
     * 业务模块
     */
    private TextView tv_allMoneyNum;
    private TextView tv_availableMoneyNum;
    private TextView tv_walletDrawMoneyNum;
    private TextView tv_unAvailableMoneyNum;
    private YLJustifyTextView tv_bankCardManager;
    private TextView tv_rechargeMoney;
    private TextView tv_transferMoney;
    private TextView tv_withdrawMoney;

    /**
     * 一些全局属性
     */
    private AccountDetailWrapper accountDetailWrapper;
    /**
     * Null until the first successful detail fetch; onClick checks it before routing to the detail
     * list or to withdrawal.
     */
    private AccountDetailBean.Acctinfo acctinfo;

    /**
     * 路由携带参数
     */
    AccountListBean.AccountData accountData;

    @Override
    public int getContentView() {
        return R.layout.wallet_detail_business;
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

        // Codes other than 0, 1 and 2 are ignored, and a null list changes no button visibility.
        List<AccountListBean.AccountData.Item> list = accountData.accountOperationList;
        if (list != null) {
            int loopPos = list.size();
            for (int i = 0; i < loopPos; i++) {
                AccountListBean.AccountData.Item item = list.get(i);
                switch (item.code) {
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
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent) {
        // Refreshes the balances after a successful wallet operation, matched on the route string
        // carried in msg. Putting the literal first keeps a null msg from throwing.
        if ("/Wallet/WalletSuccessActivity".equals(baseEvent.msg)) {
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
        // Built once. The retry action on the error layout reissues the same detail request over
        // the ll_main region.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty
                            , findViewById(R.id.ll_main), v -> requestNet());
        }
    }

    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        // accountId is filled from the account's userId.
        map.put("accountId", accountData.userId);
        map.put("userType", accountData.type.getCode());
        map.put("lianlianId", accountData.lianlianId);
        accountDetailWrapper.accountDetail(map);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh Bundle per click, filled only by the branch that navigates.
        Bundle bundle = new Bundle();

        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_common_title_right) {
            if (acctinfo == null) {
                ToastUtils.showShort("账户信息为空，请刷新页面");
                return;
            }
            bundle.putSerializable("钱包_当前账户信息", accountData);
            bundle.putSerializable("钱包_当前账户详情", acctinfo);
            ARouterUtils.navigation("/Wallet/Acctserial/AcctserialActivity", bundle);
        } else if (id == R.id.tv_BankCardManager) {
            bundle.putSerializable("钱包_当前账户信息", accountData);
            // Sends WalletAccountStatus.STATE_CHANGE, whereas BusinessCardActivity forwards
            // whatever status it was given.
            bundle.putSerializable("钱包账户状态", WalletAccountStatus.STATE_CHANGE);
            ARouterUtils.navigation("/Wallet/BusinessType/BusinessCorporateAccountActivity", bundle);
        } else if (id == R.id.tv_RechargeMoney) {
            bundle.putSerializable("钱包_当前账户信息", accountData);
            ARouterUtils.navigation("/Wallet/RechargeMoney/RechargeMoneyOnlineActivity", bundle);
        } else if (id == R.id.tv_TransferMoney) {
            UIHelper.showTodo();
        } else if (id == R.id.tv_WithdrawMoney) {
            if (acctinfo == null) {
                ToastUtils.showShort("账户信息为空，请刷新页面");
                return;
            }
            // The withdrawable amount is decoded to a double; a result of 0 or below stops here
            // with the no-funds notice.
            if (ToolUtils.deCodeStringToDouble(acctinfo.withdrawableAmount) <= 0) {
                ToastUtils.showShort("没有可提现金额");
                return;
            }
            // Ids come from the routed account and both amounts from the latest fetched acctinfo,
            // so the withdraw screen reflects the last refresh.
            WithdrawMoneyData withdrawMoneyData = new WithdrawMoneyData();
            withdrawMoneyData.lianlianId = accountData.lianlianId;
            withdrawMoneyData.userId = accountData.userId;
            withdrawMoneyData.amtBalaval = acctinfo.amt_balaval;
            withdrawMoneyData.withdrawableAmount = acctinfo.withdrawableAmount;
            bundle.putSerializable("钱包_当前账户信息", accountData);
            bundle.putSerializable("钱包_提现页面数据", withdrawMoneyData);
            ARouterUtils.navigation("/Wallet/WithdrawMoney/WithdrawMoneyActivity", bundle);
        }
    }

    @Override
    public void accountDetailPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAccountDetail(BaseData<AccountDetailBean> data, RetrofitThrowable retrofitThrowable) {
        // The state view follows whatever state the throwable reports, so error and empty layouts
        // need no handling here; only the success case touches the data.
        showStateView(retrofitThrowable.requestState);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                AccountDetailBean accountDetailBean = data.data;
                // Replaced on every successful fetch, so later withdraw and detail clicks use the
                // newest values.
                acctinfo = accountDetailBean.acctinfo;

                tv_allMoneyNum.setText(ToolUtils.dataFormat(acctinfo.sumAmtBalcur));
                tv_availableMoneyNum.setText(ToolUtils.dataFormat(acctinfo.amt_balaval));
                tv_walletDrawMoneyNum.setText(ToolUtils.dataFormat(acctinfo.withdrawableAmount));
                tv_unAvailableMoneyNum.setText(ToolUtils.dataFormat(acctinfo.amt_balfrz));
                break;
        }
    }
}
