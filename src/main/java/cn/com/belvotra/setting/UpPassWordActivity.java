/*
 * Changes the logged-in user's password in one of two modes, chosen by the injected type string:
 * old password plus new password, or SMS code plus new password. initView finds the views and sets
 * up the first input and the SMS button for the mode. onClick checks the input and hands a
 * parameter map to RetrievePasswordWrapper, whose callbacks show a loading state, toast the server
 * message and finish on code 200. The SMS path runs a one-second countdown through a SafeHandler,
 * which shares the time field with onSMS and is cleared in onDestroy.
 */
package cn.com.belvotra.setting;

import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.login.SMS.SMSWrapper;
import cn.com.belvotra.library.global.login.retrieve.RetrievePasswordWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.trade.R;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/setting/UpPassWordActivity")
public class UpPassWordActivity extends BaseActivity implements View.OnClickListener, SMSWrapper.SMSListener, RetrievePasswordWrapper.RetrievePasswordListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_flag;
    private EditText et_flag;
    private TextView tv_sms;
    private EditText et_newPw;
    private TextView tv_commit;

    /**
     * Filled from the intent extra of the same name by the generated injector. initFlag and the
     * commit handler both switch on it, so a null value throws NullPointerException there and an
     * unknown value falls to the empty default.
     */
    @Autowired(name = "修改密码类型")
    String type;
    /**
     * Seconds left in the SMS countdown; onSMS and the handler both reset it to 60.
     */
    private int time = 60;
    private SMSWrapper smsWrapper;
    private RetrievePasswordWrapper retrievePasswordWrapper;


    @Override
    public int getContentView() {
        return cn.com.belvotra.car99.R.layout.acitivity_up_pw;
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The views must be found before initTitle and initFlag, which write to them.
        initFindViewID();
        initTitle();
        initFlag();
        smsWrapper = new SMSWrapper(this);
        retrievePasswordWrapper = new RetrievePasswordWrapper(this);
        BgUtils.setRadiusShape(tv_commit,22, R.color.lib_007FF2);
    }

    private void initFlag() {
        switch (type) {
            case "修改密码类型_旧密码修改":
                tv_flag.setText("旧密码");
                et_flag.setHint("请输入旧密码");
                et_flag.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                tv_sms.setVisibility(View.GONE);
                break;
            case "修改密码类型_手机验证码修改":
                et_flag.setHint("请输入验证码");
                tv_flag.setText("验证码");
                et_flag.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_sms.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("修改密码");
    }

    private void initFindViewID() {
        iv_back = findViewById(com.example.trade2.R.id.iv_common_title_back);
        tv_title = findViewById(com.example.trade2.R.id.tv_common_title_text);
        tv_flag = findViewById(cn.com.belvotra.car99.R.id.tv_flag);
        et_flag = findViewById(cn.com.belvotra.car99.R.id.et_flag);
        tv_sms = findViewById(R.id.tv_sms);
        et_newPw = findViewById(cn.com.belvotra.car99.R.id.et_newPw);
        tv_commit = findViewById(com.android.coupon.R.id.tv_commit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.example.trade2.R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_sms) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", UserManagerUtils.getInstance().getUserInfo().mobile);
            hashMap.put("sign", "0123");
            hashMap.put("type", "3");
            smsWrapper.getSMS(hashMap);
            // The button stays unclickable until onSMS re-enables it after a failure or the
            // countdown ends.
            tv_sms.setClickable(false);
        } else if (id == com.android.coupon.R.id.tv_commit) {
            Map<String, String> hashMap = new HashMap<>();
            // Both s and verificationCode read the same field, which holds the old password or the
            // SMS code depending on type.
            String s = getEditCount(et_flag);
            String verificationCode = getEditCount(et_flag);
            String newPw = getEditCount(et_newPw);
            switch (type) {
                case "修改密码类型_旧密码修改":
                    // An empty value passes this length check and is caught by the empty check
                    // below; 5 or 17 characters are rejected here, while 6 to 16 characters pass.
                    if ((!TextUtils.isEmpty(s) && s.length() < 6) || s.length() > 16) {
                        ToastUtils.showShort("旧密码长度6-16位");
                        return;
                    }
                    if ((!TextUtils.isEmpty(newPw) && newPw.length() < 6) || newPw.length() > 16) {
                        ToastUtils.showShort("新密码长度6-16位");
                        return;
                    }
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(newPw)) {
                        ToastUtils.showShort("必填项不可为空");
                        return;
                    }
                    hashMap.put("passwordOld", s);
                    hashMap.put("mobile", UserManagerUtils.getInstance().getUserInfo().mobile);
                    hashMap.put("password", newPw);
                    // Mode 2 is sent with passwordOld, mobile and password, while the SMS path
                    // below uses mode 1 with captchaCode instead.
                    retrievePasswordWrapper.retrievePassword(2, hashMap);
                    break;
                case "修改密码类型_手机验证码修改":
                    // An empty new password passes this check and reaches the "必填项不可为空" toast; the
                    // code itself gets no length check.
                    if ((!TextUtils.isEmpty(newPw) && newPw.length() < 6) || newPw.length() > 16) {
                        ToastUtils.showShort("密码长度6-16位");
                        return;
                    }
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(newPw)) {
                        hashMap.put("mobile", UserManagerUtils.getInstance().getUserInfo().mobile);
                        hashMap.put("captchaCode", verificationCode);
                        hashMap.put("password", newPw);
                        retrievePasswordWrapper.retrievePassword(1, hashMap);
                    } else {
                        ToastUtils.showShort("必填项不可为空");
                    }
                    break;
                default:
            }
        }
    }

    private String getEditCount(EditText editText) {
        Editable text = editText.getText();
        // Returns an empty string instead of null, so the length checks in onClick never see null.
        return text == null ? "" : text.toString();
    }

    /**
     * Each message shows the remaining seconds and schedules the next message one second later.
     * Once time drops below zero, the handler restores the clickable state, the color and the
     * label, and stops scheduling.
     */
    SafeHandler handler = new SafeHandler<UpPassWordActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            // Returns without touching the views when wr.get() yields null.
            if (wr.get() == null) {
                return;
            }
            time--;
            // Trace from onSMS: time is 60 and an immediate message makes it 59, then one tick per
            // second counts down to 0. The next tick makes it -1, and the else branch resets it to
            // 60.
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
    };

    @Override
    protected void onDestroy() {
        // Drops any pending countdown message so the handler does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //==============SMS发送验证码=======================================================
    @Override
    public void onSMSPre() {
    }

    @Override
    public void onSMS(BaseData data, RetrofitThrowable data2) {
        // A response with info but a non-200 code re-enables the button, and code 200 starts the
        // countdown; the server message is toasted in both cases.
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            if (info.code != 200) {
                tv_sms.setClickable(true);
            } else {
                time = 60;
                tv_sms.setTextColor(mResources.getColor(R.color.lib_909090));
                tv_sms.setText("倒计时" + time + "秒");
                handler.sendEmptyMessage(0);
            }
            ToastUtils.showShort(info.msg);
        } else {
            //数据请求失败，可继续发送验证码
            tv_sms.setClickable(true);
        }
    }

    //================修改密码=======================================================
    @Override
    public void onRetrievePasswordPre() {
        // Shows the loading state while the request runs, and onRetrievePassword clears it as its
        // first step.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onRetrievePassword(BaseData data, RetrofitThrowable data2) {
        showStateView(RequestState.STATE_FINISH);
        // Without a response or its info, nothing is shown beyond clearing the loading state, and
        // the screen stays open for another try.
        if (data == null || data.getInfo() == null) {
            return;
        }
        ToastUtils.showShort(data.getInfo().msg);
        // Only code 200 closes the screen, while other codes leave the inputs in place for
        // correction.
        if (data.getInfo().code == 200) {
            finish();
        }
    }
}
