/*
 * Pays the intention money for a car, either from a car source ID or for an existing order ID
 * taken from the intent. requestAdvanceInfo loads car and price data through the presenter
 * (onAdvance) or through OrderDetailWrapperTemp (onOrderDetail). A coupon chosen from the coupon
 * view model or dialog lowers intentionMoney below intentionMoneyOriginal. The commit button sends
 * a down-payment request, and its response opens Alipay or WeChat. The pay result comes back
 * through onPayResult or the EventBus WXPayEvent and triggers checkPayStatus with orderID, whose
 * answer decides the next screen. orderID, txnSeqno, couponId and both amounts are shared state
 * that these callbacks overwrite and later requests read.
 */
package com.android.trade.step1_advance;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.com.belvotra.library.Event.WXPayEvent;
import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.coupon.bean.CouponBean;
import cn.com.belvotra.library.coupon.bean.CouponBeanJson;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatus;
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatusBean;
import cn.com.belvotra.library.global.pay.toPay.PayResult;
import cn.com.belvotra.library.global.pay.toPay.ToPay;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailBeanTemp;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailWrapperTemp;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.requestData.trade.LibTradeData;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.coupon.MyCouponView;
import com.android.coupon.MyCouponViewModel;
import com.android.coupon.callback.CouponImmediateUseListener;
import com.android.trade.R;
import com.android.trade.bean.AdvanceBean;
import com.android.trade.bean.AdvanceOrderBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces so that ToPay, CheckPayStatus and OrderDetailWrapperTemp,
 * each built with this in initView, report their results straight back into this activity.
 */
public class AdvanceActivity extends BaseActivity<AdvancePresenter> implements View.OnClickListener, AdvanceContract.View, RadioGroup.OnCheckedChangeListener, ToPay.ToPayListener, CheckPayStatus.CheckPayStatusListener, OrderDetailWrapperTemp.OrderDetailListener {
    private FrameLayout fl_main;
    private AdvanceBean data;
    private ScrollView scrollView;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_carName;
    private TextView tv_carPrice;
    private TextView tv_guidancePrice;
    private TextView tv_price;
    private RadioGroup rg_pay;
    private RadioButton rb_wx;
    private RadioButton rb_ali;
    /**
     * 2 selects WeChat and 1 selects Alipay, set by onCheckedChanged; requestCreateAdvanceOrder
     * sends the number, while requestlianlianTradecreateDownPayment sends WECHAT_APP for 2 and
     * ALIPAY_APP for any other value.
     */
    private int curPayType = 2;//默认是微信支付
    private TextView tv_commit;
    private ToPay toPay;
    private CheckPayStatus checkPayStatus;
    private AlertDialog alertDialog;
    private TextView tv_Cancel;
    private TextView tv_Affirm;
    private View dialogView;
    private EditText et_Num;
    /**
     * Set when a coupon is auto-selected or picked in the dialog, and cleared to null by noUse; it
     * is sent with the down-payment request only when non-empty.
     */
    private String couponId;


    /**
     * 界面接收的数据
     */
    String carSourceID;
    /**
     * Comes from the intent, or is overwritten by the order ID returned in onAdvanceOrder or in a
     * down-payment response. When
     * null, requestCreateAdvanceOrder creates a new order instead of paying an existing one, and
     * no pay status is checked.
     */
    String orderID;
    //应该注意：入参必须是可序列化的类型
    LibTradeData libTradeData;


    /**
     * province, city and the two colours start from libTradeData in initData; province and city
     * may later be replaced by order detail data or by the city picker.
     */
    String province;
    String city;
    String outColor;
    String inColor;

    /**
     * Quantity sent as num when creating the order; it stays 1 unless order detail supplies a
     * positive count.
     */
    private int curNum = 1;
    //意向金
    private double intentionMoney;
    //意向金、原价
    private double intentionMoneyOriginal;
    /**
     * Created on the first click on the coupon row and reused for every later click, so its
     * listener is registered only once.
     */
    MyCouponView fragmentDialog;
    /**
     * Picker indexes for province, city and county, written by the picker callback and by
     * initProvinceAndCityPosition.
     */
    private int[] position = new int[3];
    private OptionsPickerView pvOptions;
    private List<JsonBean> options1Items;//省
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;//市
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> options3Items;//区县
    private ArrayList<String> outColors;//外观
    private ArrayList<String> inColors;//内饰
    /**
     * Helper that fetches an existing order's details and reports them to onOrderDetailPre and
     * onOrderDetail.
     */
    private OrderDetailWrapperTemp orderDetailWrapperTemp;
    private OrderDetailBeanTemp orderDetailBeanTemp;
    private MyCouponViewModel myCouponViewModel;
    private TextView tv_coupon_value;
    private TextView tv_couponTypeCode;
    private View rl_choose_coupon;
    /**
     * Transaction sequence taken from a down-payment response or from an existing order; it is
     * sent with the next down-payment request only when non-empty.
     */
    private String txnSeqno;

    @Override
    public int getContentView() {
        return R.layout.trade_step1_advance_activity;
    }

    @Override
    public AdvancePresenter getPresenter() {
        return new AdvancePresenter();
    }


    @Override
    public void initView() {
        // Views are looked up first because initTitle and initBG and the coupon observer all write
        // into them.
        initFindViewID();
        initTitle();
        initBG();
        toPay = new ToPay(this);
        checkPayStatus = new CheckPayStatus(this);
        orderDetailWrapperTemp = new OrderDetailWrapperTemp(this);

        myCouponViewModel = new ViewModelProvider(this).get(MyCouponViewModel.class);
        // Reacts to the coupon list: with no unused coupons, or when the first one is not flagged
        // for display, the row is disabled and its arrow drawable removed.
        myCouponViewModel.getMyCouponList().observe(this, new BaseObserver<CouponBeanJson>() {

            @Override
            public void sucess(CouponBeanJson couponBeanJson) {
                if ((couponBeanJson.couponNotUsedList.size() == 0)) {
                    tv_coupon_value.setHint(getResources().getString(R.string.coupon_no2));
                    rl_choose_coupon.setEnabled(false);
                    tv_coupon_value.setCompoundDrawables(null, null, null, null);
                } else {
                    // Only the first unused coupon is considered; when its flag is 1 it is
                    // selected, position 1 is marked selected in the view model, and the payable
                    // amount is recalculated from it.
                    CouponBean couponBean = couponBeanJson.couponNotUsedList.get(0);
                    if (couponBean.getIsShowCoupon() == 1) {//根据标记是否显示勾选最大优惠券
                        couponId = couponBean.getId();
                        myCouponViewModel.getPositionSelected().setValue(1);
                        // This text is immediately replaced by setCouponViewByCoupon, which writes
                        // the same amount followed by the yuan suffix.
                        tv_coupon_value.setText("-" + couponBean.getCouponMoney());
                        setCouponAndConfirmViewByCoupon(couponBean);
                    } else {
                        tv_coupon_value.setHint(getResources().getString(R.string.coupon_no2));
                        tv_coupon_value.setCompoundDrawables(null, null, null, null);
                        rl_choose_coupon.setEnabled(false);
                    }
                }
            }

        });
    }

    private void initBG() {
        // Gives the commit button a rounded background with radius 22 in the lib_00A0E9 colour.
        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_00A0E9);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("支付意向金");
    }

    private void initFindViewID() {
        rl_choose_coupon = findViewById(R.id.rl_choose_coupon);
        tv_coupon_value = findViewById(R.id.tv_coupon_value);
        tv_couponTypeCode = findViewById(R.id.tv_couponTypeCode);
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        scrollView = findViewById(R.id.scrollView);
        fl_main = findViewById(R.id.fl_main);
        tv_carName = findViewById(R.id.tv_carName);
        tv_carPrice = findViewById(R.id.tv_carPrice);
        tv_guidancePrice = findViewById(R.id.tv_guidancePrice);
        tv_price = findViewById(R.id.tv_price);
        rg_pay = findViewById(R.id.rg_pay);
        rb_wx = findViewById(R.id.rb_wx);
        rb_ali = findViewById(R.id.rb_ali);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        rg_pay.setOnCheckedChangeListener(this);
        rl_choose_coupon.setOnClickListener(this);
    }

    @Override
    protected void initLoadView() {
        // Built only once; its retry view calls requestAdvanceInfo again after an error or empty
        // result.
        if (mStateView == null) {
            //---> 失败或到数据为空后，重新加载
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty,
                    findViewById(R.id.ll_Content), view -> requestAdvanceInfo());
        }
    }

    @Override
    public void initData() {
        // Province, city and colours arrive with the intent; without libTradeData they stay null
        // until order detail fills province and city.
        if (null != libTradeData) {
            province = libTradeData.province;
            city = libTradeData.city;
            outColor = libTradeData.outColor;
            inColor = libTradeData.inColor;
        }

        requestAdvanceInfo();
        // Registration happens here and is undone in onDestroy, so WeChat pay results are only
        // received while the activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WXPayEvent event) {
        // The loading view is cleared first so that it disappears for every error code, including
        // codes that no case matches.
        showStateView(RequestState.STATE_FINISH);
        // Code 0 checks the payment on the server using orderID as lianlianOrderId, and does
        // nothing further when orderID is null; -1 and -2 only show a toast.
        switch (event.errorCode) {
            case 0:
                if (null != orderID) {
                    Map<String, String> jsonMap = new HashMap<>();
                    jsonMap.put("lianlianOrderId", orderID);
                    checkPayStatus.getPayStatus(ToolUtils.generateRequestBody(jsonMap));
                }
                break;
            case -1:
                ToastUtils.showShort("系统错误，联系客服");
                break;
            case -2:
                ToastUtils.showShort("交易取消");
                break;
        }
    }

    /**
     *************************************************************************************************************************************************
     * 初始化数据
     */
    private boolean checkProvinces() {
        // Lists that are already loaded count as ready. Otherwise they are read from
        // ProvincesManager once config is ready and handed to pvOptions, which therefore must
        // already have been built by initPickerView; if config is not ready, loading starts and
        // false is returned.
        if (null != options1Items && options1Items.size() != 0) {
        } else {
            if (ConfigManager.getInstance().isConfig()) {
                options1Items = ProvincesManager.getInstance().getOptions1Items();
                options2Items = ProvincesManager.getInstance().getOptions2Items();
                options3Items = ProvincesManager.getInstance().getOptions3Items();
                pvOptions.setPicker(options1Items, options2Items);
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }

    private boolean checkColors() {
        // Works like checkProvinces: both colour lists must be non-empty, or they are read from
        // ColorManager once config is ready; otherwise config loading starts and false is
        // returned.
        if (null != outColors && outColors.size() != 0
                && null != inColors && inColors.size() != 0) {

        } else {
            if (ConfigManager.getInstance().isConfig()) {
                outColors = ColorManager.getInstance().getOutColorString();
                inColors = ColorManager.getInstance().getInColorString();
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }


    /**
     * carSourceID takes priority: with it, the presenter's getAdvance answers in onAdvance; with
     * only orderID, the order detail request (which carries the token) answers in onOrderDetail.
     * If both are empty, no request is sent and the loading state shown here stays.
     */
    private void requestAdvanceInfo() {
        showStateView(RequestState.STATE_LOADING);
        HashMap<String, String> jsonMap = new HashMap<>();
        if (!TextUtils.isEmpty(carSourceID)) {
            jsonMap.put("sourceId", carSourceID);
            jsonMap.put("type", "1");
            mPresenter.getAdvance(ToolUtils.generateRequestBody(jsonMap));
        } else if (!TextUtils.isEmpty(orderID)) {
            jsonMap.put("token", TokenUtils.getInstance().getToken());
            jsonMap.put("id", orderID);
            jsonMap.put("type", "1");
            orderDetailWrapperTemp.getOrderDetail(jsonMap);
        }
    }

    /**
     * Stops for a login redirect or when province or city is missing. With a null orderID it
     * creates a new order from sourceId; otherwise it asks to pay the existing order. Both answers
     * end in onAdvanceOrder, because onAdvanceToPayNoPay forwards to it.
     */
    private void requestCreateAdvanceOrder() {
        if (!UserManagerUtils.getInstance().isLogin()) {
            ToolUtils.startLogin();
            return;
        }


        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtils.showShort("城市不可为空，请返回车源详情重新选择");
            return;
        }

        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("token", TokenUtils.getInstance().getToken());
        jsonMap.put("province", province);
        jsonMap.put("city", city);
        jsonMap.put("payType", curPayType + "");
        jsonMap.put("num", curNum + "");

        jsonMap.put("outColor", outColor);
        jsonMap.put("inColor", inColor);

        showStateView(RequestState.STATE_SIMPLE_LOADING);

        if (null == orderID) {
            jsonMap.put("sourceId", carSourceID);
            mPresenter.createAdvanceOrder(ToolUtils.generateRequestBody(jsonMap));
        } else {
            jsonMap.put("orderId", orderID);
            mPresenter.advanceToPayNoPay(ToolUtils.generateRequestBody(jsonMap));
        }
    }

    /**
     * Runs when the commit button is pressed. orderId, txnSeqno and couponId are added only when
     * non-empty. payAmount and totalAmount both carry intentionMoneyOriginal, not the discounted
     * intentionMoney. For example, with an original 500 and a 100 coupon the button shows 400, but
     * both fields are built from 500 and the coupon travels as couponId.
     */
    private void requestlianlianTradecreateDownPayment() {
        if (!UserManagerUtils.getInstance().isLogin()) {
            ToolUtils.startLogin();
            return;
        }

        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("token", TokenUtils.getInstance().getToken());
        // getUserInfo is reached only after the login check above has passed.
        jsonMap.put("userId", UserManagerUtils.getInstance().getUserInfo().id);

        showStateView(RequestState.STATE_SIMPLE_LOADING);
        if (!TextUtils.isEmpty(orderID)) {
            jsonMap.put("orderId", orderID);
        }
        if (!TextUtils.isEmpty(txnSeqno)) {
            jsonMap.put("txnSeqno", txnSeqno);
        }
        if (!TextUtils.isEmpty(couponId)) {
            jsonMap.put("couponId", couponId);
        }

        jsonMap.put("payAmount", MixExtensionKt.toString(intentionMoneyOriginal));
        jsonMap.put("totalAmount", MixExtensionKt.toString(intentionMoneyOriginal));

        if (curPayType == 2) {
            jsonMap.put("payType", "WECHAT_APP");
        } else {
            jsonMap.put("payType", "ALIPAY_APP");
        }

        mPresenter.lianLianCreateDownPay(ToolUtils.generateRequestBody(jsonMap));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            requestlianlianTradecreateDownPayment();
        } else if (id == R.id.rl_choose_coupon) {
            // The dialog's use and clickImmediateUse callbacks behave the same way: each stores
            // the coupon ID and recalculates the amount. noUse clears couponId and restores the
            // original amount.
            if (null == fragmentDialog) {
                fragmentDialog = new MyCouponView();
                fragmentDialog.setCouponImmediateUseListener(new CouponImmediateUseListener() {

                    @Override
                    public void clickImmediateUse(CouponBean data) {
                        couponId = data.getId();
                        tv_coupon_value.setText("-" + data.getCouponMoney() + "元");
                        setCouponAndConfirmViewByCoupon(data);
                    }

                    @Override
                    public void use(CouponBean data) {
                        couponId = data.getId();
                        tv_coupon_value.setText("-" + data.getCouponMoney() + "元");
                        setCouponAndConfirmViewByCoupon(data);
                    }

                    @Override
                    public void noUse() {
                        couponId = null;
                        tv_coupon_value.setText("");
                        tv_coupon_value.setHint(getResources().getString(R.string.coupon_hint_select));
                        setCouponAndConfirmViewByCoupon(null);
                    }

                });
            }
            fragmentDialog.show(getSupportFragmentManager(), "CustomFragmentDialog");
        }
    }

    /**
     * Writes the current intentionMoney into both the price label and the commit button.
     */
    private void setPrice() {
        tv_price.setText("¥" + MixExtensionKt.toString(intentionMoney));
        tv_commit.setText("去支付 ¥" + MixExtensionKt.toString(intentionMoney));
    }

    private void initPickerView() {
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // An empty province list yields an empty province name. An empty city list for the
            // chosen province yields an empty city name instead of an index error.
            String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            String city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).cityName : "";

            position[0] = options1;
            position[1] = options2;
            position[2] = options3;

            // The outer fields need the qualifier because the lambda's locals have the same names;
            // the chosen names overwrite what will be sent in requestCreateAdvanceOrder.
            AdvanceActivity.this.province = province;
            AdvanceActivity.this.city = city;
        })
                .setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(fl_main)
                .build();

    }


    @Override
    public void onAdvance(BaseData<AdvanceBean> data, RetrofitThrowable mError) {
        // The state view follows the request's own state, so errors and empty results show the
        // matching layout, and only success fills the car info and amount.
        showStateView(mError.requestState);
        switch (mError.requestState) {
            case STATE_SUCCESS:
                this.data = data.data;
                initCarInfo(data.data);
                initYXJ(data.data);
                break;
            default:
                break;
        }
    }

    /**
     * On success, orderID is replaced by the returned one, so a later request pays this order
     * instead of creating another. The loading view is not cleared on success; that happens later
     * in onPayResult or in the WXPayEvent handler.
     */
    @Override
    public void onAdvanceOrder(BaseData<AdvanceOrderBean> data, RetrofitThrowable mError) {
        switch (mError.requestState) {
            case STATE_SUCCESS:
                AdvanceOrderBean advanceOrderBean = data.data;
                orderID = advanceOrderBean.orderId;
                // A non-empty Alipay string wins; WeChat is used only when that string is empty
                // and wechatInfo is present, and with neither nothing is launched.
                if (!TextUtils.isEmpty(advanceOrderBean.aliPayInfo)) {
                    //跳转支付宝支付的页面
                    toPay.aliPay(advanceOrderBean.aliPayInfo, this);
                } else if (null != advanceOrderBean.wechatInfo) {
                    // The PayReq fields are copied from the server's WeChat data, and packageValue
                    // uses the fixed value the WeChat app-pay SDK expects.
                    PayReq request = new PayReq();
                    request.appId = advanceOrderBean.wechatInfo.appid;
                    request.partnerId = advanceOrderBean.wechatInfo.partnerid;
                    request.prepayId = advanceOrderBean.wechatInfo.prepayid;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = advanceOrderBean.wechatInfo.noncestr;
                    request.timeStamp = advanceOrderBean.wechatInfo.timestamp;
                    request.sign = advanceOrderBean.wechatInfo.sign;
                    LibApplication.getWxapi().sendReq(request);
                }
                break;
            default:
                if (null != data && null != data.getInfo()) {
                    showStateView(RequestState.STATE_FINISH);
                    // Code 303 broadcasts an order-list refresh and offers a dialog whose confirm
                    // button opens the order detail page for orderID and closes this screen; other
                    // failures only show the server message.
                    if (data.getInfo().code == 303) {
                        //刷新订单列表，确认后跳转至订单详情页
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                        AlertDialogUtils.showDialog(this, "", data.getInfo().msg, "确认", (dialog, which) -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("贸易订单详情_订单号ID", orderID);
                            bundle.putString("贸易订单详情_订单归属", "1");
                            ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
                            finish();
                        }, "取消", null);
                    } else {
                        ToastUtils.showShort(data.getInfo().msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onAdvanceToPayNoPay(BaseData<AdvanceOrderBean> orderBeanBaseData, RetrofitThrowable mError) {
        onAdvanceOrder(orderBeanBaseData, mError);
    }

    @Override
    public void onLianlianTradecreateDownPaymenty(BaseData<AdvanceOrderBean> orderBeanBaseData, RetrofitThrowable mError) {
        // Clears the loading view before handling the response, unlike onAdvanceOrder, so the
        // loader is already gone when the payment app opens.
        showStateView(RequestState.STATE_FINISH);
        onLianlianTradecreateDownPaymentyGoPay(orderBeanBaseData, mError);
    }

    private void onLianlianTradecreateDownPaymentyGoPay(BaseData<AdvanceOrderBean> data, RetrofitThrowable mError) {
        switch (mError.requestState) {
            case STATE_SUCCESS:
                AdvanceOrderBean advanceOrderBean = data.data;
                // txnSeqno is stored even when the response carries none, so the next commit then
                // leaves it out; orderID is replaced only by a non-empty value.
                txnSeqno = advanceOrderBean.txnSeqno;
                if (!TextUtils.isEmpty(advanceOrderBean.orderId)) {
                    orderID = advanceOrderBean.orderId;
                }
                if (!TextUtils.isEmpty(advanceOrderBean.aliPayInfo)) {
                    //跳转支付宝支付的页面
                    toPay.aliPay(advanceOrderBean.aliPayInfo, this);
                } else if (null != advanceOrderBean.wechatInfo) {
                    PayReq request = new PayReq();
                    request.appId = advanceOrderBean.wechatInfo.appid;
                    request.partnerId = advanceOrderBean.wechatInfo.partnerid;
                    request.prepayId = advanceOrderBean.wechatInfo.prepayid;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = advanceOrderBean.wechatInfo.noncestr;
                    request.timeStamp = advanceOrderBean.wechatInfo.timestamp;
                    request.sign = advanceOrderBean.wechatInfo.sign;
                    LibApplication.getWxapi().sendReq(request);
                }
                break;
            default:
                if (null != data && null != data.getInfo()) {
                    showStateView(RequestState.STATE_FINISH);
                    if (data.getInfo().code == 303) {
                        //刷新订单列表，确认后跳转至订单详情页
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                        AlertDialogUtils.showDialog(this, "", data.getInfo().msg, "确认", (dialog, which) -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("贸易订单详情_订单号ID", orderID);
                            bundle.putString("贸易订单详情_订单归属", "1");
                            ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
                            finish();
                        }, "取消", null);
                    } else {
                        ToastUtils.showShort(data.getInfo().msg);
                    }
                }
                break;
        }
    }

    /**
     * yxjPrice must be a numeric string, or parseDouble throws. Both amounts are set to the same
     * value, so no coupon discount applies until one is chosen.
     */
    @Deprecated
    private void initYXJ(AdvanceBean data) {
        // Shows the server's yxjPrice string as is and takes it as the amount for coupons and
        // payment.
        intentionMoneyOriginal = intentionMoney = ToolUtils.saveOneBitTwoRound(Double.parseDouble(data.carSource.yxjPrice));
        tv_price.setText("¥" + data.carSource.yxjPrice);
        tv_commit.setText("去支付 ¥" + data.carSource.yxjPrice);
    }

    private void initCarInfo(AdvanceBean data) {
        tv_carName.setText(data.carSource.model);
        tv_carPrice.setText(data.carSource.price);
        // An empty lifting shows the guidance price alone. 上 and 下 add the discount in orange or
        // teal HTML, and any other value leaves the label as it was.
        if (TextUtils.isEmpty(data.carSource.lifting)) {
            tv_guidancePrice.setText("指导价：" + data.carSource.guidancePrice);
        } else {
            switch (data.carSource.lifting) {
                case "上":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：" + data.carSource.guidancePrice + " | " + "<font color='#F15F22'>上" + data.carSource.discount + "</font>"));
                    break;
                case "下":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：" + data.carSource.guidancePrice + " | " + "<font color='#0091A4'>下" + data.carSource.discount + "</font>"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two radio buttons leave curPayType unchanged.
        if (checkedId == R.id.rb_ali) {
            curPayType = 1;
        } else if (checkedId == R.id.rb_wx) {
            curPayType = 2;
        }
    }

    @Override
    public void onPayResult(PayResult payResult) {
        LogUtils.e(payResult.toString());
        // Only "9000" leads to a server status check, and only when orderID is known. Every other
        // status clears the loader and shows the SDK memo if there is one.
        switch (payResult.getResultStatus()) {
            case "9000":
                if (null != orderID) {
                    Map<String, String> jsonMap = new HashMap<>();
                    jsonMap.put("lianlianOrderId", orderID);
                    checkPayStatus.getPayStatus(ToolUtils.generateRequestBody(jsonMap));
                }
                break;
            case "8000":
            case "4000":
            case "5000":
            case "6001":
            case "6002":
            default:
                showStateView(RequestState.STATE_FINISH);
                if (!TextUtils.isEmpty(payResult.getMemo())) {
                    ToastUtils.showShort(payResult.getMemo());
                }
                break;
        }
    }

    @Override
    public void onCheckPayStatusPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * Status 0 opens the order list. Status 5 broadcasts a refresh and opens the pay state page
     * with orderID and the discounted intentionMoney as text, for example 400.0 becomes "400.0".
     * Other statuses navigate nowhere. Non-success opens the order list. The screen closes in each
     * case except one: with neither advance data nor order detail data, the method shows a toast
     * and returns early.
     */
    @Override
    public void onCheckPayStatus(BaseData<CheckPayStatusBean> data, RetrofitThrowable mError) {
        showStateView(RequestState.STATE_FINISH);
        switch (mError.requestState) {
            case STATE_SUCCESS:
                int status = data.data.status;
                switch (status) {
                    case 0:
                        ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
                        break;
                    case 5:
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("贸易订单详情_订单号ID", orderID);
                        if (null != this.data && null != this.data.carSource) {
                            bundle.putString("贸易订单详情_订单支付意向金金额", intentionMoney + "");
                        } else if (null == orderDetailBeanTemp || null == orderDetailBeanTemp.carOrderData) {
                            ToastUtils.showShort("已支付成功，页面跳转失败，请移步订单列表");
                            return;
                        } else {
                            bundle.putString("贸易订单详情_订单支付意向金金额", intentionMoney + "");
                        }
                        ARouterUtils.navigation("/trade/step2_pay/PayStateActivity", bundle);
                        break;
                }
                break;
            default:
                ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
                break;
        }
        finish();
    }

    @Override
    public void onOrderDetailPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    /**
     * On success the detail is kept for onCheckPayStatus, and the car, amount and coupon parts are
     * each skipped when their section is null. The state view is updated only after that, from the
     * request state.
     */
    @Override
    public void onOrderDetail(BaseData<OrderDetailBeanTemp> data, RetrofitThrowable mError) {
        switch (mError.requestState) {
            case STATE_SUCCESS:
                this.orderDetailBeanTemp = data.data;
                initCarInfoByOrderDetail(orderDetailBeanTemp.carSourceData);
                initYXJByOrderDetail(orderDetailBeanTemp.carOrderData);
                //设置优惠券
                initCouponTheOrder(null, null == orderDetailBeanTemp.carOrderData ? null : orderDetailBeanTemp.carOrderData.txnSeqno);
                break;
        }
        showStateView(mError.requestState);
    }

    /**
     * Without txnSeqno the coupon row is left alone. With one, txnSeqno is stored and coupon
     * selection is locked. onOrderDetail passes a null coupon, so only the locking part runs
     * there.
     */
    private void initCouponTheOrder(CouponBean couponBean, String txnSeqno) {
        if (TextUtils.isEmpty(txnSeqno))
            return;

        this.txnSeqno = txnSeqno;
        rl_choose_coupon.setEnabled(false);
        tv_coupon_value.setHint("");
        tv_coupon_value.setCompoundDrawables(null, null, null, null);
        tv_coupon_value.setCompoundDrawablePadding(15);
        if (null == couponBean)
            return;

        setCouponAndConfirmViewByCoupon(couponBean);
    }

    /**
     * A null coupon only hides the type label; it does not clear the amount text, so noUse clears
     * that text itself.
     */
    private void setCouponViewByCoupon(CouponBean data) {
        if (null == data) {
            tv_couponTypeCode.setVisibility(View.GONE);
            return;
        }

        tv_coupon_value.setText("-" + data.getCouponMoney() + "元");

        tv_couponTypeCode.setVisibility(View.VISIBLE);
        tv_couponTypeCode.setText("已选" + data.getCouponTypeCode());
    }

    /**
     * Subtracts the coupon from the original amount rather than from the current one, so switching
     * coupons does not stack discounts. For example, 500.00 with a "100" coupon gives 400, while a
     * "600" coupon gives -100, which is clamped to 0. couponMoney must parse as a number.
     */
    private void setCouponAndConfirmViewByCoupon(CouponBean data) {
        setCouponViewByCoupon(data);
        if (null == data) {
            intentionMoney = intentionMoneyOriginal;
        } else {
            intentionMoney = ToolUtils.saveOneBitTwoRound(intentionMoneyOriginal - Double.parseDouble(data.getCouponMoney()));
        }
        if (intentionMoney < 0) {
            intentionMoney = 0.00D;
        }
        tv_commit.setText("去支付 ¥" + MixExtensionKt.toString(intentionMoney));
    }

    /**
     * A zero price leaves the previous price text, and any other price gets the 万 suffix. The
     * lifting branch matches initCarInfo.
     */
    private void initCarInfoByOrderDetail(OrderDetailBeanTemp.CarSourceData carSourceData) {
        if (null == carSourceData)
            return;

        tv_carName.setText(carSourceData.model);

        if (0 != carSourceData.price)
            tv_carPrice.setText(carSourceData.price + "万");

        if (TextUtils.isEmpty(carSourceData.lifting)) {
            tv_guidancePrice.setText("指导价：" + carSourceData.guidancePrice);
        } else {
            switch (carSourceData.lifting) {
                case "上":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：" + carSourceData.guidancePrice + " | " + "<font color='#F15F22'>上" + carSourceData.discount + "</font>"));
                    break;
                case "下":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：" + carSourceData.guidancePrice + " | " + "<font color='#0091A4'>下" + carSourceData.discount + "</font>"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both amounts start equal, so no coupon discount applies yet. A non-positive num falls back
     * to 1. province and city are replaced by the order's values even when those are null, and
     * then requestCreateAdvanceOrder refuses to run.
     */
    private void initYXJByOrderDetail(OrderDetailBeanTemp.CarOrderData carOrderData) {
        if (null == carOrderData)
            return;

        intentionMoneyOriginal = intentionMoney = ToolUtils.saveOneBitTwoRound(carOrderData.intentionMoney);
        curNum = carOrderData.num > 0 ? carOrderData.num : 1;
        setPrice();
        province = carOrderData.province;
        city = carOrderData.city;
    }

    /**
     * The lookup relies on options2Items being index-aligned with options1Items. The first
     * province and city whose names match set position[0] and position[1], and the method returns.
     * If a province matches but none of its cities do, the search goes on through later provinces
     * and position[1] keeps its old value. position[2] is never touched.
     */
    private void initProvinceAndCityPosition() {
        if (null != options1Items && options1Items.size() > 0 && null != province && null != city) {
            for (int i = 0, n = options1Items.size(); i < n; i++) {
                if (options1Items.get(i).getPickerViewText().equals(province)) {
                    position[0] = i;

                    ArrayList<JsonBean.CityBean> cityBeans = options2Items.get(i);
                    for (int j = 0, l = cityBeans.size(); j < l; j++) {
                        if (cityBeans.get(j).cityName.equals(city)) {
                            position[1] = j;
                            return;
                        }
                    }
                }
            }
        }
    }

}
