/*
 * Drives a payment screen for an order's intention money. It fills the car, address, quantity and
 * price views from the routed FinanceOrderBean, applies an optional coupon, and submits a LianLian
 * down-payment through AdvancePresenter. goPay picks the channel from the reply: Alipay data goes
 * to ToPay, WeChat fields become a PayReq sent through the shared WXAPI, and anything else goes to
 * the embedded PayFragment. Alipay results reach onPayResult and WeChat results arrive as a
 * WXPayEvent; success on either asks CheckPayStatus about orderID, and that callback closes the
 * screen. Coupon state lives in couponId and intentionMoney, recomputed from
 * intentionMoneyOriginal.
 */
package com.android.warecloud.advance;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.belvotra.library.Event.WXPayEvent;
import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.coupon.CouponViewControl;
import cn.com.belvotra.library.coupon.bean.CouponBean;
import cn.com.belvotra.library.coupon.bean.CouponBeanJson;
import cn.com.belvotra.library.coupon.bean.CouponService;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.Wallet.controller.PayFragment;
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatus;
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatusBean;
import cn.com.belvotra.library.global.pay.toPay.PayResult;
import cn.com.belvotra.library.global.pay.toPay.ToPay;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailBeanTemp;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailWrapperTemp;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.warecloud.R;
import com.android.warecloud.advance.bean.AdvanceBean;
import com.android.warecloud.advance.bean.AdvanceOrderBean;
import com.android.warecloud.advance.model.AdvanceContract;
import com.android.warecloud.advance.model.AdvancePresenter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view contract plus the ToPay, CheckPayStatus and OrderDetailWrapperTemp
 * listener interfaces, so every network and payment callback created below lands back in this
 * activity.
 */
public class AdvanceActivity extends BaseActivity<AdvancePresenter> implements View.OnClickListener,
        AdvanceContract.View, RadioGroup.OnCheckedChangeListener, ToPay.ToPayListener,
        CheckPayStatus.CheckPayStatusListener, OrderDetailWrapperTemp.OrderDetailListener {

    private ImageView iv_back;
    private ScrollView scrollView;
    private FrameLayout fl_main;
    private TextView tv_carName;
    /**
     * 车款价格
     */
    private TextView tv_carPrice;
    /**
     * 指导价格
     */
    private TextView tv_guidancePrice;
    /**
     * 意向金价格
     */
    private TextView tv_price;
    private RadioGroup rg_pay;
    private RadioButton rb_wx;
    private RadioButton rb_ali;
    /**
     * Route parameter read by setViewByPayType: 1 writes the full-payment label and 2 the deposit
     * label, and any other value leaves the label as laid out.
     */
    @Autowired
    int mPayType = 1;
    private TextView tv_commit;
    /**
     * Chosen channel, as mapped in onCheckedChanged and requestlianlianTradecreateDownPayment: 1
     * is Alipay, 2 is WeChat and 3 is balance. Starting at 3 matches the agreement checkbox that
     * initView hides.
     */
    private int curPayType = 3;
    private ToPay toPay;
    private TextView tv_title;
    /**
     * Amount shown to the user after the coupon discount, clamped at zero by
     * setCouponAndConfirmViewByCoupon; requestRandom hands it to PayFragment as the pay money.
     */
    private double intentionMoney;
    /**
     * Order amount before any coupon. It is sent as both payAmount and totalAmount, and every
     * discount is recomputed from it, so removing a coupon restores it exactly.
     */
    private double intentionMoneyOriginal;
    private CheckPayStatus checkPayStatus;
    private OrderDetailWrapperTemp orderDetailWrapperTemp;
    private AlertDialog alertDialog;
    private View dialogView;
    private TextView tv_Affirm;
    private TextView tv_Cancel;
    private EditText et_Num;
    private AdvanceBean data;
    /**
     * Id of the applied coupon, or null when none; sent with the down-payment request and passed
     * to PayFragment.requestRandom.
     */
    private String couponId;
    /**
     * Order id from the route. onAdvanceOrder replaces it with the server's orderId, and both
     * payment-result paths send it as lianlianOrderId when checking pay status.
     */
    @Autowired(name = "贸易订单详情_订单号ID")
    String orderID;
    @Autowired(name = "/coupon/listservice")
    CouponService couponService;
    private View fl_pay;
    private PayFragment payFragment;
    private CheckBox cb_agree;
    private TextView label_full_pay;

    /**
     * 收车地点
     */
    private TextView tv_address_receive;
    /**
     * 收车数量
     */
    private TextView tv_count;
    /**
     * When this route value is null, initData skips the car info and price setup, so both amounts
     * stay 0 and the province stays unset.
     */
    @Nullable
    @Autowired(name = "云仓订单数据")
    FinOrderDetailBean.FinanceOrderBean financeOrderBean;
    @Override
    public int getContentView() {
        return R.layout.ware_step1_advance_activity;
    }

    @Override
    public AdvancePresenter getPresenter() {
        return new AdvancePresenter();
    }

    @Override
    public void initView() {
        // Any post on event_refresh_account closes this screen; the posted value is ignored.
        LiveEventBus.get("event_refresh_account").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                finish();
            }
        });

        // Result of the coupon picker. A CouponBean applies that coupon; any other value,
        // including null, clears couponId, restores the hint and returns the amount to the
        // undiscounted original.
        LiveEventBus.get("EVENT_COUPON_SELECTED").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                //能取到值 说明是选择后的优惠券
                if (o instanceof CouponBean) {
                    CouponBean bean = (CouponBean) o;
                    couponId=bean.getId();
                    //设置view

                    tv_coupon_value.setText("-" + bean.getCouponMoney()+"元");

                    // Recomputes and shows the discounted amount; it also rewrites tv_coupon_value
                    // through setCouponViewByCoupon and shows the coupon type label.
                    setCouponAndConfirmViewByCoupon(bean);
                } else {//没有选择优惠券 设置为默认
                    couponId = null;

                    tv_coupon_value.setText("");
                    tv_coupon_value.setHint(getResources().getString(R.string.lib_coupon_hint_select));

                    setCouponAndConfirmViewByCoupon(null);
                }
            }
        });


        initFindViewID();
        initTitle();//标题
        initBG();//背景图片或颜色
        setViewByPayType();//顶部价格配置

        // Balance is the default channel, so the agreement checkbox starts hidden;
        // onCheckedChanged shows it again for Alipay or WeChat.
        cb_agree.setVisibility(View.GONE);
        fl_pay.setVisibility(View.VISIBLE);
        // Keeps the PayFragment in payFragment, because requestRandom later drives this same
        // instance when the server reply has neither Alipay nor WeChat data.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_pay, payFragment = PayFragment.newInstance(80, "")).commit();

        // Each helper takes this activity as its listener, so their results come back through
        // onPayResult, onCheckPayStatus and onOrderDetail.
        toPay = new ToPay(this);
        checkPayStatus = new CheckPayStatus(this);
        orderDetailWrapperTemp = new OrderDetailWrapperTemp(this);
        //优惠券列表
        couponService.myCouponLis().observe(this, new BaseObserver<CouponBeanJson>() {
            @Override
            public void sucess(CouponBeanJson json) {
                // Only the first unused coupon is looked at. With an empty list, the chooser is
                // disabled and its arrow drawable removed. Otherwise that coupon is preselected
                // when its isShowCoupon is 1, and if it is not, the chooser is disabled just as
                // for an empty list.
                if (json.couponNotUsedList.size() == 0) {
                    tv_coupon_value.setHint(getResources().getString(R.string.lib_coupon_no2));
                    rl_choose_coupon.setEnabled(false);

                    tv_coupon_value.setCompoundDrawables(null, null, null, null);
                } else {
                    CouponBean bean = json.couponNotUsedList.get(0);
                    if (bean.getIsShowCoupon() == 1) {
                        couponId = bean.getId();
                        // The text set here has no "元" suffix, but the call below rewrites it with
                        // the suffix through setCouponViewByCoupon.
                        tv_coupon_value.setText("-" + bean.getCouponMoney());

                        setCouponAndConfirmViewByCoupon(bean);

                    } else {
                        tv_coupon_value.setHint(getResources().getString(R.string.lib_coupon_no2));
                        tv_coupon_value.setCompoundDrawables(null, null, null, null);
                        rl_choose_coupon.setEnabled(false);
                    }
                }
            }
        });
    }

    private void initBG() {
        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_007FF2);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("支付意向金");
    }

    private TextView tv_full_pay;
    private View rl_choose_coupon;
    private TextView tv_coupon_value;
    private TextView tv_couponTypeCode;

    /**
     * Binds the views used elsewhere; rb_my_wallet is not bound and is matched only by its id in
     * onCheckedChanged.
     */
    private void initFindViewID() {
        label_full_pay = findViewById(R.id.label_full_pay);
        tv_address_receive = (TextView) findViewById(R.id.tv_address_receive);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_full_pay = (TextView) findViewById(R.id.tv_full_pay);
        fl_pay = findViewById(R.id.fl_pay);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        rl_choose_coupon = findViewById(R.id.rl_choose_coupon);
        tv_coupon_value = (TextView) findViewById(R.id.tv_coupon_value);
        tv_couponTypeCode = (TextView) findViewById(R.id.tv_couponTypeCode);

        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        fl_main = (FrameLayout) findViewById(R.id.fl_main);
        tv_carName = (TextView) findViewById(R.id.tv_carName);
        tv_carPrice = (TextView) findViewById(R.id.tv_carPrice);
        tv_guidancePrice = (TextView) findViewById(R.id.tv_guidancePrice);
        tv_price = (TextView) findViewById(R.id.tv_price);
        rg_pay = (RadioGroup) findViewById(R.id.rg_pay);
        rb_wx = (RadioButton) findViewById(R.id.rb_wx);
        rb_ali = (RadioButton) findViewById(R.id.rb_ali);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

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
        // The StateView is created once; its retry action calls requestAdvanceInfo, whose result
        // only updates this state view.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_Content), v -> {
                requestAdvanceInfo();
            });

    }

    @Override
    public void initData() {
        if (financeOrderBean != null) {
            // province is set here and again inside initYXJByOrderDetail from the same
            // cardProvinceCode.
            province = financeOrderBean.cardProvinceCode;
        }

        initCarInfoByOrderDetail();
        initYXJByOrderDetail();
        // With a null txnSeqno, initCouponTheOrder returns at its first check, so the coupon views
        // keep what initView set.
        initCouponTheOrder(null, null);

        // Subscribes event() to WXPayEvent; onDestroy unregisters it, so the two calls stay paired
        // over the activity's life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. errorCode 0 goes on to a server status check, but only when orderID
     * is set. Codes -1 and -2 show a toast, and any other code only clears the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WXPayEvent event) {

        showStateView(RequestState.STATE_FINISH);
        switch (event.errorCode) {
            case 0:
                if (orderID != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("lianlianOrderId", orderID);

                    checkPayStatus.getPayStatus(ToolUtils.generateRequestBody(map));
                }
                break;
            case -1://错误
                ToastUtils.showShort("系统错误，联系客服");
                break;
            case -2://取消
                ToastUtils.showShort("交易取消");
                break;
        }
    }

    private void requestAdvanceInfo() {
        showStateView(RequestState.STATE_LOADING);

        // The order-detail query is sent only when orderID is non-empty; its progress and result
        // come back through onOrderDetailPre and onOrderDetail.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderID)) {
            map.put("token", TokenUtils.getInstance().getToken());
            map.put("orderId", orderID);
            orderDetailWrapperTemp.getOrderDetail(map);
        }
    }

    /**
     * 连连 支付
     * 发起连连委托预付款
     */
    private void requestlianlianTradecreateDownPayment() {
        // Without a login the login screen opens and no request is built, so the loading state
        // below is never shown.
        if (!UserManagerUtils.getInstance().isLogin()) {
            ToolUtils.startLogin(); //去登陆窗口
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        showStateView(RequestState.STATE_SIMPLE_LOADING);

        if (!TextUtils.isEmpty(orderID)) {
            map.put("orderId", orderID);
        }
        // txnSeqno holds the serial number from an earlier successful reply, so a repeated submit
        // carries it back to the server.
        if (!TextUtils.isEmpty(txnSeqno)) {
            map.put("txnSeqno", txnSeqno);
        }
        if (!TextUtils.isEmpty(couponId)) {
            map.put("couponId", couponId);
        }
        // Both amounts are the undiscounted original, and the discount travels only as couponId.
        // For example, with an original of 100 and a 30 coupon, both fields carry 100 while the
        // screen shows 70.
        map.put("payAmount", MixExtensionKt.toString(intentionMoneyOriginal));
        map.put("totalAmount", MixExtensionKt.toString(intentionMoneyOriginal));

        // The balance channel also adds type INNERCOMPANY; no other curPayType value adds a
        // payType.
        if (curPayType == 2) {
            map.put("payType", "WECHAT_APP");
        } else if (curPayType == 1) {
            map.put("payType", "ALIPAY_APP");
        } else if (curPayType == 3) {
            map.put("payType", "BALANCE");
            map.put("type", "INNERCOMPANY");
        }
        mPresenter.lianLianCreateDownPay(map);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            requestlianlianTradecreateDownPayment();
        } else if (id == R.id.rl_choose_coupon) {
            // The coupon controller is created on the first tap and reused on later taps.
            if (couponViewControl == null) {
                couponViewControl = new CouponViewControl();
            }
            couponViewControl.navigationCoupon(this);
        }

    }


    /**
     * Called after every recomputation of intentionMoney, so tv_price always shows the current
     * discounted amount with a yen prefix.
     */
    private void setPrice() {
        tv_price.setText("¥" + MixExtensionKt.toString(intentionMoney));

    }

    @Override
    public void onAdvance(BaseData<AdvanceBean> info, RetrofitThrowable throwable) {
        // Only mirrors the request state; the AdvanceBean in info is not read.
        showStateView(throwable.requestState);
    }

    @Override
    public void onAdvanceOrder(BaseData<AdvanceOrderBean> info, RetrofitThrowable throwable) {
        // On success the server's orderId replaces orderID, so later status checks use it. Alipay
        // data takes priority over WeChat data, and with neither nothing is launched. On failure,
        // code 303 refreshes the order list and opens a dialog whose confirm closes the screen,
        // and other codes toast the server message.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                AdvanceOrderBean data = info.data;
                orderID = data.orderId;
                if (!TextUtils.isEmpty(data.aliPayInfo)) {
                    toPay.aliPay(data.aliPayInfo, this);
                } else if (data.wechatInfo != null) {
                    PayReq req = new PayReq();

                    req.appId = data.wechatInfo.appid;
                    req.partnerId = data.wechatInfo.partnerid;
                    req.prepayId = data.wechatInfo.prepayid;
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = data.wechatInfo.noncestr;
                    req.timeStamp = data.wechatInfo.timestamp;
                    req.sign = data.wechatInfo.sign;

                    LibApplication.getWxapi().sendReq(req);
                }
                break;

            default:
                // Without info or its status object there is no message to show, so the method
                // returns before the state view is cleared.
                if (info == null || info.getInfo() == null) return;
                showStateView(RequestState.STATE_FINISH);
                switch (info.getInfo().code) {
                    case 303:
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                        AlertDialogUtils.showDialog(this, "", info.getInfo().msg, "确认", (dialog, which) -> {

                            finish();
                        }, "取消", null);
                        break;
                    default:
                        ToastUtils.showShort(info.getInfo().msg);
                        break;
                }

                break;

        }

    }

    @Override
    public void onAdvanceToPayNoPay(BaseData<AdvanceOrderBean> info, RetrofitThrowable throwable) {
       // A reply to the no-pay variant is handled exactly like a normal order reply.
       onAdvanceOrder(info,throwable);
    }

    @Override
    public void onLianlianTradecreateDownPaymenty(BaseData<AdvanceOrderBean> info, RetrofitThrowable throwable) {

        // Clears the simple loading shown on submit before the reply picks a channel.
        showStateView(RequestState.STATE_FINISH);
        goPay(info, throwable);
    }

    /**
     * Chooses the channel in a fixed order: a non-empty aliPayInfo, then a non-null wechatInfo,
     * and otherwise the balance path through requestRandom with the reply's orderId and userId. On
     * success, txnSeqno is stored before any channel starts.
     */
    private void goPay(BaseData<AdvanceOrderBean> info, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                AdvanceOrderBean data = info.data;
                txnSeqno = data.txnSeqno;
                if (!TextUtils.isEmpty(data.aliPayInfo)) {
                    toPay.aliPay(data.aliPayInfo, this);
                } else if (data.wechatInfo != null) {
                    PayReq req = new PayReq();

                    req.appId = data.wechatInfo.appid;
                    req.partnerId = data.wechatInfo.partnerid;
                    req.prepayId = data.wechatInfo.prepayid;
                    // packageValue is the fixed value that WeChat app payment expects; the other
                    // fields are copied as the server sent them.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = data.wechatInfo.noncestr;
                    req.timeStamp = data.wechatInfo.timestamp;
                    req.sign = data.wechatInfo.sign;

                    LibApplication.getWxapi().sendReq(req);
                } else {
                    requestRandom(data.orderId, data.userId);
                }
                break;
            default:
                if (info == null || info.getInfo() == null) return;
                showStateView(RequestState.STATE_FINISH);

                switch (info.getInfo().code) {
                    case 303:
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                        // On code 303 the order list is refreshed first. Confirm then opens the
                        // finished trade order detail, keyed by the stored txnSeqno with type "1",
                        // and closes this screen; cancel only dismisses the dialog.
                        AlertDialogUtils.showDialog(this, "", info.getInfo().msg, "确认", (dialog, which) -> {
                            //跳转到 详情
                            Bundle bundle = new Bundle();
                            bundle.putString("交易订单详情_订单号ID", txnSeqno);
                            bundle.putString("金融订单详情TYPE", "1");
                            ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);

                            finish();
                        }, "取消", null);
                        break;
                    default:
                        ToastUtils.showShort(info.getInfo().msg);
                        break;
                }
                break;

        }

    }

    /**
     * 氧享金价
     */
    @Deprecated
    private void initYXJ(AdvanceBean data) {
        // Shows the carSource yxjPrice both as the price and inside the submit button label.
        tv_price.setText("¥" + data.carSource.yxjPrice);
        tv_commit.setText("去支付 ¥" + data.carSource.yxjPrice);
    }

    /**
     * 车款名称 价格
     */
    private void initCarInfo(AdvanceBean data) {

        tv_carName.setText(data.carSource.model);
        tv_carPrice.setText(data.carSource.price);
        // An empty lifting shows only the guidance price. "上" appends an up arrow and the discount
        // in #F15F22, and "下" appends a down arrow in #0091A4; any other value leaves
        // tv_guidancePrice unchanged.
        if (TextUtils.isEmpty(data.carSource.lifting)) {
            tv_guidancePrice.setText(" ¥指导价：" + data.carSource.guidancePrice);
        } else {
            switch (data.carSource.lifting) {
                case "上":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：" + data.carSource.guidancePrice + " 万| <font color='#F15F22'>↑" + data.carSource.discount + "</font>"));
                    break;
                case "下":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：" + data.carSource.guidancePrice + " 万| <font color='#0091A4'>↓" + data.carSource.discount + "</font>"));
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Alipay and WeChat show the agreement checkbox and wallet hides it; any other checked id
        // changes nothing.
        if (checkedId == R.id.rb_ali) {
            curPayType = 1;
            cb_agree.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_wx) {
            curPayType = 2;
            cb_agree.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_my_wallet) {
            curPayType = 3;
            cb_agree.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPayResult(PayResult result) {
        LogUtils.e(result.toString());
        // Only status "9000" goes on to the server status check, and only with orderID set,
        // leaving the loading view to the CheckPayStatus callbacks. Every other status clears
        // loading and toasts the memo when it is not empty.
        switch (result.getResultStatus()) {
            case "9000":
                if (orderID != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("lianlianOrderId", orderID);

                    checkPayStatus.getPayStatus(ToolUtils.generateRequestBody(map));
                }
                break;
            default:
                showStateView(RequestState.STATE_FINISH);
                //Activity finished, failed, cancelled, etc.
                if (!TextUtils.isEmpty(result.getMemo())) {
                    ToastUtils.showShort(result.getMemo());
                }
                break;
        }
    }

    @Override
    public void onCheckPayStatusPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCheckPayStatus(BaseData<CheckPayStatusBean> info, RetrofitThrowable throwable) {
        // Whatever the request state or status, the screen closes at the end of this call; status
        // 5 only closes it earlier in the same call.
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                CheckPayStatusBean data = info.data;
                switch (data.status) {
                    case 5:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
        //退
        finish();
    }

    @Override
    public void onOrderDetailPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onOrderDetail(BaseData<OrderDetailBeanTemp> info, RetrofitThrowable throwable) {
        // Only mirrors the request state; the order detail body is not read.
        showStateView(throwable.requestState);
    }

    /**
     * Serial number from the last successful down-payment reply; resubmits send it back, and the
     * 303 dialog uses it as the detail key.
     */
    private String txnSeqno;

    /**
     * @param couponBean 优惠券 信息 为null 就不显示
     */
    private void initCouponTheOrder(CouponBean couponBean, String txnSeqno) {
        // With an order serial, the coupon chooser is locked: it is disabled and loses its hint
        // and arrow, and a given coupon is applied to the amount. Without a serial nothing
        // changes, not even the stored txnSeqno.
        if (TextUtils.isEmpty(txnSeqno)) return;
        this.txnSeqno = txnSeqno;
        rl_choose_coupon.setEnabled(false);
        tv_coupon_value.setHint("");
        tv_coupon_value.setCompoundDrawables(null, null, null, null);
        tv_coupon_value.setCompoundDrawablePadding(15);
        if (couponBean == null) return;
        setCouponAndConfirmViewByCoupon(couponBean);

    }
    CouponViewControl couponViewControl;


    /**
     * 只是设置 优惠券View 上
     *
     * @param couponBean 优惠券 bean为null 则 设置 view 不显示优惠券
     */
    private void setCouponViewByCoupon(CouponBean couponBean) {
        // A null coupon hides only the type label and leaves tv_coupon_value as it is; callers set
        // its text or hint themselves.
        if (couponBean == null) {
            tv_couponTypeCode.setVisibility(View.GONE);
        } else {

            tv_coupon_value.setText("-" + couponBean.getCouponMoney() + "元");
            tv_couponTypeCode.setVisibility(View.VISIBLE);

            tv_couponTypeCode.setText("已选" + couponBean.getCouponTypeCode());
        }
    }

    private void setCouponAndConfirmViewByCoupon(CouponBean couponBean) {
        setCouponViewByCoupon(couponBean);
        if (couponBean == null) {
            intentionMoney = intentionMoneyOriginal;
        } else {
            // For example, an original of 100.0 with coupon money "30" gives 70.0 after
            // ToolUtils.saveOneBitTwoRound, while "150" gives -50, which the check below clamps to
            // 0. The coupon money must parse as a double, or Double.parseDouble throws
            // NumberFormatException.
            intentionMoney = ToolUtils.saveOneBitTwoRound(intentionMoneyOriginal - Double.parseDouble(couponBean.getCouponMoney()));
        }
        if (intentionMoney < 0)
            intentionMoney = 0;
        setPrice();
    }

    private void initCarInfoByOrderDetail() {
        if (financeOrderBean == null) return;
        // Writes the same label as setViewByPayType, but from MixExtensionKt.isFullPay on the
        // order instead of mPayType; whichever runs last decides the text.
        if (MixExtensionKt.isFullPay(financeOrderBean)) {
            label_full_pay.setText("全款购车价");
        } else {
            label_full_pay.setText("定金发车价");
        }
        tv_address_receive.setText(financeOrderBean.cardCityCode);
        tv_count.setText(financeOrderBean.num + "台");


        tv_carName.setText(financeOrderBean.carModel);
        tv_full_pay.setText(ToolUtils.dataFormat((financeOrderBean.transactionPrice)) + "万元");
        setCb_agree(financeOrderBean.carModel);

        // Same arrow scheme as initCarInfo, but it shows both discountAMT and discountPoint;
        // values of lifting other than "上" and "下" leave the guidance text unchanged.
        if (TextUtils.isEmpty(financeOrderBean.lifting)) {
            tv_guidancePrice.setText(" 指导价：¥ " + financeOrderBean.guidancePrice + "万");
        } else {
            switch (financeOrderBean.lifting) {
                case "上":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：¥ " + financeOrderBean.guidancePrice + " 万| <font color='#F15F22'>↑" + financeOrderBean.discountAMT + " ↑" + financeOrderBean.discountPoint + "</font>"));
                    break;
                case "下":
                    tv_guidancePrice.setText(Html.fromHtml("指导价：¥ " + financeOrderBean.guidancePrice + " 万| <font color='#0091A4'>↓" + financeOrderBean.discountAMT + "↓" + financeOrderBean.discountPoint + "</font>"));
                    break;
            }
        }
    }

    private void initYXJByOrderDetail() {
        if (financeOrderBean == null) return;
        // Both amounts start from the same rounded value, so clearing a coupon later restores
        // exactly this figure.
        intentionMoneyOriginal = intentionMoney = ToolUtils.saveOneBitTwoRound(financeOrderBean.intentionMoney);
        setPrice();
        province = financeOrderBean.cardProvinceCode;
    }

    /**
     * 省份code
     */
    String province;
    String city;
    String inColor;
    String outColor;

    private void requestRandom(String orderId, String userId) {
        // Hands the balance payment to PayFragment with the reply's order id, the discounted
        // intentionMoney and the current couponId.
        payFragment.setId(orderId);
        payFragment.setPayMoney(MixExtensionKt.toString(intentionMoney));
        payFragment.setOrderStatus(10);
        payFragment.requestRandom(userId, null, couponId, null);
    }

    private void setCb_agree(String carModel) {
        // The string resource takes the user's partyName and the car model as its two format
        // arguments.
        String text = String.format(getResources().getString(R.string.lib_agree_pay_for_another), UserManagerUtils.getInstance().getUserInfo().partyName, carModel);
        cb_agree.setText(text);
    }

    private void setViewByPayType() {
        // The two checks are independent and at most one matches.
        if (mPayType == 1) setFullPayView();//全款
        if (mPayType == 2) setDepositPayView();//定金
    }

    //1.全款配置
    private void setFullPayView() {
        label_full_pay.setText("全款购车价");
    }

    //2.定金配置
    private void setDepositPayView() {
        label_full_pay.setText("定金发车价");
    }
}
