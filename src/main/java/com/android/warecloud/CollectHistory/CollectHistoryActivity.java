/*
 * Shows a pull-to-refresh list of collect-history records for one party and, when a row is tapped,
 * routes to the screen named by from with that record attached. initView builds the views, the
 * refresh header, the adapter and the CollectHistoryWrapper. initData starts a refresh, whose
 * onRefresh calls requestNet, and the retry view calls the same method. requestNet sends the
 * partyId to the wrapper, and results come back through the two listener callbacks, which drive
 * the state view and fill the adapter. collectHistoryItems is the same list handed to the adapter,
 * so click positions index straight into it.
 */
package com.android.warecloud.CollectHistory;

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
import cn.com.belvotra.library.global.WareCloud.CollectHistory.CollectHistoryBean;
import cn.com.belvotra.library.global.WareCloud.CollectHistory.CollectHistoryWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.warecloud.R;
import com.android.warecloud.adapter.CollectHistoryAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class CollectHistoryActivity extends BaseActivity implements
        View.OnClickListener,
        OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener,
        CollectHistoryWrapper.CollectHistoryListener {

    private RelativeLayout rl_title;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;

    private CollectHistoryAdapter collectHistoryAdapter;
    /**
     * Request parameters are reused across requests; each requestNet overwrites the partyId entry
     * rather than building a new map.
     */
    private HashMap<String,String> map = new HashMap<>();
    private CollectHistoryWrapper collectHistoryWrapper;
    String partyId;
    String from;

    /**
     * Stays null until the first successful response, which is how getCollectHistoryPre tells a
     * first load from a refresh; a failed request leaves the previous list in place.
     */
    private List<CollectHistoryBean.CollectHistoryItem> collectHistoryItems;

    @Override
    public int getContentView() {
        return R.layout.ware_collect_history;
    }

    @Override
    public void initStateBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.lib_F8F9FB)     //状态栏颜色，不写默认透明色
                .navigationBarEnable(false)   //是否可以修改导航栏颜色，默认为true
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView() {

        // Views are looked up first because initSmart and initRv use smartRefreshLayout and rv.
        initFindViewID();
        initSmart();
        initRv();
        collectHistoryWrapper = new CollectHistoryWrapper(this);
    }

    private void initRv(){
        collectHistoryAdapter = new CollectHistoryAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(collectHistoryAdapter);
    }

    private void initSmart() {

        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
    }

    private void initFindViewID() {

        rl_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
    }



    @Override
    public void initListener() {

        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // Needs the adapter created in initRv, so the view setup must have run before this.
        collectHistoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

        rl_title.setBackgroundColor(mResources.getColor(R.color.transparent));
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("历史记录");

        // Triggers the refresh listener, so the first load goes through onRefresh and requestNet
        // like a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initLoadView() {
        // The state view is created only once; its retry click repeats the same request as a
        // pull-to-refresh.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    findViewById(R.id.fl_Main),
                    view -> {
                        requestNet();
                    }
            );
        }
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
    public void onItemClick(View view, int position) {
        // Without a target route the tap only shows a toast and navigates nowhere.
        if (TextUtils.isEmpty(from)){
            ToastUtils.showShort(getClass().getSimpleName()+" from 字段为空");
        }else {
            // The position indexes the list given to the adapter, so the row and the record match.
            CollectHistoryBean.CollectHistoryItem collectHistoryItem = collectHistoryItems.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("收车人信息", collectHistoryItem);
            ARouterUtils.navigation(from, bundle);
        }
    }

    private void requestNet() {
        map.put("partyId", partyId);
        collectHistoryWrapper.getCollectHistory(map);
    }

    @Override
    public void getCollectHistoryPre() {
        // A full loading page is shown only before any data exists; once a list has been shown, a
        // refresh uses the lighter loading view so the rows stay visible.
        showStateView(
                collectHistoryItems == null
                        ? RequestState.STATE_LOADING
                        : RequestState.STATE_SIMPLE_LOADING
        );
    }

    @Override
    public void onCollectHistory(BaseData<CollectHistoryBean> data, RetrofitThrowable throwable) {
        // The refresh header is stopped on every outcome, success or failure.
        smartRefreshLayout.finishRefresh();

        // The state view first shows whatever state the request ended in. On success, an empty or
        // null list then replaces it with the empty page, while the adapter still receives that
        // list.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                collectHistoryItems = data.data.list;
                collectHistoryAdapter.setData(collectHistoryItems);
                if (collectHistoryItems ==null||collectHistoryItems.size()==0){
                    showStateView(RequestState.STATE_EMPTY);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; requests go through collectHistoryWrapper instead.
        return null;
    }



}
