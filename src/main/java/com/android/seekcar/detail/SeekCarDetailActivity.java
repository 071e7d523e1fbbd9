package com.android.seekcar.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.SeekCar.QuoteNo.QuoteNoWrapper;
import cn.com.belvotra.library.global.SeekCar.detail.SeekCarDetailBean;
import cn.com.belvotra.library.global.SeekCar.detail.SeekCarDetailWrapper;
import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.seekcar.R;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 寻车详情页面
 */
public class SeekCarDetailActivity extends BaseActivity implements View.OnClickListener, SeekCarDetailWrapper.SeekCarDetailListener, OnRefreshListener, QuoteNoWrapper.QuoteNoListener {

    //寻车_寻车信息的ID
    String id_2;

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_right_service;
    private SmartRefreshLayout smartRefreshLayout;

    private TextView tv_model;
    private YLJustifyTextView tv_guidancePrice;
    private YLJustifyTextView tv_discharge;
    private YLJustifyTextView tv_color;
    private YLJustifyTextView tv_city;
    private YLJustifyTextView tv_num;
    private YLJustifyTextView tv_Price;
    private YLJustifyTextView tv_CarWay;
    private LinearLayout ll_Address;
    private TextView tv_Address;
    private TextView tv_SeekCarSourceH2;

    private LinearLayout ll_Quote;
    private TextView tv_QuoteNO;
    private TextView tv_quote;
    private LinearLayout ll_seekCarSource;

    private Map<String, String> requestBodyMap;
    private SeekCarDetailWrapper seekCarDetailWrapper;
    private SeekCarDetailBean data;

    private QuoteNoWrapper quoteNoWrapper;
    private View seekCarQuoteNo;
    private ImageView iv_seek_car_quote_no_close;
    private EditText et_seek_car_quote_no;
    private TextView tv_seek_car_quote_no_num;
    private TextView tv_seek_car_quote_no_commit;
    private TextView tv_remark_no_can_report;
    private Dialog seekCarQuoteNoDialog;
    private HashMap<String, String> quoteNoMap = new HashMap<>();

    private RelativeLayout rl_blockchain;
    private TextView tv_bc;

    @Override
    public int getContentView() {
        return R.layout.seek_car_detail_b_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        seekCarDetailWrapper = new SeekCarDetailWrapper(this);
        quoteNoWrapper = new QuoteNoWrapper(this);
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_right_service = findViewById(R.id.iv_common_title_right_service);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        tv_remark_no_can_report = findViewById(R.id.tv_remark_no_can_report);
        tv_model = findViewById(R.id.tv_Model);
        tv_guidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_discharge = findViewById(R.id.tv_Discharge);
        tv_color = findViewById(R.id.tv_Color);
        tv_city = findViewById(R.id.tv_City);
        tv_num = findViewById(R.id.tv_Num);
        tv_Price = findViewById(R.id.tv_Price);
        tv_CarWay = findViewById(R.id.tv_CarWay);
        ll_Address = findViewById(R.id.ll_Address);
        tv_Address = findViewById(R.id.tv_Address);
        tv_SeekCarSourceH2 = findViewById(R.id.tv_SeekCarSourceH2);
        ll_seekCarSource = findViewById(R.id.ll_SeekCarSource);

        ll_Quote = findViewById(R.id.ll_Quote);
        tv_QuoteNO = findViewById(R.id.tv_QuoteNO);
        tv_quote = findViewById(R.id.tv_Quote);

        // Inflated with no parent because this view becomes the content of the quote dialog, not
        // of the activity layout.
        seekCarQuoteNo = mInflater.inflate(R.layout.seek_car_quote_no, null);
        iv_seek_car_quote_no_close = seekCarQuoteNo.findViewById(R.id.iv_seek_car_quote_no_close);
        et_seek_car_quote_no = seekCarQuoteNo.findViewById(R.id.et_seek_car_quote_no);
        tv_seek_car_quote_no_num = seekCarQuoteNo.findViewById(R.id.tv_seek_car_quote_no_num);
        tv_seek_car_quote_no_commit = seekCarQuoteNo.findViewById(R.id.tv_seek_car_quote_no_commit);

        rl_blockchain = findViewById(R.id.rl_blockchain);
        tv_bc = findViewById(R.id.tv_BC);

        BgUtils.setRadiusShape(tv_QuoteNO, 22, 1, R.color.lib_007FF3);
        BgUtils.setRadiusShape(et_seek_car_quote_no, 5, 1, R.color.lib_E6E6E6);
        BgUtils.setRadiusShape(seekCarQuoteNo, 5, R.color.lib_FFF);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_right_service.setOnClickListener(this);

        tv_QuoteNO.setOnClickListener(this);
        tv_quote.setOnClickListener(this);

        iv_seek_car_quote_no_close.setOnClickListener(this);
        tv_seek_car_quote_no_commit.setOnClickListener(this);

        tv_bc.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        iv_right_service.setVisibility(View.VISIBLE);
        tv_title.setText("寻车详情");
        BgUtils.setRadiusShape(tv_quote, 22, R.color.lib_007FF3);

        requestNet();
        LiveEventBus.get("刷新寻车详情").observe(this, new Observer<Object>() {
            // Any post to this key reloads the detail. The observer is bound to this activity's
            // lifecycle.
            @Override
            public void onChanged(Object o) {
                requestNet();
            }
        });

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initLoadView() {
        // The state view is created once. Its retry action on the error page repeats the same
        // detail request.
        if (null == mStateView) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main),
                            view -> requestNet());
        }
    }

    /**
     * A new map is built for each request. It always carries the id_2 value injected from the
     * launching intent.
     */
    private void requestNet() {
        requestBodyMap = new HashMap<>();
        requestBodyMap.put("id", id_2);
        seekCarDetailWrapper.getSeekCarDetail(requestBodyMap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_Quote) {
            // Assumes a successful load has already filled data and carSearch, because every field
            // is read from them.
            Bundle bundle = new Bundle();
            bundle.putString("发布车源_寻车ID", data.carSearch.id);
            bundle.putString("发布车源车_品牌名称", data.carSearch.brand);
            bundle.putString("发布车源_车系名称", data.carSearch.series);
            bundle.putString("发布车源_车型ID", data.carSearch.modelId);
            bundle.putString("发布车源_车型Name", data.carSearch.carInformation);
            bundle.putDouble("发布车源_指导价", data.carSearch.guidancePrice);
            bundle.putString("发布车源_车源所在地_省", data.carSearch.provinceName);
            bundle.putString("发布车源_车源所在地_市", data.carSearch.cityName);
            bundle.putString("发布车源_车源所在地_区", data.carSearch.area);
            bundle.putString("车辆详情省_ID", data.carSearch.provinceId);
            bundle.putString("车辆详情市_ID", data.carSearch.cityId);
            bundle.putString("发布车源_车源所在地_区Code", data.carSearch.areaCode);
            bundle.putInt("发布车源_车辆数量", data.carSearch.num);

            bundle.putInt("车源页面类型", 1);
            ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);
        } else if (v.getId() == R.id.tv_QuoteNO) {
            // The dialog is built once and reused, so text typed into it survives closing and
            // reopening.
            if (seekCarQuoteNoDialog == null) {
                seekCarQuoteNoDialog = AlertDialogUtils.centerDialog(this, seekCarQuoteNo, 10);
            }
            seekCarQuoteNoDialog.show();
        } else if (v.getId() == R.id.iv_seek_car_quote_no_close) {
            // This button lives inside the dialog, so it can only be tapped after the dialog has
            // been created.
            seekCarQuoteNoDialog.dismiss();
        } else if (v.getId() == R.id.tv_seek_car_quote_no_commit) {
            String s_quote = et_seek_car_quote_no.getText().toString();
            // An empty reason is rejected here and never sent.
            if (TextUtils.isEmpty(s_quote)) {
                ToastUtils.showShort("请输入无法报价原因");
            } else {
                // The same map is reused on each submit, and both keys are overwritten every time.
                quoteNoMap.put("id", data.carSearch.id);
                quoteNoMap.put("remark", s_quote);
                quoteNoWrapper.quoteNo(quoteNoMap);
            }

        } else if (v.getId() == R.id.iv_common_title_right_service) {
            // Customer service opens only if CALL_PHONE is granted. A permanent denial instead
            // offers a dialog that leads to the app settings.
            PermissionX
                    .init(this)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .onExplainRequestReason((scope, deniedList, beforeRequest) ->
                            scope.showRequestReasonDialog(deniedList, "需授权拨打的电话权限", "确认"))
                    .onExplainRequestReason((scope, deniedList) -> {

                    })
                    .onForwardToSettings((scope, deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启电话权限", "确认"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            UIHelper.showCustomerService(SeekCarDetailActivity.this);
                        }
                    });
        } else if (v.getId() == R.id.tv_BC) {
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", "https://www.vehicle-trace.example:9082/#/traceability/" + data.blockchainAddress);
            bundle.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle.putInt("网页标题头是否展示", 8);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        }
    }

    @Override
    public void getSeekCarDetailPre() {
        // A first load with no data yet shows the full loading page; later reloads keep the
        // current content under a lighter overlay.
        showStateView(data == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSeekCarDetail(BaseData<SeekCarDetailBean> baseData, RetrofitThrowable throwable) {
        // Only a successful response replaces data. Any other state leaves the last shown detail
        // in place.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                data = baseData.data;
                initSeekCarInfo();
                initCarSource();
                // The traceability row is shown only when the response has an address, because the
                // page opened from it is built from that address.
                rl_blockchain.setVisibility(TextUtils.isEmpty(data.blockchainAddress) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
        // The refresh header is closed on every outcome, so a failed pull-to-refresh does not stay
        // spinning.
        smartRefreshLayout.finishRefresh();
        showStateView(throwable.requestState);
    }

    private void initSeekCarInfo() {
        SeekCarDetailBean.CarSearchBean carSearchBean = data.carSearch;
        if (carSearchBean != null) {
            tv_model.setText(carSearchBean.carInformation);
            // The guidance price is shown in units of 万, so 25.8 becomes "25.8万".
            tv_guidancePrice.setRightText(carSearchBean.guidancePrice + "万");
            tv_discharge.setRightText(carSearchBean.discharge);
            tv_color.setRightText(carSearchBean.outColor + "/" + carSearchBean.inColor);
            tv_num.setRightText(carSearchBean.num + " 台");

            // A zero intention price hides the row instead of showing "¥ 0".
            if (carSearchBean.intentionPrice == 0) {
                tv_Price.setVisibility(View.GONE);
            } else {
                tv_Price.setRightText("¥ " + ToolUtils.dataFormat(carSearchBean.intentionPrice));
            }
            // With 1 (self pickup) the address row is hidden. With 2 (pickup point) it shows
            // storeAddress. Any other value leaves both views as they were.
            switch (carSearchBean.crvType) {
                case 1:
                    tv_CarWay.setRightText("自提");
                    ll_Address.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_CarWay.setRightText("提车点");
                    ll_Address.setVisibility(View.VISIBLE);
                    tv_Address.setText(carSearchBean.storeAddress);
                    break;
                default:
                    break;
            }

            String city = carSearchBean.cityName;
            String province = carSearchBean.provinceName;
            // When province and city are the same name it is shown once, e.g. "北京"/"北京" gives
            // "北京", while "广东"/"深圳" gives "广东深圳". If either is empty the row is left unchanged.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                if (province.equals(city)) {
                    tv_city.setRightText(carSearchBean.cityName);
                } else {
                    tv_city.setRightText(province + city);
                }
            }
        }
    }

    private void initCarSource() {
        List<SeekCarDetailBean.CarSourceListBean> carSourceListBeanList = data.carSourceList;

        // The reason line is hidden first, so it reappears only when the branch below sets it
        // again.
        tv_remark_no_can_report.setVisibility(View.GONE);
        // A userType of 1 or any unknown value hides the quote bar. For 2 the bar depends on
        // enableFeedback: 0 enables quoting and shows the cannot-quote button, any other value
        // disables quoting and turns the button grey, and 2 also replaces the bar with the stated
        // reason.
        switch (data.userType) {
            case 1:
                ll_Quote.setVisibility(View.GONE);
                break;
            case 2:
                if (data.enableFeedback == 0) {
                    BgUtils.setRadiusShape(tv_quote, 22, R.color.lib_007FF3);
                    tv_QuoteNO.setVisibility(View.VISIBLE);
                    tv_quote.setClickable(true);
                    ll_Quote.setVisibility(View.VISIBLE);
                } else {
                    tv_QuoteNO.setVisibility(View.GONE);
                    tv_quote.setClickable(false);
                    BgUtils.setRadiusShape(tv_quote, 22, R.color.lib_C4C4C4);
                    if (data.enableFeedback == 2) {
                        //无法报价下的展示
                        ll_Quote.setVisibility(View.GONE);
                        tv_remark_no_can_report.setVisibility(View.VISIBLE);
                        tv_remark_no_can_report.setText("无法报价原因：" + data.remark);
                    }
                }
                break;
            default:
                ll_Quote.setVisibility(View.GONE);
                break;
        }


        // With no car sources, the section header shows only for a userType 2 search marked as
        // unable to quote.
        if (carSourceListBeanList == null || carSourceListBeanList.size() == 0) {
            ll_seekCarSource.removeAllViews();
            if (data.userType == 2 && data.enableFeedback == 2) {
                tv_SeekCarSourceH2.setVisibility(View.VISIBLE);
            } else {
                tv_SeekCarSourceH2.setVisibility(View.GONE);
            }
        } else {
            // Old rows are cleared before rebuilding, so a refresh does not append duplicates.
            ll_seekCarSource.removeAllViews();
            int size = carSourceListBeanList.size();

            for (int i = 0; i < size; i++) {
                SeekCarDetailBean.CarSourceListBean itemData = carSourceListBeanList.get(i);
                // The row is inflated against the list for its layout params but not attached,
                // because addView attaches it at the end.
                View view = mInflater.inflate(R.layout.seek_car_detail_car_source, ll_seekCarSource, false);
                TextView tv_carSourceCity = view.findViewById(R.id.tv_carSourceCity);
                TextView tv_Price = view.findViewById(R.id.tv_Price);
                TextView tv_Lgt = view.findViewById(R.id.tv_Lgt);
                TextView tv_lift = view.findViewById(R.id.tv_lift);
                TextView tv_carSourceTime = view.findViewById(R.id.tv_carSourceTime);
                TextView tv_carSourceDetail = view.findViewById(R.id.tv_carSourceDetail);

                tv_carSourceCity.setText(itemData.carLocation);
                // The price arrives as a string and is parsed as a double. Double.valueOf throws
                // on null or non-numeric text.
                tv_Price.setText("¥ " + ToolUtils.dataFormat(ToolUtils.saveOneBitTwoRound(Double.valueOf(itemData.price))));
                // The logistics estimate is filled only for pickup-point searches (crvType 2). A
                // value of "0" or an empty value shows "--".
                if (data.carSearch.crvType == 2) {
                    if ("0".equals(itemData.transportPredictPrice) || TextUtils.isEmpty(itemData.transportPredictPrice)) {
                        tv_Lgt.setText("物流费预估：--");
                    } else {
                        tv_Lgt.setText("物流费预估：¥" + ToolUtils.dataFormat(itemData.transportPredictPrice));
                    }
                }

                tv_carSourceTime.setText(itemData.updateTime);

                CarPriceFloat carPriceFloat = itemData.carSourceFloat;
                String up_down;
                if (carPriceFloat != null) {
                    up_down = carPriceFloat.lifting;
                } else {
                    up_down = "";
                }

                // Arrow direction and colour follow lifting: "上" shows up arrows, "下" shows down
                // arrows, and anything else counts as no discount.
                if (TextUtils.isEmpty(up_down)) {
                    tv_lift.setText("无优惠");
                    tv_lift.setTextColor(mResources.getColor(R.color.lib_999));
                } else {
                    switch (up_down) {
                        case "上":
                            tv_lift.setText("↑" + carPriceFloat.discountPoint + "↑" + carPriceFloat.discountAMT);
                            tv_lift.setTextColor(mResources.getColor(R.color.lib_F2682E));
                            break;
                        case "下":
                            tv_lift.setText("↓" + carPriceFloat.discountPoint + "↓" + carPriceFloat.discountAMT);
                            tv_lift.setTextColor(mResources.getColor(R.color.lib_01AC19));
                            break;
                        default:
                            tv_lift.setText("无优惠");
                            tv_lift.setTextColor(mResources.getColor(R.color.lib_999));
                            break;
                    }
                }

                // The lambda captures this iteration's itemData. It reads data.carSearch at click
                // time, so after a refresh it uses the newest search.
                tv_carSourceDetail.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("车辆详情ID", itemData.id);
                    bundle.putString("车辆详情省", data.carSearch.provinceName);
                    bundle.putString("车辆详情市", data.carSearch.cityName);
                    bundle.putString("车辆详情省_ID", data.carSearch.provinceId);
                    bundle.putString("车辆详情市_ID", data.carSearch.cityId);
                    bundle.putString("车辆详情区Code", data.carSearch.areaCode);
                    bundle.putInt("车辆详情购车数量", data.carSearch.num);
                    ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
                });

                ll_seekCarSource.addView(view);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch onto the existing instance reloads the detail instead of creating a new page.
        super.onNewIntent(intent);
        requestNet();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestNet();
    }

    @Override
    public void quoteNoPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onQuoteNo(BaseData baseData, RetrofitThrowable throwable) {
        // A null body or info shows no toast. The loading state still ends on the line below.
        if (null != baseData && null != baseData.getInfo()) {
            BaseData.Info info = baseData.getInfo();
            // Only code 200 counts as success. The search list is then told to refresh and this
            // page closes. Any other code shows the server message and keeps the dialog open.
            if (info.code != 200) {
                ToastUtils.showShort(info.msg);
            } else {
                ToastUtils.showShort(info.msg);
                LiveEventBus.get("刷新寻车列表").post(null);
                finish();
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }
}
