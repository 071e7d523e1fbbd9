/*
 * Password login screen. initView binds the fields, styles the login button, creates an
 * AccountLoginWrapper to carry the request and registers this activity with LoginManagerUtil under
 * its route key. Clicks navigate to other routes, close the screen or, for login, check both
 * fields and send the request. The wrapper calls back onAccountLoginPre to show loading and
 * onAccountLogin with the result. On success the token and user are stored and LoginManagerUtil
 * closes the login screens. finish and onBackPressed unregister the activity.
 */
package cn.com.belvotra.library.login.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.login.Account.AccountLoginWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.login.LoginManagerUtil;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

@Route(path = "/lib/login/account/AccountLoginActivity")
public class AccountLoginActivity extends BaseActivity implements View.OnClickListener
, AccountLoginWrapper.AccountLoginListener {
    private ImageView iv_back;//返回按钮
    private EditText et_mobile;//手机号
    private EditText et_passWord;//密码
    private TextView tv_retrievePassWord;//找回密码
    private TextView tv_sapLogin;//验证码登录
    private TextView tv_signIn;//快速注册
    private TextView tv_login;//登录
    private TextView tv_GVRP;//服务条款
    private TextView tv_PrivacyPolicy;//隐私条款
    private AccountLoginWrapper accountLoginWrapper;
    @Override
    public int getContentView() {
        return R.layout.lib_activity_login_account;
    }

    /**
     * No base-class presenter is used here; the request goes through accountLoginWrapper instead.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initFindViewID();
        initBg();
        // The wrapper takes this activity as its listener, so its callbacks arrive in
        // onAccountLoginPre and onAccountLogin below.
        accountLoginWrapper = new AccountLoginWrapper(this);
        // The key matches the route path, so LoginManagerUtil can find and close this screen
        // later. finish and onBackPressed remove it under the same key.
        LoginManagerUtil.getInstance().put("/lib/login/account/AccountLoginActivity", this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_retrievePassWord.setOnClickListener(this);
        tv_sapLogin.setOnClickListener(this);
        tv_signIn.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_GVRP.setOnClickListener(this);
        tv_PrivacyPolicy.setOnClickListener(this);

    }

    @Override
    protected void initLoadView() {
        // Builds the state view only once, over the scrollView, with simple-loading, loading,
        // error and empty layouts.
        if (mStateView == null){
            mStateView=new StateView(this).create(R.layout.lib_simpleloading,R.layout.lib_loading,R.layout.lib_error,R.layout.lib_empty,
                    findViewById(R.id.scrollView),null);
        }
    }

    /**
     * 背景样式
     */
    private void initBg(){
        BgUtils.setRadiusShape(tv_login,25,R.color.lib_4D93E4);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        et_mobile = findViewById(R.id.et_mobile);
        et_passWord = findViewById(R.id.et_passWord);
        tv_retrievePassWord = findViewById(R.id.tv_RetrievePassWord);
        tv_sapLogin = findViewById(R.id.tv_SapLogin);
        tv_signIn = findViewById(R.id.tv_SignIn);
        tv_login = findViewById(R.id.tv_login);
        tv_GVRP = findViewById(R.id.tv_GVRP);
        tv_PrivacyPolicy = findViewById(R.id.tv_PrivacyPolicy);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back){//返回
            finish();
        } else if (id == R.id.tv_RetrievePassWord){//找回密码
            ARouterUtils.navigation("/lib/login/retrieve/RetrievePasswordActivity");
        } else if (id == R.id.tv_SapLogin){//验证码登录
            // Switching to code login just closes this screen, returning to the activity beneath
            // it.
            finish();
        } else if (id == R.id.tv_SignIn){//快速注册
            ARouterUtils.navigation("/lib/login/signIn/SignInActivity");
        } else if (id == R.id.tv_GVRP){//服务条例
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", "https://www.carplatform.example/#/register");
            ARouterUtils.navigation("/library/web/SimpleWebActivity",bundle);
        } else if (id == R.id.tv_PrivacyPolicy){//隐私条例
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", "https://www.carplatform.example/#/privacy");
            ARouterUtils.navigation("/library/web/SimpleWebActivity",bundle);
        } else if (id == R.id.tv_login){//登录
            String mobile = getEditCount(et_mobile);
            String password = getEditCount(et_passWord);
            // Both fields must be non-empty. Whitespace counts as content, since TextUtils.isEmpty
            // checks only null and length.
            if (!TextUtils.isEmpty(mobile)&&!TextUtils.isEmpty(password)){
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("password",password);
                map.put("sign", "0123");
                accountLoginWrapper.getAccountLogin(map);
            }else {
                ToastUtils.showShort("必填项不可为空");
            }

        }
    }

    /**
     * Returns an empty string when the field has no Editable, so callers never receive null.
     */
    private String getEditCount(@NonNull EditText editText){
        Editable editable = editText.getText();
        return editable == null?"":editable.toString();
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while getCurrentFocus can still return the
        // focused view.
        hideSoftKeyboard(getCurrentFocus());
        super.finish();
        LoginManagerUtil.getInstance().remove("/lib/login/account/AccountLoginActivity");
    }

    @Override
    public void onBackPressed() {
        // Does the same as finish on the back-key path: hides the keyboard and unregisters the
        // route key.
        hideSoftKeyboard(getCurrentFocus());
        super.onBackPressed();
        LoginManagerUtil.getInstance().remove("/lib/login/account/AccountLoginActivity");
    }

    @Override
    public void onAccountLoginPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onAccountLogin(BaseData<AppInfo> response, RetrofitThrowable throwable) {
        // The loading view is dismissed first, whatever the outcome. A null response or null info
        // shows nothing further.
        showStateView(RequestState.STATE_FINISH);
        if (response!=null&&response.info!=null){
            // Any code other than 200 counts as a failure, and the server's msg is shown as a
            // toast.
            if (response.info.code!=200){
                ToastUtils.showShort(response.info.msg);
            }else {
                /*保存用户信息*/
                TokenUtils.getInstance().putToken(response.data.token);
                UserManagerUtils.getInstance().setUserInfo(response.data.userData);
                ToastUtils.showShort("登录成功");

                // Closes the login entry screen and this one by their route keys, so both
                // registered login screens close after a successful login.
                LoginManagerUtil.getInstance().finish("/lib/login/LibLoginActivity","/lib/login/account/AccountLoginActivity");
            }
        }
    }
}
