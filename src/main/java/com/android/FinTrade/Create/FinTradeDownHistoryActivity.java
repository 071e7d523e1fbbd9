/*
 * Lists downstream history records fetched with the current token and hands a tapped record to the
 * screen named by from. Pull-to-refresh and the error view's retry both go through requestNet. The
 * wrapper calls finTradeDownHistoryPre before each request and onFinTradeDownHistory with the
 * result, and these two drive the state view. When from is the linkman route, the record goes back
 * to the caller as JSON through setResult. Any other route receives it as a Serializable extra.
 */
package com.android.FinTrade.Create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.FinTrade.Net.DownHistory.FinTradeDownHistoryWrapper;
import com.android.FinTrade.R;
import com.android.FinTrade.adapter.FinTradeDownHistoryAdapter;
import com.android.FinTrade.bean.FinTradeDownHistoryBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class FinTradeDownHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener, FinTradeDownHistoryWrapper.FinTradeDownHistoryListener {


    /**
     * Package-private so the injector in this package can set it. When null or empty, item taps
     * only show a toast.
     */
    String from;
    private RelativeLayout rl_title;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private FinTradeDownHistoryAdapter finTradeDownHistoryAdapter;
    /**
     * Null until the first successful load. finTradeDownHistoryPre uses that to choose the full
     * loading view, and item taps index into this list by adapter position.
     */
    private List<FinTradeDownHistoryBean.FinTradeDownHistoryItem> finTradeDownHistoryItems;


    private FinTradeDownHistoryWrapper finTradeDownHistoryWrapper;

    @Override
    public int getContentView() {
        return R.layout.fintrade_activity_history_down;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        initRv();
        // The wrapper reports back to this activity through its FinTradeDownHistoryListener
        // methods.
        finTradeDownHistoryWrapper = new FinTradeDownHistoryWrapper(this);
    }

    private void initFindViewID() {
        rl_title = findViewById(R.id.rl_common_title);
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
    }

    private void initRv() {
        finTradeDownHistoryAdapter = new FinTradeDownHistoryAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(finTradeDownHistoryAdapter);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        finTradeDownHistoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("收车信息");
        // autoRefresh fires onRefresh, which sends the first request, so initData never calls
        // requestNet directly.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 初始化加载布局
     */
    @Override
    protected void initLoadView() {
        // Built only once. The action passed last, the error view's retry, sends the request
        // again.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty,
                    findViewById(R.id.fl_Main), view -> requestNet());
        }
    }

    private void requestNet() {
        HashMap<String, String> body = new HashMap<>();
        // The token is the only field in the request body.
        body.put("token", TokenUtils.getInstance().getToken());
        finTradeDownHistoryWrapper.getFinTradeDownHistory(body);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    @Override
    public void onItemClick(View holderView, int index) {
        if (TextUtils.isEmpty(from)) {
            ToastUtils.showShort(getClass().getSimpleName() + " from 字段为空");
        } else if ("/library/view/LinkmanActivity".equals(from)) {
            // For the linkman route, the record is serialized with Gson and returned under
            // OrderCertificateStr as RESULT_OK. The activity then finishes so the caller receives
            // it.
            FinTradeDownHistoryBean.FinTradeDownHistoryItem item = finTradeDownHistoryItems.get(index);
            Intent intent = new Intent();
            intent.putExtra("OrderCertificateStr", GsonUtils.toJson(item));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // For any other route, the record is passed in a Bundle and this screen stays open
            // behind the new one.
            FinTradeDownHistoryBean.FinTradeDownHistoryItem item = finTradeDownHistoryItems.get(index);
            Bundle bundle = new Bundle();
            bundle.putSerializable("创建订单宝--下游数据对象", item);
            ARouterUtils.navigation(from, bundle);
        }

    }


    @Override
    public void finTradeDownHistoryPre() {
        // Example: on the first load the list is null, so STATE_LOADING shows. On a later refresh,
        // with rows already shown, the lighter STATE_SIMPLE_LOADING is used.
        showStateView(finTradeDownHistoryItems == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinTradeDownHistory(BaseData<FinTradeDownHistoryBean> data, RetrofitThrowable throwable) {
        // The refresh header is stopped on every outcome, and the state view first follows the
        // request state.
        smartRefreshLayout.finishRefresh();
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // Only a success replaces the list. On failure the previously loaded rows stay in
                // place.
                finTradeDownHistoryItems = data.data.list;
                finTradeDownHistoryAdapter.setData(finTradeDownHistoryItems);
                // A success with a null or zero-size list overrides the success state. For
                // example, size 0 shows STATE_SUCCESS and then STATE_EMPTY.
                if (finTradeDownHistoryItems == null || finTradeDownHistoryItems.size() == 0) {
                    showStateView(RequestState.STATE_EMPTY);
                }
                break;
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
