/*
 * Shows one trade order's detail and lets the user act on it: confirm pickup, confirm delivery,
 * view or order a vehicle check, start a financing application, and upload contract images.
 * orderID, orderType and curOrderStatus arrive through the injector; initData sets button
 * visibility from them and the user's party type, then requests the detail. onOrderDetail stores
 * the result in orderDetailBeanTemp and fills the car, order, payment and party sections.
 * setCarOrder then recomputes the buttons from the server's own status. Each action runs through a
 * wrapper or TradeApi whose callback updates the loading overlay and reacts to the result code.
 * Contract upload chains a permission request, the picture picker, onActivityResult and a
 * multipart upload.
 */
package com.android.trade.step3_detail.finish;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.EmptyData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.eventdispatcher.EventExtensionKt;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailBeanTemp;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailWrapperTemp;
import cn.com.belvotra.library.global.temp.trade.CarDetail.Party;
import cn.com.belvotra.library.global.temp.trade.CheckOrder.CheckOrderWrapper;
import cn.com.belvotra.library.global.temp.trade.Confirm.ConfirmOrderWrapper;
import cn.com.belvotra.library.global.upImgList.UpImgListBean;
import cn.com.belvotra.library.global.upImgList.UpImgListWrapper;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.TradeApi;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.trade.R;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own listener for clicks, retry, pull-to-refresh and permission results. It
 * also listens to the four wrappers, each of which reports a Pre step (used to show a loading
 * state) and then a result step.
 */
public class TradeOrderDetail_FinishActivity extends BaseActivity implements
        View.OnClickListener,
        StateView.OnRetryClickListener,
        OnRefreshListener,
        EasyPermissions.PermissionCallbacks,
        UpImgListWrapper.UpImgListListener,
        OrderDetailWrapperTemp.OrderDetailListener,
        CheckOrderWrapper.CheckOrderListener,
        ConfirmOrderWrapper.ConfirmOrderListener {
    //公共组件
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView iv_back;
    private TextView tv_title;
    //相册
    private PictureSelector pictureSelector;
    /**
     * Built once, on the first openCamera call; later calls reuse this model and only change the
     * maximum selection count.
     */
    private PictureSelectionModel pictureSelectionModel;

    /**
     * Sent as "id" in the detail and pickup-confirm requests, as "orderId" in the check request,
     * as keyOne in the upload, and forwarded to the check screen.
     */
    String orderID;

    /**
     * Gates the action buttons: 0 allows pickup confirmation, 1 allows delivery confirmation, and
     * for party types 1 to 4 a value of 0 also hides financing.
     */
    int orderType;
    /**
     * Starts as the intent's value for the first button pass in initData, then is overwritten by
     * carSourceData.orderStatus each time setCarOrder runs.
     */
    int curOrderStatus;
    /**
     * Sent as the detail request's type; null is replaced by "1".
     */
    String type;
    private OrderDetailWrapperTemp orderDetailWrapperTemp;
    /**
     * Null until the first successful detail response. onOrderDetail uses that null to decide
     * which overlay to show, and the click handlers test it before reading detail data.
     */
    private OrderDetailBeanTemp orderDetailBeanTemp;

    private TextView tv_lower_partyName;
    private TextView tv_lower_realName;
    private TextView tv_lower_tel;

    private TextView tv_head_partyName;
    private TextView tv_head_realName;
    private TextView tv_head_tel;

    private TextView tv_carName;
    private TextView tv_guidancePrice;
    private TextView tv_price;
    private TextView tv_discount;
    private TextView tv_province;
    private TextView tv_pfbz;

    //车辆说明
    private TextView tv_carOrderDataPrice;
    private TextView tv_carOrderDataPosition;
    private TextView tv_carOrderDataLogistics;
    private TextView tv_carOrderDataSpecification;
    private TextView tv_carOrderDataIsAvailable;
    private TextView tv_carOrderDataColor;
    private TextView tv_CarOrderDataNum;
    private TextView tv_carOrderDataProcedures;
    private TextView tv_carOrderDataProductTime;
    private TextView tv_carOrderDataInvoices;
    private TextView tv_carOrderDataRemake;
    //车辆标签
    private TagFlowLayout tagFlowLayout;

    private TextView tv_orderNo;
    private TextView tv_orderCreateTime;
    private TextView tv_orderPayTime;
    private TextView tv_orderPayAmount;

    /**
     * Hidden in initData; onCheckOrder changes its label after a successful check request.
     */
    private TextView tv_PayCheck;//查看验车图片、支付等待验车、验车
    private TextView tv_Financial;//申请金融
    private LinearLayout ll_tag;
    private TextView tv_service;//客服
    private TextView tv_pushContImg;//上传合同图片
    private TextView tv_downCont;//下载合同
    private TextView tv_confirm;//确认提车
    private TextView tv_confirm_delivery;//确认交车

    private UpImgListWrapper upImgListWrapper;
    private LinearLayout ll_OrderDetail;
    private View ll_headWatersUser;
    private View ll_lowerReachesUser;
    private CheckOrderWrapper checkOrderWrapper;
    private ConfirmOrderWrapper confirmOrderWrapper;
//权限三连
    String[] phoneParams = {Manifest.permission.CALL_PHONE};//拨打电话
    /**
     * Requested together for the contract picker; a grant leads to openCamera(9).
     */
    String[] permissions={Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};//相机
    /**
     * Checked in onDestroy so the picker's image cache is cleared only while storage access is
     * still granted.
     */
    String[] sdPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int getContentView() {
        return R.layout.trade_step3_detail_finish_activity;
    }

    @Override
    public void initView() {
        // Must run first, because the title, refresh, background and listener setup below all use
        // the views it finds.
        initFindViewID();
        initTitle();
        initSmart();
        initBg();
        // Each wrapper gets this activity as its listener, so results come back to the Pre and
        // on-result methods further down.
        orderDetailWrapperTemp =new OrderDetailWrapperTemp(this);
        upImgListWrapper = new UpImgListWrapper(this);
        checkOrderWrapper = new CheckOrderWrapper(this);
        confirmOrderWrapper = new ConfirmOrderWrapper(this);
    }

    private void initBg() {
        // The service button gets one shape call with a colour fill. The five action buttons get
        // the same four-argument call with one shared colour.
        BgUtils.setRadiusShape(tv_service,15, R.color.lib_E8E8E8);
        BgUtils.setRadiusShape(tv_pushContImg,15,1,R.color.lib_FF663A);
        BgUtils.setRadiusShape(tv_downCont,15,1,R.color.lib_FF663A);
        BgUtils.setRadiusShape(tv_PayCheck,15,1,R.color.lib_FF663A);
        BgUtils.setRadiusShape(tv_confirm,15,1,R.color.lib_FF663A);
        BgUtils.setRadiusShape(tv_confirm_delivery,15,1,R.color.lib_FF663A);
    }
    private void initSmart() {
        // A pull-to-refresh reaches onRefresh, which reloads the detail.
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单详情");

    }

    private void initFindViewID() {
        ll_headWatersUser = findViewById(R.id.ll_headWatersUser);
        ll_lowerReachesUser = findViewById(R.id.ll_lowerReachesUser);

        tv_lower_partyName = findViewById(R.id.tv_lower_partyName);
        tv_lower_realName = findViewById(R.id.tv_lower_realName);
        tv_lower_tel = findViewById(R.id.tv_lower_tel);

        tv_head_partyName = findViewById(R.id.tv_head_partyName);
        tv_head_realName = findViewById(R.id.tv_head_realName);
        tv_head_tel = findViewById(R.id.tv_head_tel);

        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        tv_carName = findViewById(R.id.tv_carName);
        tv_guidancePrice = findViewById(R.id.tv_guidancePrice);
        tv_price = findViewById(R.id.tv_price);
        tv_discount = findViewById(R.id.tv_discount);
        tv_province = findViewById(R.id.tv_province);
        tv_pfbz = findViewById(R.id.tv_pfbz);
        tv_carOrderDataPrice = findViewById(R.id.tv_CarOrderDataPrice);
        tv_carOrderDataPosition = findViewById(R.id.tv_CarOrderDataPosition);
        tv_carOrderDataLogistics = findViewById(R.id.tv_CarOrderDataLogistics);
        tv_carOrderDataSpecification = findViewById(R.id.tv_CarOrderDataSpecification);
        tv_carOrderDataIsAvailable = findViewById(R.id.tv_CarOrderDataIsAvailable);
        tv_carOrderDataColor = findViewById(R.id.tv_CarOrderDataColor);
        tv_CarOrderDataNum = findViewById(R.id.tv_CarOrderDataNum);
        tv_carOrderDataProcedures = findViewById(R.id.tv_CarOrderDataProcedures);
        tv_carOrderDataProductTime = findViewById(R.id.tv_CarOrderDataProductTime);
        tv_carOrderDataInvoices = findViewById(R.id.tv_CarOrderDataInvoices);
        tv_carOrderDataRemake = findViewById(R.id.tv_CarOrderDataRemake);
        tagFlowLayout = findViewById(R.id.tagFlowLayout);
        tv_orderNo = findViewById(R.id.tv_OrderNo);
        tv_orderCreateTime = findViewById(R.id.tv_OrderCreateTime);
        tv_orderPayTime = findViewById(R.id.tv_OrderPayTime);
        tv_orderPayAmount = findViewById(R.id.tv_OrderPayAmount);
        tv_PayCheck = findViewById(R.id.tv_PayCheck);
        ll_tag = findViewById(R.id.ll_tag);
        tv_Financial = findViewById(R.id.tv_Financial);
        tv_service = findViewById(R.id.tv_service);
        tv_pushContImg   = findViewById(R.id.tv_pushContImg );
        tv_downCont    = findViewById(R.id.tv_downCont );
        tv_confirm = findViewById(R.id.tv_Confirm);
        tv_confirm_delivery=findViewById(R.id.tv_confirm_delivery);
    }

    @Override
    public void initListener() {

        iv_back.setOnClickListener(this);
        tv_Financial.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_pushContImg.setOnClickListener(this);
        tv_downCont.setOnClickListener(this);
        tv_PayCheck.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_confirm_delivery.setOnClickListener(this);
    }



    @Override
    public void initData() {
        // Upload, download and check buttons start hidden; only onCheckOrder changes tv_PayCheck
        // afterwards.
        tv_pushContImg.setVisibility(View.GONE);
        tv_downCont.setVisibility(View.GONE);
        tv_PayCheck.setVisibility(View.GONE);

        // Party type 5 may confirm pickup only at status 7; other party types may at status 5 or
        // 6; both also need orderType 0. Example: party type 3, status 6, orderType 0 gives a
        // visible tv_confirm, and party type 5 with the same values hides it.
        int partyType = UserManagerUtils.getInstance().getUserInfo().partyType;
        if (partyType == 5) {
            //可以操作确认提车 待合同交车状态
            tv_confirm.setVisibility(curOrderStatus == 7 && orderType == 0 ? View.VISIBLE : View.GONE);
        }else {//AAAC:5/6提车中、合同交车:5/6
            tv_confirm.setVisibility((curOrderStatus == 5 || curOrderStatus == 6) && orderType == 0 ? View.VISIBLE : View.GONE);
        }
        // Delivery confirmation depends only on status 5 or 6 with orderType 1, whatever the party
        // type.
        tv_confirm_delivery.setVisibility((curOrderStatus == 5 || curOrderStatus == 6) && orderType ==1 ? View.VISIBLE : View.GONE);
        // These visibilities come from the intent values and are redone in setCarOrder once the
        // server status arrives.
        requestOrderDetail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture picker's image cache only while storage access is still granted.
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }

    @Override
    public void onRetry(View retry) {
        // Called from the error layout's retry control; it reruns the same detail request.
        requestOrderDetail();
    }

    @Override
    protected void initLoadView() {
        // Created once; the four layouts cover simple loading, loading, error and empty states
        // over the nested scroll view, and this activity handles retry.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.nestedScrollView), this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because every button shares this one listener.
        int id=v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_service) {
            // Posts a refresh event for the agent trade list, then opens customer service.
            EventExtensionKt.send("EVENT_REFRESH_ACTIVITY_AGENT_TRADE_LIST", null);
            UIHelper.showCustomerService(this);
        } else if (id == R.id.tv_pushContImg) {//上传合同
                // Upload starts with the camera permission request. A grant reaches
                // onPermissionsGranted, which opens the picker, and the picked images are uploaded
                // from onActivityResult.
                requestPermissions(PERMISSION_CAMERA_REQUEST_CODE);
        } else if (id == R.id.tv_downCont) {//下载合同
            // Opens the download address with ACTION_VIEW, so another app (usually a browser)
            // handles it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(ConstantH5.TradeDownload);
            intent.setData(content_url);
            startActivity(intent);

        } else if (id == R.id.tv_PayCheck) {//验车报告
            // isCheck 0 sends a check request and onCheckOrder navigates on success; 1 goes
            // straight to the check screen; any other value, or a detail not yet loaded, does
            // nothing.
            if (orderDetailBeanTemp != null) {
                switch (orderDetailBeanTemp.isCheck) {
                    case 0:
                        Map<String, String> params = new HashMap<>();
                        params.put("token", TokenUtils.getInstance().getToken());
                        params.put("orderId", orderID);
                        checkOrderWrapper.checkOrder(ToolUtils.generateRequestBody(params));
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("贸易订单详情_订单号ID", orderID);
                        ARouterUtils.navigation("/trade/step3_detail/check/PayCheckCarActivity", bundle);
                        break;
                }
            }
        } else if (id == R.id.tv_Financial) {
//                    购车数量、车源、车型、价格，以便金融使用
            if (orderDetailBeanTemp == null || orderDetailBeanTemp.carSourceData == null) {
                ToastUtils.showShort("数据不存在，请刷新当前页面");
                return;
            }
            OrderDetailBeanTemp.CarSourceData carSourceData = orderDetailBeanTemp.carSourceData;
            OrderDetailBeanTemp.CarOrderData carOrderData = orderDetailBeanTemp.carOrderData;

            if (carSourceData == null) {
                ToastUtils.showShort("车源信息为空");
                return;
            }
            Bundle bundle = new Bundle();
            // Entry value 1 plus the car-source fields below make up the financing screen's
            // prefill.
            bundle.putInt("金融_订单入口", 1);

            bundle.putInt("金融_车辆类型", carSourceData.type);
            bundle.putString("金融_车辆订单ID", carSourceData.orderId);

            bundle.putString("Lib_车型_名称", carSourceData.model);

            bundle.putDouble("Lib_车型_指导价", carSourceData.guidancePrice);

            // The deal price is passed as text, built by string concatenation.
            bundle.putString("金融_订单成交价", carSourceData.price+"");

            bundle.putString("金融_外饰", carSourceData.outColor);
            bundle.putString("金融_内饰", carSourceData.inColor);

            bundle.putInt("金融_购车数量", carSourceData.num);
            bundle.putString("金融_订单上牌地区_省", carSourceData.province);
            bundle.putString("金融_订单上牌地区_市", carSourceData.city);

            bundle.putString("金融_订单_排放标准", carSourceData.pfbz);

            bundle.putString("金融_订单_VIN码", carSourceData.vin);
            bundle.putString("金融_订单_4s店", carSourceData.isFours);
            ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundle);
        } else if (id == R.id.tv_Confirm) {
            // Pickup confirmation sends token and order id; onConfirmOrder handles the reply.
            Map<String, String> params = new HashMap<>();
            params.put("token", TokenUtils.getInstance().getToken());
            params.put("id", orderID);
            confirmOrderWrapper.confirmOrder(params);
        }else if(id==R.id.tv_confirm_delivery){
            confirmDeliveryCar();
        }
    }

    @Override
    public void onOrderDetailPre() {
        // Shows the full loading state for each detail request, including pull-to-refresh.
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onOrderDetail(BaseData<OrderDetailBeanTemp> data, RetrofitThrowable throwable) {
        // Checked before the new data is stored. On the first response the overlay shows the
        // request's own state. After any detail has loaded, later responses only clear the
        // overlay, so old content stays visible if a refresh fails.
        if (orderDetailBeanTemp == null) {
            showStateView(throwable.requestState);
        } else {
            showStateView(RequestState.STATE_FINISH);
        }
        // Ends the pull-to-refresh animation whatever the outcome.
        smartRefreshLayout.finishRefresh();
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // Only a successful response replaces the stored detail and redraws; other states
                // leave the page as it was.
                orderDetailBeanTemp = data.data;

                // setCarDes and setCarOrder both read carSourceData; setCarOrder also refreshes
                // curOrderStatus and the confirm buttons.
                setCarDes();

                setCarOrder();

                setOrderInfo();

                setHeadWatersUser();

                setLowerReachesUser();
                break;
        }

    }

    /**
     * 上游用车人
     */
    private void setHeadWatersUser() {
        // Leaves the section untouched when the detail or its payInfo is missing.
        if (orderDetailBeanTemp == null || orderDetailBeanTemp.payInfo == null) {
            return;
        }
        Party party = orderDetailBeanTemp.headWatersUser;
        // A party with no name hides the whole block; a named party is shown even if its real name
        // or mobile is empty.
        if (party == null || TextUtils.isEmpty(party.getPartyName())){
            ll_headWatersUser.setVisibility(View.GONE);
        }else {
            tv_head_partyName.setText(party.getPartyName());
            tv_head_realName.setText(party.getRealName());
            tv_head_tel.setText(party.getMobile());
            ll_headWatersUser.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 下游用车人
     */
    private void setLowerReachesUser() {
        // Same rule as the upstream block: without payInfo the section keeps its previous
        // visibility.
        if (orderDetailBeanTemp == null || orderDetailBeanTemp.payInfo == null) {
            return;
        }
        Party party = orderDetailBeanTemp.lowerReachesUser;
        if (party == null || TextUtils.isEmpty(party.getPartyName())){
            ll_lowerReachesUser.setVisibility(View.GONE);
        }else {
            tv_lower_partyName.setText(party.getPartyName());
            tv_lower_realName.setText(party.getRealName());
            tv_lower_tel.setText(party.getMobile());
            ll_lowerReachesUser.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 订单信息页面
     */
    private void setOrderInfo() {
        // Without payInfo the order number, times and amount keep their previous text.
        if (orderDetailBeanTemp == null || orderDetailBeanTemp.payInfo == null) {
            return;
        }
        OrderDetailBeanTemp.PayInfo payInfo = orderDetailBeanTemp.payInfo;
        tv_orderNo.setText(payInfo.orderNo);
        tv_orderCreateTime.setText(payInfo.orderTime);
        tv_orderPayTime.setText(payInfo.payTime);
        // Appends the yuan unit to the paid amount.
        tv_orderPayAmount.setText(payInfo.price + "元");

    }

    /**
     * 车源数据
     */
    private void setCarDes() {
        if (orderDetailBeanTemp == null || orderDetailBeanTemp.carSourceData == null) {
            return;
        }
        OrderDetailBeanTemp.CarSourceData carSourceData = orderDetailBeanTemp.carSourceData;
        OrderDetailBeanTemp.CarOrderData carOrderData = orderDetailBeanTemp.carOrderData;
        tv_carName.setText(carSourceData.model);


        String nullStr = "";
        // A guidance price of 0 shows as an empty label; 25.8 becomes "25.8万 ", trailing space
        // included.
        String guidancePrice = carSourceData.guidancePrice == 0 ? nullStr : carSourceData.guidancePrice + "万 ";

        //计算涨幅
        //上涨 下跌 持平
        String lifting = carSourceData.lifting;
        String outInColor = !TextUtils.isEmpty(carSourceData.outColor) && !TextUtils.isEmpty(carSourceData.inColor) ? carSourceData.outColor + "/" + carSourceData.inColor : TextUtils.isEmpty(carSourceData.outColor) ? carSourceData.inColor : carSourceData.outColor;
        tv_guidancePrice.setText( guidancePrice );

        // The deal price gets the 万 unit with no space.
        tv_price.setText(carSourceData.price + "万");
        // The province label is filled with the city field.
        tv_province.setText(carSourceData.city);
        tv_pfbz.setText(carSourceData.pfbz);
        // The two recognised lifting values pick an up or down colour and arrows. Example:
        // discountAMT 1.2 and discountPoint 3 going up render "↑1.2 ↑3". Empty or any other value
        // leaves tv_discount unchanged.
        if(!TextUtils.isEmpty(lifting)) {
            switch (lifting) {
                case "上":
                    tv_discount.setText(Html.fromHtml("<font color='#F15F22'>↑" + carSourceData.discountAMT + " ↑" + carSourceData.discountPoint + "</font>"));
                    break;
                case "下":
                    tv_discount.setText(Html.fromHtml("<font color='#17b55d'>↓" + carSourceData.discountAMT + "↓ " + carSourceData.discountPoint + "</font>"));
                    break;
            }
        }
        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
        // Only party types 1 to 4 touch the financing button. With orderType 0 it is hidden;
        // otherwise it shows only when the server status is 5. Other party types keep the layout's
        // default.
        if (userInfo != null) {
            if (userInfo.partyType == 1 || userInfo.partyType == 2 || userInfo.partyType == 3 || userInfo.partyType == 4) {
                if (orderType == 0) {
                    tv_Financial.setVisibility(View.GONE);
                } else {
                    tv_Financial.setVisibility(carSourceData.orderStatus == 5 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * 车源订单
     */
    private void setCarOrder() {
        // Runs only after onOrderDetail has stored a successful detail.
        OrderDetailBeanTemp.CarSourceData carSourceData = orderDetailBeanTemp.carSourceData;
        if (carSourceData != null) {
            // The server status replaces the intent status, so the button rules below reflect the
            // current order state.
            curOrderStatus = carSourceData.orderStatus;

            int partyType = UserManagerUtils.getInstance().getUserInfo().partyType;
            // Same rule as initData: party type 5 confirms pickup only at status 7, others at 5 or
            // 6, and both need orderType 0.
            if (partyType == 5) {
                //可以操作确认提车 待合同交车状态
                tv_confirm.setVisibility(curOrderStatus == 7 && orderType == 0 ? View.VISIBLE : View.GONE);
            }else {//AAAC:5/6提车中、合同交车:5/6
                tv_confirm.setVisibility((curOrderStatus == 5 || curOrderStatus == 6) && orderType == 0 ? View.VISIBLE : View.GONE);
            }

            // Delivery confirmation again needs status 5 or 6 and orderType 1.
            tv_confirm_delivery.setVisibility((curOrderStatus == 5 || curOrderStatus == 6)  && orderType ==1 ? View.VISIBLE : View.GONE);
            //出发地--目的地
            if (TextUtils.isEmpty(carSourceData.mile)) {
                ((ViewGroup) tv_carOrderDataPosition.getParent()).setVisibility(View.GONE);
                ((ViewGroup) tv_carOrderDataLogistics.getParent()).setVisibility(View.GONE);
            } else {
                tv_carOrderDataPosition.setText(carSourceData.mile);
                //物流
                StringBuilder sb = new StringBuilder();
                // The logistics price is shown in red HTML, and the route is added only when a
                // start address exists. Example: price 800, start A, end B gives "800    A→B".
                // With no price the logistics text is left as it was.
                if (!TextUtils.isEmpty(carSourceData.logisticsPrice)) {
                    sb.append("<font color='#F22F41'>" + carSourceData.logisticsPrice + "</font>");

                    if (!TextUtils.isEmpty(carSourceData.startAddress)) {
                        sb.append("    " + carSourceData.startAddress + "→" + carSourceData.endAddress);
                    }
                    tv_carOrderDataLogistics.setText(Html.fromHtml(sb.toString()));
                }
            }

            tv_carOrderDataSpecification.setText(carSourceData.specification);
            // Both colours are joined unconditionally, so a null colour appears as the text null.
            tv_carOrderDataColor.setText(carSourceData.outColor + "/" + carSourceData.inColor);
            // Appends the 台 unit to the vehicle count.
            tv_CarOrderDataNum.setText(carSourceData.num + "台");

            ((ViewGroup) tv_carOrderDataIsAvailable.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tv_carOrderDataProcedures.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tv_carOrderDataProductTime.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tv_carOrderDataInvoices.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tv_carOrderDataRemake.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tagFlowLayout.getParent()).setVisibility(View.GONE);

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the detail request; its result arrives in onOrderDetail.
        requestOrderDetail();
    }

    /**
     * 获取车辆零售订单详情
     */
    private void requestOrderDetail() {
        // The detail request sends token, id and type; its reply arrives in onOrderDetailPre and
        // onOrderDetail.
        Map<String, String> params = new HashMap<>();
        params.put("token", TokenUtils.getInstance().getToken());
        params.put("id", orderID);
        // The v1 buyer's screens open this one without a type; every caller that sends one sends "1".
        params.put("type", type == null ? "1" : type);
        orderDetailWrapperTemp.getOrderDetail(params);
    }


    /**
     * Request codes used to tell permission results apart; 188 is separately the picker's result
     * code.
     */
    public static final int PERMISSION_POSITION_REQUEST_CODE = 2;//获取位置权限
    public static final int PERMISSION_PHONE_CALL_REQUEST_CODE = 1;//拨打电话权限
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 4;//相机+ 相册 权限
    /**
     * 申请权限
     *
     * @param requestCode 请求码
     */
    private void requestPermissions(int requestCode) {
        // Only the phone and camera codes start a request; any other code does nothing.
        switch (requestCode) {
            case PERMISSION_PHONE_CALL_REQUEST_CODE:
                EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", PERMISSION_PHONE_CALL_REQUEST_CODE, phoneParams);
                break;
            case PERMISSION_CAMERA_REQUEST_CODE:
                EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", PERMISSION_CAMERA_REQUEST_CODE, permissions);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what calls onPermissionsGranted or onPermissionsDenied
        // below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, TradeOrderDetail_FinishActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A phone grant opens the call dialog and a camera grant opens the picker with up to nine
        // images; the position code does nothing.
        switch (requestCode) {
            case PERMISSION_PHONE_CALL_REQUEST_CODE://拨打电话权限
                call();
                break;
            case PERMISSION_POSITION_REQUEST_CODE://定位权限

                break;

            case PERMISSION_CAMERA_REQUEST_CODE://摄像头权限 + 相册权限
                openCamera(9);
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each denied code gets its own toast, and nothing else is retried.
        switch (requestCode) {
            case PERMISSION_POSITION_REQUEST_CODE:/*定位权限*/
                ToastUtils.showShort("未赋予获取位置权限，定位展示位默认位置");
                break;
            case PERMISSION_PHONE_CALL_REQUEST_CODE: /*拨打电话*/
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
            case PERMISSION_CAMERA_REQUEST_CODE: /*图片选择*/
                ToastUtils.showShort("相册或拍照权限获取失败");
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void call() {
        // Dials the service number from the library's string resource, passing the phone
        // permission array to the dialog helper.
        DialogUtils.callPhone(this, phoneParams, mResources.getString(R.string.lib_service_phone));
    }

    /**
     * 相册 + 拍照
     * ofImage() ->图片
     * ofVideo() ->视频
     * ofAudio() ->音频
     * ofAll() ->全部
     */
    public void openCamera(int selectNum) {
        // The first call creates the picker with the full configuration. Later calls reuse the
        // model, change only maxSelectNum, and launch again. Both paths use result code 188, which
        // onActivityResult matches.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());// 外部传入图片加载引擎，必传项
            pictureSelectionModel.maxSelectNum(selectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)// imageSpanCount每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true) // 是否可预览图片
                    .isCamera(true) // 是否显示拍照按钮
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)// 是否压缩
                    .hideBottomControls(true)
                    .isGif(false)//是否支持gif
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .showCropGrid(true)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .isDragFrame(true)//是否可拖动裁剪框(固定)
                    .forResult(188);//结果回调onActivityResult code
        } else {
            //每次选择图片
            pictureSelectionModel.maxSelectNum(selectNum).forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result with code 188 leads to an upload; cancel or other codes
        // are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 188:
                    // 图片选择
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    requestUpLoadImg(list);
                    break;
            }
    }

    /**
     * 上传合同图片
     *
     * @param list
     */
    private void requestUpLoadImg(List<LocalMedia> list) {
        // Each picked image becomes one file part. The compressed file is used when the picker
        // compressed it, and the original path is used otherwise.
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            //判断是否进行了压缩
            LocalMedia localMedia = list.get(i);
            String path;
            if (localMedia.isCompressed()) {
                path = list.get(i).getCompressPath();
            } else {
                path = list.get(i).getRealPath();
            }
            File file = new File(path);
            // The whole file is wrapped as the part body with a multipart/form-data media type.
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The map key ends the quoted part name and adds a filename attribute. If the part
            // header is built as form-data; name="KEY", then a file a.png gives
            // name="img";filename="<encoded a.png>". Every file goes out under part name img. A
            // file whose encoded name is already used gets a numeric prefix on its filename, so
            // every file keeps its own key.
            String fileName = ToolUtils.enCode(file.getName());
            String name = "img\";filename=\"" + fileName;
            for (int n = 1; params.containsKey(name); n++) {
                name = "img\";filename=\"" + n + "_" + fileName;
            }
            params.put(name, imgBody);
        }
        // Text parts are added after the files. Image keys all start with img followed by a quote,
        // so they cannot clash with these three keys.
        params.put("folderName", ToolUtils.getRequestBody("contract"));//文件夹名称
        params.put("keyOne", ToolUtils.getRequestBody(orderID));//订单ID
        params.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));//token

        // The second argument is passed through to the upload wrapper; the reply arrives in
        // upImgListPre and onUpImgList.
        upImgListWrapper.upImgList(params,"临时用于传递合同");
    }

    @Override
    public void upImgListPre() {
        // Refresh is disabled during the upload so a detail reload cannot replace the overlay
        // mid-upload.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onUpImgList(BaseData<UpImgListBean> data, RetrofitThrowable throwable) {
        // Clears the overlay and re-enables refresh on every outcome. A failure toast appears only
        // when the reply carries an info message.
        showStateView(RequestState.STATE_FINISH);
        smartRefreshLayout.setEnableRefresh(true);
        switch (throwable.requestState){
            case STATE_SUCCESS:
                ToastUtils.showShort("上传成功");
                break;
            default:
                if(data!=null&&data.getInfo()!=null)
                    ToastUtils.showShort(data.getInfo().msg);
                break;
        }

    }

    @Override
    public void checkOrderPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCheckOrder(BaseData data, RetrofitThrowable throwable) {
        // Code 200 marks the stored detail as checked and opens the check screen, so a later tap
        // navigates directly. Other codes show the server message, and a reply without info does
        // nothing.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code != 200) {
                ToastUtils.showShort(data.getInfo().msg);
            } else {
                orderDetailBeanTemp.isCheck = 1;
                tv_PayCheck.setText("查看验车图片");
                Bundle bundle = new Bundle();
                bundle.putString("贸易订单详情_订单号ID", orderID);
                ARouterUtils.navigation("/trade/step3_detail/check/PayCheckCarActivity",bundle);
            }
        }
    }

    @Override
    public void confirmOrderPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onConfirmOrder(BaseData data, RetrofitThrowable throwable) {
        // Code 200 posts a list-refresh event and closes the screen; other codes show the server
        // message, and a missing reply shows a network error toast.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            if (info.code != 200) {
                ToastUtils.showShort(info.msg);
            } else {
                ToastUtils.showShort("提车成功");

                LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                finish();
            }
        } else {
            ToastUtils.showShort("网络请求错误");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; requests go through the wrappers and TradeApi.
        return null;
    }
    //确认交车
    public void confirmDeliveryCar() {
        // Observed with this activity as lifecycle owner, and only the success path is handled
        // here. On success it posts the list-refresh event and reloads the detail, so setCarOrder
        // recomputes the buttons from the new status.
        TradeApi.Companion.get().updateCarOrderConfirmDelivery(TokenUtils.getInstance().getToken(), orderID).observe(this, new BaseObserver<EmptyData>() {

            @Override
            public void sucess(EmptyData emptyData) {
                ToastUtils.showShort("交车成功");
                EventExtensionKt.send("EVENT_REFRESH_ACTIVITY_AGENT_TRADE_LIST", null);
                requestOrderDetail();
            }
        });
    }

}
