/*
 * Resets an account password by phone number. The user requests an SMS code through SMSWrapper and
 * then submits the mobile number, code and new password through RetrievePasswordWrapper; each
 * wrapper reports back through this activity's listener callbacks. After a code is sent, a
 * SafeHandler counts down on the send button and re-enables it when the count ends. The activity
 * registers itself in LoginManagerUtil under its route path when its views are built, and removes
 * itself when closed. A successful reset marks the stored app info as having a password and closes
 * the screen.
 */
package cn.com.belvotra.library.login.retrieve;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseBanActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.login.SMS.SMSWrapper;
import cn.com.belvotra.library.global.login.retrieve.RetrievePasswordWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.login.LoginManagerUtil;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码
 */
@Route(path = "/lib/login/retrieve/RetrievePasswordActivity")
public class RetrievePasswordActivity extends BaseBanActivity
        implements View.OnClickListener, SMSWrapper.SMSListener, RetrievePasswordWrapper.RetrievePasswordListener
{
    private TextView tv_sms;//发送
    private EditText et_mobile;
    private EditText et_sms;//验证码
    private EditText et_passWord;//密码
    private TextView tv_commit;
    private ImageView iv_back;

    private SMSWrapper smsWrapper;
    private RetrievePasswordWrapper retrievePasswordWrapper;

    /**
     * Seconds left on the resend countdown; onSMS resets it to 60 when a countdown starts, and the
     * handler resets it to 60 when a countdown ends.
     */
    private int time = 60;

    /**
     * Each message lowers time by one and reposts itself one second later while time stays at 0 or
     * above. From time = 60 the first message shows 59, the sixtieth shows 0, and the next one
     * drops time to -1 and restores the clickable blue "获取验证码" button. Nothing happens once
     * wr.get() returns null.
     */
    SafeHandler handler = new SafeHandler<RetrievePasswordActivity>(this)
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (wr.get() != null)
            {
                time--;
                if (time >= 0)
                {
                    tv_sms.setText("倒计时" + time + "秒");
                    sendEmptyMessageDelayed(0, 1000);
                }
                else
                {
                    tv_sms.setClickable(true);
                    time = 60;
                    tv_sms.setTextColor(mResources.getColor(R.color.lib_4A90E2));
                    tv_sms.setText("获取验证码");
                }
            }
        }
    };

    @Override
    public int getContentView()
    {
        return R.layout.lib_activity_retrieve_password;
    }

    @Override
    public void initView()
    {
        initFindViewID();
        smsWrapper = new SMSWrapper(this);
        retrievePasswordWrapper = new RetrievePasswordWrapper(this);
        // The key must match the string removed in finish and onBackPressed, or the entry stays
        // registered.
        LoginManagerUtil.getInstance().put("/lib/login/retrieve/RetrievePasswordActivity", this);
    }

    private void initFindViewID()
    {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);

        et_mobile = findViewById(R.id.et_mobile);
        et_sms = findViewById(R.id.et_sms);
        tv_sms = findViewById(R.id.tv_sms);
        et_passWord = findViewById(R.id.et_passWord);
        tv_commit = findViewById(R.id.tv_commit);
        BgUtils.setRadiusShape(tv_commit,25,R.color.lib_4D93E4);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops any pending countdown message so that no delayed tick updates tv_sms after the
        // activity is destroyed.
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void finish()
    {
        // Hides the keyboard of the focused view and unregisters before the activity closes.
        hideSoftKeyboard(getCurrentFocus());
        LoginManagerUtil.getInstance().remove("/lib/login/retrieve/RetrievePasswordActivity");
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back navigation does the same keyboard and registry cleanup before the default back
        // handling.
        hideSoftKeyboard(getCurrentFocus());
        LoginManagerUtil.getInstance().remove("/lib/login/retrieve/RetrievePasswordActivity");
        super.onBackPressed();
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {
        iv_back.setOnClickListener(this);

        tv_sms.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void initLoadView()
    {
        // The state view is built only once and wraps the scrollView, so the loading and finish
        // states cover the form.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading
                    , R.layout.lib_error, R.layout.lib_empty
                    , findViewById(R.id.scrollView), null);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_common_title_back)
        {
            finish();
        }
        else if (id == R.id.tv_sms)
        {

            // A code is requested only for a number that passes the simple mobile check; anything
            // else only shows a toast.
            String strMobile = getEditCount(et_mobile);
            if (RegexUtils.isMobileSimple(strMobile))
            {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", strMobile);
                // The request type is "3" here, where the login screen sends "1" for its code
                // request.
                params.put("sign", "0123");
                params.put("type", "3");

                smsWrapper.getSMS(params);
                // The button stays disabled until onSMS re-enables it after a failure or the
                // countdown finishes, which blocks repeated requests.
                tv_sms.setClickable(false);
            }
            else
            {
                ToastUtils.showShort("手机号格式不正确");
            }

        }
        else if (id == R.id.tv_commit)
        {
            String mobile = getEditCount(et_mobile);
            String smsCode = getEditCount(et_sms);
            String passWord = getEditCount(et_passWord);

            // Rejects a non-empty password shorter than 6 or any password longer than 16: "abc"
            // (3) and a 17-character entry fail here. An empty password passes this check and is
            // caught by the emptiness check below.
            if ((!TextUtils.isEmpty(passWord) && passWord.length() < 6) || passWord.length() > 16)
            {
                ToastUtils.showShort("密码长度6-16位");
                return;
            }

            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(passWord))
            {
                ToastUtils.showShort("必填项不可为空");
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("captchaCode", smsCode);
            params.put("password", passWord);

            retrievePasswordWrapper.retrievePassword(1, params);

        }
    }

    /**
     * Returns "" instead of null when the field has no Editable, so the callers' length and
     * emptiness checks never get null.
     */
    private String getEditCount(EditText et)
    {
        Editable editable = et.getText();
        return editable == null ? "" : editable.toString();
    }


    @Override
    public void onSMSPre()
    {

    }

    /**
     * 发送验证码
     */
    @Override
    public void onSMS(BaseData baseData, RetrofitThrowable throwable)
    {
        // A null response or one without info re-enables the button silently. A non-200 code
        // re-enables it and shows the server message, while 200 greys the button, shows 60 and
        // starts the handler ticking.
        if (baseData == null || baseData.getInfo() == null)
        {
            tv_sms.setClickable(true);
            return;
        }
        BaseData.Info info = baseData.getInfo();
        if (info.code != 200)
        {
            tv_sms.setClickable(true);
        }
        else
        {
            time = 60;
            tv_sms.setTextColor(mResources.getColor(R.color.lib_909090));
            tv_sms.setText("倒计时" + time + "秒");
            handler.sendEmptyMessage(0);
        }
        ToastUtils.showShort(info.msg);
    }

    @Override
    public void onRetrievePasswordPre()
    {
        // Shows the simple loading view while the reset request is in flight; onRetrievePassword
        // hides it.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * 重置密码
     */
    @Override
    public void onRetrievePassword(BaseData baseData, RetrofitThrowable throwable)
    {
        // Loading is ended before the null checks, so it is cleared even when no usable response
        // arrives.
        showStateView(RequestState.STATE_FINISH);
        if (baseData == null || baseData.getInfo() == null)
            return;
        ToastUtils.showShort(baseData.getInfo().msg);
        if (baseData.getInfo().code == 200)
        {
            // The isSetPw flag is updated and persisted only when user info is present; either way
            // a 200 response closes the screen.
            if (UserManagerUtils.getInstance().getUserInfo() != null)
            {
                UserManagerUtils.getInstance().getAppInfo().setIsSetPw(1);
                UserManagerUtils.getInstance().setAppInfoToSP();
            }
            finish();
        }
    }


    @Override
    public BasePresenter getPresenter()
    {
        return null;
    }
}
