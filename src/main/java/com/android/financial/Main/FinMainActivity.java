/*
 * Lists the user's financing orders below a header that shows the credit quota, the available
 * amount and the used amount. Data comes from FinCreditMainWrapper, which is called with the user
 * token on first display, pull-to-refresh, state-view retry and each EVENT_FIN_ORDER_STATUS_CHANGE
 * bus event. A success stores the result, fills the header and replaces the list. initView must
 * bind the views, then build the list, then read the header's views, because initHeadView looks
 * inside the header that initRv inflates. Tapping an order opens its detail route by ID, and the
 * commit button opens the LibBrandActivity route.
 */
package com.android.financial.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.FinCreditMain.FinCreditMainBean;
import cn.com.belvotra.library.global.Financial.FinCreditMain.FinCreditMainWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLDiscolorTextView;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.financial.R;
import com.android.financial.adapter.FinMainAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 金融 订单
 */
public class FinMainActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, OnRefreshListener,
        FinCreditMainWrapper.FinCreditMainListener {

    private ImageView iv_back;
    private TextView tv_title;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;

    /**
     * Holds the order rows. The RecyclerView uses headerViewAdapter, which wraps this adapter, so
     * the header always sits above the orders.
     */
    private FinMainAdapter mAdapter;
    private YLDividerItemDecoration mDecoration;
    private HeaderViewAdapter headerViewAdapter;
    private View headView;

    private TextView tv_commit;


    private FinCreditMainWrapper finCreditMainWrapper;

    private YLDiscolorTextView tv_headCreditAmount;//审核通过额度  授信额度
    private TextView tv_int;//利率
    private TextView tv_deposit;//履约保证金
    private TextView tv_usableCreditAmount;//可用 额度
    private YLDiscolorTextView tv_unusableCreditAmount;//不可用 额度

    /**
     * Last successful result. It is null before the first success, which decides the loading state
     * in finCreditMainPre, and onItemClick reads it to find the tapped order.
     */
    private FinCreditMainBean data;

    @Override
    public int getContentView() {
        return R.layout.fin_main_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        initRv();
        initHeadView();

        finCreditMainWrapper = new FinCreditMainWrapper(this);

    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);

        tv_commit = findViewById(R.id.tv_commit);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 10 dp line in lib_E8E8E8; SizeUtils converts the height to
        // pixels.
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(RecyclerView.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(10))
                .setLineColor(R.color.lib_E8E8E8));
        mAdapter = new FinMainAdapter(this);

        headerViewAdapter = new HeaderViewAdapter(mAdapter);
        // The header is inflated against rv with attachToRoot false, so it gets the RecyclerView's
        // layout params but enters the list only through addHeaderView. mInflater comes from the
        // base activity.
        headerViewAdapter.addHeaderView(headView = mInflater.inflate(R.layout.fin_main_head, rv, false));
        rv.setAdapter(headerViewAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initHeadView() {
        tv_headCreditAmount = headView.findViewById(R.id.tv_HeadCreditAmount);
        tv_int = headView.findViewById(R.id.tv_INT);
        tv_deposit = headView.findViewById(R.id.tv_Deposit);

        tv_usableCreditAmount = headView.findViewById(R.id.tv_UsableCreditAmount);
        tv_unusableCreditAmount = headView.findViewById(R.id.tv_UnusableCreditAmount);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("垫资服务");

        requestNet();

        LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestNet();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main), new StateView.OnRetryClickListener() {
                        @Override
                        public void onRetry(View v) {
                            requestNet();
                        }
                    });
        }
    }

    private void requestNet() {

        // The token is the only parameter, and the map holds RequestBody values made by
        // ToolUtils.getRequestBody rather than plain strings.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));

        finCreditMainWrapper.finCreditMain(params);
    }

    @Override
    public void onItemClick(View v, int position) {
        // With no order list the tap is ignored. Otherwise the order's id and a fixed type of "2"
        // are passed to the detail route.
        if (data.financeOrderList == null) {
            return;
        }
        FinCreditMainBean.FinanceOrderListBean bean = data.financeOrderList.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("金融订单详情ID", bean.id);
        bundle.putString("金融订单详情TYPE", "2");
        ARouterUtils.navigation("/Fin/Detail/FinCreditDetailActivity", bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            Bundle bundle = new Bundle();
            // Passes this activity's own route path to the brand route as an extra.
            bundle.putString("跳转来源", "/Fin/Main/FinMainActivity");
            ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();

    }

    @Override
    public void finCreditMainPre() {
        showStateView(data == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinCreditMain(BaseData<FinCreditMainBean> baseData,
                                RetrofitThrowable throwable) {

        // Only STATE_SUCCESS replaces data, the header and the list. Other states keep what is
        // already shown and only update the state view.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                data = baseData.data;

                setHeadView(data.partyAccount);

                // Scrolls to the top before swapping in the new list, so after a refresh the
                // header is in view.
                rv.scrollToPosition(0);
                mAdapter.setData(data.financeOrderList);

                break;
        }

        // The refresh stops before the state view is updated, for every outcome.
        smartRefreshLayout.finishRefresh();
        showStateView(throwable.requestState);
    }

    /**
     * Writes three formatted amounts into the header; a null account leaves the previous values in
     * place. The quota and the used amount go through setAfterText on the two YLDiscolorTextView
     * fields, and the available amount through plain setText.
     */
    private void setHeadView(FinCreditMainBean.PartyAccountBean bean) {
        if (bean == null) {
            return;
        }
        //授信额度
        tv_headCreditAmount.setAfterText(ToolUtils.dataFormat(bean.creditQuota));
        //可用额度
        tv_usableCreditAmount.setText(ToolUtils.dataFormat(bean.availableCredit));
        //占用额度
        tv_unusableCreditAmount.setAfterText(ToolUtils.dataFormat(bean.useCredit));

    }

    private void initSmart() {
    }
}
