/*
 * A screen where the user enters a name and ID card number for an order and submits them through
 * ProofPaymentWrapper. initView creates the wrapper and the resend countdown, and initData uses
 * the injected changeStatus to pick the starting layout; status 2 loads the saved details instead
 * of asking for input. Clicks start a submit, resend or back action. Each wrapper request reports
 * first to a *Pre callback, which shows a loading view, and then to an on* callback. On success,
 * that callback fills or locks the fields, and it always updates the state view.
 */
package com.android.FinTrade.ProofPayment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.myiprovider.TitleRightService;
import cn.com.belvotra.library.controller.CountDownViewController;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.FinTrade.Net.ProofPayment.ProofPaymentBean;
import com.android.FinTrade.Net.ProofPayment.ProofPaymentWrapper;
import com.android.FinTrade.R;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is both the click listener for its own views and the listener for
 * ProofPaymentWrapper results.
 */
public class ProofPaymentActivity extends BaseActivity implements View.OnClickListener,
        ProofPaymentWrapper.ProofPaymentListener {

    private ProofPaymentWrapper proofPaymentWrapper;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_SMS;
    private EditText et_name, et_card;
    private TextView tv_tip, tv_commit;
    /**
     * Sent as financialOrderId in every request. It stays null if the launching intent lacks the
     * extra.
     */
    @Autowired(name = "FIN_TRADE_ORDER_ID")
    String orderId;
    @Autowired(name = "/base/title/service")
    TitleRightService mTitleRightService;
    /**
     * In initData, 0, 1 and 2 select the starting layout. Any other value leaves the views as
     * inflated.
     */
    @Autowired(name = "订单宝--订单的待付款证明状态")
    int changeStatus;
    /**
     * It drives tv_SMS and is started only after a resend succeeds.
     */
    private CountDownViewController countDownViewController;

    @Override
    public int getContentView() {
        return R.layout.fintrade_activity_proof_payment;
    }

    @Override
    public void initView() {
        initFindViewID();
        // The wrapper must exist before any request helper runs, since all three send through it.
        // The activity is passed in to receive the callbacks.
        proofPaymentWrapper = new ProofPaymentWrapper(this);
        countDownViewController = new CountDownViewController(this, tv_SMS);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_tip = findViewById(R.id.tv_Tip);
        et_name = findViewById(R.id.et_Name);
        et_card = findViewById(R.id.et_Card);
        tv_SMS = findViewById(R.id.tv_SMS);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_SMS.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        BgUtils.setRadiusShape(tv_SMS, 3, 1, R.color.lib_007FF3, R.color.lib_FFF);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("变更代付款证明");
        setTitleRightCS(false, mTitleRightService);
        // Status 2 replaces the submit button with the resend button and fetches the saved
        // details. Statuses 0 and 1 only set the tip text.
        switch (changeStatus) {
            case 0:
                tv_tip.setText("当前状态不应该进入该页面");
                break;
            case 1:
                tv_tip.setText("请准确填写变更人信息，确认提交后将无法修改。");
                break;
            case 2:
                tv_SMS.setVisibility(View.VISIBLE);
                tv_commit.setVisibility(View.GONE);
                requestInfoApplyProofPayment();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_SMS) {
            requestRetryApplyProofPayment();
        } else if (id == R.id.tv_commit) {
            requestApplyProofPayment();
        }
    }

    /**
     * Enabled and both focus flags are switched together, so a locked field can be neither tapped
     * nor typed into. After a successful submit or info load, the fields are locked with false.
     */
    private void setEditTextFocus(boolean isFocus, EditText... argv) {
        for (EditText editText : argv) {
            editText.setEnabled(isFocus);
            editText.setFocusable(isFocus);
            editText.setFocusableInTouchMode(isFocus);
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    /**
     * 申请代付证明
     */
    private void requestApplyProofPayment() {
        String name = et_name.getText().toString();
        String card = et_card.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请正确输入姓名");
            return;
        }
        // Only the length is checked: 15 or 18 characters pass whatever they contain. For example,
        // a 17-character entry shows the toast and nothing is sent.
        if (TextUtils.isEmpty(card) || (card.length() != 15 && card.length() != 18)) {
            ToastUtils.showShort("请正确输入身份证号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("financialOrderId", orderId);
        params.put("customerName", name);
        params.put("customerCard", card);
        proofPaymentWrapper.applyProofPayment(params);
    }

    /**
     * 重新发送短信
     */
    private void requestRetryApplyProofPayment() {
        Map<String, String> params = new HashMap<>();
        params.put("financialOrderId", orderId);
        proofPaymentWrapper.retryApplyProofPayment(params);
    }

    /**
     * 获取界面信息
     */
    private void requestInfoApplyProofPayment() {
        Map<String, String> params = new HashMap<>();
        params.put("financialOrderId", orderId);
        proofPaymentWrapper.infoApplyProofPayment(params);
    }

    @Override
    public void applyProofPaymentPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void retryApplyProofPaymentPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void infoApplyProofPaymentPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    /**
     * Only the success case is handled here. The state view is then set to the request's own
     * state, so a failure state reaches the screen, unlike the other two callbacks.
     */
    @Override
    public void onApplyProofPayment(BaseData<ProofPaymentBean> baseData, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                showApplyProofPaymentDialog(baseData.data.signTipMsg);
                hideSoftKeyboard(et_card);
                hideSoftKeyboard(et_name);
                setEditTextFocus(false, et_card, et_name);
                // A null payload is posted, so observers of this event get only the signal to
                // refresh.
                LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                break;
        }
        showStateView(throwable.requestState);
    }

    @Override
    public void onRetryApplyProofPayment(BaseData<ProofPaymentBean> baseData, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                ToastUtils.showShort("重发成功");
                countDownViewController.start();
                break;
        }
        // The loading view is cleared whatever the outcome. A failed resend therefore shows
        // nothing extra, and the countdown does not start.
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public void onInfoApplyProofPayment(BaseData<ProofPaymentBean> baseData, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // The returned name, card number and tip are shown read-only, with the resend
                // button visible, so the page matches the state after a fresh submit.
                ProofPaymentBean data = baseData.data;
                et_name.setText(data.customerName);
                et_card.setText(data.customerCard);
                tv_tip.setText(data.signTipMsg);
                tv_SMS.setVisibility(View.VISIBLE);
                hideSoftKeyboard(et_card);
                hideSoftKeyboard(et_name);
                setEditTextFocus(false, et_card, et_name);
                break;
        }
        // As with resend, the state view finishes regardless of success or failure.
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    protected void initLoadView() {
        // The state view is created only once. Its retry action calls requestApplyProofPayment,
        // which re-reads and re-validates the current field contents before sending.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.cl_main),
                    v -> requestApplyProofPayment());
        }
    }

    /**
     * These are built on the first showApplyProofPaymentDialog call and reused afterwards.
     */
    private View applyDialogView;
    private Dialog applyDialog;
    private TextView tv_Dialog_Content;

    private void showApplyProofPaymentDialog(final String content) {
        // The first call inflates the layout, styles the confirm button, builds the dialog and
        // wires the click. Later calls only replace the text and show the dialog again.
        if (applyDialogView == null) {
            applyDialogView = mInflater.inflate(R.layout.fintrade_activity_apply_proof_payment_dialog,
                    null);
            tv_Dialog_Content = applyDialogView.findViewById(R.id.tv_Dialog_Content);
            TextView tv_Dialog_Affirm = applyDialogView.findViewById(R.id.tv_Dialog_Affirm);
            BgUtils.setRadiusShape(tv_Dialog_Affirm, 14, R.color.lib_007FF3);
            applyDialog = AlertDialogUtils.centerDialog(this, applyDialogView, 20, false);
            tv_Dialog_Affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming moves the message into the tip and swaps the submit button for
                    // the resend button. This gives the same layout as status 2.
                    tv_tip.setText(content);
                    applyDialog.dismiss();
                    tv_commit.setVisibility(View.GONE);
                    tv_SMS.setVisibility(View.VISIBLE);
                }
            });
        }
        tv_Dialog_Content.setText(content);
        applyDialog.show();
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter. All network work goes through proofPaymentWrapper instead.
        return null;
    }
}
