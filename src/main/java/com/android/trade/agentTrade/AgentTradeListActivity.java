/*
 * Shows a paged list of agent trade orders with pull-to-refresh and load-more, above a view pager
 * holding two OrderListFragment tabs. initView wires the views and creates agentTradeListWrapper
 * with this activity as its listener, and initData starts an automatic refresh. Each refresh or
 * load-more adjusts curPageNum and calls requestNet, and the results come back through
 * onAgentTradeList, which appends rows or rolls the page counter back. Tapping a row marks it read
 * and opens the order detail screen, while the financing button in a row opens the financing
 * editor with that order's fields.
 */
package com.android.trade.agentTrade;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import com.android.financialdepartment.view.PagerAdapterWithTabs;
import cn.com.belvotra.library.common.view.PagerSlidingTabStrip;
import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListBean;
import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListWrapper;
import cn.com.belvotra.library.global.eventdispatcher.EventExtensionKt;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.util.Utils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.trade.R;
import com.android.trade.adapter.AgentTradeListAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The activity implements every listener itself, so wrapper results, clicks, refresh and load-more
 * callbacks all arrive as methods of this class.
 */
public class AgentTradeListActivity extends BaseActivity implements AgentTradeListWrapper.AgentTradeListListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemChildClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    /**
     * Stays null until the first non-empty page arrives; after that it is cleared in place on
     * refresh, not reset to null.
     */
    public List<AgentTradeListBean.AgentTradeListItem> mData;
    private AgentTradeListAdapter mAdapter;
    private AgentTradeListWrapper agentTradeListWrapper;
    /**
     * One-based page index sent as pageNum; raised before each load-more and lowered again when
     * that page brings nothing back.
     */
    private int curPageNum = 1;
    private ViewPager viewpager;
    private DisplayMetrics dm;
    private PagerSlidingTabStrip tabs;
    /**
     * Tab titles, matched by index to the fragments added to fragments.
     */
    String[] tabsTitle = new String[]{"未处理", "已处理"};
    private List<Fragment> fragments = new ArrayList();
    private OrderListFragment orderListFragment1;
    private OrderListFragment orderListFragment2;

    @Override
    public int getContentView() {
        return R.layout.trade_agent_list_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRefreshView();
        initRv();
        agentTradeListWrapper = new AgentTradeListWrapper(this);
    }


    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);

        viewpager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tabs);

        // The first argument differs per tab and follows the same order as tabsTitle.
        orderListFragment1 = OrderListFragment.newInstance("1","");
        orderListFragment2 = OrderListFragment.newInstance("2","");

        fragments.add(orderListFragment1);
        fragments.add(orderListFragment2);
        // fragments and tabsTitle are passed together, so their order and length must stay in
        // step.
        viewpager.setAdapter(new PagerAdapterWithTabs(getSupportFragmentManager(), fragments, tabsTitle));
        tabs.setViewPager(viewpager);

        // Display metrics are used to size the tab strip styling.
        dm = getResources().getDisplayMetrics();
        Utils.setTabsValue(tabs, dm);

        /*设置Tab底部线的高度 */
        tabs.setUnderlineHeight(1);

        // 设置字体颜色
        tabs.setTextColor(Color.parseColor("#333333"));
    }


    private void initRefreshView() {
        // The shared refresh setup runs first, and then this activity registers itself for refresh
        // and load-more.
        UIHelper.initRefreshView(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Row positions reported by the adapter are used directly as indexes into mData in the
        // click handlers.
        mAdapter = new AgentTradeListAdapter(this);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        // When another screen posts this event, a full refresh runs through onRefresh and reloads
        // from page 1; returning null satisfies the Kotlin Unit return type.
        EventExtensionKt.registerEvent(this, "EVENT_REFRESH_ACTIVITY_AGENT_TRADE_LIST", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object o) {
                smartRefreshLayout.autoRefresh();
                return null;
            }
        });
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("客户订单");
        // This triggers onRefresh, which sends the first request, so no separate initial load is
        // needed.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initLoadView() {
        // The state view is built only once; Retry resends the request with whatever curPageNum
        // currently holds.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_main), new StateView.OnRetryClickListener() {

                @Override
                public void onRetry(View view) {
                    requestNet();
                }
            });
        }
    }

    @Override
    public void onAgentTradeList(BaseData<AgentTradeListBean> baseData, RetrofitThrowable throwable) {
        // Both indicators are stopped whatever the outcome, because the call may have come from
        // either a refresh or a load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        switch (throwable.requestState) {
            case STATE_SUCCESS: {
                showStateView(RequestState.STATE_SUCCESS);
                AgentTradeListBean tradeListBean = baseData.data;
                List<AgentTradeListBean.AgentTradeListItem> newData = tradeListBean.list;
                if (newData != null && newData.size() > 0) {
                    // The first non-empty page becomes the backing list itself. Later pages,
                    // including pages after a refresh, which leaves mData empty but non-null, are
                    // appended and the adapter is told to redraw.
                    if (mData == null) {
                        mData = newData;
                        mAdapter.setData(mData);
                    } else {
                        mData.addAll(newData);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A successful but empty page undoes the earlier increment. For example, a
                    // load-more that moved from page 2 to 3 and returned nothing brings the
                    // counter back to 2, so the next load-more asks for 3 again.
                    if (mData != null)
                        curPageNum -= 1;
                }
            }
            break;
            case STATE_EMPTY: {
                // If rows are already showing, an empty reply only ends paging and keeps the list;
                // otherwise the empty view is shown.
                if (mData != null && mData.size() > 0) {
                    curPageNum -= 1;
                    showStateView(RequestState.STATE_FINISH);
                } else {
                    showStateView(RequestState.STATE_EMPTY);
                }
            }
            break;
            default: {
                // On failure with rows already shown, the page is rolled back and the list is
                // kept. With nothing shown, the error view appears, plus the server message if one
                // came back.
                if (mData != null && mData.size() > 0) {
                    curPageNum -= 1;
                    showStateView(RequestState.STATE_FINISH);
                } else {
                    showStateView(RequestState.STATE_ERROR);
                    if (baseData != null && baseData.getInfo() != null) {
                        ToastUtils.showShort(baseData.getInfo().msg);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void agentTradeListPre() {

    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; network calls go through agentTradeListWrapper.
        return null;
    }

    @Override
    public void initStateBar() {
        initStateBar(R.color.lib_lower, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    /**
     * The request carries only the token and the page number as a string, so page 3 is sent as
     * "3".
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("pageNum", curPageNum + "");
        agentTradeListWrapper.agentTradeList(map);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared in place and redrawn before the request, so old rows vanish while
        // page 1 loads.
        curPageNum = 1;
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves forward before the request; onAgentTradeList moves it back if the page
        // turns out empty or the call fails with rows already shown.
        curPageNum += 1;
        requestNet();
    }

    @Override
    public void onItemClick(View view, int i) {
        AgentTradeListBean.AgentTradeListItem tradeListItem = mData.get(i);
        Bundle params = new Bundle();
        params.putString("贸易订单详情_订单号ID", tradeListItem.id);
        params.putString("金融订单详情TYPE", "1");
        params.putInt("贸易订单详情_订单归属", 1);

        int orderStatus = tradeListItem.orderStatus;
        params.putInt("贸易订单详情_订单状态", orderStatus);

        // Only an unread row is flipped to read. Its row is redrawn and the server is notified
        // once, before navigating, so the list already shows it as read on return.
        if (tradeListItem.isRead == 0) {
            tradeListItem.isRead = 1;
            mAdapter.notifyItemChanged(i);
            UIHelper.readCarOrderIsRead(this, tradeListItem.id);
        }
        ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", params);
    }

    @Override
    public void onItemChildClick(View view, View childView, int childPosition) {
        int vId = childView.getId();
        // The row is looked up before the view id is checked, so every child click needs a valid
        // position in mData.
        AgentTradeListBean.AgentTradeListItem tradeListItem = mData.get(childPosition);
        if (vId == R.id.tv_Financial) {
            Bundle bundle = new Bundle();
            bundle.putInt("金融_订单入口", 1);
            bundle.putInt("金融_车辆类型", tradeListItem.type);
            bundle.putString("金融_车辆订单ID", tradeListItem.id);
            bundle.putString("Lib_车型_名称", tradeListItem.model);
            bundle.putDouble("Lib_车型_指导价", tradeListItem.guidancePrice);

            // The deal price is passed as its string form, while the guidance price goes as a
            // double.
            bundle.putString("金融_订单成交价", tradeListItem.price + "");

            bundle.putString("金融_外饰", tradeListItem.outColor);
            bundle.putString("金融_内饰", tradeListItem.inColor);
            bundle.putInt("金融_购车数量", tradeListItem.num);
            bundle.putString("金融_订单上牌地区_省", tradeListItem.province);
            bundle.putString("金融_订单上牌地区_市", tradeListItem.city);
            bundle.putString("金融_订单_排放标准", tradeListItem.pfbz);
            bundle.putString("金融_订单_VIN码", tradeListItem.vin);
            bundle.putString("金融_订单_4s店", tradeListItem.isFours);

            ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundle);
        }
    }
}
