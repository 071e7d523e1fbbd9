/*
 * Shows a paged, pull-to-refresh list of seek-car orders split into status tabs, with the tabs,
 * title, adapter and empty layout chosen from curSeekCarUser. Selecting a tab, a refresh, a
 * load-more or a "刷新寻车列表" event on LiveEventBus each sets curPageNum, curRefreshType and status
 * and then calls requestNet. requestNet sends them through SeekCarListWrapper, whose results come
 * back to seekCarListPre and onSeeCarList. Cancelling from a row goes through SeekCarCancelWrapper
 * and, on code 200, reloads page 1. curSeekCarUser is read when the title, tabs, adapter and empty
 * view are built, so changing it afterwards does not rebuild them.
 */
package com.android.seekcar.manager;

import android.Manifest;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.SeekCar.cancel.SeekCarCancelWrapper;
import cn.com.belvotra.library.global.SeekCar.list.SeekCarListBean;
import cn.com.belvotra.library.global.SeekCar.list.SeekCarListWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.seekcar.R;
import com.android.seekcar.adapter.SeekCarListAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeekCarListActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemChildClickListener, SeekCarListWrapper.SeekCarListListener, View.OnClickListener, TabLayout.BaseOnTabSelectedListener, SeekCarCancelWrapper.SeekCarCancelListener {
    /**
     * REFRESH and LOADMORE are the values of curRefreshType: they choose whether a result replaces
     * or extends mData, and which loading view seekCarListPre shows.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private ImageView iv_back, iv_right_service;
    private TextView tv_title;
    private TabLayout tabLayout;
    private SeekCarListAdapter mAdapter;
    private SeekCarListWrapper seekCarListWrapper;
    private SeekCarCancelWrapper seekCarCancelWrapper;
    /**
     * One-based page sent as pageNum. It is reset to 1 on refresh or tab change, raised on load
     * more, and stepped back when a load more returns no rows or fails while rows are shown.
     */
    private int curPageNum = 1;
    /**
     * Sent as the status parameter and passed along with each request, so onSeeCarList can drop
     * results that belong to a tab no longer selected.
     */
    private int status = 1;//1.待报价  2.已报价  3.已结束

    /**
     * Package-private so the Autowired injector can write it from the intent extra. A value of 2
     * gets two tabs; any other value gets three tabs.
     */
    int curSeekCarUser = 1;//1.我的寻车    2.客户寻车

    /**
     * A refresh swaps this reference for the response's list, so later clears and appends act on
     * that list.
     */
    private List<SeekCarListBean.SeekCarItem> mData = new ArrayList<>();
    /**
     * Set before every requestNet call and read when the response arrives to decide how to merge
     * it.
     */
    private int curRefreshType = REFRESH;

    @Override
    public int getContentView() {
        return R.layout.seek_car_list_activity;
    }

    @Override
    public void initView() {
        // The views must be found first, because each later init step uses these fields.
        initFindViewID();
        initTitle();
        initTabLayout();
        initSmart();
        initRv();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_right_service = findViewById(R.id.iv_common_title_right_service);
        tabLayout = findViewById(R.id.tabLayout);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);

        // Both wrappers take this activity as their listener, which is how the Pre and result
        // callbacks below are reached.
        seekCarListWrapper = new SeekCarListWrapper(this);
        seekCarCancelWrapper = new SeekCarCancelWrapper(this);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        iv_right_service.setVisibility(View.VISIBLE);
        // Values other than 1 and 2 leave the title text as the layout set it.
        switch (curSeekCarUser) {
            case 1:
                tv_title.setText("我的寻车");
                break;
            case 2:
                tv_title.setText("客户寻车");
                break;
            default:
                break;
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    private void initTabLayout() {
        // Only value 2 drops the third tab, so a status of 3 can only be requested when
        // curSeekCarUser is not 2.
        if (curSeekCarUser == 2) {
            initTabLayout(new String[]{"待报价", "已报价"});
        } else {
            initTabLayout(new String[]{"待报价", "已报价", "已结束"});
        }
    }

    private void initTabLayout(String[] listDataTabBar) {
        for (int i = 0, length = listDataTabBar.length; i < length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(listDataTabBar[i]);
            // The first tab is added selected. initData then loads it by calling onTabSelected
            // directly.
            tabLayout.addTab(tab, i == 0);
        }
    }

    private void initSmart() {
        UIHelper.initRefreshView(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // 去除滑动预加载
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 10dp gap below each row, in the same color as the status bar.
        rv.addItemDecoration(new YLDividerItemDecoration(this)
                .setOrientation(LinearLayout.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(10))
                .setLineOffsetRect(new Rect(0, 0, 0, SizeUtils.dp2px(10)))
                .setLineColor(R.color.lib_F8F9FB));
        // The adapter receives the user type once, at construction.
        mAdapter = new SeekCarListAdapter(this, curSeekCarUser);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; all requests go through the two wrappers.
        return null;
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_right_service.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void initData() {
        // Loads the first tab on start. onTabSelected resets paging and calls requestNet.
        onTabSelected(tabLayout.getTabAt(0));
        // A post on this key reloads page 1 of the current tab with the same steps as onRefresh.
        // The observer is bound to this activity's lifecycle.
        LiveEventBus.get("刷新寻车列表").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (mData != null) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                curRefreshType = REFRESH;
                curPageNum = 1;
                requestNet();
            }
        });
    }

    @Override
    protected void initLoadView() {
        // The state view is built once here. onSeeCarList may later replace it with one that uses
        // the generic empty layout.
        if (mStateView == null) {
            int layoutInt = R.layout.lib_empty;
            if (curSeekCarUser == 1) {//我的寻车空布局
                layoutInt = R.layout.lib_empty_seek_car_list;
            }
            // The retry action on the error view calls requestNet again with the current page,
            // status and type.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, layoutInt, rv, v -> {
                requestNet();
            });
            // The null check covers empty layouts without a tv_ok view. Where the view exists, it
            // opens the publish-seek-car screen.
            View view = mStateView.getEmptyView().findViewById(R.id.tv_ok);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationExtensionKt.publishSeekCar(SeekCarListActivity.this);
                    }
                });
            }
        }
    }

    /**
     * For example, type 2 on the second tab loading page 3 sends pageNum "3", pageSize "10",
     * status "2", type "2". status is also passed on its own so the response can be matched to its
     * tab.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + curPageNum);
        map.put("pageSize", "" + 10);
        map.put("status", "" + status);
        map.put("type", "" + curSeekCarUser);
        seekCarListWrapper.seekCarList(map, status);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The rows on screen are cleared before page 1 is requested again.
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
        // The page is raised before the request. If that page comes back empty or fails,
        // onSeeCarList lowers it again, so the next load more asks for the same page.
        curRefreshType = LOADMORE;
        curPageNum++;
        requestNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The size check skips clicks on positions past the end of mData, for instance right after
        // it was cleared.
        if (mData != null && mData.size() > position) {
            SeekCarListBean.SeekCarItem item = mData.get(position);
            // An unread row (isRead 0) is marked read locally and redrawn at once, and the server
            // is told through UIHelper. Read rows only navigate.
            if (item.isRead == 0) {
                item.isRead = 1;
                mAdapter.notifyItemChanged(position);
                UIHelper.readUpdateCarSearchIsRead(this, item.id);
            }
            NavigationExtensionKt.navToSeakCarDetail(item.id, "" + curSeekCarUser);
        }
    }

    @Override
    public void onItemChildClick(View view, View childView, int position) {
        // Any child click on a row asks for confirmation. The cancel request carries only the item
        // id.
        if (mData != null && mData.size() > position) {
            SeekCarListBean.SeekCarItem item = mData.get(position);
            AlertDialogUtils.showDialog(this, null, "是否取消该寻车订单!", "确认", (dialog, which) -> {
                Map<String, String> map = new HashMap<>();
                map.put("id", item.id);
                seekCarCancelWrapper.seekCarCancel(map);
            }, "取消", null);
        }
    }

    @Override
    public void seekCarListPre() {
        // A refresh shows the full loading view; a load more shows the simple one.
        showStateView(curRefreshType == REFRESH ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSeeCarList(BaseData<SeekCarListBean> t, RetrofitThrowable throwable, int curRequestStatus) {
        // Both spinners are stopped and the loading state is finished before the stale check, so a
        // dropped stale response still ends them.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showStateView(RequestState.STATE_FINISH);
        // For example, a status 1 response that arrives after switching to the second tab (status
        // 2) is ignored.
        if (curRequestStatus != status) {//tab已切换,忽略旧请求的结果
            return;
        }
        // Only STATE_SUCCESS merges rows; every other request state goes to the default branch.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<SeekCarListBean.SeekCarItem> rows = t.data.carSearchList;
                switch (curRefreshType) {
                    case REFRESH:
                        // Scrolls to the top before the rows are replaced.
                        rv.scrollToPosition(0);
                        // Replaces the list reference with the server list, or an empty list when none came.
                        mData = rows != null ? rows : new ArrayList<>();
                        mAdapter.setData(mData);
                        break;
                    case LOADMORE:
                        if (rows == null || rows.size() == 0) {
                            // An empty page keeps mData unchanged and undoes the page increment
                            // from onLoadMore.
                            curPageNum -= 1;
                        } else {
                            mData.addAll(rows);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                if (mData == null || mData.size() == 0) {
                    // For type 1, a nonzero carSearchCount replaces mStateView with one that uses
                    // the generic empty layout, which has no publish button from initLoadView. A
                    // count of 0 keeps the seek-car empty layout. The replacement lasts for the
                    // rest of the activity.
                    if (curSeekCarUser == 1 && t.data.carSearchCount != 0) {//已有寻车记录时使用普通空布局
                        int layoutInt = R.layout.lib_empty;
                        mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, layoutInt, rv, v -> {
                            requestNet();
                        });
                    }
                    showStateView(RequestState.STATE_EMPTY);
                }
                break;
            default:
                // With no rows shown, the error state fills the screen with its retry action. With
                // rows shown, they stay, a load-more page increment is undone, and the server
                // message is toasted.
                if (mData == null || mData.size() == 0) {
                    showStateView(throwable.requestState);
                } else {
                    if (curRefreshType == LOADMORE) {
                        curPageNum -= 1;
                    }
                    if (t != null && t.getInfo() != null) {
                        ToastUtils.showShort(t.getInfo().msg);
                    }
                }
                break;
        }
    }

    @Override
    public void seekCarCancelPre() {
        // Shows the simple loading view while the cancel request runs.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSeekCarCancel(BaseData t, RetrofitThrowable throwable) {
        // If the response or its info is null, nothing is toasted and nothing reloads; the loading
        // state is still finished below.
        if (t != null && t.getInfo() != null) {
            if (t.getInfo().code != 200) {
                ToastUtils.showShort(t.getInfo().msg);
            } else {
                // A successful cancel reloads page 1 of the current tab through onRefresh, which
                // first clears the rows.
                onRefresh(smartRefreshLayout);
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            // The back icon closes this screen.
            finish();
        } else if (id == R.id.iv_common_title_right_service) {
            //需要拨打电话权限
            PermissionX.init(this)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(ExplainScope explainScope, List<String> list, boolean b) {
                            // Shows a dialog that lists the permissions in list, with a confirm
                            // button.
                            explainScope.showRequestReasonDialog(list, "需授权拨打的电话权限", "确认");
                        }

                    })
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope explainScope, List<String> list) {

                        }

                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                            // Shows a dialog that sends the user to the app settings for the
                            // listed permissions.
                            forwardScope.showForwardToSettingsDialog(list, "您需要去应用程序设置当中手动开启电话权限", "确认");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean b, List<String> list, List<String> list1) {
                            // Customer service opens only when b reports that every requested
                            // permission was granted.
                            if (b) {
                                UIHelper.showCustomerService(SeekCarListActivity.this);
                            }
                        }
                    });
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Clears the old tab's rows at once so they do not show while the new tab loads.
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        curPageNum = 1;
        curRefreshType = REFRESH;

        // Tab positions 0, 1 and 2 map to status 1, 2 and 3; any other position leaves status
        // unchanged.
        switch (tab.getPosition()) {
            case 0:
                status = 1;
                break;
            case 1:
                status = 2;
                break;
            case 2:
                status = 3;
                break;
        }
        requestNet();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
