/*
 * Shows a paged list of logistics orders under three status tabs, with pull-to-refresh and pull-up
 * load-more. Selecting a tab, refreshing, and a successful cancel or affirm all clear the list,
 * reset to page 1 and call requestNet. requestNet reads the shared fields curPageNum, curOrderType
 * and curRefreshType, so callers set them first. onOrderList replaces or appends rows depending on
 * the echoed refresh type, and drops responses for a tab that is no longer current. Tapping an
 * item opens the order detail route; item buttons ask for confirmation before cancelling or
 * affirming, or dial a service number once the CALL_PHONE permission is held.
 */
package com.android.logistics.lgt_4_List;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Logistics.LgtOrderAffirm.LgtOrderAffirmWrapper;
import cn.com.belvotra.library.global.Logistics.LgtOrderCancel.LgtOrderCancelWrapper;
import cn.com.belvotra.library.global.Logistics.LgtOrderList.LgtOrderListBean;
import cn.com.belvotra.library.global.Logistics.LgtOrderList.LgtOrderListWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.logistics.R;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class LgtOrderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemChildClickListener, LgtOrderListWrapper.LgtOrderListListener, View.OnClickListener, TabLayout.BaseOnTabSelectedListener, LgtOrderCancelWrapper.LgtOrderCancelListener, EasyPermissions.PermissionCallbacks, LgtOrderAffirmWrapper.LgtOrderAffirmListener {

    /**
     * These two values travel through the list wrapper and come back as refreshType in
     * onOrderList, where they pick between replacing and appending rows.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private TextView tv_title;
    private ImageView iv_back;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private TabLayout tabLayout;
    private LgtOrderListAdapter mAdapter;
    private List<LgtOrderListBean> mData = new ArrayList<>();
    private LgtOrderListWrapper lgtOrderListWrapper;
    /**
     * Starts at 1. It is raised before a load-more request is sent and lowered again when that
     * page comes back empty or fails.
     */
    private int curPageNum = 1;
    /**
     * Equals the selected tab position plus one, so the three tabs request order statuses 1, 2 and
     * 3.
     */
    private int curOrderType = 1;
    private int curRefreshType = REFRESH;
    private YLDividerItemDecoration itemDecoration;
    private LgtOrderCancelWrapper lgtOrderCancelWrapper;
    private LgtOrderAffirmWrapper lgtOrderAffirmWrapper;

    @Override
    public int getContentView() {
        return R.layout.lgt_4_activity_list;
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initFindViewID();
        initTitle();
        initTabLayout();
        initSmart();
        initRv();
        // requestNet calls this wrapper without a null check, so the wrappers must exist before
        // any tab selection, refresh or retry sends a request.
        lgtOrderListWrapper = new LgtOrderListWrapper(this);
        lgtOrderCancelWrapper = new LgtOrderCancelWrapper(this);
        lgtOrderAffirmWrapper = new LgtOrderAffirmWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tabLayout = findViewById(R.id.tabLayout);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("物流订单");
    }

    private void initTabLayout() {
        String[] tabTitles = {"进行中", "已完成", "已取消"};
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            // Only the tab at index 0 is added as selected, so getSelectedTabPosition starts at 0.
            tabLayout.addTab(tab, i == 0);
        }
    }

    private void initSmart() {
        DropBoxHeader dropBoxHeader = new DropBoxHeader(this);
        int color = mResources.getColor(R.color.lib_F2F2F2);
        dropBoxHeader.setBackgroundColor(color);
        smartRefreshLayout.setRefreshHeader(dropBoxHeader);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page loads only when the user pulls up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        itemDecoration = new YLDividerItemDecoration(this);
        // Vertical gaps between cards are 10dp tall and offset 10dp from the top.
        rv.addItemDecoration(itemDecoration.setOrientation(RecyclerView.VERTICAL).setLineHeight(SizeUtils.dp2px(10)).setLineOffsetRect(new Rect(0, SizeUtils.dp2px(10), 0, 0)).setLineColor(R.color.lib_F8F9FB));
        mAdapter = new LgtOrderListAdapter(this);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void initData() {
        // Calls the tab handler directly for tab 0, which loads page 1 of order status 1.
        onTabSelected(tabLayout.getTabAt(0));
        LiveEventBus
                .get("EVENT_LGT_LIST_REFRSH")
                .observeSticky(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The retry action on the state view reruns requestNet with whatever page, status and
            // refresh type are current.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rv, v -> requestNet());
        }
    }

    @Override
    public void orderListPre() {
        // A refresh shows the full loading view; a load-more shows only the lighter one.
        showStateView(curRefreshType == REFRESH ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onOrderList(BaseData<List<LgtOrderListBean>> data, RetrofitThrowable throwable, int refreshType, int orderType) {
        // Spinners and the loading view are stopped before the staleness check, so a stale
        // response still ends them.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showStateView(RequestState.STATE_FINISH);
        // Drops responses for a tab that is no longer selected. Example: tab 1 is loading and the
        // user switches to tab 2; the reply with orderType 1 does not match curOrderType 2 and is
        // ignored.
        if (orderType != curOrderType) return;
        // throwable is read without a null check, so the wrapper has to pass one even on success.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<LgtOrderListBean> newData = data.data;
                switch (refreshType) {
                    case REFRESH:
                        rv.scrollToPosition(0);
                        // A null payload becomes an empty list. Otherwise mData becomes the
                        // returned list itself, and later load-more pages are appended to it.
                        mData = newData != null ? newData : new ArrayList<>();
                        mAdapter.setData(mData);
                        break;
                    case LOADMORE:
                        if (newData == null || newData.size() == 0) {
                            // An empty page undoes the earlier increment so the next pull-up asks
                            // for the same page. Example: on page 3, a pull-up sets 4; if 4 comes
                            // back empty, curPageNum returns to 3.
                            curPageNum --;
                        } else {
                            mData.addAll(newData);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            default:
                if (refreshType == LOADMORE) {
                    // A failed load-more rolls back the page increment the same way an empty page
                    // does.
                    curPageNum --;
                }
                // The error or empty view appears only when no rows are loaded; otherwise the rows
                // already shown stay visible.
                if (mData.size() == 0) {
                    showStateView(throwable.requestState);
                }
                break;
        }
    }

    /**
     * Sends both values as strings. Example: tab 2, first page gives pageNum "1" and orderStatus
     * "2". The refresh type and order type are passed too so onOrderList can check them when the
     * reply arrives.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", curPageNum + "");
        map.put("orderStatus", curOrderType + "");
        lgtOrderListWrapper.orderList(map, curRefreshType, curOrderType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the request, so a failed refresh leaves mData empty and the
        // error view shows.
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        curRefreshType = REFRESH;
        curPageNum = 1;
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the page number changes here; curOrderType stays on the current tab.
        curRefreshType = LOADMORE;
        curPageNum ++;
        requestNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against a position past the end of the list, which can happen if the list was
        // cleared while a click was pending.
        if (mData != null && mData.size() > position) {
            LgtOrderListBean lgtOrderListBean = mData.get(position);
            Bundle bundle = new Bundle();
            // This bundle key and the route path must match what the detail screen reads.
            bundle.putString("物流_订单号", lgtOrderListBean.orderId);
            ARouterUtils.navigation("/logistics/lgt_3_Detail/LgtOrderDetailActivity", bundle);
        }
    }

    /**
     * Kept in a field because call() may run later, from onPermissionsGranted, after the
     * permission dialog closes.
     */
    private String curPhone;
    @Override
    public void onItemChildClick(View parent, View view, int position) {
        int id = view.getId();
        if (mData != null && mData.size() > position) {
            LgtOrderListBean lgtOrderListBean = mData.get(position);
            String orderId = lgtOrderListBean.orderId;
            if (id == R.id.tv_cancel) {
                // The cancel request is sent only when the user presses the positive button. The
                // order id is captured when the button is clicked.
                AlertDialogUtils.showDialog(this, null, "是否取消该物流订单!", "确认", (dialog, which) -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", orderId);
                    lgtOrderCancelWrapper.lgtOrderCancel(map);
                }, "取消", null);
            } else if (id == R.id.tv_affirm) {
                AlertDialogUtils.showDialog(this, null, "是否确认物流订单!", "确认", (dialog, which) -> {
                    Map<String, String> map = new HashMap<>();
                    // The affirm request carries the user token alongside the order id; the cancel
                    // request sends only the order id.
                    map.put("token", TokenUtils.getInstance().getToken());
                    map.put("orderId", orderId);
                    lgtOrderAffirmWrapper.lgtOrderAffirm(map);
                }, "取消", null);
            } else if (id == R.id.tv_service) {
                curPhone = lgtOrderListBean.customerServicePhone;
                // Orders with no service phone fall back to the library's default service number.
                if (TextUtils.isEmpty(curPhone)) {
                    curPhone = mResources.getString(R.string.lib_service_phone);
                }
                // With CALL_PHONE already granted, the call dialog opens at once. Otherwise the
                // number waits in curPhone until the permission callback.
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    call();
                } else {
                    requestPermissions();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Clearing before the request stops rows from the previous tab showing under the new one.
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        curPageNum = 1;
        int position = tab.getPosition();
        curOrderType = position + 1;
        curRefreshType = REFRESH;
        requestNet();
    }

    /**
     * Left empty, so switching away from a tab has no effect of its own.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Left empty, so tapping the tab that is already selected does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void lgtOrderCancelPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onLgtOrderCancel(BaseData data, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code != 200) {
                ToastUtils.showShort(data.getInfo().msg);
            } else {
                if (mData != null) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                curRefreshType = REFRESH;
                curPageNum = 1;
                requestNet();
            }
        }
    }

    private void call() {
        // ACTION_CALL dials straight away instead of opening the dialer, which is why the
        // CALL_PHONE permission is checked before this runs.
        AlertDialogUtils.showDialog(this, "", curPhone, "确认", (dialog, which) -> {
            Intent data = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + curPhone));
            startActivity(data);
        }, "取消", null);
    }

    private void requestPermissions() {
        // Request code 1 is the same value the granted and denied callbacks check.
        EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, permissions);
    }

    String[] permissions = {Manifest.permission.CALL_PHONE};

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1) {
            call();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1) {
            ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void lgtOrderAffirmPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onLgtOrderAffirm(BaseData data, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code != 200) {
                ToastUtils.showShort(data.getInfo().msg);
            } else {
                if (mData != null) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                curRefreshType = REFRESH;
                curPageNum = 1;
                requestNet();
            }
        }
    }

}
