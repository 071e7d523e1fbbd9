/*
 * Shows a login screen with two modes that share the same inputs. SAP mode takes a phone number
 * and SMS code, and ACCOUNT mode takes a phone number and password. curLoginType decides what the
 * second field means, what the tv_sms button does and which wrapper performs the login. initData
 * clears the stored user state and starts in SAP mode. A successful login stores the returned
 * AppInfo, routes to the password-setup or map screen, and closes. Leaving the app takes two back
 * presses within five seconds.
 */
package cn.com.belvotra.library.login.sap;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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
import cn.com.belvotra.library.global.login.Account.AccountLoginWrapper;
import cn.com.belvotra.library.global.login.SMS.SMSWrapper;
import cn.com.belvotra.library.global.login.sap.SapLoginWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.login.LoginManagerUtil;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.UIHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/lib/login/LibLoginActivity")
public class LibLoginActivity extends BaseBanActivity
        implements View.OnClickListener, SMSWrapper.SMSListener, SapLoginWrapper.SapLoginListener,
        AccountLoginWrapper.AccountLoginListener
{
    /**
     * These are the two values of curLoginType; showSAP and showAccount are what switch between
     * them.
     */
    private static final int SAP = 1;
    private static final int ACCOUNT = 2;

    private SMSWrapper smsWrapper;
    private SapLoginWrapper sapLoginWrapper;
    private AccountLoginWrapper accountLoginWrapper;
    //当前登录方式
    private int curLoginType = 1;

    private ImageView iv_logo;
    private EditText et_mobile;
    private TextView tv_smsH2;
    private EditText et_sms;
    private TextView tv_sms;
    private TextView tv_accountLogin;
    private TextView tv_login;
    private TextView tv_SignIn;
    private CheckBox ck_agreement;
    private TextView tv_GVRP;
    private TextView tv_PrivacyPolicy;

    private int time = 60;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long oldTime;

    /**
     * Counts down on tv_sms after a code is sent. Each message lowers time and reposts itself one
     * second later until time goes below 0, then restores the "获取验证码" button. showSAP and
     * showAccount cancel any pending tick.
     */
    SafeHandler handler = new SafeHandler<LibLoginActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            if (wr.get() != null) {
                time--;
                if (time >= 0) {
                    tv_sms.setText("倒计时" + time + "秒");
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    tv_sms.setClickable(true);
                    time = 60;
                    tv_sms.setTextColor(mResources.getColor(R.color.lib_4A90E2));
                    tv_sms.setText("获取验证码");
                }
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.lib_activity_login_sap;
    }

    @Override
    public void initView() {
        iv_logo = findViewById(R.id.iv_logo);
        et_mobile = findViewById(R.id.et_mobile);
        tv_smsH2 = findViewById(R.id.tv_smsH2);
        et_sms = findViewById(R.id.et_sms);
        tv_sms = findViewById(R.id.tv_sms);
        tv_accountLogin = findViewById(R.id.tv_AccountLogin);
        tv_login = findViewById(R.id.tv_login);
        tv_SignIn = findViewById(R.id.tv_SignIn);
        ck_agreement = findViewById(R.id.ck_Agreement);
        tv_GVRP = findViewById(R.id.tv_GVRP);
        tv_PrivacyPolicy = findViewById(R.id.tv_PrivacyPolicy);

        BgUtils.setRadiusShape(tv_login, 25, R.color.lib_4D93E4);

        // Registered under this route path; finish removes the same key after closing.
        LoginManagerUtil.getInstance().put("/lib/login/LibLoginActivity", this);

        smsWrapper = new SMSWrapper(this);
        sapLoginWrapper = new SapLoginWrapper(this);
        accountLoginWrapper = new AccountLoginWrapper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void finish() {
        hideSoftKeyboard(getCurrentFocus());
        super.finish();
        LoginManagerUtil.getInstance().remove("/lib/login/LibLoginActivity");
    }

    /**
     * With oldTime = 0, the first press is more than 5000 ms later, so it shows the hint and
     * records the time. A second press 3000 ms later exits the app, while a press 6000 ms later
     * only shows the hint again.
     */
    @Override
    public void onBackPressed() {
        long newTime = System.currentTimeMillis();
        if (newTime - oldTime > 5 * 1000) {
            ToastUtils.showShort("再按一次，退出应用");
            oldTime = newTime;
        } else {
            AppUtils.exitApp();
        }
    }

    @Override
    public void initListener() {
        tv_sms.setOnClickListener(this);
        tv_accountLogin.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_SignIn.setOnClickListener(this);
        tv_GVRP.setOnClickListener(this);
        tv_PrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Clears any stored user state whenever the login screen initializes, then starts in SAP
        // mode.
        UserManagerUtils.getInstance().clear();
        showSAP();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sms) {
            // The same button sends an SMS code in SAP mode and opens the password-reset screen in
            // ACCOUNT mode.
            switch (curLoginType) {
                case SAP:
                    String strMobile = getEditCount(et_mobile);
                    if (!RegexUtils.isMobileSimple(strMobile)) {
                        ToastUtils.showShort("手机号格式不正确");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", strMobile);
                    params.put("sign", "0123");
                    // The request type is "1" here, where the reset screen sends "3".
                    params.put("type", "1");

                    smsWrapper.getSMS(params);
                    // Stays unclickable until onSMS re-enables it after a failure or the countdown
                    // ends.
                    tv_sms.setClickable(false);
                    break;
                case ACCOUNT:
                    ARouterUtils.navigation("/lib/login/retrieve/RetrievePasswordActivity");
                    break;
            }
        } else if (id == R.id.tv_login) {
            // The checks run in order: empty mobile, mobile format, empty second field, then the
            // agreement box. The first one that fails shows a toast and stops the login.
            String strMobile = getEditCount(et_mobile);
            if (TextUtils.isEmpty(strMobile)) {
                ToastUtils.showShort("手机号不可为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(strMobile)) {
                ToastUtils.showShort("手机号不正确");
                return;
            }

            String smsCode = getEditCount(et_sms);
            if (TextUtils.isEmpty(smsCode)) {
                // In ACCOUNT mode et_sms holds the password, so the message names the field for
                // the current mode.
                ToastUtils.showShort(curLoginType == SAP ? "验证码不可为空" : "密码不可为空");
                return;
            }

            if (!ck_agreement.isChecked()) {
                ToastUtils.showShort("请勾选同意隐私政策");
                return;
            }

            Map<String, String> params = new HashMap<>();
            switch (curLoginType) {
                case SAP:
                    params.put("mobile", strMobile);
                    params.put("captchaCode", smsCode);
                    params.put("sign", "0123");
                    sapLoginWrapper.sapLogin(params);

                    break;
                case ACCOUNT:
                    params.put("mobile", strMobile);
                    // In ACCOUNT mode the text of et_sms is sent as the password.
                    params.put("password", smsCode);
                    accountLoginWrapper.getAccountLogin(params);

                    break;

            }
        } else if (id == R.id.tv_PrivacyPolicy) {
            Bundle bundle = new Bundle();
            // The page address is passed to the shared web screen under this bundle key; the terms
            // link below uses the same key.
            bundle.putString("网页网址", ConstantH5.PrivacyPolicy);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        } else if (id == R.id.tv_GVRP) {
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", ConstantH5.RegisterAgreement);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        } else if (id == R.id.tv_AccountLogin) {
            // Toggles between the two modes; the label of this button is changed by showSAP and
            // showAccount.
            switch (curLoginType) {
                case SAP:
                    showAccount();
                    break;
                case ACCOUNT:
                    showSAP();
                    break;
            }
        } else if (id == R.id.tv_SignIn) {
            ARouterUtils.navigation("/lib/login/signIn/SignInActivity");
        }
    }

    /**
     * Switches the second field to numeric code entry and clears it. It cancels any running
     * countdown and restores the "获取验证码" button, and hides sign-up, which shows only in ACCOUNT
     * mode.
     */
    private void showSAP() {
        curLoginType = SAP;
        tv_smsH2.setText("验证码");
        et_sms.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_sms.setHint("请输入验证码");
        et_sms.setText("");
        tv_accountLogin.setText("账号登录");

        handler.removeMessages(0);
        tv_sms.setTextColor(mResources.getColor(R.color.lib_4A90E2));
        tv_sms.setText("获取验证码");
        tv_sms.setClickable(true);

        tv_SignIn.setVisibility(View.GONE);
    }

    /**
     * Switches the second field to masked password entry and clears it. It cancels any countdown,
     * turns tv_sms into a grey "找回密码" link that stays clickable, and shows sign-up.
     */
    private void showAccount() {
        curLoginType = ACCOUNT;
        tv_smsH2.setText("密码");
        et_sms.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_sms.setHint("请输入密码");
        et_sms.setText("");
        tv_accountLogin.setText("快捷登录");

        handler.removeMessages(0);
        tv_sms.setTextColor(mResources.getColor(R.color.lib_909090));
        tv_sms.setText("找回密码");
        tv_sms.setClickable(true);

        tv_SignIn.setVisibility(View.VISIBLE);
    }

    private String getEditCount(EditText et) {
        Editable editable = et.getText();
        return editable == null ? "" : editable.toString();
    }


    @Override
    public void onSMSPre() {

    }

    /**
     * 发送验证码
     */
    @Override
    public void onSMS(BaseData baseData, RetrofitThrowable throwable) {
        if (baseData == null || baseData.getInfo() == null) {
            tv_sms.setClickable(true);
            return;
        }
        BaseData.Info info = baseData.getInfo();
        // The countdown starts only if the screen is still in SAP mode when a 200 response
        // arrives. If the user has switched to ACCOUNT mode, the button keeps its "找回密码" link. The
        // server message is shown in every case with info.
        if (info.code != 200) {
            tv_sms.setClickable(true);
        } else if (curLoginType == SAP) {
            time = 60;
            tv_sms.setTextColor(mResources.getColor(R.color.lib_909090));
            tv_sms.setText("倒计时" + time + "秒");
            handler.sendEmptyMessage(0);
        }
        ToastUtils.showShort(info.msg);

    }

    @Override
    public void sapLoginPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * sap登录
     */
    @Override
    public void onSapLogin(BaseData<AppInfo> baseData, RetrofitThrowable throwable) {
        // Loading is hidden first, and requestState then picks between the success path and
        // showing the server message.
        showStateView(RequestState.STATE_FINISH);

        switch (throwable.requestState) {
            case STATE_SUCCESS: {
                UserInfo userInfo = baseData.data.userData;
                if (userInfo == null) {
                    ToastUtils.showShort("获取用户信息错误，请重新请求");
                    return;
                }
                // AppInfo is stored before navigating, so the next screen can read the logged-in
                // user.
                UserManagerUtils.getInstance().setAppInfo(baseData.data);
                // When isSetPw is 0, the per-mobile flag in the "setPw" preferences decides the
                // route. It defaults to false when absent, so the user goes to password setup, and
                // true goes to the map. A value of 1 goes straight to the map. Any other value
                // navigates nowhere but still finishes.
                switch (baseData.data.getIsSetPw()) {
                    case 0://用户是否设置密码 0:否，1:是
                        boolean isSetPW = SPUtils.getInstance("setPw").getBoolean(userInfo.mobile);

                        if(!isSetPW)
                        {
                            ARouterUtils.navigation("/lib/login/PW/SetPwActivity");
                        } else {
                            ARouterUtils.navigation("/map/MapActivity");
                        }

                        break;
                    case 1:
                        ARouterUtils.navigation("/map/MapActivity");
                        break;
                }

                // Closing here also removes this screen's LoginManagerUtil entry through finish.
                finish();
                break;
            }
            default: {
                if (baseData != null && baseData.getInfo() != null) {
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
            }
        }

    }

    @Override
    public void onAccountLoginPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * 账号登录
     */
    @Override
    public void onAccountLogin(BaseData<AppInfo> baseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);

        switch (throwable.requestState) {
            case STATE_SUCCESS: {
                if (baseData.data.userData == null) {
                    UIHelper.showToastAtCenterLong("获取用户信息错误，请重新请求");
                    return;
                }
                UserManagerUtils.getInstance().setAppInfo(baseData.data);
                UIHelper.showToastAtCenterLong("登录成功");
                // Account login posts the login event with an empty payload and always goes to the
                // map, without checking isSetPw.
                LiveEventBus.get("EVENT_LOGIN_SUCESS").post("");
                ARouterUtils.navigation("/map/MapActivity");
                finish();
                break;
            }
            default: {
                if (baseData != null && baseData.getInfo() != null) {
                    UIHelper.showToastAtCenterLong(baseData.getInfo().msg);
                }
                break;
            }
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean noCanShowDialog() {
        return true;
    }
}
