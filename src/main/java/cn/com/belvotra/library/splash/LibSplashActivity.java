/*
 * Abstract splash screen that checks the saved login token, then hands the result to a subclass.
 * initData stores any deep-link parameters and posts a message delayed by one second. The handler
 * then clears the token if the app version changed and asks the presenter to verify it. The
 * presenter's answer comes back through onVerifyToken, which stores the app info and calls
 * onSuccess or onError. The back key is swallowed so the check cannot be skipped.
 */
package cn.com.belvotra.library.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.KeyEvent;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseBanActivity;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.user.VersionCodeUtils;
import cn.com.belvotra.library.util.ToolUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 闪屏
 *
 */
public abstract class LibSplashActivity extends BaseBanActivity<LibSplashPresenter> implements LibSplashContract.View {

    @Override
    public LibSplashPresenter getPresenter() {
        return new LibSplashPresenter();
    }

    @Override
    public int getContentView() {
        // Returns 0 as the layout id; a subclass can override this to supply one.
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initStateBar() {
        // Hides both the status bar and the navigation bar for a full-screen splash.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the app is opened through a VIEW intent, the URI's feature and id query values are
        // saved to the "H5OpenApp" preferences for later screens to read.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            // 由H5页面唤起时，保存跳转参数
            Uri uri = intent.getData();
            if (uri != null) {
                String feature = uri.getQueryParameter("feature");
                String id = uri.getQueryParameter("id");
                SPUtils spUtils = SPUtils.getInstance("H5OpenApp");
                spUtils.put("feature", feature);
                spUtils.put("id", id);
            }
        }
        // The token check starts only after a one-second delay, which keeps the splash visible for
        // at least that long.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void initListener() {
    }

    SafeHandler handler = new SafeHandler<LibSplashActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            // wr.get() can return null once the activity is gone, in which case the message is
            // ignored.
            LibSplashActivity activity = wr.get();
            if (activity != null) {
                int appVersionCode = AppUtils.getAppVersionCode();
                int versionCode = VersionCodeUtils.getInstance().getVersionCode();
                // If the installed version code differs from the one held by VersionCodeUtils, the
                // saved token is removed first. The following getToken call then reads the
                // preferences after that removal.
                if (appVersionCode != versionCode) {
                    TokenUtils.getInstance().removeToken();
                }
                activity.mPresenter.verifyToken(getToken());
            }
        }
    };

    @Override
    public void onVerifyToken(BaseData<AppInfo> data, RetrofitThrowable throwable) {
        // A null response, a null payload or a missing userData field are all treated as failure.
        // The presenter's error path reaches this branch with data null.
        if (data == null || data.data == null || data.data.userData == null) {
            onError(data, throwable);
        } else {
            UserManagerUtils.getInstance().setAppInfo(data.data);
            // If ToolUtils.hasMapAc reports true, the splash only closes itself and onSuccess is
            // not called.
            if (ToolUtils.hasMapAc()) {
                finish();
            } else {
                onSuccess(data, throwable);
            }
        }
    }

    /**
     * 获取token
     *
     * @return
     */
    private String getToken() {
        return TokenUtils.getInstance().getTokenFromSP();
    }

    /**
     * 获取到接口数据
     *
     * @param data
     * @param throwable
     */
    public abstract void onSuccess(BaseData<AppInfo> data, RetrofitThrowable throwable);

    /**
     * 获取接口数据失败
     *
     * @param data
     * @param throwable
     */
    public abstract void onError(BaseData<AppInfo> data, RetrofitThrowable throwable);


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here keeps the user on the splash until a subclass moves on.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
}
