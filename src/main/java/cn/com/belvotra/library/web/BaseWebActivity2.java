/*
 * Hosts an X5WebView in lib_activity_web, with a close icon, a right-hand title icon and the title
 * bar container bound for subclasses, and click handling through View.OnClickListener. initView
 * binds the views, clears the cache, turns on DOM storage, database storage and an application
 * cache in the app's cache directory, and finally calls the subclass's initWebView. It installs no
 * WebViewClient or WebChromeClient of its own, so a subclass sets them in initWebView if it needs
 * them. Back navigation walks the web history first, from onBackPressed and from the hardware back
 * key alike.
 */
package cn.com.belvotra.library.web;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.tencent.smtt.sdk.WebSettings;

public abstract class BaseWebActivity2<P extends BasePresenter> extends BaseActivity<P> implements View.OnClickListener {
    protected X5WebView wv_web;
    protected View rl_common_title;
    protected ImageView iv_back;
    protected ImageView ic_web_close;
    protected ImageView iv_right;
    protected ProgressBar pb_loading;
    protected TextView tv_title;

    @Override
    public void initView() {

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
        rl_common_title=findViewById(R.id.rl_common_title);
        iv_back = findViewById(R.id.iv_common_title_back);
        ic_web_close = findViewById(R.id.ic_web_close);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        // The back and close icons are forced visible whatever the layout declares; the right icon
        // keeps its layout visibility until a subclass changes it.
        iv_back.setVisibility(View.VISIBLE);
        ic_web_close.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_common_title_right);
        wv_web = findViewById(R.id.wv_web);
        pb_loading = findViewById(R.id.pb_loading);
    }

    private void initWebViewSetting() {
        wv_web.clearCache(true);
        saveData( wv_web.getSettings());
        newWin( wv_web.getSettings());
    }
    /**
     * 开启h5(web)页面本地缓存
     */
    private void saveData(WebSettings webSettings) {
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        // 开启Application Caches功能
        webSettings.setAppCacheEnabled(true);
        //设置Application caches缓存目录
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    /**
     * 新窗口管理
     */
    private void newWin(WebSettings webSettings) {
        // Multiple windows are off while scripts may still open windows automatically; together
        // these two settings govern how window.open from a page is handled.
        webSettings.setSupportMultipleWindows(false);//不支持多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
    }

    @Override
    public void onBackPressed() {
        if (wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the default back handling does not start for
        // this press; only when there is no history does the key go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_web.canGoBack()) {
            wv_web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
}
