/*
 * Lists an account's transaction records, paged ten at a time and newest first, for a window that
 * ends now and starts at stepMonth(now, -3). They can be filtered to debit or credit. requestNet
 * builds the query from the injected accountData and acctinfo plus the paging and filter state.
 * AcctserialListWrapper answers through acctserialListPre and onAcctserialList. Pull-to-refresh
 * and a filter choice clear the list and restart at page 1. Load-more moves to the next page, and
 * a failed request undoes that step. Tapping a row opens a detail screen with the account
 * identifiers and that row's jno_acct.
 */
package com.android.wallet.Acctserial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NetRequestParamExtensiionKt;
import cn.com.belvotra.library.global.Wallet.Account.AccountDetail.AccountDetailBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList.AcctserialListBean;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList.AcctserialListWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 描述：账户凭证流水
 */
public class AcctserialActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, AcctserialListWrapper.AcctserialListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * 0所有
     */
    private final static int FLAG_DC_ALL = 0;
    /**
     * 1借
     */
    private final static int FLAG_DC_DEBIT = 1;
    /**
     * 2贷
     */
    private final static int FLAG_DC_CREDIT = 2;

    /**
     * Current filter, also sent as the request flag so replies for another filter can be dropped;
     * no click sets it back to FLAG_DC_ALL once debit or credit is chosen.
     */
    private int curFlagDc = FLAG_DC_ALL;
    /**
     * One-based page; onLoadMore increments it, a refresh or filter change resets it to 1, and a
     * failed reply decrements it while it is above 1.
     */
    private int curPageNum = 1;
    private int pageSize = 10;
    /**
     * Produces 14-digit stamps running from year to second, in the default time zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_acctserial;
    }

    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private AcctserialAdapter adapter;
    private LinearLayout ll_serialType;
    private TextView tv_serialTypeDebit;
    private TextView tv_serialTypeCredit;

    @Override
    public void initView() {
        initFindViewID();
        acctserialListWrapper = new AcctserialListWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once and is handed the same items list after every successful
        // reply.
        adapter = new AcctserialAdapter(this);
        rv.setAdapter(adapter);

        ll_serialType = findViewById(R.id.ll_SerialType);
        tv_serialTypeDebit = findViewById(R.id.tv_SerialTypeDebit);
        tv_serialTypeCredit = findViewById(R.id.tv_SerialTypeCredit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_serialTypeDebit.setOnClickListener(this);
        tv_serialTypeCredit.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty, findViewById(R.id.main), null
            );
        }
    }

    /**
     * Both are injected from the Intent and must be non-null before initData runs requestNet.
     */
    AccountListBean.AccountData accountData;
    AccountDetailBean.Acctinfo acctinfo;

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("出入账明细");
        tv_title.setCompoundDrawablePadding(SizeUtils.dp2px(5));

        Drawable drawableRight = mResources.getDrawable(R.mipmap.map_ic_city);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // intrinsic minimum size first.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, drawableRight, null);

        requestNet();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_common_title_text) {
            // Tapping the title toggles the debit/credit panel.
            ll_serialType.setVisibility(ll_serialType.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        } else if (id == R.id.tv_SerialTypeDebit) {
            // The old filter's rows are cleared before page 1 is requested, so the new reply is
            // not appended to them; items is still null before the first success.
            if (items != null) items.clear();
            curPageNum = 1;
            curFlagDc = FLAG_DC_DEBIT;
            ll_serialType.setVisibility(View.GONE);
            requestNet();
        } else if (id == R.id.tv_SerialTypeCredit) {
            if (items != null) items.clear();
            curPageNum = 1;
            curFlagDc = FLAG_DC_CREDIT;
            ll_serialType.setVisibility(View.GONE);
            requestNet();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (items != null && items.size() != 0) items.clear();
        curPageNum = 1;
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        curPageNum++;
        requestNet();
    }

    private void requestNet() {
        Date curDate = new Date();
        Date stepDate = ToolUtils.stepMonth(curDate, -3);
        // The base map comes from lianLianParam; it is a raw Map, so any value type can be put
        // into it.
        Map map = NetRequestParamExtensiionKt.lianLianParam(accountData);
        map.put("userType", accountData.type.getCode());
        map.put("acctType", acctinfo.acct_type);
        map.put("dateStart", dateFormat.format(stepDate));
        map.put("dateEnd", "" + dateFormat.format(curDate));
        // FLAG_DC_ALL matches neither case and adds no flagDc, so no filter is sent.
        switch (curFlagDc) {
            case FLAG_DC_DEBIT:
                map.put("flagDc", "DEBIT");
                break;
            case FLAG_DC_CREDIT:
                map.put("flagDc", "CREDIT");
                break;
        }
        map.put("pageNo", "" + curPageNum);
        map.put("pageSize", "" + pageSize);
        map.put("sortType", "DESC");
        // curFlagDc is sent along and comes back as requestFlagDc in onAcctserialList.
        acctserialListWrapper.acctserialList(map, curFlagDc);
    }

    private AcctserialListWrapper acctserialListWrapper;
    /**
     * Accumulates every page loaded since the last reset; null until the first successful reply.
     */
    private List<AcctserialListBean.AcctserialItem> items;

    @Override
    public void acctserialListPre() {
        // The full loading view appears only when there are no rows, so loading more keeps the
        // current list on screen.
        if (items == null || items.size() == 0) showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAcctserialList(BaseData<AcctserialListBean> res, RetrofitThrowable t, int requestFlagDc) {
        // Drops replies for a filter no longer selected. For example, a debit request (flag 1)
        // still pending when credit (2) is picked is ignored, and the credit reply then stops the
        // spinners.
        if (requestFlagDc != curFlagDc) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // t is read without a null check, so the wrapper must always pass a non-null throwable
        // that carries the state.
        showStateView(t.requestState);
        switch (t.requestState) {
            case STATE_SUCCESS:
                List<AcctserialListBean.AcctserialItem> acctbalList = res.data.acctbalList;
                if (items == null) {
                    items = new ArrayList<>();
                }
                if (acctbalList != null && acctbalList.size() > 0) {
                    items.addAll(acctbalList);
                }
                // The empty view appears only when no rows exist at all after appending, not when
                // just the latest page was empty.
                if (items.size() == 0) {
                    showStateView(RequestState.STATE_EMPTY);
                }
                adapter.setData(items);
                break;
            default:
                // Undoing the load-more step makes a retry ask for the same page. For example,
                // page 3 failing drops back to 2, so the next load-more requests 3 again.
                if (curPageNum > 1) curPageNum--;
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes items, the same list last handed to the adapter.
        AcctserialListBean.AcctserialItem acctserialItem = items.get(position);
        AcctserialDetailData data = new AcctserialDetailData();
        data.lianlianId = accountData.lianlianId;
        data.userId = accountData.userId;
        // The same type code that requestNet sends as userType.
        data.userType = accountData.type.getCode();
        data.jnoAcct = acctserialItem.jno_acct;
        Bundle bundle = new Bundle();
        bundle.putSerializable("钱包_流水明细需要请求网络的数据", data);
        ARouterUtils.navigation("/Wallet/Acctserial/AcctserialDetailActivity", bundle);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
