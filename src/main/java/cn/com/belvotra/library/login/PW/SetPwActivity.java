/*
 * Lets a logged-in user set a login password or skip the step, then sends them to the map screen.
 * A valid entry goes to SetPWWrapper, which has this activity as its listener and reports back
 * through onSetPWPre and onSetPW. On success the cached app info is marked as having a password,
 * saved, and the screen closes. Skip, the back arrow and the back key all store true under the
 * user's mobile number in the setPw preference file before navigating, and none of them act when
 * no user info is loaded.
 */
package cn.com.belvotra.library.login.PW;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseBanActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.login.SetPW.SetPWWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPwActivity extends BaseBanActivity implements View.OnClickListener, SetPWWrapper.SetPWListener {
    private ImageView iv_back;
    private TextView tv_right;
    private EditText et_passWord;
    private TextView tv_commit;
    /**
     * Created in initView with this activity as its listener, and used only for the password
     * request.
     */
    private SetPWWrapper setPWWrapper;

    @Override
    public int getContentView() {
        return R.layout.lib_activity_pw;
    }

    @Override
    public void initView() {
        initFindViewID();
        initTitle();
        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_007FF2);
        setPWWrapper = new SetPWWrapper(this);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // The title's right text becomes the skip action, handled in onClick together with the
        // back arrow.
        tv_right.setText("跳过");
        tv_right.setTextColor(mResources.getColor(R.color.lib_007FF2));
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_right = (TextView) findViewById(R.id.tv_common_title_right);
        et_passWord = (EditText) findViewById(R.id.et_passWord);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The loading overlay is created once and attached to the R.id.ns view, with no retry
            // handler passed.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ns), null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_common_title_back || id == R.id.tv_common_title_right) {
            if (UserManagerUtils.getInstance().getUserInfo() != null) {
                // Stores true under the user's mobile number in the setPw preference file before
                // leaving for the map screen.
                SPUtils.getInstance("setPw").put(UserManagerUtils.getInstance().getUserInfo().mobile, true);
                ARouterUtils.navigation("/map/MapActivity");
                finish();
            }
        } else if (id == R.id.tv_commit) {
            // Surrounding spaces are trimmed before the checks, so an entry of only spaces counts
            // as empty.
            String pw = et_passWord.getText().toString().trim();
            if (TextUtils.isEmpty(pw)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // Accepted lengths are 6 to 15 characters inclusive: 5 characters are rejected, 6 and
            // 15 pass, and 16 are rejected.
            if (pw.length() < 6 || pw.length() > 15) {
                ToastUtils.showShort("密码长度不正确");
                return;
            }
            if (UserManagerUtils.getInstance().getUserInfo() == null) {
                return;
            }
            // The flag is written before the request is sent, so it is set even if the server
            // later rejects the password.
            SPUtils.getInstance("setPw").put(UserManagerUtils.getInstance().getUserInfo().mobile, true);
            // The request map carries the user id and the trimmed password under the keys id and
            // password.
            Map<String, String> mPwMap = new HashMap<>();
            mPwMap.put("id", UserManagerUtils.getInstance().getUserInfo().id);
            mPwMap.put("password", pw);
            setPWWrapper.setPW(mPwMap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like skip, and with no user info loaded the press is ignored and the screen
        // stays open, because super.onBackPressed is never called.
        if (UserManagerUtils.getInstance().getUserInfo() != null) {
            SPUtils.getInstance("setPw").put(UserManagerUtils.getInstance().getUserInfo().mobile, true);
            ARouterUtils.navigation("/map/MapActivity");
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSetPWPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSetPW(BaseData data, RetrofitThrowable throwable) {
        // The loader is hidden before the result is checked, so it closes on failure too.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            ToastUtils.showShort(info.msg);
            // Only code 200 counts as success, and any other code just shows the server message
            // and leaves the user on this screen.
            if (info.code == 200) {
                // Marks the cached app info as having a password and writes it back to preferences
                // before navigating.
                UserManagerUtils.getInstance().getAppInfo().setIsSetPw(1);
                UserManagerUtils.getInstance().setAppInfoToSP();
                ARouterUtils.navigation("/map/MapActivity");
                finish();
            }
        }
    }

    /**
     * No presenter is used, and the request runs through setPWWrapper instead.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
