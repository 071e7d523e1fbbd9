/*
 * Shows one trade order's car details and photos for a paid-inspection step, and lets the user
 * confirm the inspection or cancel the order. initView finds the views and creates the two request
 * wrappers. initData shows a loading state and fetches the detail, and onOrderDetail stores the
 * result and fills the car text and photo grid. Pull-to-refresh and the error view's retry re-run
 * the same fetch. Confirm and cancel each ask first in a dialog, then post status 4 or 9, and
 * onUpdateStatus navigates onward, closes screens through TradeManager and broadcasts an
 * order-list refresh.
 */
package com.android.trade.step3_detail.check;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.order.upOrderStatus.UpOrderStatusWrapper;
import cn.com.belvotra.library.global.preview.PreviewPagerActivity;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailBeanTemp;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailWrapperTemp;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.manager.trade.TradeManager;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.trade.R;
import com.android.trade.adapter.PayCheckCarAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This route string is also the key passed to TradeManager in initView, finish, onBackPressed and
 * onUpdateStatus, so all of them must stay identical.
 */
@Route(path = "/trade/step3_detail/check/PayCheckCarActivity")
public class PayCheckCarActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener ,
        BaseRecyclerAdapter.OnItemClickListener,
        UpOrderStatusWrapper.UpdateStatusListener,
        OrderDetailWrapperTemp.OrderDetailListener {

    @Override
    public int getContentView() {
        return R.layout.trade_step3_pay_check_car;
    }

    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv ;
    /**
     * Holds image paths in the same order as the adapter's list, so a clicked grid position can
     * index it directly.
     */
    private ArrayList<String > pics = new ArrayList<>();

    TextView tv_Confirm ;
    //title
    private TextView tv_right;

    //车辆信息
    private TextView tv_carName;
    private TextView tv_carPrice;
    private TextView tv_guidancePrice;
    private TextView tv_floating;
    private TextView tv_Color ;
    private TextView tv_targetCity;

    private UpOrderStatusWrapper upOrderStatusWrapper ;
    private OrderDetailWrapperTemp orderDetailWrapperTemp ;

    /**
     * Set by the injector from the intent extra with this exact key, then sent in every detail and
     * status request and passed on to the next screen.
     */
    @Autowired(name = "贸易订单详情_订单号ID")
    String orderID ;

    /**
     * Stays null until the first successful fetch, and onOrderDetail uses that null to decide
     * whether request states cover the whole screen.
     */
    private OrderDetailBeanTemp orderDetailBeanTemp ;

    GridLayoutManager layoutManager ;
    PayCheckCarAdapter adapter ;

    private LinearLayout ll_orderDetailLoading ;
    private LinearLayout ll_content ;

    @Override
    public void initView() {
        // The view lookups must come first because the title, refresh and grid setup all use the
        // fields assigned here.
        initFindViewID();
        initTitle();
        initSmart();
        initRv();
        // Registers this activity under its route so that TradeManager.finish in onUpdateStatus
        // can close it; finish and onBackPressed remove the entry again.
        TradeManager.getInstance().put("/trade/step3_detail/check/PayCheckCarActivity",this);
        orderDetailWrapperTemp = new OrderDetailWrapperTemp(this);
        // requestNet and updateOrderStatus depend on these wrappers, so they must exist before
        // initData or any click runs.
        upOrderStatusWrapper = new UpOrderStatusWrapper(this);
    }

    @Override
    public void finish() {
        super.finish();
        TradeManager.getInstance().remove("/trade/step3_detail/check/PayCheckCarActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TradeManager.getInstance().remove("/trade/step3_detail/check/PayCheckCarActivity");

    }

    private void initRv(){
        // Lays out the car photos three per row.
        layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);
        adapter = new PayCheckCarAdapter(this);
        rv.setAdapter(adapter);
    }

    private void initSmart(){
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initTitle(){
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("付费验车");
        tv_right.setText("取消订单");
    }

    private void initFindViewID(){
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);

        tv_carName = findViewById(R.id.tv_carName);
        tv_carPrice = findViewById(R.id.tv_carPrice);
        tv_guidancePrice = findViewById(R.id.tv_guidancePrice);
        tv_floating = findViewById(R.id.tv_floating);
        tv_Color = findViewById(R.id.tv_Color);
        tv_targetCity = findViewById(R.id.tv_targetCity);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ll_content = findViewById(R.id.ll_content);
        ll_orderDetailLoading = findViewById(R.id.ll_OrderDetailLoading);
        rv = findViewById(R.id.rv);
        tv_Confirm = findViewById(R.id.tv_Confirm);
        // Gives the confirm button rounded corners of radius 22 in the lib_00A0E9 color.
        BgUtils.setRadiusShape(tv_Confirm,22.0F,R.color.lib_00A0E9);
    }



    @Override
    protected void initLoadView() {
        // The state view is built only once, and its retry callback shows the loading state and
        // repeats the detail request.
        if(mStateView == null){
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_StateWrapper), view -> {
                        showStateView(RequestState.STATE_LOADING);
                        requestNet();
                    });
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_Confirm.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used, because both requests go through the wrapper objects created in
        // initView.
        return null;
    }

    @Override
    public void initData() {
        showStateView(RequestState.STATE_LOADING);
        requestNet();
    }

    //****************************** network ********************************

    private void requestNet(){
        Map<String,String> map = new HashMap<>();
        map.put("token",TokenUtils.getInstance().getToken());
        // A HashMap accepts a null value, so a missing orderID is still sent as a null entry.
        map.put("orderId",orderID);
        orderDetailWrapperTemp.getOrderDetail(map);
    }

    private void updateOrderStatus(int status){
        HashMap<String,String > map = new HashMap<>();
        map.put("id",orderID);
        map.put("token",TokenUtils.getInstance().getToken());
        // The status is sent as text, and the int is also passed to the wrapper, which returns it
        // to onUpdateStatus as sort.
        map.put("status",""+status);
        upOrderStatusWrapper.updateStatus(ToolUtils.generateRequestBody(map),status);
    }
    //****************************** smart ********************************
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    //****************************** Onclick ********************************

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.iv_common_title_back) {
            finish();
        } else if (resId == R.id.tv_Confirm) {
            AlertDialogUtils.showDialog(this, null, getString(R.string.trade_pay_car_msg)
                    , "确认", (dialog, which) -> {
                        // Status 4 is the confirm case that onUpdateStatus handles by opening the
                        // invoice screen.
                        updateOrderStatus(4);
                    }, "取消", null);
        } else if (resId == R.id.tv_common_title_right) {
            AlertDialogUtils.showDialog(this, null, getString(R.string.trade_order_cancel_msg)
                    , "确认", (dialog, which) -> {
                        // Status 9 is the cancel case, handled in onUpdateStatus under both code
                        // 200 and code 801.
                        updateOrderStatus(9);

                    }, "取消", null);
        }
    }

    //****************************** data    ********************************

    private void setRv(){
        // If the detail has no images, the grid and the loading placeholder keep their previous
        // visibility and contents.
        if(orderDetailBeanTemp != null && orderDetailBeanTemp.carImgList != null && orderDetailBeanTemp.carImgList.size() != 0){
            pics.clear();
            for(OrderDetailBeanTemp.CarImg carImg : orderDetailBeanTemp.carImgList){
                // Collects each image's path in list order, matching the adapter positions used in
                // onItemClick.
                pics.add(carImg.path);
            }
            adapter.setData(orderDetailBeanTemp.carImgList);
            rv.setVisibility(View.VISIBLE);
            ll_orderDetailLoading.setVisibility(View.GONE);
        }
    }

    private void setCarDes(){
            if (orderDetailBeanTemp != null && orderDetailBeanTemp.carSourceData != null) {
            OrderDetailBeanTemp.CarSourceData t = orderDetailBeanTemp.carSourceData;
            tv_carName.setText(t.model);

            String guidance_price = "";
            Spanned spanned = null;

            // A zero guidance price leaves the label empty; for example, 25 gives "指导价：25万 ".
            if (t.guidancePrice != 0) {
                guidance_price = "指导价：" + t.guidancePrice + "万 ";
            }
            String lifting = t.lifting;
            if (!TextUtils.isEmpty(lifting)) {
                // "上" colors the discount orange-red and "下" colors it teal; for example, 下 with
                // discount 2 shows "下2" in #0091A4, and any other value leaves the field blank.
                switch (lifting) {
                    case "上":
                        spanned = Html.fromHtml("<font color='#F15F22'>" + "上" + t.discount + "</font>");
                        break;
                    case "下":
                        spanned = Html.fromHtml("<font color='#0091A4'>" + "下" + t.discount + "</font>");
                        break;
                }
            }

            String color = "";
            // With both colors present, exterior "白" and interior "黑" give "白/黑"; with only one,
            // that one appears alone, and with neither, the text is empty.
            if (!TextUtils.isEmpty(t.outColor) &&  !TextUtils.isEmpty(t.inColor)) {
                color = t.outColor + "/" + t.inColor;
            } else {
                color = (TextUtils.isEmpty(t.outColor) ? "" : t.outColor) + (TextUtils.isEmpty(t.inColor) ? "" : t.inColor);
            }

            tv_guidancePrice.setText(guidance_price);
            tv_floating.setText( spanned == null ? "" : spanned);
            tv_Color.setText(color);
            // The city is shown prefixed with "卖".
            tv_targetCity.setText("卖" + t.city);

        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // The position indexes pics, which is built from the same carImgList the adapter shows.
        PreviewPagerActivity.startPreview(pics,position,this);
    }

    //************************************** 请求回调 ***********************************************

    @Override
    public void onOrderDetailPre() {

    }

    @Override
    public void onOrderDetail(BaseData<OrderDetailBeanTemp> baseData, RetrofitThrowable retrofitThrowable) {
        // On the first load the request state, such as error or empty, is shown full screen; once
        // data exists, a failed refresh only finishes the state so the shown content stays
        // visible. retrofitThrowable is dereferenced here, so the wrapper must always supply it.
        if(orderDetailBeanTemp == null){
            showStateView(retrofitThrowable.requestState);
        }else{
            showStateView(RequestState.STATE_FINISH);
        }
        // Stops the pull-to-refresh animation whatever the outcome.
        smartRefreshLayout.finishRefresh();

        switch (retrofitThrowable.requestState){
            case STATE_SUCCESS:
                // Only a successful response replaces the stored detail, so other states keep the
                // previous data on screen.
                orderDetailBeanTemp = baseData.data;
                setCarDes();
                setRv();
                break;
        }
    }

    @Override
    public void onUpdateStatusPre() {
        // Shows a small loading overlay while the status update is in flight.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpdateStatus(BaseData baseData, RetrofitThrowable retrofitThrowable ,int sort) {
        // Clears the overlay before handling the result, so it is dismissed on every outcome.
        showStateView(RequestState.STATE_FINISH);

        if(baseData != null && baseData.getInfo() != null) {
            BaseData.Info info = baseData.getInfo();

            Bundle bundle = new Bundle();
            bundle.putString("贸易订单详情_订单号ID",orderID);
            // The expression evaluates to "1", which is passed as the order-ownership value to the
            // next screen.
            bundle.putString("贸易订单详情_订单归属",""+(2-1));
            // Code 200 navigates by sort, code 801 for a cancel only closes the screens without
            // navigating, and any other code toasts the server's message.
            switch (info.code) {
                case 200:
                    switch (sort){
                        case 4 :  //成单
                            ARouterUtils.navigation("/trade/step4_invoice/InvoiceActivity",bundle);
                            // Closes both this screen and the waiting-order detail screen
                            // registered in TradeManager, leaving the newly opened invoice screen.
                            TradeManager.getInstance().finish("/trade/step3_detail/check/PayCheckCarActivity","/trade/step3_detail/wait/TradeOrderDetailActivity");
                            break;
                        case 9 :  //取消订单
                            ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity",bundle);
                            TradeManager.getInstance().finish("/trade/step3_detail/check/PayCheckCarActivity","/trade/step3_detail/wait/TradeOrderDetailActivity");
                            break;
                    }
                    //刷新订单列表。
                    LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                    break;
                case 801:
                    if(sort == 9){
                        TradeManager.getInstance().finish("/trade/step3_detail/check/PayCheckCarActivity","/trade/step3_detail/wait/TradeOrderDetailActivity");
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                    }

                    break;
                default:
                    ToastUtils.showShort(info.msg);
                    break;
            }
        }else{
            // A missing body or info gives only a generic retry toast, and the order status shown
            // stays unchanged.
            ToastUtils.showShort("请重试");
        }
    }
}
