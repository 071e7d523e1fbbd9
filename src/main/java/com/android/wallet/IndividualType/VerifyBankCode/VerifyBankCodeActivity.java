/*
 * Lets the user enter the bank SMS code and finish either a first-time account opening (STATE_NEW)
 * or an added bank card (STATE_ADD), picked by walletAccountStatus. Asking for a new code goes
 * through the apply or apply-add wrapper. On success the returned token and txnSeqno are saved
 * into walletIndividualApplyData, and a 60-second countdown starts on the handler. Commit sends
 * the code, with those saved values, to the matching verify wrapper. Every wrapper callback pair
 * shows simple loading in its Pre method and hides it first thing in its result method.
 */
package com.android.wallet.IndividualType.VerifyBankCode;

import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualApplyBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualApplyWrapper;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd.IndividualApplyAddBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd.IndividualApplyAddWrapper;
import cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply.VerifyIndividualApplyBean;
import cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply.VerifyIndividualApplyWrapper;
import cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApplyAdd.VerifyIndividualApplyAddWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.EditCodeView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.android.wallet.WalletPassWord.WalletIndividualApplyData;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as listener for all four wrappers created in initView, so each request's Pre and result
 * callbacks arrive on this activity.
 */
public class VerifyBankCodeActivity extends BaseActivity implements View.OnClickListener, IndividualApplyWrapper.IndividualApplyListener, VerifyIndividualApplyWrapper.VerifyIndividualApplyListener, IndividualApplyAddWrapper.IndividualApplyAddListener, VerifyIndividualApplyAddWrapper.VerifyIndividualApplyAddListener {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_verify_bank_code;
    }

    private IndividualApplyWrapper individualApplyWrapper;
    private IndividualApplyAddWrapper individualApplyAddWrapper;
    private VerifyIndividualApplyWrapper verifyIndividualApplyWrapper;
    private VerifyIndividualApplyAddWrapper verifyIndividualApplyAddWrapper;

    private ScrollView scrollView;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_phone;
    private TextView tv_regain;
    private TextView tv_commit;
    private EditCodeView et_code;

    /**
     * Set by the generated injector; this object is read in initData and by every request, and its
     * token and txnSeqno are overwritten after each successful code request.
     */
    WalletIndividualApplyData walletIndividualApplyData;
    AccountListBean.AccountData accountData;
    WalletAccountStatus walletAccountStatus;

    /**
     * 本地倒计时时间
     */
    private int time = 60;

    @Override
    public void initView() {
        initFindViewID();
        // Views are found before the wrappers are built, so the callbacks can touch them.
        individualApplyWrapper = new IndividualApplyWrapper(this);
        individualApplyAddWrapper = new IndividualApplyAddWrapper(this);
        verifyIndividualApplyWrapper = new VerifyIndividualApplyWrapper(this);
        verifyIndividualApplyAddWrapper = new VerifyIndividualApplyAddWrapper(this);
    }

    private void initFindViewID() {
        scrollView = findViewById(R.id.scrollView);
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_phone = findViewById(R.id.tv_Phone);
        tv_regain = findViewById(R.id.tv_Regain);
        tv_commit = findViewById(R.id.tv_Commit);
        et_code = findViewById(R.id.et_Code);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_regain.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("填写银行短信验证码");
        // The masked phone is wrapped in a font tag so Html.fromHtml colours it;
        // walletIndividualApplyData must be non-null here.
        tv_phone.setText(Html.fromHtml("请输入您手机号" + "<font color='#007FF3'>" + ToolUtils.hidePhone(walletIndividualApplyData.linkedPhone) + "</font>的验证码"));
    }

    @Override
    protected void initLoadView() {
        // Created only once and laid over the scroll view, so later calls reuse the same state
        // view.
        if (null == mStateView)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, scrollView, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Regain) {
            // Disabled before the request so it cannot be tapped twice. The result callback either
            // re-enables it on failure or leaves it off while the countdown runs.
            tv_regain.setClickable(false);
            switch (walletAccountStatus) {
                case STATE_ADD:
                    requestIndividualAddApply();
                    break;
                case STATE_NEW:
                    requestIndividualApply();
                    break;
            }
            // The old entry is cleared as soon as a new code is asked for, before the result
            // arrives.
            et_code.setText("");
        } else if (id == R.id.tv_Commit) {
            String code = et_code.getText().toString().trim();
            // Input shorter than six characters after trimming is rejected locally, e.g. "12345"
            // shows the prompt and sends nothing; longer input is sent as is.
            if (TextUtils.isEmpty(code) || code.length() < 6) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The add path verifies with lianlianId, while the new path sends the account, phone,
            // password, random key and id expiry. Both send the txnSeqno and token, which start
            // out as the Intent values and are replaced by each successful code request.
            switch (walletAccountStatus) {
                case STATE_ADD:
                    params.put("lianlianId", walletIndividualApplyData.lianlianId);
                    params.put("verifyCode", code);
                    params.put("txnSeqno", walletIndividualApplyData.txnSeqno);
                    params.put("lianlianToken", walletIndividualApplyData.token);
                    verifyIndividualApplyAddWrapper.verifyIndividualApplyAdd(params);
                    break;
                case STATE_NEW:
                    params.put("verifyCode", code);
                    params.put("accountId", walletIndividualApplyData.userId);
                    params.put("linkedPhone", walletIndividualApplyData.linkedPhone);
                    params.put("randomKey", walletIndividualApplyData.randomKey);
                    params.put("password", walletIndividualApplyData.password);
                    params.put("txnSeqno", walletIndividualApplyData.txnSeqno);
                    params.put("lianlianToken", walletIndividualApplyData.token);
                    params.put("idExp",walletIndividualApplyData.idExp);
                    verifyIndividualApplyWrapper.verifyIndividualApply(params);
                    break;
            }
        }
    }

    /**
     * 个人-首次绑卡开户
     */
    private void requestIndividualApply() {
        Map<String, String> params = new HashMap<>();
        params.put("linkedAcctno", walletIndividualApplyData.bankCardNo);
        // The accountId comes from accountData here, whereas the add request takes it from
        // walletIndividualApplyData.userId.
        params.put("accountId", accountData.userId);
        params.put("linkedPhone", walletIndividualApplyData.linkedPhone);
        // Key names are literal per request: this one uses linkedAcctno, idcardValidity and
        // bankCode, while the add request uses linkedAcctNo and linkedBankCode.
        params.put("idcardValidity", walletIndividualApplyData.idExp);
        params.put("bankCode", walletIndividualApplyData.linkedBankcode);
        individualApplyWrapper.individualApply(params);
    }

    /**
     * 个人-追加绑卡开户
     */
    private void requestIndividualAddApply() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", walletIndividualApplyData.userId);
        params.put("lianlianId", walletIndividualApplyData.lianlianId);
        params.put("linkedAcctNo", walletIndividualApplyData.bankCardNo);
        params.put("linkedPhone", walletIndividualApplyData.linkedPhone);
        params.put("password", walletIndividualApplyData.password);
        params.put("linkedBankCode", walletIndividualApplyData.linkedBankcode);
        params.put("randomKey", walletIndividualApplyData.randomKey);
        individualApplyAddWrapper.individualApplyAdd(params);
    }

    /**
     * Runs the resend countdown. Each message decrements time, shows it and schedules the next
     * message one second later; once time drops below zero it resets to 60 and re-enables regain.
     * Trace: starting at 60, the first message shows 59 and the last label shown is 0. The next
     * message takes time to -1, so after about 60 seconds the button returns.
     */
    SafeHandler handler = new SafeHandler<VerifyBankCodeActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            if (wr.get() != null) {
                time--;
                if (time >= 0) {
                    tv_regain.setText(time + "秒后重新获取");
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    time = 60;
                    tv_regain.setClickable(true);
                    tv_regain.setText("重新获取验证码");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending countdown message so none runs after the activity is destroyed,
        // then drops the reference.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void individualApplyPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onIndividualApply(BaseData<IndividualApplyBean> data, RetrofitThrowable retrofitThrowable) {
        // Loading is hidden first so it ends on every outcome, including a null response.
        showStateView(RequestState.STATE_FINISH);
        // A missing response or info counts as failure: regain is reset for another try, with no
        // toast.
        if (data == null || data.getInfo() == null) {
            time = 60;
            tv_regain.setText("重新获取验证码");
            tv_regain.setClickable(true);
            return;
        }
        // Any code other than 200 is a rejection; the server's msg is shown as a toast and regain
        // is re-enabled.
        if (data.getInfo().code != 200) {
            time = 60;
            tv_regain.setText("重新获取验证码");
            tv_regain.setClickable(true);
            ToastUtils.showShort(data.getInfo().msg);
        } else {
            tv_regain.setClickable(false);
            // Resetting time before the first message makes the countdown start from 60 even if an
            // earlier one was cut short.
            time = 60;
            handler.sendEmptyMessage(0);
            IndividualApplyBean individualApplyBean = data.data;
            // Replaces the token and serial number from the Intent, so the next commit verifies
            // against the latest code request.
            walletIndividualApplyData.token = individualApplyBean.token;
            walletIndividualApplyData.txnSeqno = individualApplyBean.txnSeqno;
        }
    }

    @Override
    public void verifyIndividualApplyPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onVerifyIndividualApply(BaseData<VerifyIndividualApplyBean> data, RetrofitThrowable retrofitThrowable) {
        showStateView(RequestState.STATE_FINISH);
        // A missing response ends quietly, with only the loading view hidden.
        if (data == null || data.getInfo() == null) return;
        BaseData.Info info = data.getInfo();
        if (info.code != 200) {
            ToastUtils.showShort(info.msg);
        } else {
            // On success, the dialog's confirm button goes to the wallet main screen.
            AlertDialogUtils.showDialog(this, "提醒", "开户请求已受理，请耐心等待", "确认", (dialog, which) -> ARouterUtils.navigation("/Wallet/main/WalletMainActivity"), null, null);
        }
    }

    @Override
    public void individualApplyAddPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onIndividualApplyAdd(BaseData<IndividualApplyAddBean> data, RetrofitThrowable retrofitThrowable) {
        // Mirrors onIndividualApply for the add-card path: failures reset regain, and success
        // starts the countdown and saves the new token and txnSeqno.
        showStateView(RequestState.STATE_FINISH);
        if (data == null || data.getInfo() == null) {
            time = 60;
            tv_regain.setText("重新获取验证码");
            tv_regain.setClickable(true);
            return;
        }
        if (data.getInfo().code != 200) {
            time = 60;
            tv_regain.setText("重新获取验证码");
            tv_regain.setClickable(true);
            ToastUtils.showShort(data.getInfo().msg);
        } else {
            tv_regain.setClickable(false);
            time = 60;
            handler.sendEmptyMessage(0);
            IndividualApplyAddBean individualApplyAddBean = data.data;
            walletIndividualApplyData.token = individualApplyAddBean.token;
            walletIndividualApplyData.txnSeqno = individualApplyAddBean.txnSeqno;
        }
    }

    @Override
    public void verifyIndividualApplyAddPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * Declared with a raw BaseData, since only info.code and info.msg are read from the response.
     */
    @Override
    public void onVerifyIndividualApplyAdd(BaseData data, RetrofitThrowable retrofitThrowable) {
        showStateView(RequestState.STATE_FINISH);
        if (data == null || data.getInfo() == null) return;
        BaseData.Info info = data.getInfo();
        if (info.code != 200) {
            ToastUtils.showShort(info.msg);
        } else {
            // Success leads to the bank card manager screen rather than the wallet main screen.
            AlertDialogUtils.showDialog(this, "提醒", "绑卡成功，注意用卡安全", "确认", (dialog, which) -> ARouterUtils.navigation("/Wallet/IndividualType/BankCardManagerActivity"), null, null, false);
        }
    }
}
