/*
 * Shows the user's orders in three status tabs, with pull-to-refresh and paged load-more, and
 * handles clicks on rows and on row buttons. Picking a tab, refreshing, loading more or retrying
 * sets the tab status, page number and refresh type; requestNet then sends them through
 * OrderPresenter, which hands the types back to onOrders. onOrders drops replies for a tab no
 * longer shown, then either replaces the rows or appends to them. Cancelling remembers the order
 * before the confirmation dialog and removes its row when the status update succeeds.
 * Re-authentication fetches the real-name status through AuthenticWrapper and routes by the
 * result.
 */
package com.android.trade.step100_list;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.extension.LinkManOperationType;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticWrapper;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticityWrapperStatusBean;
import cn.com.belvotra.library.global.order.upOrderStatus.UpOrderStatusWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AuthenticStatusUtils;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.view.LinkmanActivity;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.trade.R;
import com.android.trade.adapter.OrderAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单 列表
 *
 */
public class TradeOrderListActivity extends BaseActivity<OrderPresenter>
        implements View.OnClickListener, TabLayout.BaseOnTabSelectedListener
        , OnRefreshListener, OnLoadMoreListener, OrderContract.View, StateView.OnRetryClickListener
        , BaseRecyclerAdapter.OnItemClickListener,BaseRecyclerAdapter.OnItemChildClickListener, AuthenticWrapper.AuthenticListener, UpOrderStatusWrapper.UpdateStatusListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TabLayout tabLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    /**
     * REFRESH and LOADMORE are the refresh types sent with each request and matched again in
     * onOrders.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private int curRefreshType = REFRESH;
    /**
     * Starts at 1. Tab switches and refreshes reset it to 1, load-more adds one, and an empty
     * load-more page takes it back by one.
     */
    private int curPageNum;
    private OrderAdapter mAdapter;
    /**
     * Rows behind the adapter positions; the click handlers index it with the adapter position, so
     * it has to match what the list shows.
     */
    List<OrderDataBean.OrderData> orderDatas = new ArrayList<>();
    /**
     * Set by the event-bus observers just before they call onTabSelected, so that the reload skips
     * the full loading view; onTabSelected clears it again.
     */
    boolean isEventBusRefresh = false;
    /**
     * Tab position plus one, so 1, 2 or 3. It is sent as the status filter and used to drop
     * replies that belong to another tab.
     */
    private int curDataType;
    private AuthenticWrapper authenticWrapper;
    private UpOrderStatusWrapper upOrderStatusWrapper;
    private int curCancelPosition;//调取取消订单接口的时候记录的
    /**
     * Holds the row object itself, not only its position, so the row can be found again after the
     * list changes.
     */
    private OrderDataBean.OrderData curCancelOrder;

    @Override
    public int getContentView() {
        return R.layout.trade_step100_order_list;
    }

    @Override
    public OrderPresenter getPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        // The views must be found first, because each step after this one uses those fields.
        initFindViewID();
        initTitle();
        initTabLayout();
        initSmart();
        initRv();
        initAuthentic();


        //初始化eventbus 刷新列表页面
        LiveEventBus.get("event_refresh_account").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // This observer is tied to the activity's lifecycle, and it reloads the tab that
                // is shown now, not the first tab.
                isEventBusRefresh = true;
                onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
            }
        });

        // The wrapper reports back through onUpdateStatusPre and onUpdateStatus.
        upOrderStatusWrapper = new UpOrderStatusWrapper(this);
    }

    private void initAuthentic() {
        authenticWrapper = new AuthenticWrapper(this);
    }

    @Override
    protected void initLoadView() {
        // Created only once. The recycler view is the content that gets swapped with the loading,
        // error and empty layouts, and retry taps come back to onRetry.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error,
                    R.layout.lib_empty, rv, this);
        }
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("我的订单");
    }

    private void initTabLayout() {
        String[] strs = {"进行中", "已完成", "已取消"};
        // Adds three tabs; addTab(tab, i == 0) selects only the first one.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(strs[i]);
            tabLayout.addTab(tab, i == 0);
        }
    }

    private void initSmart() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page loads only when the user pulls up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderAdapter(this);
        rv.setAdapter(mAdapter);
        // The activity handles both row clicks and button clicks inside rows.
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
        // The first load goes through onTabSelected for tab 0, which shows the loading view and
        // asks for page 1 of status 1.
        onTabSelected(tabLayout.getTabAt(0));

        // A second event key also reloads the current tab without the loading view.
        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                isEventBusRefresh = true;
                onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        }
    }

    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        // Example: on the second tab, the third page is sent as status "2", pageNum "3" and
        // pageSize "20".
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("status", curDataType + "");
        map.put("pageNum", curPageNum + "");
        map.put("pageSize", "20");

        // Both types go along with the request so that the reply can be checked against the
        // screen's state when it arrives.
        mPresenter.getOrders(map, curRefreshType, curDataType);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0, 1 and 2 become the statuses 1, 2 and 3.
        curDataType = tab.getPosition() + 1;
        curPageNum = 1;
        curRefreshType = REFRESH;
        // An event-driven reload keeps the current rows on screen, without the loading view; a tab
        // the user picks shows it.
        if (isEventBusRefresh) {
            isEventBusRefresh = false;
        } else {
            showStateView(RequestState.STATE_LOADING);
        }
        requestNet();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 of the current tab; the pull header shows progress, not the state view.
        curRefreshType = REFRESH;
        curPageNum = 1;
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        curRefreshType = LOADMORE;
        // The page is raised before the request goes out, and onOrders lowers it again if that
        // page comes back empty.
        curPageNum++;
        requestNet();
    }

    @Override
    public void onOrders(BaseData<OrderDataBean> data, RetrofitThrowable e, int curRefreshType, int curDataType) {
        // Example: the user asks for tab 1 (status 1), then switches to tab 2 (status 2); when the
        // slow status-1 reply comes in, it is ignored.
        if (curDataType != this.curDataType) {
            return;//如果不一致，则不显示
        }
        mAdapter.setCurDataType(curDataType);
        // Counts as success when there is data and the info block is either missing or has code
        // 200. Null data from the error path, or an info code such as 500, leads to the error
        // view.
        boolean isOk = (data != null && (data.getInfo() == null || data.getInfo().code == 200));
        if (isOk) {
            // The row list is null when the body is missing; the refresh and load-more branches
            // below handle that case.
            List<OrderDataBean.OrderData> orderDatas = data.data == null ? null : data.data.myOrderList;
            if (data.data != null) {
                mAdapter.setUserStatus(data.data.userStatus);
            }
            switch (curRefreshType) {
                case REFRESH:
                    // Scrolls to the top so that the new first page starts there.
                    rv.scrollToPosition(0);
                    // Refresh replaces the list. An empty list stands in when the response has no data.
                    this.orderDatas = orderDatas == null ? new ArrayList<>() : orderDatas;
                    mAdapter.setData(this.orderDatas);
                    break;
                case LOADMORE:
                    if (orderDatas == null || orderDatas.size() == 0) {
                        // Example: page 3 comes back empty, so the counter goes back to 2 and the
                        // next pull asks for page 3 again.
                        curPageNum--;
                    } else {
                        // New rows go after the old ones, so the positions of existing rows stay
                        // the same.
                        this.orderDatas.addAll(orderDatas);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            // The empty view shows only when the whole list is empty; an empty load-more page
            // after earlier rows still ends in FINISH.
            showStateView(this.orderDatas == null || this.orderDatas.size() == 0 ? RequestState.STATE_EMPTY : RequestState.STATE_FINISH);
        } else {
            // A failure, on either refresh type, puts the error view in place of the list; its
            // retry goes to onRetry.
            showStateView(RequestState.STATE_ERROR);
        }

        // Both calls run whatever the refresh type is, which ends whichever indicator is active.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRetry(View view) {
        // Repeats the last request with the same page and refresh type. Example: a failed
        // load-more of page 4 is retried as a load-more of page 4.
        showStateView(RequestState.STATE_LOADING);
        requestNet();
    }


    @Override
    public void onItemClick(View view, int position) {
        //根据不同的状态，跳转到不同的界面
        OrderDataBean.OrderData data = orderDatas.get(position);
        // On first open, the row is marked read and redrawn here, and the read is then reported to
        // the server.
        if (data.isRead == 0) {
            data.isRead = 1;
            mAdapter.notifyItemChanged(position);
            UIHelper.readCarOrderIsRead(this, data.orderId);
        }
        // Any tradeType outside 0 to 3 falls through, and nothing opens.
        switch (data.tradeType) {
            case 0: //金融购车订单
                NavigationExtensionKt.navigationFinTradeOderDetail(data.orderId, data.orderNo);
                break;
            case 1:
            case 2:
                Trade2ExtesionKt.navigationOderDetail(data.orderId, data.orderNo);
                break;
            case 3: //寻车订单
                // A search-car order with no status block ignores the click, and so does a
                // codeStatus outside 1 to 4.
                if (data.statusInfo == null) return;
                switch (data.statusInfo.codeStatus) {
                    case 1:
                        //确认服务费
                        NavigationExtensionKt.navConfirmServiceCharge("", null, null, data.orderId);
                        break;
                    case 2:
                        //找车订单，待支付
                        NavigationExtensionKt.navPaying(this, data.orderId);
                        break;
                    case 3:
                    case 4:
                        //跳转到订单详情
                        NavigationExtensionKt.navToSeakCarOrderDetail(data.orderId);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(View view, View childView, int position) {
        int id1 = childView.getId();
        OrderDataBean.OrderData orderData = orderDatas.get(position);

        // A new bundle is made for each click, and each branch fills in only the keys its target
        // screen reads.
        Bundle bundle = new Bundle();
        if (id1 == R.id.tv_StatusCancel) {
            // The order is recorded before the dialog opens. updateOrderStatus reads it once
            // the user confirms.
            curCancelPosition = position;
            curCancelOrder = orderData;
            AlertDialogUtils.showDialog(this, null, getString(R.string.trade_order_cancel_msg), "确认", (d, w) -> {
                // 9 is the status value that onUpdateStatus treats as a cancel.
                updateOrderStatus(9);
            }, "取消", null);
        } else if (id1 == R.id.tv_StatusInvoice) {
            //去发票申请页面
            bundle.putString("贸易订单详情_订单号ID", orderData.orderId);
            ARouterUtils.navigation("/trade/step4_invoice/InvoiceActivity", bundle);
        } else if (id1 == R.id.tv_StatusAuthentic) { //重新认证
            // The result comes back through onGetAuthenticPre and onGetAuthenticResult.
            authenticWrapper.getAuthenticityStatus();
        } else if (id1 == R.id.tv_StatusPay) {
            //立即支付
            bundle.putString("贸易订单详情_订单号ID", orderData.orderId);
            ARouterUtils.navigation("/trade/step1_advance/AdvanceActivity", bundle);
        } else if (id1 == R.id.tv_Financial) {
            //使用金融
            bundle.putInt("金融_订单入口", 1);
            bundle.putInt("金融_车辆类型", orderData.type);
            bundle.putString("金融_车辆订单ID", orderData.orderId);
            bundle.putString("Lib_车型_名称", orderData.modelName);
            bundle.putDouble("Lib_车型_指导价", orderData.guidingPrice);
            // finalPrice is turned into text by string joining; for example, 256000.0 becomes
            // "256000.0".
            bundle.putString("金融_订单成交价", orderData.finalPrice + "");
            bundle.putString("金融_外饰", orderData.exteriorColor);
            bundle.putString("金融_内饰", orderData.interiorColor);
            bundle.putInt("金融_购车数量", orderData.quantity);
            bundle.putString("金融_订单上牌地区_省", orderData.province);
            bundle.putString("金融_订单上牌地区_市", orderData.city);
            bundle.putString("金融_订单_排放标准", orderData.pfbz);
            bundle.putString("金融_订单_VIN码", orderData.vin);
            bundle.putString("金融_订单_4s店", orderData.isFours + "");
            ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundle);
        } else if (id1 == R.id.tv_ChangeContract) {
            //待更换合同/已更换
            switch (orderData.changeStatus) {
                case 0:
                    ToastUtils.showShort("正常来说这个按钮在当前状态不展示");
                    break;
                case 1:
                case 2:
                    //跳转到付款证明页面
                    bundle.putInt("订单宝--订单的待付款证明状态", orderData.changeStatus);
                    bundle.putString("FIN_TRADE_ORDER_ID", orderData.orderId);
                    ARouterUtils.navigation("/FinTrade/ProofPayment/ProofPaymentActivity", bundle);
                    break;
            }
        } else if (id1 == R.id.tv_change_car_receiver) {
            //修改收车人
            LinkmanActivity.Companion.show(LinkManOperationType.UpDateCarReceive, orderData.orderId, "修改收车人", null);
        } else if (id1 == R.id.tv_change_certificate_receiver) {
            //修改合格证收件人
            LinkmanActivity.Companion.show(LinkManOperationType.AddORUpDateOrderCertificate, orderData.orderId, "合格证收件人", null);
        }
    }

    private void updateOrderStatus(int status) {
        Map<String, String> map = new HashMap<>();
        // Uses the order captured when the cancel dialog was opened.
        map.put("id", curCancelOrder.orderId);
        map.put("token", TokenUtils.getInstance().getToken());
        // The same status value goes to the wrapper, which hands it back to onUpdateStatus.
        map.put("status", status + "");
        // The map is turned into a request body before the wrapper sends it.
        upOrderStatusWrapper.updateStatus(ToolUtils.generateRequestBody(map), status);
    }

    @Override
    public void onGetAuthenticPre() {
        // Shows a small loading overlay while the status is fetched; onGetAuthenticResult switches
        // it off before it handles the result.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onGetAuthenticResult(BaseData<AuthenticityWrapperStatusBean> baseData, RetrofitThrowable e) {
        showStateView(RequestState.STATE_FINISH);
        // Only a successful request is handled; in any other request state the loader is hidden
        // and nothing else happens.
        switch (e.requestState) {
            case STATE_SUCCESS:
                AuthenticityWrapperStatusBean.AuthenticityAuthInfo authInfo = baseData.data.authInfo;
                if (authInfo == null) return;

                Bundle bundle = new Bundle();
                // Tells the authentication screens which route to come back to.
                bundle.putString("跳转到指定来源", "/trade/step100_list/TradeOrderListActivity");

                switch (authInfo.status) {
                    case 0://申请实名认证
                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity", bundle);
                        break;
                    case 1://审核中
                        if (baseData.getInfo() != null) {
                            ToastUtils.showShort(baseData.getInfo().msg);
                        }
                        break;
                    case 2://通过

                        // The cached user is overwritten only when its status is not already 2.
                        // The fields are copied from authInfo and saved back.
                        if (UserManagerUtils.getInstance().getUserInfo().status != 2) {
                            UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
                            userInfo.status = 2;
                            userInfo.realName = authInfo.realName;
                            userInfo.partyName = authInfo.name;
                            userInfo.isCar = authInfo.isCar;
                            userInfo.cardNum = authInfo.cardNum;
                            userInfo.cardUrl = authInfo.cardUrl;
                            userInfo.cardBackUrl = authInfo.cardBackUrl;
                            userInfo.businessCardUrl = authInfo.businessCardUrl;
                            userInfo.isBlack = authInfo.isBlack;
                            userInfo.isWhite = authInfo.isWhite;
                            UserManagerUtils.getInstance().setUserInfo(userInfo);
                        }

                        // The adapter is told the user is now status 2 and redraws, so the row
                        // buttons that depend on that status change.
                        mAdapter.setUserStatus(2);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 3://审核驳回
                        // The rejection dialog is shown only once. When the flag is false it is
                        // set and the dialog shows the remark; later taps go straight to
                        // re-authentication.
                        if (AuthenticStatusUtils.getInstance().getStatus()) {
                            ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity", bundle);
                        } else {
                            AuthenticStatusUtils.getInstance().putStatus(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("审核未通过");
                            builder.setMessage(baseData.data.authInfo.remark);
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("重新认证", (dialog, which) -> ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity", bundle));
                            builder.show();
                        }
                        break;
                }

                break;
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_lower;
    }

    @Override
    public void onUpdateStatusPre() {
        // The same small overlay covers the status update until onUpdateStatus runs.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpdateStatus(BaseData data, RetrofitThrowable e, int status) {
        showStateView(RequestState.STATE_FINISH);
        // Success needs both data and an info block; the info code then decides what happens.
        boolean isOk = (data != null && data.getInfo() != null);
        if (isOk) {
            BaseData.Info info = data.getInfo();
            // Here 801 is the accepted code, while onOrders checks for 200.
            if (info.code == 801) {
                //取消订单成功
                if (status == 9) {//取消
                    // The cancelled order's row is removed, if it is still listed.
                    curCancelPosition = orderDatas.indexOf(curCancelOrder);
                    // indexOf uses equals, which OrderData does not override, so the row is found
                    // only if the same object is still in the list; after a refresh it gives -1
                    // and nothing is removed.
                    if (curCancelPosition >= 0) {
                        mAdapter.removeItemData(curCancelPosition);
                    }
                }
            } else {
                // Any other code shows the server's own message.
                ToastUtils.showShort(info.msg);
            }
        } else {
            // With no data or no info block, only a general retry message is shown.
            ToastUtils.showShort("请重试");
        }
    }

}
