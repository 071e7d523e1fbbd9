/*
 * Shows the user's car sources split into an online and an offline tab, each backed by its own
 * fragment, and fills both from one request. requestNet sends page 1 through the presenter and
 * shows a loading overlay. The presenter's callback lands in onManagerCar, which hides the
 * overlay, hands each list to its fragment's liveData and writes the counts into the tab titles.
 * The same request is re-sent on pull-to-refresh, on a new intent and whenever the
 * event_refresh_account event fires. The fragments must be added in online-then-offline order,
 * because the tab indexes used for the counts assume it.
 */
package com.android.publish.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.R;
import cn.com.belvotra.library.base.adapter.BasePagerAdapter;
import com.android.publish.bean.ManagerCarItemBean;
import com.android.publish.manager.offline.ManagerCarOffLineFragment;
import com.android.publish.manager.online.ManagerCarOnLineFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerCarActivity extends BaseActivity<ManagerCarPresenter> implements View.OnClickListener, ManagerCarContract.View, OnRefreshListener {

    private ImageView iv_back;
    private TextView tv_title;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private BasePagerAdapter adapter;
    private List<String> tabs = new ArrayList<>();

    private SmartRefreshLayout smartRefreshLayout;
    private TabLayout tabLayout;
    private ViewPager vp;

    private ManagerCarOnLineFragment carOnLineFragment;
    private ManagerCarOffLineFragment carOffLineFragment;
    private FrameLayout fl_img_loading;

    @Override
    public int getContentView() {
        return R.layout.manager_car_activity;
    }

    @Override
    public ManagerCarPresenter getPresenter() {
        return new ManagerCarPresenter();
    }

    @Override
    public void initView() {
        // Views are looked up first because the pager, tab and refresh setup all dereference the
        // fields this step fills.
        initFindViewID();
        initViewPager();
        initTabLayout();
        initSmartRefreshLayout();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("车源管理");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        tabLayout = findViewById(R.id.tabLayout);
        vp = findViewById(R.id.vp);
        fl_img_loading = findViewById(R.id.fl_img_loading);
    }

    private void initViewPager() {
        fragmentList.add(carOnLineFragment = new ManagerCarOnLineFragment());
        fragmentList.add(carOffLineFragment = new ManagerCarOffLineFragment());
        vp.setAdapter(adapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    private void initTabLayout() {
        // Tabs are created from the adapter's pages, so this must run after initViewPager;
        // onManagerCar later replaces their text with counts.
        tabLayout.setupWithViewPager(vp);
    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down is enabled; the screen always asks for page 1 and has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        requestNet();

        // Observing with this activity as lifecycle owner ties the subscription to the activity's
        // lifecycle.
        LiveEventBus.get("event_refresh_account").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                requestNet();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    public void requestNet() {
        HashMap<String, String> map = new HashMap<>();
        // Only the first page is requested; the model adds pageSize 10 when the map lacks it.
        map.put("pageNum", "1");
        mPresenter.getManagerCar(map);
        showLoading();
    }

    public void updateOnline() {
        HashMap<String, String> map = new HashMap<>();
        // Status "12" makes the model zip updateCarSourceDateIssued with the list request over
        // this map, and only the list response comes back here.
        map.put("status", "12");
        map.put("pageNum", "1");
        mPresenter.getManagerCar(map);
        showLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The header is closed at once rather than after the response; progress is shown by the
        // loading overlay that requestNet turns on.
        refreshLayout.finishRefresh();
        requestNet();
    }

    @Override
    public void onManagerCar(BaseData<ManagerCarItemBean> value, RetrofitThrowable throwable) {
        hideLoading();
        // The presenter's error path passes a null value along with the throwable; the default
        // branch checks value for null before reading its message.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                carOnLineFragment.liveData.postValue(value.data.inLineCarSourceList);
                carOffLineFragment.liveData.postValue(value.data.downCarSourceList);
                // Tab 0 is the online page and tab 1 the offline page, matching the order in
                // initViewPager; a count of 3 gives the title 在线车辆(3).
                tabLayout.getTabAt(0).setText("在线车辆(" + value.data.inLineCarSourceListCount + ")");
                tabLayout.getTabAt(1).setText("下架车辆(" + value.data.downCarSourceListCount + ")");
                break;
            case STATE_EMPTY:
                if (value.data != null) {
                    ToastUtils.showShort("暂无车源数据");
                }
                break;
            default:
                if (value != null && value.getInfo() != null && !TextUtils.isEmpty(value.getInfo().msg))
                    ToastUtils.showShort(value.getInfo().msg);
                break;
        }
    }

    public void showLoading() {
        fl_img_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        fl_img_loading.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestNet();
    }
}
