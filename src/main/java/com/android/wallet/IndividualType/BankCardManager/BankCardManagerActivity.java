/*
 * Lists the account's linked bank cards in a pull-to-refresh list and lets the user add a card or
 * pick one. requestNet passes the account through lianLianParam to IndividualBankCardsWrapper. The
 * wrapper calls back accountBankCardsPre before the request and onAccountBankCards after it. The
 * result updates the state view, ends the refresh and, on success, fills the adapter. The list is
 * fetched when data is first loaded, on pull, on retry from the state view and on each new intent.
 * Tapping a card sends it back to the route held in from, but only if that route is one of two
 * known pages.
 */
package com.android.wallet.IndividualType.BankCardManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NetRequestParamExtensiionKt;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BankCardManagerActivity extends BaseActivity implements IndividualBankCardsWrapper.AccountBankCardsListener, View.OnClickListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    /**
     * Created in initView with this activity as its listener, so its results arrive through the
     * two callback methods below.
     */
    private IndividualBankCardsWrapper individualBankCardsWrapper;
    private BankCardManagerAdapter adapter;
    /**
     * The injector replaces this default with the caller's route, or with null when the intent has
     * none.
     */
    String from = "跳转来源";
    AccountListBean.AccountData accountData;
    /**
     * Holds the last successful result and stays null until the first success, which is how
     * accountBankCardsPre tells a first load from a refresh.
     */
    private List<IndividualBankCardsBean.AccountBankCard> linkedAcctlist;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_bank_card_manager;
    }

    @Override
    public void initView() {
        initFindViewID();
        individualBankCardsWrapper = new IndividualBankCardsWrapper(this);

        initSmart();
        // The adapter is created here, and initListener registers the item listener on it, so
        // initView must run before initListener.
        initRv();
    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        smartRefreshLayout.setPrimaryColorsId(R.color.lib_38A4F1);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new BankCardManagerAdapter(this));
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initLoadView() {
        // The state view is built only once; its retry action repeats the card request over the
        // R.id.main area.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main), v -> requestNet());
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("银行卡管理");
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        requestNet();
    }

    private void requestNet() {
        individualBankCardsWrapper.accountBankCards(NetRequestParamExtensiionKt.lianLianParam(accountData));
    }

    @Override
    public void accountBankCardsPre() {
        // Shows full-screen loading only while no list has been loaded yet, so a pull-to-refresh
        // keeps the current cards visible.
        if (linkedAcctlist == null)
            showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAccountBankCards(BaseData<IndividualBankCardsBean> data, RetrofitThrowable throwable) {
        // Every outcome updates the state view and stops the refresh animation, but only success
        // replaces the list; any other state leaves linkedAcctlist as it was.
        showStateView(throwable.requestState);
        smartRefreshLayout.finishRefresh();
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                linkedAcctlist = data.data.linkedAcctlist;
                adapter.setData(linkedAcctlist);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_common_title_right) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("钱包_当前账户信息", accountData);
            // Opens the card page in add mode with a fixed STATE_ADD status and the same account.
            bundle.putSerializable("钱包账户状态", WalletAccountStatus.STATE_ADD);
            ARouterUtils.navigation("/Wallet/IndividualType/IndividualCardActivity", bundle);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes linkedAcctlist, the same list given to the adapter, so a tap maps
        // to the card shown at that row.
        IndividualBankCardsBean.AccountBankCard accountBankCard = linkedAcctlist.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("钱包_银行卡信息", accountBankCard);
        // With no caller route there is no destination, so the tap does nothing; any route other
        // than the two below is ignored as well.
        if (from == null) {
            return;
        }
        // Hand the chosen card back to the page that opened this list
        switch (from) {
            case "/Wallet/WithdrawMoney/WithdrawMoneyActivity":
                ARouterUtils.navigation(from, bundle);
                break;
            case "/Wallet/RechargeMoney/RechargeMoneyBankCardActivity":
                ARouterUtils.navigation(from, bundle);
                break;
        }
    }
}
