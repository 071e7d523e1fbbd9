/*
 * Shows one logistics order and lets the user refresh it, confirm it, cancel it or phone customer
 * service. initData builds the detail wrapper and calls requestNet, which sends the shared map
 * keyed by orderId. The wrapper then calls back onOrderDetailPre and onOrderDetail. onOrderDetail
 * fills the route, the people, the cars and the order rows from the returned bean, and lets
 * orderStatus decide which panels and bottom buttons show. Confirm and cancel each ask first in a
 * dialog and then call their own wrapper. When the server answers with code 200, they post a
 * list-refresh event and reload the detail. The service button dials only after EasyPermissions
 * reports that CALL_PHONE is granted.
 */
package com.android.logistics.lgt_3_Detail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.LOGISTICS;
import cn.com.belvotra.library.global.Logistics.LgtOrderAffirm.LgtOrderAffirmWrapper;
import cn.com.belvotra.library.global.Logistics.LgtOrderCancel.LgtOrderCancelWrapper;
import cn.com.belvotra.library.global.Logistics.LgtOrderDetail.LgtOrderDetailBean;
import cn.com.belvotra.library.global.Logistics.LgtOrderDetail.LgtOrderDetailWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.logistics.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 物流-订单详情
 */
public class LgtOrderDetailActivity extends BaseActivity implements View.OnClickListener,
        LgtOrderDetailWrapper.LgtOrderDetailListener,
        OnRefreshListener,
        LgtOrderAffirmWrapper.LgtOrderAffirmListener,
        LgtOrderCancelWrapper.LgtOrderCancelListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Set by the ARouter injector from the Intent extra. If it is null, every request map sends a
     * null orderId.
     */
    String orderId;
    private ImageView iv_back;
    private TextView tv_title;
    private YLJustifyTextView tv_startCity, tv_endCity, tv_startTime;
    private LinearLayout ll_main, ll_load;
    private TextView tv_namePhoneUP, tv_addressUP, tv_tipsUP;
    private ImageView iv_iconUP_driver;
    private TextView tv_namePhoneUPDriver;
    private TextView tv_namePhoneDown, tv_addressDown, tv_tipsDown;
    private ImageView iv_iconDown_driver;
    private TextView tv_namePhoneDownDriver;
    private LinearLayout ll_carInfo;
    private YLJustifyTextView tv_price;
    private YLJustifyTextView tv_buyCarOrderID;
    private YLJustifyTextView tv_lgtOrderID;
    private YLJustifyTextView tv_createTime;
    private YLJustifyTextView tv_affirmTime;
    private YLJustifyTextView tv_invoice;
    private FrameLayout fl_bottom;
    private LinearLayout ll_bottom;
    private TextView tv_cancel, tv_service, tv_affirm, tv_refresh;

    /**
     * The last successfully loaded order. It stays null until the first success. onOrderDetailPre
     * uses that null to choose the full loading state over the lighter one, and call() reads the
     * service phone from it.
     */
    private LgtOrderDetailBean lgtOrderDetailBean;
    private LgtOrderDetailWrapper lgtOrderDetailWrapper;
    private LgtOrderAffirmWrapper lgtOrderAffirmWrapper;
    private LgtOrderCancelWrapper lgtOrderCancelWrapper;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * This one array is used both to check and to request the permission. Request code 1, used in
     * requestPermissions, is what the two permission callbacks test for.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};
    /**
     * Reused by every requestNet call. Only the orderId key is ever put, so each call overwrites
     * the same single entry.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Kept in a field so that the dialog's confirm lambda dials the number call() chose when it
     * opened the dialog.
     */
    private String curPhone;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.lgt_3_activity_order_detail;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        // The confirm and cancel wrappers are built here with this activity as their listener. The
        // detail wrapper is built later, in initData.
        lgtOrderAffirmWrapper = new LgtOrderAffirmWrapper(this);
        lgtOrderCancelWrapper = new LgtOrderCancelWrapper(this);
    }

    private void initSmart() {
        // The pull-down header gets a grey background, and pulling triggers onRefresh, which
        // reloads the detail through requestNet.
        DropBoxHeader header = new DropBoxHeader(this);
        header.setBackgroundColor(mResources.getColor(R.color.lib_F2F2F2));
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_startCity = findViewById(R.id.tv_startCity);
        tv_endCity = findViewById(R.id.tv_endCity);
        tv_startTime = findViewById(R.id.tv_startTime);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ll_main = findViewById(R.id.ll_main);
        ll_load = findViewById(R.id.ll_load);
        tv_namePhoneUP = findViewById(R.id.tv_NamePhoneUP);
        tv_addressUP = findViewById(R.id.tv_addressUP);
        tv_tipsUP = findViewById(R.id.tv_tipsUP);
        iv_iconUP_driver = findViewById(R.id.iv_iconUP_Driver);
        tv_namePhoneUPDriver = findViewById(R.id.tv_NamePhoneUPDriver);
        tv_namePhoneDown = findViewById(R.id.tv_NamePhoneDown);
        tv_addressDown = findViewById(R.id.tv_addressDown);
        tv_tipsDown = findViewById(R.id.tv_tipsDown);
        iv_iconDown_driver = findViewById(R.id.iv_iconDown_Driver);
        tv_namePhoneDownDriver = findViewById(R.id.tv_NamePhoneDownDriver);
        ll_carInfo = findViewById(R.id.ll_carInfo);
        tv_price = findViewById(R.id.tv_price);
        tv_buyCarOrderID = findViewById(R.id.tv_buyCarOrderID);
        tv_lgtOrderID = findViewById(R.id.tv_lgtOrderID);
        tv_createTime = findViewById(R.id.tv_createTime);
        tv_affirmTime = findViewById(R.id.tv_affirmTime);
        tv_invoice = findViewById(R.id.tv_invoice);
        fl_bottom = findViewById(R.id.fl_bottom);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_service = findViewById(R.id.tv_service);
        tv_affirm = findViewById(R.id.tv_affirm);
        tv_refresh = findViewById(R.id.tv_refresh);
        // Cancel and service share one rounded style. Confirm uses the same radius with its own
        // color. Refresh uses the overload without the 0.5f argument and has a larger radius.
        BgUtils.setRadiusShape(tv_cancel, 15.0F,  0.5f,R.color.lib_E8E8E8);
        BgUtils.setRadiusShape(tv_service, 15.0F,  0.5f,R.color.lib_E8E8E8);
        BgUtils.setRadiusShape(tv_affirm, 15.0F,  0.5f,R.color.lib_FF663A);
        BgUtils.setRadiusShape(tv_refresh, 22.0F, R.color.lib_007FF2);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("订单详情");
        lgtOrderDetailWrapper = new LgtOrderDetailWrapper(this);
        requestNet();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The StateView is created only once and wraps the nestedScrollView with the
            // simple-loading, loading, error and empty layouts. Tapping retry sends the detail
            // request again.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.nestedScrollView), v -> {
                requestNet();
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        }else if (id == R.id.tv_cancel) {
            // The dialog has an empty title, and its negative button has no listener. On confirm,
            // a new local map carrying only orderId, which shadows the field map, goes to the
            // cancel wrapper. No token is sent, unlike the confirm request.
            AlertDialogUtils.showDialog(this, "", "是否取消物流订单", "确认", (dialog, which) -> {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                lgtOrderCancelWrapper.lgtOrderCancel(map);
            }, "取消", null);
        } else if (id == R.id.tv_service) {
            // If the permission is already held, the call dialog opens at once. Otherwise the
            // system request is shown, and onPermissionsGranted opens the dialog once the user
            // allows it.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                call();
            } else {
                requestPermissions();
            }
        } else if (id == R.id.tv_affirm) {
            // The confirm request sends the user token from TokenUtils together with orderId. The
            // server's reply arrives in onLgtOrderAffirm.
            AlertDialogUtils.showDialog(this, "", "是否确认物流订单", "确认", (dialog, which) -> {
                Map<String, String> map = new HashMap<>();
                map.put("token", TokenUtils.getInstance().getToken());
                map.put("orderId", orderId);
                lgtOrderAffirmWrapper.lgtOrderAffirm(map);
            }, "取消", null);
        } else if (id == R.id.tv_refresh) {
            // The refresh button is visible only in the status 1 waiting layout. It reloads the
            // detail just as a pull-down does.
            requestNet();
        }
    }

    /**
     * Shared by initData, pull-to-refresh, the retry view, the refresh button and both success
     * callbacks. It needs lgtOrderDetailWrapper, which is created in initData.
     */
    private void requestNet() {
        map.put("orderId", orderId);
        lgtOrderDetailWrapper.orderDetail(map);
    }

    @Override
    public void onOrderDetailPre() {
        // The first load, with no bean yet, shows the full loading layout. Later reloads show the
        // simple-loading state.
        showStateView(lgtOrderDetailBean == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onOrderDetail(BaseData<LgtOrderDetailBean> data, RetrofitThrowable throwable) {
        // Views are filled only for STATE_SUCCESS. Every other state just shows the server's
        // message, when one came back, and keeps the bean and views from the last success.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // data.data is used without a null check, so a success reply is expected to carry
                // a detail body.
                lgtOrderDetailBean = data.data;
                // The route and the departure time are filled for every status, including the
                // status 1 waiting layout.
                initCity();
                // Status -1 shows the same panels as the default branch but leaves the confirm and
                // cancel visibility untouched, so those buttons keep whatever state they last had.
                if (lgtOrderDetailBean.orderStatus == -1) {
                    ll_load.setVisibility(View.GONE);
                    ll_main.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);

                    initPersonAddress();
                    initCarInfo();
                    initOrderInfo();
                } else if (lgtOrderDetailBean.orderStatus == 1) {
                    ll_main.setVisibility(View.GONE);
                    ll_load.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.VISIBLE);
                } else {
                    ll_load.setVisibility(View.GONE);
                    ll_main.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);

                    // Both buttons share one condition. They show only when orderStatus equals the
                    // LOGISTICS_CHECK_WAIT code, and any other status hides both, leaving only the
                    // service button in the bar.
                    tv_affirm.setVisibility(lgtOrderDetailBean.orderStatus == LOGISTICS.LOGISTICS_CHECK_WAIT.getCode() ? View.VISIBLE : View.GONE);
                    tv_cancel.setVisibility(lgtOrderDetailBean.orderStatus == LOGISTICS.LOGISTICS_CHECK_WAIT.getCode() ? View.VISIBLE : View.GONE);

                    initPersonAddress();
                    initCarInfo();
                    initOrderInfo();
                }
                break;
            default:
                if (data != null && data.getInfo() != null) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
        // Called on every outcome, so the pull-down header stops even when the request fails. The
        // state view then switches to whatever state the request ended in.
        smartRefreshLayout.finishRefresh();
        showStateView(throwable.requestState);
    }

    private void initCity() {
        // Plain string concatenation, so a null part shows as "null". For example, beginProvince
        // "A" with a null beginCity displays "A-null".
        tv_startCity.setRightText(lgtOrderDetailBean.beginProvince + "-" + lgtOrderDetailBean.beginCity);
        tv_endCity.setRightText(lgtOrderDetailBean.endProvince + "-" + lgtOrderDetailBean.endCity);
        tv_startTime.setRightText(lgtOrderDetailBean.departTime);

    }

    private void initPersonAddress() {
        //发车人//提车信息
        LgtOrderDetailBean.PersonAddress sendPersonAddress = lgtOrderDetailBean.sendPersonAddress;
        // A missing sender skips only the sender's name line, which keeps its earlier text.
        if (sendPersonAddress != null)
            tv_namePhoneUP.setText(sendPersonAddress.userName + " " + sendPersonAddress.userPhone);
        // 上门地址
        if (TextUtils.isEmpty(lgtOrderDetailBean.startingAddress)) {
            // TextUtils.isEmpty treats null and "" alike, and either one hides both the pickup
            // address and its tip line. When the address is present, both are shown again, because
            // a reload can change it.
            tv_addressUP.setVisibility(View.GONE);
            tv_tipsUP.setVisibility(View.GONE);
        }else {
            tv_addressUP.setVisibility(View.VISIBLE);
            tv_tipsUP.setVisibility(View.VISIBLE);
            tv_addressUP.setText(lgtOrderDetailBean.startingAddress);
        }

        //收车人//送车信息
        LgtOrderDetailBean.PersonAddress receivePersonAddress = lgtOrderDetailBean.receivePersonAddress;
        // A missing receiver skips only the receiver's name line, which keeps its earlier text.
        if (receivePersonAddress != null)
            tv_namePhoneDown.setText(receivePersonAddress.userName + " " + receivePersonAddress.userPhone);
        // 目的地点
        if (TextUtils.isEmpty(lgtOrderDetailBean.targetAddress)) {
            // The same rule applies to the destination: an empty targetAddress hides the address
            // and its tip, and otherwise both are shown with the text.
            tv_addressDown.setVisibility(View.GONE);
            tv_tipsDown.setVisibility(View.GONE);
        }else {
            tv_addressDown.setVisibility(View.VISIBLE);
            tv_tipsDown.setVisibility(View.VISIBLE);
            tv_addressDown.setText(lgtOrderDetailBean.targetAddress);
        }

        //司机信息
        LgtOrderDetailBean.Driver checkerDriver = lgtOrderDetailBean.checkerDriver;
        // The upper driver row shows only when a checker driver exists and has a non-empty name.
        // It then displays the name and phone separated by a space, and the phone may still read
        // "null".
        if (checkerDriver == null || TextUtils.isEmpty(checkerDriver.userName)) {
            iv_iconUP_driver.setVisibility(View.GONE);
            tv_namePhoneUPDriver.setVisibility(View.GONE);
        }else {
            iv_iconUP_driver.setVisibility(View.VISIBLE);
            tv_namePhoneUPDriver.setVisibility(View.VISIBLE);
            tv_namePhoneUPDriver.setText(checkerDriver.userName + " " + checkerDriver.userPhone);
        }


        // The lower driver row follows the same rule for the transport driver, using its own icon
        // and text view.
        LgtOrderDetailBean.Driver transportDriver = lgtOrderDetailBean.transportDriver;
        if (transportDriver == null || TextUtils.isEmpty(transportDriver.userName)){
            iv_iconDown_driver.setVisibility(View.GONE);
            tv_namePhoneDownDriver.setVisibility(View.GONE);
        }else {
            iv_iconDown_driver.setVisibility(View.VISIBLE);
            tv_namePhoneDownDriver.setVisibility(View.VISIBLE);
            tv_namePhoneDownDriver.setText(transportDriver.userName + " " + transportDriver.userPhone);
        }
    }

    private void initCarInfo() {
        List<LgtOrderDetailBean.OrderCarVo> transportOrderCarVoList = lgtOrderDetailBean.transportOrderCarVoList;
        // Old rows are cleared before the empty check so stale cars never remain after a refresh.
        // An empty or null list adds no rows, but the price line is still set.
        ll_carInfo.removeAllViews();

        // The null check sits in the loop condition, so a null list simply runs zero times. Each
        // car gets its own inflated row, inflated with attachToRoot false and then added
        // explicitly at the end.
        for (int i = 0; transportOrderCarVoList != null && i < transportOrderCarVoList.size(); i++) {
            View view = mInflater.inflate(R.layout.lgt_3_item_car, ll_carInfo, false);

            ImageView carIcon = view.findViewById(R.id.iv_brand_icon);
            TextView nameView = view.findViewById(R.id.tv_name);
            TextView numView = view.findViewById(R.id.tv_Num);
            TextView driveView = view.findViewById(R.id.tv_drive);
            TextView sizeView = view.findViewById(R.id.tv_size);

            // The drive and size tags get small rounded backgrounds before their text and
            // visibility are set.
            BgUtils.setRadiusShape(driveView, 2.0F, R.color.lib_EBF7FF);
            BgUtils.setRadiusShape(sizeView, 2.0F, R.color.lib_EBF7FF);

            LgtOrderDetailBean.OrderCarVo orderCarVo = transportOrderCarVoList.get(i);

            // The library logo shows while the brand image loads and also replaces it when loading
            // fails.
            Glide.with(this).load(orderCarVo.carBrandUrl).apply(new RequestOptions().placeholder(R.mipmap.lib_ic_logo)
                    .error(R.mipmap.lib_ic_logo)).into(carIcon);
            nameView.setText(orderCarVo.carBrand + " " + orderCarVo.carSeries);
            // For example, carCount 2 shows as "X 2".
            numView.setText("X " + orderCarVo.carCount);
            driveView.setText(orderCarVo.canDriveMsg);
            // Every row is freshly inflated, so it only needs hiding. An empty drive message hides
            // its tag, and a null carSize hides the size tag; otherwise the size tag shows the
            // text from getDec().
            if (TextUtils.isEmpty(orderCarVo.canDriveMsg)) {
                driveView.setVisibility(View.GONE);
            }
            if (orderCarVo.carSize == null) {
                sizeView.setVisibility(View.GONE);
            }else {
                sizeView.setText(orderCarVo.carSize.getDec());
            }


            ll_carInfo.addView(view);
        }

        //初始化 费用
        if(TextUtils.isEmpty(lgtOrderDetailBean.finalPrice)) {
            tv_price.setRightText("暂无");
        }else {
            tv_price.setRightText("¥" + lgtOrderDetailBean.finalPrice);
        }
    }

    private void initOrderInfo() {
        // The trade order number and confirm time rows show only when their values are non-empty.
        // The logistics order number, publish time and invoice message are always set, even if
        // null.
        if (TextUtils.isEmpty(lgtOrderDetailBean.tradeOrderNo)) {
            tv_buyCarOrderID.setVisibility(View.GONE);
        }else {
            tv_buyCarOrderID.setVisibility(View.VISIBLE);
            tv_buyCarOrderID.setRightText(lgtOrderDetailBean.tradeOrderNo);
        }
        tv_lgtOrderID.setRightText(lgtOrderDetailBean.orderNo);
        tv_createTime.setRightText(lgtOrderDetailBean.publishTime);
        if (TextUtils.isEmpty(lgtOrderDetailBean.userConfirmTime)) {
            tv_affirmTime.setVisibility(View.GONE);
        }else {
            tv_affirmTime.setVisibility(View.VISIBLE);
            tv_affirmTime.setRightText(lgtOrderDetailBean.userConfirmTime);
        }
        tv_invoice.setRightText(lgtOrderDetailBean.needInvoiceMsg);

    }


    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down reload sends the same request as the first load, and onOrderDetail ends the
        // refresh animation.
        requestNet();
    }

    //确认订单
    @Override
    public void lgtOrderAffirmPre() {
        // Shows the lighter loading state while the confirm request runs. onLgtOrderAffirm clears
        // it when the reply arrives.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onLgtOrderAffirm(BaseData data, RetrofitThrowable throwable) {
        // The loader is cleared before the reply is inspected. If data or its info is null,
        // nothing else happens.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            // A code other than 200 shows the server message. With 200, a null event is posted on
            // the list-refresh channel so that listening screens reload, and this detail is then
            // fetched again to show the new status.
            if (data.getInfo().code != 200){
                ToastUtils.showShort(data.getInfo().msg);
            }else {
                //刷新列表
                LiveEventBus.get("EVENT_LGT_LIST_REFRSH").post(null);
                requestNet();
            }
        }
    }


    //取消物流
    @Override
    public void lgtOrderCancelPre() {
        // Same pattern as confirm: a light loading state until onLgtOrderCancel runs.
        showStateView(RequestState.STATE_SIMPLE_LOADING);

    }

    @Override
    public void onLgtOrderCancel(BaseData<String> data, RetrofitThrowable throwable) {
        // Handled the same way as the confirm result. The loader is cleared first, a non-200 code
        // shows the message, and code 200 posts the list-refresh event and reloads the detail.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code != 200){
                ToastUtils.showShort(data.getInfo().msg);
            }else {
                //刷新列表
                LiveEventBus.get("EVENT_LGT_LIST_REFRSH").post(null);
                requestNet();
            }
        }
    }



    /**
     * 拨打电话
     */
    private void call() {
        // The service phone comes from the loaded order, so this depends on a prior successful
        // load. An empty value falls back to the app's string resource.
        curPhone = lgtOrderDetailBean.customerServicePhone;
        if (TextUtils.isEmpty(curPhone))
            curPhone = mResources.getString(R.string.lib_service_phone);
        // The dialog shows the number itself as its message. ACTION_CALL dials directly without
        // showing the dialer, which is why the click handler checks CALL_PHONE first.
        AlertDialogUtils.showDialog(this, "", curPhone, "确认",
                (dialog, which) -> startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + curPhone))),
                "取消", null);
    }

    private void requestPermissions() {
        // The message is the rationale text that EasyPermissions shows, and 1 is the request code
        // that both callbacks match.
        EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Runs once the user grants the permission and then opens the same confirm-and-dial dialog
        // as an already-granted tap.
        if (requestCode == 1) {
            call();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the call is not attempted.
        if (requestCode == 1) {
            ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Passing the result to EasyPermissions is what makes onPermissionsGranted or
        // onPermissionsDenied run. Without it, neither callback would fire.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }
}
