/*
 * Verifies the account's phone before opening the account screen that matches its type. initData
 * shows the masked number and asks SMSCodeWrapper to send a code. onSMSCode then either starts a
 * countdown on the resend label through the handler or re-enables the label. Commit sends the
 * entered code to VerifyCodeWrapper, and onVerifyCode routes to the company or individual screen
 * by the returned type, passing the account and status along. The field time is shared by the
 * callbacks and the handler, and is reset to 60 at each start or failure.
 */
package com.android.wallet.SMSCode;

import android.os.Bundle;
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
import cn.com.belvotra.library.global.Wallet.Account.SMSCode.SMSCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.SMSCode.SMSCodeWrapper;
import cn.com.belvotra.library.global.Wallet.Account.VerifyCode.VerifyCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.VerifyCode.VerifyCodeWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.EditCodeView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机验证码界面
 */
public class WalletSMSCodeActivity extends BaseActivity implements SMSCodeWrapper.SMSCodeListener
        , View.OnClickListener, VerifyCodeWrapper.VerifyCodeListener {

    private TextView tv_title;
    private ImageView iv_back;
    private ScrollView scrollView;
    private TextView tv_phone;
    private TextView tv_regain;
    private TextView tv_commit;
    private EditCodeView et_code;
    AccountListBean.AccountData accountData;
    WalletAccountStatus walletAccountStatus;

    /**
     * Seconds left in the resend countdown. The handler decrements it before display, so a full
     * run shows 59 down to 0.
     */
    private int time = 60;//倒计时60

    private SMSCodeWrapper smsCodeWrapper;
    private VerifyCodeWrapper verifyCodeWrapper;

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_sms_code;
    }

    @Override
    public void initView() {
        // Both wrappers take this activity as their listener, so their Pre and result callbacks
        // come back here.
        smsCodeWrapper = new SMSCodeWrapper(this);
        verifyCodeWrapper = new VerifyCodeWrapper(this);
        initFindViewID();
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
        tv_title.setText("填写验证码信息");
        tv_phone.setText(Html.fromHtml("请输入您手机号<font color='#007FF3'>"
                + ToolUtils.hidePhone(accountData.mobile) + "</font>的验证码"));
        //请求验证码
        requestNet();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty, scrollView, null);
        }
    }

    private void requestNet() {
        // Sending and verifying both identify the account by its userId under the key accountId.
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountData.userId);
        smsCodeWrapper.SMSCode(map);
    }

    @Override
    public void SMSCodePre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onSMSCode(BaseData<SMSCodeBean> o, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (o != null && o.getInfo() != null) {
            BaseData.Info info = o.getInfo();
            // Any non-200 code re-enables resend at once. A 200 disables it and starts the
            // countdown. The server message is toasted in either case.
            if (info.code != 200) {
                time = 60;
                tv_regain.setText("重新获取验证码");
                tv_regain.setClickable(true);
            } else {
                tv_regain.setClickable(false);
                //倒计时
                time = 60;
                // Starts the countdown. Each handled message schedules the next one a second
                // later.
                handler.sendEmptyMessage(0);
            }
            ToastUtils.showShort(info.msg);
        } else {
            // A null response or null info re-enables resend without a toast.
            time = 60;
            tv_regain.setText("重新获取验证码");
            tv_regain.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Regain) {
            // The label is disabled before the request. onSMSCode re-enables it on failure, and
            // the countdown re-enables it on success.
            tv_regain.setClickable(false);
            requestNet();
            et_code.setText("");
        } else if (id == R.id.tv_Commit) {
            String editVal = et_code.getText().toString().trim();

            // The trimmed code needs six or more characters. For example, "12345" gets the prompt
            // and is not sent, while "123456" is verified.
            if (!TextUtils.isEmpty(editVal) && editVal.length() >= 6) {
                Map<String, String> map = new HashMap<>();
                map.put("accountId", accountData.userId);
                map.put("verifyCode", editVal);
                verifyCodeWrapper.verifyCode(map);
            } else {
                ToastUtils.showShort("请输入验证码");
            }
        }
    }

    /**
     * Reaches the activity through wr and does nothing once that reference is cleared. When time
     * is 0 the label shows 0 seconds. The next tick takes time to -1, which resets it to 60 and
     * makes the label clickable again.
     */
    SafeHandler handler = new SafeHandler<WalletSMSCodeActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            WalletSMSCodeActivity activity = wr.get();
            if (activity != null) {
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
        if (handler != null) {
            // Removing all pending messages stops the countdown ticks once the screen is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void verifyCodePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onVerifyCode(BaseData<VerifyCodeBean> o, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (o != null && o.getInfo() != null) {
            BaseData.Info info = o.getInfo();
            // A non-200 result shows the server message and stays on this screen, so the user can
            // retry.
            if (info.code != 200) {
                ToastUtils.showShort(info.msg);
            } else {
                VerifyCodeBean verifyCodeData = o.data;
                //根据返回的账号inner性质跳转不同的界面
                Bundle bundle = new Bundle();
                // Forwards the account and status under the same keys this screen was opened with.
                bundle.putSerializable("钱包_当前账户信息", accountData);
                bundle.putSerializable("钱包账户状态", walletAccountStatus);
                // Routing uses the type from the verify response, not the one in accountData. Any
                // other type string navigates nowhere.
                String dec = verifyCodeData.type.getDec();
                switch (dec) {
                    case "INNERCOMPANY":
                        ARouterUtils.navigation("/Wallet/BusinessType/BusinessCorporateAccountActivity", bundle);

                        break;
                    case "INNERUSER":
                        ARouterUtils.navigation("/Wallet/IndividualType/IndividualCardActivity", bundle);

                        break;
                }
            }
        } else {
            // A null response or null info gets a generic network-error toast.
            ToastUtils.showShort("网络请求错误，请重新请求");
        }
    }
}
