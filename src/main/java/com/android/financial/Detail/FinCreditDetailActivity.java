/*
 * Shows one financing order and lets the user act on it. On start, on pull-to-refresh and on the
 * error view's retry, requestNet sends the token and orderDetailId through finOrderDetailWrapper.
 * A successful reply is kept in finOrderDetailBean and spread over the status timeline, financing,
 * vehicle, upstream, downstream and order sections. The commit button then acts on the kept
 * orderStatus: status 4 sends a signing request through finOrderSignedWrapper, while 6 and 8 open
 * a dialog. A signing reply with code 200 posts a FinMainEvent and closes the screen. requestNet
 * relies on initView having injected orderDetailId and built both wrappers.
 */
package com.android.financial.Detail;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailWrapper;
import cn.com.belvotra.library.global.Financial.FinOrderSigned.FinOrderSignedWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.weight.YLDiscolorTextView;
import cn.com.belvotra.library.weight.YLJustifyTextView;
import cn.com.belvotra.library.weight.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.financial.Main.FinMainEvent;
import com.android.financial.R;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 金融-授信详情
 */
@Route(path = "/Fin/Detail/FinCreditDetailActivity")
public class FinCreditDetailActivity extends BaseActivity implements
        FinOrderDetailWrapper.FinOrderDetailListener, View.OnClickListener, OnRefreshListener, FinOrderSignedWrapper.FinOrderSignedListener {

    /**
     * Filled from the launching Intent by the generated syringe during initView and sent as the
     * "id" field of every detail request; it stays null if the extra is absent.
     */
    @Autowired(name = "金融订单详情ID")
    String orderDetailId;

    /**
     * Both wrappers get this activity as their listener, so their request-start and result
     * callbacks come back to the matching methods below.
     */
    private FinOrderDetailWrapper finOrderDetailWrapper;
    private FinOrderSignedWrapper finOrderSignedWrapper;

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_commit;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_orderStatusTip0;
    private TextView tv_orderStatusTime0;
    private TextView tv_orderStatusTip1;
    private TextView tv_orderStatusTime1;
    private TextView tv_orderStatusTip2;
    private TextView tv_OrderStatusTip2_Error;
    private ImageView iv_orderStatus2;
    private TextView tv_orderStatusTime2;
    /**
     * Captured from the inflated layout before any status is applied, so the default branch of
     * setOrderStatus can undo the image set by statuses 1 and 3 when a refresh returns a later
     * status.
     */
    private Drawable orderStatus2DefaultImage;
    /**
     * Original text colours of the second timeline label, restored in the default branch after
     * status 1 has recoloured it.
     */
    private ColorStateList orderStatusTip1DefaultColors;
    private View viewLineFinInfo;
    private LinearLayout ll_finInfo;
    private YLDiscolorTextView tv_finInfoLoanAmount;
    private YLDiscolorTextView tv_creditAmount;
    private TextView tv_FinInfoAmount;
    private YLJustifyTextView tv_FinInfoDailyRateAmount;
    private YLJustifyTextView tv_FinInfoRepaymentTime;

    private TextView tv_carSourceModel;
    private YLJustifyTextView tv_guidancePrice;
    private YLJustifyTextView tv_float;
    private YLJustifyTextView tv_emissionStandard;
    private YLJustifyTextView tv_color;
    private YLJustifyTextView tv_city;

    private YLJustifyTextView tv_upperPartyName;
    private YLJustifyTextView tv_upperBankAccount;
    private YLJustifyTextView tv_upperBankName;
    private YLJustifyTextView tv_upperOpenBank;
    private YLJustifyTextView tv_upperContacts;
    private YLJustifyTextView tv_upperPhone;
    private LinearLayout ll_UpperNote;
    private TextView tv_upperNote;
    private TextView tv_upperNoteNum;

    private YLJustifyTextView tv_downPartyName;
    private YLJustifyTextView tv_downBankNumber;
    private YLJustifyTextView tv_downAccountName;
    private YLJustifyTextView tv_downBankName;
    private YLJustifyTextView tv_downLegalPerson;
    private YLJustifyTextView tv_downLegalCard;
    private YLJustifyTextView tv_downLegalPhone;
    private LinearLayout ll_downNote;
    private TextView tv_downNote;
    private TextView tv_downNoteNum;
    private YLJustifyTextView tv_DownContacts;
    private YLJustifyTextView tv_DownCard;
    private YLJustifyTextView tv_DownPhone;

    private YLJustifyTextView tv_orderNo;
    private YLJustifyTextView tv_orderCreateTime;
    private YLJustifyTextView tv_orderInvoice;
    private YLJustifyTextView tv_orderPayMoney;
    private YLJustifyTextView tv_orderTailMoney;
    private YLJustifyTextView tv_orderAmount;
    private YLJustifyTextView tv_orderLgt;
    private YLJustifyTextView tv_orderServiceCharge;
    private YLJustifyTextView tv_orderPay;
    /**
     * Created on the first tap of the commit button in status 6 or 8 and reused for every later
     * tap.
     */
    private Dialog dialog;
    /**
     * Last successfully loaded detail; it stays null until the first success, and onClick ignores
     * the commit button while it or its financeOrder is null.
     */
    private FinOrderDetailBean finOrderDetailBean;

    @Override
    public int getContentView() {
        return R.layout.fin_credit_detail_activity;
    }

    @Override
    public void initView() {
        // Injection must come first: requestNet reads orderDetailId, and it is only set here.
        ARouterUtils.injectActivity(this);
        initFindViewID();
        finOrderDetailWrapper = new FinOrderDetailWrapper(this);
        finOrderSignedWrapper = new FinOrderSignedWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        tv_orderStatusTip0 = findViewById(R.id.tv_OrderStatusTip0);
        tv_orderStatusTime0 = findViewById(R.id.tv_OrderStatusTime0);
        tv_orderStatusTip1 = findViewById(R.id.tv_OrderStatusTip1);
        tv_orderStatusTime1 = findViewById(R.id.tv_OrderStatusTime1);
        tv_orderStatusTip2 = findViewById(R.id.tv_OrderStatusTip2);
        tv_OrderStatusTip2_Error = findViewById(R.id.tv_OrderStatusTip2_Error);
        tv_orderStatusTime2 = findViewById(R.id.tv_OrderStatusTime2);
        iv_orderStatus2 = findViewById(R.id.iv_OrderStatus2);
        // Reading the defaults here, right after lookup, is what makes them the layout's values
        // rather than ones left by an earlier reply.
        orderStatus2DefaultImage = iv_orderStatus2.getDrawable();
        orderStatusTip1DefaultColors = tv_orderStatusTip1.getTextColors();

        viewLineFinInfo = findViewById(R.id.viewLineFinInfo);
        ll_finInfo = findViewById(R.id.ll_FinInfo);
        tv_finInfoLoanAmount = findViewById(R.id.tv_FinInfoLoanAmount);
        tv_creditAmount = findViewById(R.id.tv_CreditAmount);
        tv_FinInfoAmount = findViewById(R.id.tv_FinInfoAmount);
        tv_FinInfoDailyRateAmount = findViewById(R.id.tv_FinInfoDailyRateAmount);
        tv_FinInfoRepaymentTime = findViewById(R.id.tv_FinInfoRepaymentTime);

        tv_carSourceModel = findViewById(R.id.tv_CarSourceModel);
        tv_guidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_float = findViewById(R.id.tv_Float);
        tv_emissionStandard = findViewById(R.id.tv_EmissionStandard);
        tv_color = findViewById(R.id.tv_Color);
        tv_city = findViewById(R.id.tv_City);

        tv_upperPartyName = findViewById(R.id.tv_UpperPartyName);
        tv_upperBankAccount = findViewById(R.id.tv_UpperBankAccount);
        tv_upperBankName = findViewById(R.id.tv_UpperBankName);
        tv_upperOpenBank = findViewById(R.id.tv_UpperOpenBank);
        tv_upperContacts = findViewById(R.id.tv_UpperContacts);
        tv_upperPhone = findViewById(R.id.tv_UpperPhone);
        ll_UpperNote = findViewById(R.id.ll_UpperNote);
        tv_upperNote = findViewById(R.id.tv_UpperNote);
        tv_upperNoteNum = findViewById(R.id.tv_UpperNoteNum);

        tv_downPartyName = findViewById(R.id.tv_DownPartyName);
        tv_downBankNumber = findViewById(R.id.tv_DownBankNumber);
        tv_downAccountName = findViewById(R.id.tv_DownAccountName);
        tv_downBankName = findViewById(R.id.tv_DownBankName);
        tv_downLegalPerson = findViewById(R.id.tv_DownLegalPerson);
        tv_downLegalCard = findViewById(R.id.tv_DownLegalCard);
        tv_downLegalPhone = findViewById(R.id.tv_DownLegalPhone);
        ll_downNote = findViewById(R.id.ll_DownNote);
        tv_downNote = findViewById(R.id.tv_DownNote);
        tv_downNoteNum = findViewById(R.id.tv_DownNoteNum);
        tv_DownContacts = findViewById(R.id.tv_DownContacts);
        tv_DownCard = findViewById(R.id.tv_DownCard);
        tv_DownPhone = findViewById(R.id.tv_DownPhone);

        tv_orderNo = findViewById(R.id.tv_OrderNo);
        tv_orderCreateTime = findViewById(R.id.tv_OrderCreateTime);
        tv_orderInvoice = findViewById(R.id.tv_OrderInvoice);
        tv_orderPayMoney = findViewById(R.id.tv_OrderPayMoney);
        tv_orderTailMoney = findViewById(R.id.tv_OrderTailMoney);
        tv_orderAmount = findViewById(R.id.tv_OrderAmount);
        tv_orderLgt = findViewById(R.id.tv_OrderLgt);
        tv_orderServiceCharge = findViewById(R.id.tv_OrderServiceCharge);
        tv_orderPay = findViewById(R.id.tv_OrderPay);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Starts the first load after the title bar is set up; later loads come only from refresh or
     * retry.
     */
    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("垫资详情");

        requestNet();
    }

    /**
     * Creates the state view once, wrapping the scroll container; its error-view callback reruns
     * requestNet, so retry uses the same orderDetailId.
     */
    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty,
                            findViewById(R.id.nestedScrollView), v -> requestNet());
        }
    }

    /**
     * Builds the detail request from the current token and orderDetailId; it is shared by the
     * first load, pull-to-refresh and the retry callback.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("id", orderDetailId);
        finOrderDetailWrapper.finOrderDetail(ToolUtils.generateRequestBody(map));
    }

    @Override
    public void finOrderDetailPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    /**
     * Only STATE_SUCCESS replaces the bean and refills the sections; any other state leaves
     * earlier content on screen. The server message is toasted whenever present, whatever the
     * state, and the refresh spinner and loading view are always closed at the end.
     */
    @Override
    public void onFinOrderDetail(BaseData<FinOrderDetailBean> data, RetrofitThrowable retrofitThrowable) {
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                finOrderDetailBean = data.data;
                setOrderStatus(finOrderDetailBean.financeOrder);
                setFinInfo(finOrderDetailBean.financeOrderRisk);
                setCarSource(finOrderDetailBean.financeOrder);
                setUpperInfo(finOrderDetailBean.financeOrder);
                setDownerInfo(finOrderDetailBean.financeOrder, finOrderDetailBean.downParty);
                setOrderInfo(finOrderDetailBean.financeOrder, finOrderDetailBean.financeOrderRisk);
                break;
        }
        if (data != null && data.info != null) {
            ToastUtils.showShort(data.info.msg);
        }
        smartRefreshLayout.finishRefresh();
        showStateView(RequestState.STATE_FINISH);
    }

    /**
     * Fills the order section. The amount rows and the commit button are first hidden, then only
     * those that belong to the current orderStatus are shown again; riskBean is not read here.
     */
    private void setOrderInfo(FinOrderDetailBean.FinanceOrderBean bean, FinOrderDetailBean.FinanceOrderRiskBean riskBean) {
        if (bean != null) {
            tv_orderNo.setRightText(bean.orderNo);
            tv_orderCreateTime.setRightText(bean.createTime);

            // Invoice codes 0, 1 and 2 map to three labels; any other code leaves whatever text
            // the row already had.
            switch (bean.downInvoice) {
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

            // Resetting every optional row first keeps rows from an earlier status from lingering
            // after a refresh; statuses other than 4, 6 and 8 end with no amount rows and no
            // commit button.
            tv_orderPayMoney.setVisibility(View.GONE);
            tv_orderTailMoney.setVisibility(View.GONE);
            tv_orderAmount.setVisibility(View.GONE);
            tv_orderLgt.setVisibility(View.GONE);
            tv_orderServiceCharge.setVisibility(View.GONE);
            tv_orderPay.setVisibility(View.GONE);
            tv_commit.setVisibility(View.GONE);

            switch (bean.orderStatus) {
                // Status 4 shows the bond amount and the logistics fee and offers signing, which
                // onClick turns into a signing request.
                case 4:
                    tv_orderAmount.setVisibility(View.VISIBLE);
                    tv_orderLgt.setVisibility(View.VISIBLE);

                    tv_orderAmount.setRightText(ToolUtils.dataFormat(bean.useBondAmount) + "元");
                    tv_orderLgt.setRightText(ToolUtils.dataFormat(bean.logisticsFee) + "元");

                    tv_commit.setVisibility(View.VISIBLE);
                    tv_commit.setText("去签约");

                    break;
                // Status 6 shows only the payment amount; its button opens the dialog in onClick.
                case 6:
                    tv_orderPayMoney.setVisibility(View.VISIBLE);

                    tv_orderPayMoney.setRightText(ToolUtils.dataFormat(bean.payMoney) + "元");

                    tv_commit.setText("支付首付款");
                    tv_commit.setVisibility(View.VISIBLE);
                    break;
                // Status 8 shows three fees and their total; the button also opens the dialog in
                // onClick.
                case 8:
                    tv_orderTailMoney.setVisibility(View.VISIBLE);
                    tv_orderLgt.setVisibility(View.VISIBLE);
                    tv_orderServiceCharge.setVisibility(View.VISIBLE);
                    tv_orderPay.setVisibility(View.VISIBLE);

                    Double tailMoney = ToolUtils.saveOneBitTwoRound(bean.tailMoney);
                    Double logisticsFee = ToolUtils.saveOneBitTwoRound(bean.logisticsFee);
                    Double serviceCharge = ToolUtils.saveOneBitTwoRound(bean.serviceCharge);
                    // The total is summed from the already rounded parts and then rounded again,
                    // so it agrees with the three shown rows: parts rounded to 100, 20 and 5.5
                    // give 125.5 before the final rounding.
                    Double totalPay = ToolUtils.saveOneBitTwoRound(tailMoney + logisticsFee + serviceCharge);


                    tv_orderTailMoney.setRightText(ToolUtils.dataFormat(tailMoney) + "元");
                    tv_orderLgt.setRightText(ToolUtils.dataFormat(logisticsFee) + "元");
                    tv_orderServiceCharge.setRightText(ToolUtils.dataFormat(serviceCharge) + "元");
                    tv_orderPay.setRightText(ToolUtils.dataFormat(totalPay) + "元");

                    tv_commit.setText("支付尾款");
                    tv_commit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Needs both the order and the down party; if either is null the whole downstream section
     * keeps its previous values.
     */
    private void setDownerInfo(FinOrderDetailBean.FinanceOrderBean bean, FinOrderDetailBean.DownPartyBean downParty) {
        if (bean == null || downParty == null) {
            return;
        }

        tv_downPartyName.setRightText(downParty.partyName);
        tv_downAccountName.setRightText(downParty.accountName);
        tv_downBankNumber.setRightText(downParty.bankNumber);
        tv_downBankName.setRightText(downParty.bankName);
        tv_downLegalPerson.setRightText(downParty.legalPerson);
        tv_downLegalCard.setRightText(downParty.legalCard);
        tv_downLegalPhone.setRightText(downParty.legalPhone);

        // The note row is hidden for a null or empty note. Otherwise it shows the note and a
        // counter of its length over a fixed 50, so a 12-character note shows "12/50".
        String downNote = bean.downNote;
        if (TextUtils.isEmpty(downNote)) {
            ll_downNote.setVisibility(View.GONE);
        } else {
            ll_downNote.setVisibility(View.VISIBLE);
            tv_downNote.setText(downNote);
            tv_downNoteNum.setText(downNote.length() + "/50");
        }

        // Contact, phone and card come from the order itself, not from the down party.
        tv_DownContacts.setRightText(bean.downContacts);
        tv_DownPhone.setRightText(bean.downPhone);
        tv_DownCard.setRightText(bean.downCard);
    }

    /**
     * Fills the upstream section from the order alone; a null order leaves the section as it was.
     */
    private void setUpperInfo(FinOrderDetailBean.FinanceOrderBean bean) {
        if (bean != null) {
            tv_upperPartyName.setRightText(bean.upperPartyName);
            tv_upperBankAccount.setRightText(bean.upperBankAccount);
            tv_upperBankName.setRightText(bean.upperBankName);
            tv_upperOpenBank.setRightText(bean.upperOpenBank);
            tv_upperContacts.setRightText(bean.upperContacts);
            tv_upperPhone.setRightText(bean.upperPhone);

            // Same note handling as the downstream section: the row is hidden when empty,
            // otherwise the counter reads length over 50.
            String upperNote = bean.upperNote;
            if (TextUtils.isEmpty(upperNote)) {
                ll_UpperNote.setVisibility(View.GONE);
            } else {
                ll_UpperNote.setVisibility(View.VISIBLE);
                tv_upperNote.setText(upperNote);
                tv_upperNoteNum.setText(upperNote.length() + "/50");
            }
        }
    }

    /**
     * Fills the vehicle section; prices are shown in units of ten thousand by appending "万".
     */
    private void setCarSource(FinOrderDetailBean.FinanceOrderBean bean) {
        if (bean != null) {
            tv_carSourceModel.setText(bean.carModel);
            tv_guidancePrice.setRightText(bean.guidancePrice + "万");

            // Type 1 labels the float as a discount and type 2 as a premium, each in its own
            // colour; any other type leaves the row's previous label, value and colour.
            switch (bean.priceFloatingType) {
                case 1:
                    tv_float.setLeftText("优惠");
                    tv_float.setRightText(bean.priceFloatingValue + "万");
                    tv_float.setRightTextColor(mResources.getColor(R.color.lib_17AC52));
                    break;
                case 2:
                    tv_float.setLeftText("溢价");
                    tv_float.setRightText(bean.priceFloatingValue + "万");
                    tv_float.setRightTextColor(mResources.getColor(R.color.lib_FF5B33));
                    break;
            }

            tv_emissionStandard.setRightText(bean.emissionStandard);
            // Exterior and interior colours are joined with a slash, for example "A/B".
            tv_color.setRightText(bean.outColor + "/" + bean.inColor);

            tv_city.setRightText(bean.cardCityCode);
        }
    }

    /**
     * The risk block is optional: with no risk data both the section and its divider line are
     * hidden, and they are shown again as soon as a later reply includes it.
     */
    private void setFinInfo(FinOrderDetailBean.FinanceOrderRiskBean bean) {
        if (bean == null) {
            viewLineFinInfo.setVisibility(View.GONE);
            ll_finInfo.setVisibility(View.GONE);
        } else {
            viewLineFinInfo.setVisibility(View.VISIBLE);
            ll_finInfo.setVisibility(View.VISIBLE);

            // Loan and credit amounts go through dataFormat before display; the daily rate is
            // appended as is with a per-day unit.
            tv_finInfoLoanAmount.setAfterText(ToolUtils.dataFormat(bean.loanAmount));
            tv_creditAmount.setAfterText(ToolUtils.dataFormat(bean.creditQuota));
            tv_FinInfoAmount.setText("现有保证金：" + ToolUtils.dataFormat(bean.amount));
            tv_FinInfoDailyRateAmount.setRightText(bean.dailyRateAmount + "元/日");
            tv_FinInfoRepaymentTime.setRightText(bean.repaymentTime);
        }
    }

    /**
     * Sets the three-step timeline. Both of the first two steps show the creation time, and the
     * third step's text, icon and colours depend on orderStatus.
     */
    private void setOrderStatus(FinOrderDetailBean.FinanceOrderBean bean) {
        if (bean == null) {
            return;
        }

        tv_orderStatusTime0.setText(bean.createTime);

        tv_orderStatusTime1.setText(bean.createTime);

        switch (bean.orderStatus) {
            // Pending review highlights the second step and greys out the third.
            case 1://待审核
                tv_orderStatusTip1.setTextColor(mResources.getColor(R.color.lib_0074F1));
                iv_orderStatus2.setImageResource(R.mipmap.fin_credit_detail_2_no);
                tv_orderStatusTip2.setTextColor(mResources.getColor(R.color.lib_999));
                break;
            // Failed review marks the third step with the error icon. The reason text is only
            // overwritten when non-empty, so an empty reason keeps whatever the error label held
            // before.
            case 3://失败
                tv_orderStatusTip2.setText("审批失败");
                iv_orderStatus2.setImageResource(R.mipmap.fin_credit_detail_2_error);
                tv_orderStatusTip2.setTextColor(mResources.getColor(R.color.lib_0074F1));

                String failReason = bean.failReason;
                if (!TextUtils.isEmpty(failReason)) {
                    tv_OrderStatusTip2_Error.setText(failReason);
                }
                break;
            // Every status other than 1 and 3 counts as approved: the captured default icon and
            // colours are restored so that no pending or failed look survives a refresh.
            default://除了待审核与失败，剩下的都是成功
                tv_orderStatusTip2.setText("审批成功");
                iv_orderStatus2.setImageDrawable(orderStatus2DefaultImage);
                tv_orderStatusTip1.setTextColor(orderStatusTip1DefaultColors);
                tv_orderStatusTip2.setTextColor(mResources.getColor(R.color.lib_0074F1));
                break;
        }
    }

    /**
     * The back icon closes the screen. The commit button does nothing until a detail has loaded,
     * and it then branches on the loaded order's status, not on the button's text.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            if (finOrderDetailBean != null && finOrderDetailBean.financeOrder != null) {
                switch (finOrderDetailBean.financeOrder.orderStatus) {
                    case 4:
                        // Signing is sent as multipart parts, with the order id and token each
                        // wrapped in their own RequestBody; progress and result arrive in
                        // finOrderSignedPre and onFinOrderSigned.
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("financeOrderId", ToolUtils.getRequestBody(finOrderDetailBean.financeOrder.id));
                        map.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));
                        finOrderSignedWrapper.finOrderSigned(map);
                        break;
                    case 6:
                    case 8:
                        // The close handler reads the dialog field at click time, and by then it
                        // has already been assigned on the next line.
                        if (dialog == null) {
                            View inflate = mInflater.inflate(R.layout.fin_credit_detail_dialog, null);
                            inflate.findViewById(R.id.fin_credit_detail_dialog_close).setOnClickListener(v1 -> dialog.dismiss());
                            dialog = AlertDialogUtils.centerDialog(this, inflate);
                        }
                        dialog.show();
                        break;
                }
            }
        }
    }

    /**
     * Reloads the detail; onFinOrderDetail ends the spinner through finishRefresh whatever the
     * outcome.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestNet();
    }

    /**
     * Signing shows the simple loading layout instead of the full one used for the detail request.
     */
    @Override
    public void finOrderSignedPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * The loading view is always closed first. Only info.code 200 notifies EventBus subscribers
     * with a FinMainEvent and finishes the activity; any other code toasts the message and leaves
     * the screen as it was, without reloading it.
     */
    @Override
    public void onFinOrderSigned(BaseData baseData, RetrofitThrowable retrofitThrowable) {
        showStateView(RequestState.STATE_FINISH);
        if (baseData != null && baseData.info != null) {
            BaseData.Info info = baseData.info;
            ToastUtils.showShort(info.msg);
            if (info.code == 200) {
                EventBus.getDefault().post(new FinMainEvent());
                finish();
            }
        }
    }


    /**
     * Returns no presenter; requests here go through the two wrappers instead.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
