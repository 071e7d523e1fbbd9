/*
 * Shows the user's finance orders as a paged list, 20 per request, with pull-to-refresh and
 * load-more. requestNet(page) is the one fetch path. Refresh, the retry button and the
 * order-status event all call it with page 1, while load-more passes curPage. curPage is shared
 * state that advances only after a non-empty page arrives, so a failed or empty page is asked for
 * again on the next load-more. A page 1 result replaces the adapter contents and later pages are
 * appended. Tapping a row opens the detail route with that order's id.
 */
package com.android.financial.Manager;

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
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.UserApi;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.DataUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.financial.R;
import com.android.financial.adapter.FinMainAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Acts as its own listener for the credit-main callback, refresh gestures, row taps and the back
 * button, so each of those events lands in a method below.
 */
public class FinOrderManagerActivity extends BaseActivity implements FinCreditMainWrapper.FinCreditMainListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private FinCreditMainWrapper finCreditMainWrapper;
    private FinCreditMainBean data;
    private FinMainAdapter mAdapter;
    private YLDividerItemDecoration mDecoration;
    /**
     * Page the next load-more asks for. requestNet sets it to the requested page at once, and to
     * page + 1 after a non-empty result. Example: page 2 returns orders, so curPage becomes 3. If
     * page 3 then comes back empty, curPage stays 3 and load-more is closed.
     */
    private int curPage = 1;

    @Override
    public int getContentView() {
        return R.layout.fin_order_manager;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        initRv();
        finCreditMainWrapper = new FinCreditMainWrapper(this);
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // Rows are separated by a 10dp gap, converted to pixels for the screen density, so spacing
        // looks the same on every device.
        mDecoration = new YLDividerItemDecoration(this).setOrientation(1).setLineHeight(SizeUtils.dp2px(10)).setLineColor(R.color.lib_E8E8E8);
        rv.addItemDecoration(mDecoration);
        mAdapter = new FinMainAdapter(this);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initSmart() {
        UIHelper.initRefreshView(this, smartRefreshLayout);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // curPage already points one past the last non-empty page, so this fetches the
                // next unseen page.
                requestNet(curPage);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单保订单");
        // autoRefresh shows the header and fires onRefresh, which loads page 1. The bus observer
        // is bound to this activity's lifecycle, so an order status change posted elsewhere
        // reloads the first page while this screen is alive.
        smartRefreshLayout.autoRefresh();
        LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestNet(1);
            }
        });
    }

    @Override
    protected void initLoadView() {
        // The state view is built only once. Its retry shows the simple loading layout and reloads
        // from page 1 instead of the page that failed.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(android.R.id.content), new StateView.OnRetryClickListener() {
                @Override
                public void onRetry(View view) {
                    showStateView(RequestState.STATE_SIMPLE_LOADING);
                    requestNet(1);
                }
            });
        }
    }

    @Override
    public void finCreditMainPre() {
    }

    /**
     * On success, replaces the list with the response's financeOrderList and scrolls to the top.
     * Any other state leaves the adapter as it was. In every case the refresh header is closed and
     * the state view is switched to match requestState.
     */
    @Override
    public void onFinCreditMain(BaseData<FinCreditMainBean> data, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                this.data = data.data;
                rv.scrollToPosition(0);
                mAdapter.setData(this.data.financeOrderList);
                break;
            default:

                break;
        }
        smartRefreshLayout.finishRefresh();
        showStateView(throwable.requestState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet(1);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, which holds every page appended so far, not
        // just the latest response.
        FinCreditMainBean.FinanceOrderListBean bean = mAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("金融订单详情ID", bean.id);
        // The detail screen gets the order id and a fixed type of "2" as strings. It reads them
        // back by these exact keys.
        bundle.putString("金融订单详情TYPE", "2");
        ARouterUtils.navigation("/Fin/Detail/FinCreditDetailActivity", bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        }
    }

    /**
     * The token is read fresh on each call, so every request carries the current login.
     */
    private void requestNet(int page) {
        curPage = page;
        UserApi.Companion.get()
                .getFinOrderMyList(TokenUtils.getInstance().getToken(), page, 20)
                .observe(this, new BaseObserver<FinCreditMainBean>() {
                    @Override
                    public void sucess(FinCreditMainBean bean) {
                        data = bean;
                        // For page 1 the list scrolls to the top before its data is replaced, so
                        // the new rows are not shown at a scroll offset left over from the old,
                        // longer list.
                        if (page == 1) {
                            rv.scrollToPosition(0);
                            mAdapter.setData(data.financeOrderList);
                        } else {
                            mAdapter.addData(data.financeOrderList);
                        }
                        // An empty page ends paging and curPage is left unchanged. If page 1
                        // itself is empty, the list is cleared and load-more is closed at once.
                        if (DataUtils.isEmpty(bean.financeOrderList)) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            curPage = page + 1;
                        }
                    }

                    @Override
                    public void dimissLoad() {
                        super.dimissLoad();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


}
