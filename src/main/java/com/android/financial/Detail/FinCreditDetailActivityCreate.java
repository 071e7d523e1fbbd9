/*
 * Loads one financing order by the injected id and type and fills progress, vehicle, upstream,
 * downstream, receiver and fee sections from the returned finOrderDetailBean, which every later
 * action reads. The bottom button acts on orderStatus: 4 signs the order, 8 opens vehicle
 * verification, and 7 and 9 run a payment chain. That chain creates a pay order, fetches a random
 * factor, opens the PassGuard password panel, and submits once six characters are typed. A code
 * 8888 reply then asks for a verification code with a 60-second resend countdown. Each successful
 * step posts EVENT_FIN_ORDER_STATUS_CHANGE and closes, and any instance observing that event
 * reloads.
 */
package com.android.financial.Detail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NetRequestParamExtensiionKt;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailWrapper;
import cn.com.belvotra.library.global.Financial.FinOrderSigned.FinOrderSignedWrapper;
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePay.FinBalancePayBean;
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePay.FinBalancePayWrapper;
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate.FinBalancePayCreateBean;
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate.FinBalancePayCreateWrapper;
import cn.com.belvotra.library.global.Financial.Pay.FinFirstPay.FinFirstPayBean;
import cn.com.belvotra.library.global.Financial.Pay.FinFirstPay.FinFirstPayWrapper;
import cn.com.belvotra.library.global.Financial.UpdateFinLgt.UpdateFinLgtWrapper;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorBean;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorWrapper;
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeWrapper;
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean;
import cn.com.belvotra.library.global.Wallet.controller.OrderApi;
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.TradeApi;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.EditCodeView;
import cn.com.belvotra.library.widget.SafeEditText;
import cn.com.belvotra.library.widget.YLDiscolorTextView;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.passguard.PassGuardEdit;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.financial.R;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implements one listener interface per request wrapper, so each wrapper built in initView reports
 * its pre-request hook and its result back into this activity, where the matching handler updates
 * shared fields and views.
 */
public class FinCreditDetailActivityCreate extends BaseActivity implements FinOrderDetailWrapper.FinOrderDetailListener, View.OnClickListener, OnRefreshListener, FinOrderSignedWrapper.FinOrderSignedListener, RandomFactorWrapper.RandomFactorListener, VerifyACCPCodeWrapper.VerifyACCPCodeListener, FinFirstPayWrapper.FinFirstPayListener, FinBalancePayCreateWrapper.FinBalancePayCreateListener, FinBalancePayWrapper.FinBalancePayListener, UpdateFinLgtWrapper.UpdateFinLgtListener {

    /**
     * Both keys must match the extra names read by the ARouter syringe and the names used when
     * forwarding to the vehicle verification route; id and type are sent unchanged in the detail
     * request.
     */
    @Autowired(name = "金融订单详情ID")
    String id;
    @Autowired(name = "金融订单详情TYPE")
    String type;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private ConstraintLayout cl_tipNext;
    private ImageView iv_tipNext;
    private TextView tv_tipNextTitle;
    private ConstraintLayout cl_tipCur;
    private ImageView iv_tipCur;
    private TextView tv_tipCurTitle;
    private TextView tv_tipCurRemake, tv_tipCurTime;
    private TextView tv_finProgressMore;
    private TextView tv_carSourceModel;
    private YLJustifyTextView tv_guidancePrice, tv_float, tv_emissionStandard, tv_BuyNum, tv_color, tv_city;
    private YLJustifyTextView tv_upperBankAccount, tv_upperBankNo, tv_upperBankName, tv_upperOpenBank, tv_upperContacts, tv_upperPhone;
    private TextView tv_UpperNoteTip;
    private TextView tv_upperNote;
    private YLJustifyTextView tv_downPartyName, tv_downBankNumber, tv_downAccountName, tv_downBankName;
    private YLJustifyTextView tv_downLegalPerson, tv_downLegalCard, tv_downLegalPhone;
    private TextView tv_DownNoteTip;
    private TextView tv_downNote;
    private TextView tv_finLgtEdit, tv_finLgtSave, tv_finLgtCancel;
    private EditText et_DownContacts, et_DownCard, et_DownPhone;
    private YLJustifyTextView tv_orderNo, tv_orderCreateTime, tv_orderInvoice;
    private LinearLayout ll_detailsOfCharges, ll_bottom;
    private YLJustifyTextView tv_orderTailMoney, tv_orderLgt, tv_orderLgtDiscount, tv_orderUseBondAmount, tv_orderServiceChargeStandard, tv_OrderServiceChargePreferential, tv_orderPayFrontMoney, tv_OrderPayFirstInterest, tv_OrderPayRemissionSum;
    private YLDiscolorTextView tv_orderPayMoney;
    private TextView tv_commit;
    /**
     * Overlay for the password keyboard; it becomes visible only after a random factor arrives,
     * and it is hidden by its close icon, by a payment reply with code 8888 or by any other
     * non-200 payment reply.
     */
    private FrameLayout fl_safePW;
    private ConstraintLayout cl_safePW;
    private ImageView iv_safePWClose;
    private SafeEditText et_safePW;
    private LinearLayout ll_UpperNote;
    private LinearLayout ll_DownNote;
    private LinearLayout ll_FinProgress;
    private LinearLayout ll_OrderPaySecondInterest;
    private ImageView iv_OrderPaySecondInterestIcon;
    private TextView tv_OrderPaySecondInterest;
    /**
     * Overlay for the verification code; only a payment reply with code 8888 makes it visible, and
     * it is hidden by its close icon or by a verify reply whose code is neither 200 nor 1017.
     */
    private FrameLayout fl_VerifyACCPCode;
    private ConstraintLayout cl_VerifyACCPCode;
    private ImageView iv_VerifyACCPCodeClose;
    private EditCodeView et_VerifyACCPCode;
    private TextView tv_VerifyACCPCodeCountDown;
    private LinearLayout ll_allProgress;
    /**
     * Content of the progress dialog, inflated once in initFindViewID and reused; setOrderProgress
     * rebuilds the list inside it on every successful load.
     */
    private View finProgressDialogView;
    private Dialog finProgressDialog;
    private ImageView iv_finProgressCLose;
    private FrameLayout fl_finProgress;
    private FinOrderDetailWrapper finOrderDetailWrapper;
    /**
     * Last successfully loaded detail, null until the first success. Click handlers, the password
     * callback, the payment requests and the resend button all read it, and onUpdateFinLgt writes
     * the saved receiver fields back into it.
     */
    private FinOrderDetailBean finOrderDetailBean;
    private FinOrderSignedWrapper finOrderSignedWrapper;
    RandomFactorWrapper randomFactorWrapper;
    /**
     * Random factor from the latest onRandomFactor success; its random_key is sent next to the
     * password ciphertext in both payment requests, so those requests must not run before it is
     * set.
     */
    private RandomFactorBean randomFactorBean;
    VerifyACCPCodeWrapper verifyACCPCodeWrapper;
    /**
     * Filled from the data of a non-200 first-pay reply; requestVerifyACCPCode reads its order ids
     * and token when the order status is 7.
     */
    private WithDrawBean withDrawBean;
    private FinFirstPayWrapper finFirstPayWrapper;
    private FinFirstPayBean finFirstPayBean;
    private FinBalancePayCreateWrapper finBalancePayCreateWrapper
            ;
    /**
     * Result of creating the pay order, set by the status 7 create call and by
     * onFinBalancePayCreate for status 9; its orderId is sent with the password in the payment
     * request that follows.
     */
    private FinBalancePayCreateBean finBalancePayCreateBean;
    private FinBalancePayWrapper finBalancePayWrapper;
    /**
     * Replaced by the data of every onFinBalancePay reply; requestVerifyACCPCode reads its order
     * ids and token when the order status is 9.
     */
    private FinBalancePayBean finBalancePayBean;

    @Override
    public int getContentView() {
        return R.layout.fin_credit_detail_activity;
    }
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
    private UpdateFinLgtWrapper updateFinLgtWrapper;

    @Override
    public void initView() {
        initFindViewID();
        // Each wrapper receives this activity as its listener, so its results arrive in the
        // matching Pre and on callbacks below; every request method depends on its wrapper having
        // been created here.
        finOrderDetailWrapper = new FinOrderDetailWrapper(this);
        finOrderSignedWrapper = new FinOrderSignedWrapper(this);
        randomFactorWrapper = new RandomFactorWrapper(this);
        verifyACCPCodeWrapper = new VerifyACCPCodeWrapper(this);
        finFirstPayWrapper = new FinFirstPayWrapper(this);
        finBalancePayCreateWrapper = new FinBalancePayCreateWrapper(this);
        finBalancePayWrapper = new FinBalancePayWrapper(this);
        updateFinLgtWrapper = new UpdateFinLgtWrapper(this);

    }

    static {
        // Loaded once when the class is initialised, before any instance or PassGuard field from
        // the layout is used.
        System.loadLibrary("PassGuard");
    }
    @Override
    protected void onDestroy() {
        // Removing all pending messages stops the countdown from rescheduling ticks after
        // destruction; the null check keeps a second call from failing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * Binds every view field from the activity layout, then builds the progress dialog from its
     * own layout; the dialog's close icon, backdrop and list are looked up in the inflated dialog
     * view, not in the activity.
     */
    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        // 刷新Layout
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ll_FinProgress = findViewById(R.id.ll_FinProgress);
        cl_tipNext = findViewById(R.id.cl_TipNext);
        iv_tipNext = findViewById(R.id.iv_TipNext);
        tv_tipNextTitle = findViewById(R.id.tv_TipNextTitle);
        cl_tipCur = findViewById(R.id.cl_TipCur);
        iv_tipCur = findViewById(R.id.iv_TipCur);
        tv_tipCurTitle = findViewById(R.id.tv_TipCurTitle);
        tv_tipCurRemake = findViewById(R.id.tv_TipCurRemake);
        tv_tipCurTime = findViewById(R.id.tv_TipCurTime);
        tv_finProgressMore = findViewById(R.id.tv_FinProgressMore);
        //车源信息
        tv_carSourceModel = findViewById(R.id.tv_CarSourceModel);
        tv_guidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_float = findViewById(R.id.tv_Float);
        tv_emissionStandard = findViewById(R.id.tv_EmissionStandard);
        tv_BuyNum = findViewById(R.id.tv_BuyNum);
        tv_color = findViewById(R.id.tv_Color);
        tv_city = findViewById(R.id.tv_City);
        //上游信息
        tv_upperBankAccount = findViewById(R.id.tv_UpperBankAccount);
        tv_upperBankNo = findViewById(R.id.tv_UpperBankNo);
        tv_upperBankName = findViewById(R.id.tv_UpperBankName);
        tv_upperOpenBank = findViewById(R.id.tv_UpperOpenBank);
        tv_upperContacts = findViewById(R.id.tv_UpperContacts);
        tv_upperPhone = findViewById(R.id.tv_UpperPhone);
        tv_UpperNoteTip = findViewById(R.id.tv_UpperNoteTip);
        ll_UpperNote = findViewById(R.id.ll_UpperNote);
        tv_upperNote = findViewById(R.id.tv_UpperNote);
        //下游信息
        tv_downPartyName = findViewById(R.id.tv_DownPartyName);
        tv_downBankNumber = findViewById(R.id.tv_DownBankNumber);
        tv_downAccountName = findViewById(R.id.tv_DownAccountName);
        tv_downBankName = findViewById(R.id.tv_DownBankName);
        tv_downLegalPerson = findViewById(R.id.tv_DownLegalPerson);
        tv_downLegalCard = findViewById(R.id.tv_DownLegalCard);
        tv_downLegalPhone = findViewById(R.id.tv_DownLegalPhone);
        tv_DownNoteTip = findViewById(R.id.tv_DownNoteTip);
        ll_DownNote = findViewById(R.id.ll_DownNote);
        tv_downNote = findViewById(R.id.tv_DownNote);
        //收车人信息
        tv_finLgtEdit = findViewById(R.id.tv_FinLgtEdit);
        tv_finLgtSave = findViewById(R.id.tv_FinLgtSave);
        tv_finLgtCancel = findViewById(R.id.tv_FinLgtCancel);
        et_DownContacts = findViewById(R.id.et_DownContacts);
        et_DownCard = findViewById(R.id.et_DownCard);
        et_DownPhone = findViewById(R.id.et_DownPhone);
        //订单信息
        tv_orderNo = findViewById(R.id.tv_OrderNo);
        tv_orderCreateTime = findViewById(R.id.tv_OrderCreateTime);
        tv_orderInvoice = findViewById(R.id.tv_OrderInvoice);
        ll_detailsOfCharges = findViewById(R.id.ll_DetailsOfCharges);
        tv_orderTailMoney = findViewById(R.id.tv_OrderTailMoney);
        tv_orderLgt = findViewById(R.id.tv_OrderLgt);
        tv_orderLgtDiscount = findViewById(R.id.tv_OrderLgtDiscount);
        tv_orderUseBondAmount = findViewById(R.id.tv_OrderUseBondAmount);
        tv_orderServiceChargeStandard = findViewById(R.id.tv_OrderServiceChargeStandard);
        tv_OrderServiceChargePreferential = findViewById(R.id.tv_OrderServiceChargePreferential);
        tv_orderPayFrontMoney = findViewById(R.id.tv_OrderPayFrontMoney);
        tv_OrderPayFirstInterest = findViewById(R.id.tv_OrderPayFirstInterest);
        tv_OrderPayRemissionSum = findViewById(R.id.tv_OrderPayRemissionSum);
        ll_OrderPaySecondInterest = findViewById(R.id.ll_OrderPaySecondInterest);
        iv_OrderPaySecondInterestIcon = findViewById(R.id.iv_OrderPaySecondInterestIcon);
        tv_OrderPaySecondInterest = findViewById(R.id.tv_OrderPaySecondInterest);
        ll_bottom = findViewById(R.id.ll_Bottom);
        tv_orderPayMoney = findViewById(R.id.tv_OrderPayMoney);
        tv_commit = findViewById(R.id.tv_commit);

        fl_safePW = findViewById(R.id.fl_SafePW);
        cl_safePW = findViewById(R.id.cl_SafePW);
        iv_safePWClose = findViewById(R.id.iv_SafePWClose);
        et_safePW = findViewById(R.id.et_SafePW);
        fl_VerifyACCPCode = findViewById(R.id.fl_VerifyACCPCode);
        cl_VerifyACCPCode = findViewById(R.id.cl_VerifyACCPCode);
        iv_VerifyACCPCodeClose = findViewById(R.id.iv_VerifyACCPCodeClose);
        et_VerifyACCPCode = findViewById(R.id.et_VerifyACCPCode);
        tv_VerifyACCPCodeCountDown = findViewById(R.id.tv_VerifyACCPCodeCountDown);

        //进度的dialog
        finProgressDialogView = mInflater.inflate(R.layout.fin_progress_dialog,null);
        iv_finProgressCLose = finProgressDialogView.findViewById(R.id.iv_FinProgressCLose);
        fl_finProgress = finProgressDialogView.findViewById(R.id.fl_FinProgress);
        ll_allProgress = finProgressDialogView.findViewById(R.id.ll_AllProgress);
        finProgressDialog = AlertDialogUtils.centerDialog(this,finProgressDialogView);

    }

    @Override
    public void initListener() {
        // All clickable views share onClick, which dispatches by view id; the dialog's close icon
        // and backdrop are registered here as well because they live outside the activity layout.
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        iv_OrderPaySecondInterestIcon.setOnClickListener(this);
        tv_finLgtEdit.setOnClickListener(this);
        tv_finLgtSave.setOnClickListener(this);
        tv_finLgtCancel.setOnClickListener(this);
        tv_finProgressMore.setOnClickListener(this);
        iv_finProgressCLose.setOnClickListener(this);
        fl_finProgress.setOnClickListener(this);
        iv_safePWClose.setOnClickListener(this);

        // Fires once the password reaches the maximum length set in initData (six characters),
        // which submits the payment for the current status with no confirm button; statuses other
        // than 7 and 9 do nothing here.
        et_safePW.setOnMaxLengthListener(new SafeEditText.OnMaxLengthListener() {
            @Override
            public void onMaxLength() {
                switch (finOrderDetailBean.financeOrder.orderStatus) {
                    case 7:// 首次放款
                        requestTransferFirstPay();
                        break;
                    case 9:// 划款
                        requestFinBalancePay();

                        break;
                }
            }
        });

        iv_VerifyACCPCodeClose.setOnClickListener(this);
        tv_VerifyACCPCodeCountDown.setOnClickListener(this);

        // Typing the full code submits it at once through requestVerifyACCPCode; there is no
        // separate confirm step.
        et_VerifyACCPCode.setOnMaxLengthListener(new EditCodeView.OnMaxLengthListener() {
            @Override
            public void onMaxLength() {
                requestVerifyACCPCode();
            }
        });


    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("垫资详情");
        // Receiver fields start read-only; only the edit button switches them to editable.
        setFinLgtEdit(false);
        // The length of six is the trigger for the onMaxLength submit registered in initListener,
        // the regex limits which characters are accepted, and cl_safePW is passed as the scroll
        // container for the keyboard.
        et_safePW.setMaxLength(6);
        et_safePW.setClip(false);
        et_safePW.useNumberPad(true);
        et_safePW.setInputRegex("[a-zA-Z0-9@_\\.]");
        et_safePW.needScrollView(true);
        et_safePW.setScrollView(cl_safePW);
        et_safePW.setWatchOutside(false);

        // First load; the StateView retry, pull-to-refresh and the status-change event all reuse
        // this same request.
        requestNet();

        // The observer is bound to this activity's lifecycle and reloads on every post of the
        // event, including posts made just before another screen finishes.
        LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestNet();
            }
        });
    }

    /**
     * Edit mode makes the three receiver fields focusable and gives them the color_f0 background;
     * read mode turns focus off and uses lib_FFF, so the fields cannot be typed into.
     */
    private void setFinLgtEdit(boolean isEdit) {
        setEditState(et_DownCard, isEdit);
        setEditState(et_DownContacts, isEdit);
        setEditState(et_DownPhone, isEdit);
        int bgColor = isEdit ? R.color.color_f0 : R.color.lib_FFF;
        BgUtils.setRadiusShape(et_DownCard, 3, 1, bgColor);
        BgUtils.setRadiusShape(et_DownContacts, 3, 1, bgColor);
        BgUtils.setRadiusShape(et_DownPhone, 3, 1, bgColor);
    }

    private void setEditState(EditText editText, boolean isEdit) {
        editText.setFocusable(isEdit);
        editText.setFocusableInTouchMode(isEdit);
    }

    @Override
    protected void initLoadView() {
        // Built only once; its retry callback reloads the detail through requestNet.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, findViewById(android.R.id.content),
                    view -> requestNet());
        }
    }

    /**
     * Sends the token with the injected id and type; the reply arrives in onFinOrderDetail, and a
     * null id or type goes into the map as it is.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("id", id);
        map.put("type", type);
        finOrderDetailWrapper.finOrderDetail(map);
    }

    @Override
    public void finOrderDetailPre() {
        // The first load shows the full loading state; once a detail is held, later reloads use
        // the simple loading state.
        showStateView(finOrderDetailBean == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinOrderDetail(BaseData<FinOrderDetailBean> baseData, RetrofitThrowable retrofitThrowable) {
        // The state view follows the request state on every reply; only success replaces
        // finOrderDetailBean and refills the sections, so a failed reload leaves the previous
        // content in the views.
        showStateView(retrofitThrowable.requestState);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                finOrderDetailBean = baseData.data;
                setOrderProgress();
                setCarSource();
                setUpperInfo();
                setDownerInfo();
                setOrderInfo();
                break;
        }
        //错误提示
        if (baseData != null && baseData.getInfo() != null && baseData.getInfo().code != 200) {
            ToastUtils.showShort(baseData.getInfo().msg);
        }
        //结束刷新
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Fills the inline progress summary and rebuilds the full history list inside the progress
     * dialog; a null detail or an empty process list hides the whole section.
     */
    private void setOrderProgress() {
        if (finOrderDetailBean != null) {
            List<FinOrderDetailBean.FinOrderProcessItem> orderProcessList = finOrderDetailBean.orderProcessList;
            if (orderProcessList != null && orderProcessList.size() != 0) {
                ll_FinProgress.setVisibility(View.VISIBLE);
                FinOrderDetailBean.FinOrderProcessCurStatus nextStatus = finOrderDetailBean.nextStatus;
                if (nextStatus != null) {
                    cl_tipNext.setVisibility(View.VISIBLE);
                    Glide.with(this).load(nextStatus.url).into(iv_tipNext);
                    tv_tipNextTitle.setText(nextStatus.value + "(下一步)");
                } else {
                    cl_tipNext.setVisibility(View.GONE);
                }
                int size = orderProcessList.size();
                //当前进度
                FinOrderDetailBean.FinOrderProcessItem curItem = orderProcessList.get(0);
                Glide.with(this).load(curItem.url).into(iv_tipCur);
                tv_tipCurTitle.setText(curItem.statusMsg + "(当前进度)");
                tv_tipCurTime.setText(curItem.createTime);
                String remarks = curItem.remarks;
                if (TextUtils.isEmpty(remarks)) {
                    tv_tipCurRemake.setVisibility(View.GONE);
                } else {
                    tv_tipCurRemake.setVisibility(View.VISIBLE);
                    tv_tipCurRemake.setText(remarks);
                }
                // Clearing first keeps each reload from appending a second copy of the history to
                // the dialog.
                ll_allProgress.removeAllViews();
                for (int i = 0; i < size; i++) {
                    FinOrderDetailBean.FinOrderProcessItem finOrderProcessItem = orderProcessList.get(i);
                    ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.fin_progress_item, ll_allProgress, false);
                    ImageView iv_TipProgressItem = container.findViewById(R.id.iv_TipProgressItem);
                    TextView tv_TipProgressItemTitle = container.findViewById(R.id.tv_TipProgressItemTitle);
                    String remark = finOrderProcessItem.remarks;
                    if (!TextUtils.isEmpty(remark)) {
                        TextView tv_TipProgressItemRemake = container.findViewById(R.id.tv_TipProgressItemRemake);
                        tv_TipProgressItemRemake.setVisibility(View.VISIBLE);
                        tv_TipProgressItemRemake.setText(remark);
                    }
                    TextView tv_TipProgressItemTime = container.findViewById(R.id.tv_TipProgressItemTime);
                    Glide.with(this).load(finOrderProcessItem.url).into(iv_TipProgressItem);
                    tv_TipProgressItemTitle.setText(finOrderProcessItem.statusMsg);
                    tv_TipProgressItemTime.setText(finOrderProcessItem.createTime);
                    // For a list of three steps, step 0 gets the darker lib_333 text and step 2
                    // loses its connector line, while step 1 keeps the layout defaults.
                    if (i == 0) {
                        tv_TipProgressItemTitle.setTextColor(mResources.getColor(R.color.lib_333));
                        tv_TipProgressItemTime.setTextColor(mResources.getColor(R.color.lib_333));
                    }
                    if (i == size - 1) {
                        View view = container.findViewById(R.id.viewLineTipProgressItem);
                        view.setVisibility(View.GONE);
                    }
                    ll_allProgress.addView(container);
                    // 添加子层
                    List<FinOrderDetailBean.FinOrderProcessItem.FinOrderTransportItem> financeOrderTransportList = finOrderProcessItem.financeOrderTransportList;
                    if (financeOrderTransportList != null) {
                        for (FinOrderDetailBean.FinOrderProcessItem.FinOrderTransportItem financeOrderTransportItem : financeOrderTransportList) {
                            View child = mInflater.inflate(R.layout.fin_progress_item_child, ll_allProgress, false);
                            TextView tv_TipChildTitle = child.findViewById(R.id.tv_TipChildTitle);
                            TextView tv_TipChildTime = child.findViewById(R.id.tv_TipChildTime);
                            tv_TipChildTitle.setText(financeOrderTransportItem.stateDescription+" 【"+financeOrderTransportItem.remark+"】");
                            tv_TipChildTime.setText(financeOrderTransportItem.createDate);
                            ll_allProgress.addView(child);
                        }
                    }
                }
            } else {
                ll_FinProgress.setVisibility(View.GONE);
            }
        } else {
            ll_FinProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the order number, creation time and invoice type, then shows fee rows and the action
     * button according to orderStatus.
     */
    private void setOrderInfo() {
        if (finOrderDetailBean != null) {
            FinOrderDetailBean.FinanceOrderBean finOrder = finOrderDetailBean.financeOrder;
            if (finOrder != null) {
                tv_orderNo.setRightText(finOrder.orderNo);
                tv_orderCreateTime.setRightText(finOrder.createTime);
                // Invoice values other than 0, 1 and 2 leave the previous text in place.
                switch (finOrder.downInvoice) {
                    case 0:
                        tv_orderInvoice.setRightText("无");
                        break;
                    case 1:
                        tv_orderInvoice.setRightText("普票");
                        break;
                    case 2:
                        tv_orderInvoice.setRightText("增票");
                        break;
                }
                //费用信息
                ll_detailsOfCharges.setVisibility(View.GONE);
                tv_orderTailMoney.setVisibility(View.GONE);
                tv_orderLgt.setVisibility(View.GONE);
                tv_orderLgtDiscount.setVisibility(View.GONE);
                tv_orderUseBondAmount.setVisibility(View.GONE);
                tv_orderServiceChargeStandard.setVisibility(View.GONE);
                tv_OrderServiceChargePreferential.setVisibility(View.GONE);
                tv_orderPayFrontMoney.setVisibility(View.GONE);
                tv_OrderPayFirstInterest.setVisibility(View.GONE);
                tv_OrderPayRemissionSum.setVisibility(View.GONE);
                ll_OrderPaySecondInterest.setVisibility(View.GONE);
                //底部状态提示
                ll_bottom.setVisibility(View.GONE);
                tv_orderPayMoney.setVisibility(View.GONE);
                tv_commit.setVisibility(View.GONE);
                //显示费用信息
                switch (finOrder.orderStatus) {
                    case 4:
                        ll_detailsOfCharges.setVisibility(View.VISIBLE);
                        if (finOrder.tailMoney != 0) {
                            tv_orderTailMoney.setVisibility(View.VISIBLE);
                            tv_orderTailMoney.setLeftText("垫资金额");
                            tv_orderTailMoney.setRightText(ToolUtils.dataFormat(finOrder.tailMoney) + "元");
                        }
                        if (finOrder.logisticsFee != 0) {
                            tv_orderLgt.setVisibility(View.VISIBLE);
                            tv_orderLgt.setRightText(ToolUtils.dataFormat(finOrder.logisticsFee) + "元");
                        }
                        if (finOrder.logisticsFeeDiscount != 0) {
                            tv_orderLgtDiscount.setVisibility(View.VISIBLE);
                            tv_orderLgtDiscount.setRightText("-" + ToolUtils.dataFormat(finOrder.logisticsFeeDiscount) + "元");
                        }
                        if (finOrder.serviceChargeStandard != 0) {
                            tv_orderServiceChargeStandard.setVisibility(View.VISIBLE);
                            tv_orderServiceChargeStandard.setRightText(ToolUtils.dataFormat(finOrder.serviceChargeStandard) + "元");
                        }
                        // A nonzero preferential charge also turns the standard charge row on,
                        // even when the standard amount is zero.
                        if (finOrder.preferentialServiceCharge != 0) {
                            tv_orderServiceChargeStandard.setVisibility(View.VISIBLE);
                            tv_OrderServiceChargePreferential.setVisibility(View.VISIBLE);
                            tv_orderServiceChargeStandard.setRightText(ToolUtils.dataFormat(finOrder.serviceChargeStandard) + "元");
                            tv_OrderServiceChargePreferential.setRightText("-" + ToolUtils.dataFormat(finOrder.preferentialServiceCharge) + "元");
                        }
                        if (finOrder.useBondAmount != 0) {
                            tv_orderUseBondAmount.setVisibility(View.VISIBLE);
                            tv_orderUseBondAmount.setRightText(ToolUtils.dataFormat(finOrder.useBondAmount) + "元");
                        }

                        // The button label comes from orderStatusMsg, while onClick picks the
                        // action from orderStatus.
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_commit.setVisibility(View.VISIBLE);
                        tv_commit.setText(finOrder.orderStatusMsg);
                        break;
                    case 7:
                        ll_detailsOfCharges.setVisibility(View.VISIBLE);
                        if (finOrder.tailMoney != 0) {
                            tv_orderTailMoney.setVisibility(View.VISIBLE);
                            tv_orderTailMoney.setLeftText("垫资金额");
                            tv_orderTailMoney.setRightText(ToolUtils.dataFormat(finOrder.tailMoney) + "元");
                        }
                        if (finOrder.logisticsFee != 0) {
                            tv_orderLgt.setVisibility(View.VISIBLE);
                            tv_orderLgt.setRightText(ToolUtils.dataFormat(finOrder.logisticsFee) + "元");
                        }
                        if (finOrder.logisticsFeeDiscount != 0) {
                            tv_orderLgtDiscount.setVisibility(View.VISIBLE);
                            tv_orderLgtDiscount.setRightText("-" + ToolUtils.dataFormat(finOrder.logisticsFeeDiscount) + "元");
                        }
                        if (finOrder.serviceChargeStandard != 0) {
                            tv_orderServiceChargeStandard.setVisibility(View.VISIBLE);
                            tv_orderServiceChargeStandard.setRightText(ToolUtils.dataFormat(finOrder.serviceChargeStandard) + "元");
                        }
                        if (finOrder.preferentialServiceCharge != 0) {
                            tv_orderServiceChargeStandard.setVisibility(View.VISIBLE);
                            tv_OrderServiceChargePreferential.setVisibility(View.VISIBLE);
                            tv_orderServiceChargeStandard.setRightText(ToolUtils.dataFormat(finOrder.serviceChargeStandard) + "元");
                            tv_OrderServiceChargePreferential.setRightText("-" + ToolUtils.dataFormat(finOrder.preferentialServiceCharge) + "元");
                        }
                        if (finOrder.useBondAmount != 0) {
                            tv_orderUseBondAmount.setVisibility(View.VISIBLE);
                            tv_orderUseBondAmount.setRightText(ToolUtils.dataFormat(finOrder.useBondAmount) + "元");
                            // In status 7 the amount due in the bottom bar is the bond amount, the
                            // same value requestTransferFirstPay later sends as payAmount; a zero
                            // bond amount leaves the bar with only the button.
                            tv_orderPayMoney.setVisibility(View.VISIBLE);
                            tv_orderPayMoney.setAfterText(ToolUtils.dataFormat(finOrder.useBondAmount) + "元");
                        }

                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_commit.setVisibility(View.VISIBLE);
                        tv_commit.setText(finOrder.orderStatusMsg);
                        break;
                    case 8:
                    case 81:
                    case 82:
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_commit.setVisibility(View.VISIBLE);
                        tv_commit.setText(finOrder.orderStatusMsg);
                        break;
                    case 9:
                        ll_detailsOfCharges.setVisibility(View.VISIBLE);
                        if (finOrder.tailMoney != 0) {
                            tv_orderTailMoney.setVisibility(View.VISIBLE);
                            // Status 9 reuses the tail money row with a different left label from
                            // the one used in statuses 4 and 7.
                            tv_orderTailMoney.setLeftText("购车尾款");
                            tv_orderTailMoney.setRightText(ToolUtils.dataFormat(finOrder.tailMoney) + "元");
                        }
                        if (finOrder.logisticsFee != 0) {
                            tv_orderLgt.setVisibility(View.VISIBLE);
                            tv_orderLgt.setRightText(ToolUtils.dataFormat(finOrder.logisticsFee) + "元");
                        }
                        if (finOrder.logisticsFeeDiscount != 0) {
                            tv_orderLgtDiscount.setVisibility(View.VISIBLE);
                            tv_orderLgtDiscount.setRightText("-" + ToolUtils.dataFormat(finOrder.logisticsFeeDiscount) + "元");
                        }
                        if (finOrder.serviceChargeStandard != 0) {
                            tv_orderServiceChargeStandard.setVisibility(View.VISIBLE);
                            tv_orderServiceChargeStandard.setRightText(ToolUtils.dataFormat(finOrder.serviceChargeStandard) + "元");
                        }
                        if (finOrder.preferentialServiceCharge != 0) {
                            tv_orderServiceChargeStandard.setVisibility(View.VISIBLE);
                            tv_OrderServiceChargePreferential.setVisibility(View.VISIBLE);
                            tv_orderServiceChargeStandard.setRightText(ToolUtils.dataFormat(finOrder.serviceChargeStandard) + "元");
                            tv_OrderServiceChargePreferential.setRightText("-" + ToolUtils.dataFormat(finOrder.preferentialServiceCharge) + "元");
                        }
                        if (finOrder.payFrontMoney != 0) {
                            tv_orderPayFrontMoney.setVisibility(View.VISIBLE);
                            tv_orderPayFrontMoney.setRightText("-" + ToolUtils.dataFormat(finOrder.payFrontMoney) + "元");
                        }
                        // The amount due here is tailTotalMoney, the same value that
                        // requestFinBalanceCreatePay and requestFinBalancePay send as payAmount.
                        if (finOrder.tailTotalMoney != 0) {
                            tv_orderPayMoney.setVisibility(View.VISIBLE);
                            tv_orderPayMoney.setAfterText(ToolUtils.dataFormat(finOrder.tailTotalMoney) + "元");
                        }
                        // A nonzero remission shows the first-interest row too, even when
                        // firstInterest is zero; the next check covers a nonzero firstInterest
                        // without any remission.
                        if (finOrder.remissionSum != 0) {
                            tv_OrderPayFirstInterest.setVisibility(View.VISIBLE);
                            tv_OrderPayRemissionSum.setVisibility(View.VISIBLE);
                            tv_OrderPayFirstInterest.setRightText(ToolUtils.dataFormat(finOrder.firstInterest) + "元");
                            tv_OrderPayRemissionSum.setRightText("-" + ToolUtils.dataFormat(finOrder.remissionSum) + "元");
                        }
                        if (finOrder.firstInterest != 0) {
                            tv_OrderPayFirstInterest.setVisibility(View.VISIBLE);
                            tv_OrderPayFirstInterest.setRightText(ToolUtils.dataFormat(finOrder.firstInterest) + "元");
                        }
                        // Second interest has its own row with an icon whose click opens the
                        // rentExplain dialog.
                        if (finOrder.secondInterest != 0) {
                            ll_OrderPaySecondInterest.setVisibility(View.VISIBLE);
                            tv_OrderPaySecondInterest.setText(ToolUtils.dataFormat(finOrder.secondInterest) + "元");
                        }


                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_commit.setVisibility(View.VISIBLE);
                        tv_commit.setText(finOrder.orderStatusMsg);
                        break;
                }
            }
        }
    }

    /**
     * Needs both financeOrder and downParty; when either is missing the downstream section and the
     * receiver editor keep whatever they showed before.
     */
    private void setDownerInfo() {
        if (finOrderDetailBean != null) {
            FinOrderDetailBean.FinanceOrderBean finOrder = finOrderDetailBean.financeOrder;
            if (finOrder != null) {
                FinOrderDetailBean.DownPartyBean downInfo = finOrderDetailBean.downParty;
                if (downInfo != null) {
                    tv_downPartyName.setRightText(downInfo.partyName);
                    tv_downAccountName.setRightText(downInfo.accountName);
                    tv_downBankNumber.setRightText(downInfo.bankNumber);
                    tv_downBankName.setRightText(downInfo.bankName);
                    tv_downLegalPerson.setRightText(downInfo.legalPerson);
                    tv_downLegalCard.setRightText(downInfo.legalCard);
                    tv_downLegalPhone.setRightText(downInfo.legalPhone);
                    String downNote = finOrder.downNote;
                    if (TextUtils.isEmpty(downNote)) {
                        tv_DownNoteTip.setVisibility(View.GONE);
                        ll_DownNote.setVisibility(View.GONE);
                    } else {
                        tv_DownNoteTip.setVisibility(View.VISIBLE);
                        ll_DownNote.setVisibility(View.VISIBLE);
                        tv_downNote.setText(downNote);
                    }
                    //收车人信息
                    tv_finLgtSave.setVisibility(View.GONE);
                    tv_finLgtCancel.setVisibility(View.GONE);
                    // The receiver edit button is hidden for statuses 0, 1, 2, 3 and 10 and shown
                    // for every other status.
                    switch (finOrder.orderStatus) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 10:
                            tv_finLgtEdit.setVisibility(View.GONE);
                            break;
                        default:
                            tv_finLgtEdit.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Forcing read mode and reloading the three fields from the order discards any
                    // unsaved edits whenever a load succeeds.
                    setFinLgtEdit(false);
                    et_DownContacts.setText(finOrder.downContacts);
                    et_DownPhone.setText(finOrder.downPhone);
                    et_DownCard.setText(finOrder.downCard);

                }
            }
        }
    }

    /**
     * The bank account row is always filled; the other upstream rows disappear when their value is
     * empty, and the note block appears only for a non-empty note.
     */
    private void setUpperInfo() {
        if (finOrderDetailBean != null) {
            FinOrderDetailBean.FinanceOrderBean finOrder = finOrderDetailBean.financeOrder;
            if (finOrder != null) {
                tv_upperBankAccount.setRightText(finOrder.upperBankAccount);
                setUpperInfoItem(tv_upperBankNo, finOrder.upperBankNo);
                setUpperInfoItem(tv_upperBankName, finOrder.upperBankName);
                setUpperInfoItem(tv_upperOpenBank, finOrder.upperOpenBank);
                setUpperInfoItem(tv_upperContacts, finOrder.upperContacts);
                setUpperInfoItem(tv_upperPhone, finOrder.upperPhone);
                String upperNote = finOrder.upperNote;
                if (!TextUtils.isEmpty(upperNote)) {
                    tv_UpperNoteTip.setVisibility(View.VISIBLE);
                    ll_UpperNote.setVisibility(View.VISIBLE);
                    tv_upperNote.setText(upperNote);
                } else {
                    tv_UpperNoteTip.setVisibility(View.GONE);
                    ll_UpperNote.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * An empty or null value hides the row; otherwise the row is shown with its right-hand text.
     */
    private void setUpperInfoItem(YLJustifyTextView upperItem, String data) {
        // Only the view's visibility and right-hand text change; its label and color are left as
        // the layout set them.
        if (TextUtils.isEmpty(data)) {
            upperItem.setVisibility(View.GONE);
        } else {
            upperItem.setVisibility(View.VISIBLE);
            upperItem.setRightText(data);
        }
    }

    /**
     * Price values are shown with a unit suffix and the color row reads outColor/inColor; a
     * priceFloatingType other than 1 or 2 leaves the floating row untouched from an earlier load.
     */
    private void setCarSource() {
        if (finOrderDetailBean != null) {
            FinOrderDetailBean.FinanceOrderBean finOrder = finOrderDetailBean.financeOrder;
            if (finOrder != null) {
                tv_carSourceModel.setText(finOrder.carModel);
                tv_guidancePrice.setRightText(finOrder.guidancePrice + "万");
                switch (finOrder.priceFloatingType) {
                    case 1:
                        tv_float.setLeftText("优惠");
                        tv_float.setRightText(finOrder.priceFloatingValue + "万");
                        // Type 1 paints the amount with lib_2DAF31 and type 2 with lib_FF5B33; the
                        // left label changes with it.
                        tv_float.setRightTextColor(mResources.getColor(R.color.lib_2DAF31));
                        break;
                    case 2:
                        tv_float.setLeftText("溢价");
                        tv_float.setRightText(finOrder.priceFloatingValue + "万");
                        tv_float.setRightTextColor(mResources.getColor(R.color.lib_FF5B33));
                        break;
                }
                tv_emissionStandard.setRightText(finOrder.emissionStandard);
                tv_color.setRightText(finOrder.outColor + "/" + finOrder.inColor);
                tv_BuyNum.setRightText(finOrder.num + "台");
                tv_city.setRightText(finOrder.cardCityCode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Single handler for every registered view, chosen by view id; ids not listed below are
        // ignored.
        int viewId = view.getId();
        if (viewId == R.id.iv_common_title_back) {
            finish();
        } else if (viewId == R.id.tv_commit) {
            if (finOrderDetailBean != null && finOrderDetailBean.financeOrder != null) {
                // Status 4 signs the order, 7 and 9 start the two-step payment (create the pay
                // order, then random factor and password), 8 opens vehicle verification, and any
                // other status does nothing.
                switch (finOrderDetailBean.financeOrder.orderStatus) {
                    case 4://签订
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("financeOrderId", ToolUtils.getRequestBody(finOrderDetailBean.financeOrder.id));
                        map.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));
                        finOrderSignedWrapper.finOrderSigned(map);
                        break;
                    case 7:// 首次放款
                        requestFinBalanceCreatePay_First();
                        break;
                    case 8:// 待核验
                        // Forwards the same id and type under the same extra keys this screen was
                        // opened with.
                        Bundle bundle = new Bundle();
                        bundle.putString("金融订单详情ID", id);
                        bundle.putString("金融订单详情TYPE", type);
                        ARouterUtils.navigation("/Fin/ValidateCar/ValidateCarActivity", bundle);
                        break;
                    case 9://划款
                        requestFinBalanceCreatePay();
                        break;
                }
            }
        } else if (viewId == R.id.iv_SafePWClose) {
            // Clearing discards the typed password; hiding the overlay alone would keep it in the
            // field.
            et_safePW.clear();
            et_safePW.StopPassGuardKeyBoard();
            fl_safePW.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_VerifyACCPCodeClose) {
            // Closing the code panel clears the entered code, so reopening it starts from an empty
            // field.
            hideSoftKeyboard(getCurrentFocus());
            et_VerifyACCPCode.setText("");
            et_VerifyACCPCode.clearFocus();
            fl_VerifyACCPCode.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_VerifyACCPCodeCountDown) {
            // The resend label is made non-clickable while the countdown runs; once clickable it
            // repeats the status-specific payment request, which reuses the ciphertext still held
            // by et_safePW because the 8888 path hides that panel without clearing it.
            switch (finOrderDetailBean.financeOrder.orderStatus) {
                case 7://去首付
                    requestTransferFirstPay();
                    break;
                case 9://划款
                    requestFinBalancePay();
                    break;
            }
        } else if (viewId == R.id.tv_FinLgtEdit) {
            // Swaps the edit button for save and cancel and makes the receiver fields editable.
            tv_finLgtEdit.setVisibility(View.GONE);
            tv_finLgtSave.setVisibility(View.VISIBLE);
            tv_finLgtCancel.setVisibility(View.VISIBLE);
            setFinLgtEdit(true);
        } else if (viewId == R.id.tv_FinLgtSave) {
            String DownContacts = et_DownContacts.getText().toString().trim();
            String DownCard = et_DownCard.getText().toString().trim();
            String DownPhone = et_DownPhone.getText().toString().trim();
            // After trimming, the name must be non-blank and at least two characters long; a
            // single-letter name is rejected here.
            if (TextUtils.isEmpty(DownContacts) || DownContacts.length() == 1) {
                ToastUtils.showShort("请正确填写收车人姓名");
                return;
            }
            // Length is checked before the regex: a 17-character card fails here with the format
            // message, while a 15- or 18-character card goes on to the matching RegexUtils check.
            if (DownCard.length() != 15 && DownCard.length() != 18) {
                ToastUtils.showShort("个人身份证格式不正确");
                return;
            }
            if (DownCard.length() == 15 && !RegexUtils.isIDCard15(DownCard)
                    || DownCard.length() == 18 && !RegexUtils.isIDCard18(DownCard)) {
                ToastUtils.showShort("收车人身份证格式不正确");
                return;
            }
            if (!RegexUtils.isMobileSimple(DownPhone)) {
                ToastUtils.showShort("收车人手机号格式不正确");
                return;
            }
            // Local validation runs before this data check, so bad input is reported even when no
            // order is loaded.
            if (finOrderDetailBean == null || finOrderDetailBean.financeOrder == null) {
                ToastUtils.showShort("数据错误，请刷新");
                return;
            }
            // Sends the trimmed values; on success onUpdateFinLgt copies the same trimmed field
            // texts into the held order.
            Map<String, String> map = new HashMap<>();
            map.put("token", TokenUtils.getInstance().getToken());
            map.put("id", finOrderDetailBean.financeOrder.id);
            map.put("downCard", DownCard);
            map.put("downPhone", DownPhone);
            map.put("downContacts", DownContacts);
            updateFinLgtWrapper.updateFinLgt(map);
        } else if (viewId == R.id.tv_FinLgtCancel) {
            // Read mode is restored before the data check, so the panel leaves edit mode even when
            // no order is held; the fields are then reset to the last loaded or saved values.
            hideSoftKeyboard(getCurrentFocus());
            tv_finLgtEdit.setVisibility(View.VISIBLE);
            tv_finLgtSave.setVisibility(View.GONE);
            tv_finLgtCancel.setVisibility(View.GONE);
            setFinLgtEdit(false);
            if (finOrderDetailBean == null || finOrderDetailBean.financeOrder == null) {
                ToastUtils.showShort("数据错误，请刷新");
                return;
            }
            et_DownContacts.setText(finOrderDetailBean.financeOrder.downContacts);
            et_DownPhone.setText(finOrderDetailBean.financeOrder.downPhone);
            et_DownCard.setText(finOrderDetailBean.financeOrder.downCard);
        } else if (viewId == R.id.tv_FinProgressMore) {
            finProgressDialog.show();
        } else if (viewId == R.id.fl_FinProgress || viewId == R.id.iv_FinProgressCLose) {
            finProgressDialog.dismiss();
        } else if (viewId == R.id.iv_OrderPaySecondInterestIcon) {
            // The dialog is shown only when an order is loaded, with rentExplain as its body.
            if (finOrderDetailBean != null && finOrderDetailBean.financeOrder != null) {
                AlertDialogUtils.showDialog(this, "入库后租金的定义", finOrderDetailBean.financeOrder.rentExplain, "关闭", null, null, null);
            }
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Hides any open keyboard before reloading so the refresh is not covered by it.
        hideSoftKeyboard(getCurrentFocus());
        requestNet();
    }

    @Override
    public void finOrderSignedPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinOrderSigned(BaseData baseData, RetrofitThrowable retrofitThrowable) {
        // The loading state ends first; on code 200 the status-change event is posted so any
        // observing instance reloads, and this screen closes.
        showStateView(RequestState.STATE_FINISH);
        if (baseData != null && baseData.getInfo() != null) {
            BaseData.Info info = baseData.getInfo();
            ToastUtils.showShort(info.msg);
            if (info.code == 200) {
                //签订成功，通知刷新
                LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                finish();
            }
        }
    }

    // 发起请求随机因子
    private void requestRandom() {
        // Reads userType and accountId from the loaded detail, so it must only run after a
        // successful load; the map is completed by the randomParam extension with accountId.
        Map<String, String> map = new HashMap<>();
        map.put("type", finOrderDetailBean.userType);
        NetRequestParamExtensiionKt.randomParam(map, finOrderDetailBean.accountId);
        randomFactorWrapper.randomFactor(map);
    }

    @Override
    public void randomFactorPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onRandomFactor(BaseData<RandomFactorBean> baseData, RetrofitThrowable retrofitThrowable) {
        // Only success opens the password panel; on failure the loading state simply ends and the
        // panel stays hidden.
        showStateView(RequestState.STATE_FINISH);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                randomFactorBean = baseData.data;
                // 密码键盘
                initPassGuard(et_safePW, randomFactorBean, cl_safePW);
                // Clearing after initPassGuard makes each new prompt start empty, even after an
                // earlier attempt.
                et_safePW.clear();
                fl_safePW.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Set once the PassGuard keyboard has been initialised, so later password prompts in the same
     * activity skip initPassGuardKeyBoard.
     */
    private boolean flag;

    private void initPassGuard(SafeEditText passGuardEdit, RandomFactorBean randomFactorBean, ConstraintLayout cl_passGuard) {
        // License, cipher key and public key are applied on every prompt, so each password is
        // entered against the newest random factor.
        PassGuardEdit.setLicense(randomFactorBean.license);
        passGuardEdit.setCipherKey(randomFactorBean.random_value);
        passGuardEdit.setPublicKey(randomFactorBean.rsa_public_content);

        if (!flag) {
            flag = true;
            passGuardEdit.initPassGuardKeyBoard();
        }
        passGuardEdit.StartPassGuardKeyBoard();
    }


    private void requestVerifyACCPCode() {
        Map<String, String> map = new HashMap<>();
        // Status 7 takes its ids and token from withDrawBean and status 9 from finBalancePayBean,
        // so the matching payment reply must have arrived first.
        switch (finOrderDetailBean.financeOrder.orderStatus) {
            case 7://去首付
                // 获取verifyACCPCode参数
                map = NetRequestParamExtensiionKt.lianLianDrawParam(withDrawBean.lianlianOrderId, withDrawBean.lianlianId, withDrawBean.token, null);
                break;
            case 9://划款
                // 获取verifyACCPCode参数
                map = NetRequestParamExtensiionKt.lianLianDrawParam(finBalancePayBean.lianlianOrderId, finBalancePayBean.lianlianId, finBalancePayBean.token, null);
                break;
        }
        // 添加verifyCode
        map.put("verifyCode", et_VerifyACCPCode.getText().toString().trim());
        verifyACCPCodeWrapper.verifyACCPCode(map);
    }

    @Override
    public void verifyACCPCodePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onVerifyACCPCode(BaseData<VerifyACCPCodeBean> baseData, RetrofitThrowable retrofitThrowable) {
        if (baseData != null && baseData.getInfo() != null) {
            BaseData.Info info = baseData.getInfo();
            ToastUtils.showShort(info.msg);
            // A switch matches by value, so code 1017 reaches its own case even though it is
            // written after default: the code is cleared and the panel stays open for another try,
            // while other non-200 codes close the panel.
            switch (info.code) {
                case 200://验证成功
                    //订单状态变化，通知刷新
                    LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                    finish();
                    break;
                default:
                    fl_VerifyACCPCode.setVisibility(View.GONE);
                    et_VerifyACCPCode.setText("");
                    break;
                case 1017:// 验证码错误，请重输
                    et_VerifyACCPCode.setText("");
                    break;
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }


    // 首次放款
    private void requestFinBalanceCreatePay_First() {
        // Starts the status 7 chain: creates the pay order from the bond amount and interest
        // figures, and on success fetches the random factor, which opens the password panel.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
        // Each argument is turned into text by string concatenation before it is sent.
        TradeApi.Companion.get().wareBalanceFirstPay("" + finOrderDetailBean.financeOrder.useBondAmount, "" + finOrderDetailBean.financeOrder.id, "" + finOrderDetailBean.accountId, "" + finOrderDetailBean.userType, "" + finOrderDetailBean.financeOrder.firstInterest, "" + finOrderDetailBean.financeOrder.secondInterest, "" + finOrderDetailBean.financeOrder.remissionSum)
                .observe(this, new BaseObserver<FinBalancePayCreateBean>() {
                    @Override
                    public void sucess(FinBalancePayCreateBean payBean) {
                        // Stored before requestRandom so the later password submit can send its
                        // orderId.
                        finBalancePayCreateBean = payBean;
                        // 获取随机因子
                        requestRandom();
                    }

                    @Override
                    public void dimissLoad() {
                        super.dimissLoad();
                        showStateView(RequestState.STATE_FINISH);
                    }

                    @Override
                    public void errorOnlyNot200(BaseData<FinBalancePayCreateBean> data) {
                        super.errorOnlyNot200(data);
                    }

                });
    }

    // 首次放款
    private void requestTransferFirstPay() {
        // Runs from the password onMaxLength callback or the resend label; it needs
        // randomFactorBean and finBalancePayCreateBean from the earlier steps of the status 7
        // chain.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
        SubmitMoney submitMoney = new SubmitMoney();
        submitMoney.accountId = finOrderDetailBean.accountId;
        submitMoney.accountType = finOrderDetailBean.userType;
        submitMoney.password = et_safePW.getRSAAESCiphertext();
        submitMoney.randomKey = randomFactorBean.random_key;
        submitMoney.orderId = finBalancePayCreateBean.orderId;
        // Pays the bond amount, matching the amount shown in the status 7 bottom bar.
        submitMoney.payAmount = "" + finOrderDetailBean.financeOrder.useBondAmount;
        OrderApi.Companion.get().firstPay(submitMoney).observe(this, new BaseObserver<WithDrawBean>() {
            @Override
            public void sucess(WithDrawBean payBean) {
                withDrawBean = payBean;
                //打款信息,通知刷新
                LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                finish();
            }

            @Override
            public void dimissLoad() {
                super.dimissLoad();
                showStateView(RequestState.STATE_FINISH);
            }

            @Override
            public void errorOnlyNot200_2(BaseData<WithDrawBean> data) {
                // Non-200 replies still carry data; it is kept in withDrawBean because
                // requestVerifyACCPCode needs its ids and token when code 8888 asks for a
                // verification code.
                super.errorOnlyNot200_2(data);
                if (data != null && data.getInfo() != null) {
                    // 对返回的payBean对象进行操作和校验
                    withDrawBean = data.data;
                    switch (data.getInfo().code) {
                        // Code 8888 swaps the password panel for the verification code panel,
                        // focuses the code field with the soft keyboard and starts the 60-second
                        // resend countdown.
                        case 8888:
                            fl_safePW.setVisibility(View.GONE);
                            et_safePW.StopPassGuardKeyBoard();
                            fl_VerifyACCPCode.setVisibility(View.VISIBLE);
                            et_VerifyACCPCode.requestFocus();
                            showSoftKeyboard(et_VerifyACCPCode);
                            startCountDown();
                            break;
                        default:
                            fl_safePW.setVisibility(View.GONE);
                            et_safePW.StopPassGuardKeyBoard();
                            ToastUtils.showShort(data.getInfo().msg);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void finFirstPayPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinFirstPay(BaseData<FinFirstPayBean> baseData, RetrofitThrowable retrofitThrowable) {
        // Handles a reply the same way as the first-pay observer: 200 posts the status event and
        // closes, 8888 opens the code panel with the countdown, and any other code closes the
        // password panel and shows the message.
        if (baseData != null && baseData.getInfo() != null) {
            //首次放款返回信息
            finFirstPayBean = baseData.data;
            BaseData.Info info = baseData.getInfo();
            switch (info.code) {
                case 200://首次放款成功
                    ToastUtils.showShort(info.msg);
                    //订单状态变化，通知刷新
                    LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                    finish();
                    break;
                case 8888:
                    fl_safePW.setVisibility(View.GONE);
                    et_safePW.StopPassGuardKeyBoard();
                    fl_VerifyACCPCode.setVisibility(View.VISIBLE);
                    et_VerifyACCPCode.requestFocus();
                    showSoftKeyboard(et_VerifyACCPCode);
                    startCountDown();
                    break;
                default:
                    fl_safePW.setVisibility(View.GONE);
                    et_safePW.StopPassGuardKeyBoard();
                    ToastUtils.showShort(info.msg);
                    break;
            }
        }
        showStateView(RequestState.STATE_FINISH);

    }

    //倒计时
    private int time = 60;
    /**
     * Each message lowers time by one and schedules the next message one second later while time
     * is still at least zero.
     */
    SafeHandler handler = new SafeHandler<FinCreditDetailActivityCreate>(this) {
        @Override
        public void handleMessage(Message msg) {
            // When the activity lookup yields null the tick is dropped and no further message is
            // scheduled.
            FinCreditDetailActivityCreate activity = (FinCreditDetailActivityCreate) wr.get();
            if (activity != null) {
                time--;
                // Starting from 60, the label reads 59 after one second and 0 after sixty seconds;
                // the next tick makes time -1, which calls stopCountDown.
                if (time >= 0) {
                    activity.tv_VerifyACCPCodeCountDown.setText(time + "秒后重新获取");
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    stopCountDown();
                }
            }
        }
    };

    /**
     * Removing any pending message first keeps a restarted countdown from running two tick chains
     * at once, which would lower time by two each second.
     */
    private void startCountDown() {
        tv_VerifyACCPCodeCountDown.setClickable(false);
        handler.removeMessages(0);
        time = 60;
        tv_VerifyACCPCodeCountDown.setText(time + "秒后重新获取");
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Resets the counter and makes the label clickable again so the resend handler in onClick can
     * run.
     */
    private void stopCountDown() {
        handler.removeMessages(0);
        time = 60;
        tv_VerifyACCPCodeCountDown.setText("重新获取");
        tv_VerifyACCPCodeCountDown.setClickable(true);
    }


    // 创建划款ID
    private void requestFinBalanceCreatePay() {
        // First step of the status 9 chain: creates the transfer order for tailTotalMoney with the
        // interest and remission figures; onFinBalancePayCreate continues with the random factor.
        Map map = new HashMap<>();
        map.put("payAmount", "" + finOrderDetailBean.financeOrder.tailTotalMoney);
        map.put("orderId", finOrderDetailBean.financeOrder.id);
        map.put("accountId", finOrderDetailBean.accountId);
        map.put("userType", finOrderDetailBean.userType);
        map.put("firstInterest", "" + finOrderDetailBean.financeOrder.firstInterest);
        map.put("secondInterest", "" + finOrderDetailBean.financeOrder.secondInterest);
        map.put("remissionSum", "" + finOrderDetailBean.financeOrder.remissionSum);
        finBalancePayCreateWrapper.finBalancePayCreate(map);
    }

    @Override
    public void finBalancePayCreatePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinBalancePayCreate(BaseData<FinBalancePayCreateBean> baseData, RetrofitThrowable retrofitThrowable) {
        if (baseData != null && baseData.getInfo() != null) {
            //创建预支付单
            finBalancePayCreateBean = baseData.data;
            BaseData.Info info = baseData.getInfo();
            switch (info.code) {
                case 200://获取到预支付单信息
                    //请求随机因子
                    requestRandom();
                    break;
                default:
                    ToastUtils.showShort(info.msg);
                    break;
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }

    // 划款 -- 授权
    private void requestFinBalancePay() {
        // Needs the ciphertext from et_safePW, the random factor's key and the orderId from the
        // create step; the amount repeats the tailTotalMoney sent at creation.
        Map map = new HashMap<>();
        map.put("password", et_safePW.getRSAAESCiphertext());
        map.put("randomKey", randomFactorBean.random_key);
        map.put("orderId", finBalancePayCreateBean.orderId);
        map.put("payAmount", "" + finOrderDetailBean.financeOrder.tailTotalMoney);
        finBalancePayWrapper.finBalancePay(map);
    }

    @Override
    public void finBalancePayPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinBalancePay(BaseData<FinBalancePayBean> baseData, RetrofitThrowable retrofitThrowable) {
        if (baseData != null && baseData.getInfo() != null) {
            // Stored from every reply so that an 8888 reply leaves the ids and token that
            // requestVerifyACCPCode needs for status 9.
            finBalancePayBean = baseData.data;
            BaseData.Info info = baseData.getInfo();
            switch (info.code) {
                case 200://划款成功
                    ToastUtils.showShort(info.msg);
                    //划款成功，通知刷新
                    LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                    finish();
                    break;
                case 8888://需要获取验证码
                    fl_safePW.setVisibility(View.GONE);
                    et_safePW.StopPassGuardKeyBoard();
                    fl_VerifyACCPCode.setVisibility(View.VISIBLE);
                    et_VerifyACCPCode.requestFocus();
                    showSoftKeyboard(et_VerifyACCPCode);
                    startCountDown();
                    break;
                default:
                    fl_safePW.setVisibility(View.GONE);
                    et_safePW.StopPassGuardKeyBoard();
                    ToastUtils.showShort(info.msg);
                    break;
            }


        }
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public void updateFinLgtPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpdateFinLgt(BaseData baseData, RetrofitThrowable retrofitThrowable) {
        // The loading state ends before the reply is checked, on every outcome.
        showStateView(RequestState.STATE_FINISH);
        if (baseData != null && baseData.getInfo() != null) {
            BaseData.Info info = baseData.getInfo();
            switch (info.code) {
                case 200://修改成功，退出编辑模式
                    // Copying the saved texts into the held order makes a later cancel restore
                    // these values instead of those from the last load.
                    finOrderDetailBean.financeOrder.downContacts = et_DownContacts.getText().toString().trim();
                    finOrderDetailBean.financeOrder.downPhone = et_DownPhone.getText().toString().trim();
                    finOrderDetailBean.financeOrder.downCard = et_DownCard.getText().toString().trim();
                    hideSoftKeyboard(getCurrentFocus());
                    tv_finLgtEdit.setVisibility(View.VISIBLE);
                    tv_finLgtSave.setVisibility(View.GONE);
                    tv_finLgtCancel.setVisibility(View.GONE);
                    setFinLgtEdit(false);
                    break;
                default:
                    // On failure the screen stays in edit mode with the typed values, so they can
                    // be corrected and saved again.
                    ToastUtils.showShort(info.msg);
                    break;
            }
        }
    }
}
