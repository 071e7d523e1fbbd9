/*
 * Runs a registration screen that collects a mobile number, an SMS code and a password, then sends
 * two kinds of request: SMS requests go through SMSWrapper and registration goes through
 * SignInWrapper. Both wrappers are built with this activity as their listener, and their results
 * come back through the onSMS and onSignIn callbacks. The activity registers itself in
 * LoginManagerUtil under its route key and removes that key on finish or back, so a successful
 * registration can close both this screen and the login screen by key. After a successful SMS
 * request, a SafeHandler counts down once per second and keeps the code button unclickable until
 * the count runs out.
 */
package cn.com.belvotra.library.login.signIn;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseBanActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.login.SMS.SMSWrapper;
import cn.com.belvotra.library.global.login.signIn.SignInWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.login.LoginManagerUtil;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseBanActivity implements View.OnClickListener, SignInWrapper.SignInListener, SMSWrapper.SMSListener {

    private ImageView iv_back;
    private EditText et_mobile;
    private EditText et_sms;
    private TextView tv_sms;
    private EditText et_passWord;
    private CheckBox ck_agreement;
    private TextView tv_signIn;
    private TextView tv_GVRP;
    private TextView tv_PrivacyPolicy;/*隐私政策*/

    /**
     * Both wrappers call back into the SignInListener and SMSListener methods below, because they
     * are constructed with this activity.
     */
    private SignInWrapper signInWrapper;
    private SMSWrapper smsWrapper;

    @Override
    public int getContentView() {
        return R.layout.lib_activity_signin;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used, and every network call goes through the two wrappers instead.
        return null;
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);

        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_sms = (EditText) findViewById(R.id.et_sms);
        tv_sms = (TextView) findViewById(R.id.tv_sms);
        et_passWord = (EditText) findViewById(R.id.et_passWord);
        ck_agreement = (CheckBox) findViewById(R.id.ck_Agreement);
        tv_GVRP = (TextView) findViewById(R.id.tv_GVRP);
        tv_PrivacyPolicy = (TextView) findViewById(R.id.tv_PrivacyPolicy);
        tv_signIn = (TextView) findViewById(R.id.tv_SignIn);
        // Gives the sign-in button a rounded background, with a radius of 25 in the given colour.
        BgUtils.setRadiusShape(tv_signIn, 25.0F, R.color.lib_4D93E4);

        signInWrapper = new SignInWrapper(this);
        smsWrapper = new SMSWrapper(this);
        // The same key string is removed in finish and onBackPressed, and is passed to
        // LoginManagerUtil.finish after a successful registration, so all of these must stay
        // identical.
        LoginManagerUtil.getInstance().put("/lib/login/signIn/SignInActivity",this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        // The keyboard is hidden while the focused view still exists, that is, before the window
        // is torn down by super.finish.
        hideSoftKeyboard(getCurrentFocus());
        super.finish();
        // The key is removed after finishing, so the manager no longer hands out this activity.
        LoginManagerUtil.getInstance().remove("/lib/login/signIn/SignInActivity");
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(getCurrentFocus());
        super.onBackPressed();
        LoginManagerUtil.getInstance().remove("/lib/login/signIn/SignInActivity");
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick, so the handler stops rescheduling itself and touching
        // tv_sms after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
        tv_signIn.setOnClickListener(this);
        tv_GVRP.setOnClickListener(this);
        tv_PrivacyPolicy.setOnClickListener(this);
    }

    @Override
    protected void initLoadView() {
        // The state view is built only once and wraps the scrollView, which is where the loading,
        // error and empty layouts are shown by showStateView.
        if (mStateView == null){
            StateView stateView = new StateView(this);
            mStateView = stateView.create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.scrollView),null);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_common_title_back){
            finish();
        }else if (i == R.id.tv_sms) {
            String mobile = getEditCount(et_mobile);
            // The number is checked with a simple mobile pattern before any SMS request is sent.
            if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("sign", "0123");
            map.put("type", "2");
            smsWrapper.getSMS(map);
            // The button stays disabled until onSMS re-enables it on failure, or until the
            // countdown reaches its end.
            tv_sms.setClickable(false);

        } else if (i == R.id.tv_SignIn) {

            String mobile = getEditCount(et_mobile);
            String smsCode = getEditCount(et_sms);
            String password = getEditCount(et_passWord);
            // Length is checked only for a non-empty password. For example, "abc" (3 characters)
            // gets the length toast, while "" falls through to the required-fields toast below.
            if (!TextUtils.isEmpty(password)) {
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtils.showShort("密码长度6-16位");
                    return;
                }
            }
            if (TextUtils.isEmpty(mobile)
                    || TextUtils.isEmpty(smsCode)
                    || TextUtils.isEmpty(password)) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }

            // Registration is blocked until the agreement checkbox is ticked, even when every
            // field is valid.
            if (!ck_agreement.isChecked()) {
                ToastUtils.showShort("请勾选同意隐私政策");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("captchaCode", smsCode);
            map.put("password", password);

            // The result arrives first in onSignInPre and then in onSignIn.
            signInWrapper.signIn(map);

        } else if (i == R.id.tv_PrivacyPolicy) {
            Bundle bundle = new Bundle();
            // Both agreement links open the same web route and differ only in the URL constant
            // stored under this bundle key.
            bundle.putString("网页网址", ConstantH5.PrivacyPolicy);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        } else if (i == R.id.tv_GVRP) {
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", ConstantH5.RegisterAgreement);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        }
    }

    /**
     * Returns an empty string instead of null when the EditText has no Editable, so callers can
     * use TextUtils.isEmpty and length() directly.
     */
    private String getEditCount(EditText et) {
        Editable text = et.getText();
        String s = "";
        if (text != null) {
            s = text.toString();
        }
        return s;
    }

    @Override
    public void onSignInPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSignIn(BaseData<AppInfo> data, RetrofitThrowable throwable) {
        // The loading state is cleared before branching, so it ends whatever the outcome.
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // A success response without userData returns silently, with no toast, no stored
                // info and no navigation.
                if (data.data.userData == null){
                    return;
                }
                //存储app信息
                UserManagerUtils.getInstance().setAppInfo(data.data);
                ToastUtils.showShort("注册成功");
                // Opens the map screen, then finishes the login screen and this one by their
                // registered keys; this activity's finish override then removes its own key.
                ARouterUtils.navigation("/map/MapActivity");
                LoginManagerUtil.getInstance().finish("/lib/login/LibLoginActivity", "/lib/login/signIn/SignInActivity");
                break;
            default:
                // On failure, a toast is shown only when the response carries server info;
                // otherwise the user sees nothing.
                if (data != null && data.getInfo() != null) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
    }

    @Override
    public void onSMSPre() {
    }

    @Override
    public void onSMS(BaseData data, RetrofitThrowable throwable) {

        // The request counts as successful only when info.code is 200. Any other code, or a
        // missing response or info, makes the button clickable again, and the server message is
        // toasted whenever info is present.
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            if (info.code != 200) {
                tv_sms.setClickable(true);
            } else {
                // The counter is reset to 60 and shown, and then an immediate message starts the
                // handler. Its first run decrements to 59, so the text counts 59 down to 0 at
                // one-second steps before the button is restored.
                time = 60;
                tv_sms.setTextColor(mResources.getColor(R.color.lib_909090));
                tv_sms.setText("倒计时" + time + "秒");
                handler.sendEmptyMessage(0);
            }
            ToastUtils.showShort(info.msg);
        } else {
            tv_sms.setClickable(true);
        }
    }

    /**
     * The countdown value is shared by onSMS, which sets it to 60, and the handler below, which
     * decrements it and resets it.
     */
    private int time = 60;
    // 验证码倒计时，每秒刷新一次
    SafeHandler handler = new SafeHandler<SignInActivity>((SignInActivity) this) {
        @Override
        public void handleMessage(Message msg) {
            // The tick does nothing and stops rescheduling once wr no longer yields the activity.
            SignInActivity activity = wr.get();
            if (activity == null) {
                return;
            }
            time--;
            // While time is 0 or more, the tick updates the label and schedules the next tick
            // after 1000 ms. Once it drops to -1, the button is restored instead.
            if (time >= 0) {
                tv_sms.setText("倒计时" + time + "秒");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_sms.setClickable(true);
                // Resets the counter to 60 so the next successful SMS request starts from a full
                // count.
                time = 60;
                tv_sms.setTextColor(mResources.getColor(R.color.lib_4A90E2));
                tv_sms.setText("获取验证码");

            }
        }
    };
}
