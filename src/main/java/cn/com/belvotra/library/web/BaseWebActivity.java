/*
 * Hosts an X5WebView in the shared lib_activity_web layout and leaves page setup and the page
 * clients to subclasses. initView binds the title, web view and progress bar, clears the web
 * cache, installs the WebViewClient and WebChromeClient that the subclass supplies, and only then
 * calls initWebView, so a subclass sees every field bound. A back press walks the web history
 * before leaving the screen. Permission results are passed to EasyPermissions with this activity
 * as the callback target.
 */
package cn.com.belvotra.library.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseWebActivity<P extends BasePresenter> extends BaseActivity<P> implements EasyPermissions.PermissionCallbacks {
    protected X5WebView wv_web;
    protected ImageView iv_back;
    protected ProgressBar pb_loading;
    protected TextView tv_title;

    @Override
    public void initView() {

        // Order matters: initWebViewSetting dereferences wv_web, which is assigned only in
        // initFindViewID, and initWebView runs last so it sees a configured view.
        initFindViewID();
        initWebViewSetting();
        initWebView();
    }

    protected abstract void initWebView();


    @Override
    public int getContentView() {
        return R.layout.lib_activity_web;
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        iv_back.setVisibility(View.VISIBLE);
        wv_web = findViewById(R.id.wv_web);
        pb_loading = findViewById(R.id.pb_loading);
    }

    private void initWebViewSetting() {
        wv_web.clearCache(true);

        // Both factory methods run here, during initView, so subclass implementations must not
        // rely on state that is set later, such as in initData.
        wv_web.setWebViewClient(initWebViewClient());
        wv_web.setWebChromeClient(initWebChromeClient());
    }

    protected abstract WebViewClient initWebViewClient();


    protected abstract WebChromeClient initWebChromeClient();


    @Override
    public void onBackPressed() {
        if (wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 销毁WebView
     */
    @Override
    protected void onDestroy() {
        // wv_web is still null if the activity is destroyed before initView has bound it.
        if (wv_web != null) {
            wv_web.destroy();
        }
        super.onDestroy();
    }


    // 权限相关
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this lets EasyPermissions route granted and denied results to this class's
        // PermissionCallbacks methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
