/*
 * Shows a web page in a Tencent WebView with a progress bar and title, and lets the page ask to
 * buy a car. ARouter fills url and webTitle, and initData loads url. Page script calls
 * $App.addBuyCar, which goes through RealCarPresenter to the server and comes back in onAddBuyCar
 * as a toast. A tel: link instead opens a call dialog, asking for the CALL_PHONE permission first
 * when it is not held.
 */
package cn.com.belvotra.map.web;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.web.BaseWebActivity;
import cn.com.belvotra.map.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class RealCarWebActivity extends BaseWebActivity<RealCarPresenter> implements View.OnClickListener, RealCarContract.View {

    /**
     * Filled from the Intent extra of the same name; it is null if the launcher did not supply it.
     */
    @Autowired(name = "网页网址")
    String url;

    /**
     * Replaces the page's own title whenever it is non-empty.
     */
    @Autowired(name = "网页标题")
    String webTitle;

    /**
     * Holds the last tel: link the page opened.
     */
    private String mobile;

    /**
     * The one permission checked before calling and requested with code 1.
     */
    String[] params = new String[]{Manifest.permission.CALL_PHONE};

    @Override
    protected WebViewClient initWebViewClient() {

        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // INVISIBLE keeps the bar's layout space, so the page does not shift when loading
                // ends.
                pb_loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // tel: links return true so the WebView does not try to load them. Every other URL
                // returns false and loads normally.
                if (url.startsWith("tel:")) {
                    mobile = url;
                    // Calls at once when the permission is held; otherwise call() runs later from
                    // onPermissionsGranted.
                    if (EasyPermissions.hasPermissions(RealCarWebActivity.this, params)) {
                        call();
                    } else {
                        requestPermissions();
                    }
                    return true;
                }
                return false;
            }
        };
        return client;
    }

    @Override
    protected WebChromeClient initWebChromeClient() {
        // Returns null; the chrome client is set directly on wv_web in initWebView instead.
        return null;
    }

    @Override
    protected void initWebView() {
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_loading.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A null or empty webTitle falls back to the page title. For example, a null
                // webTitle and a page title of "Cars" shows "Cars".
                tv_title.setText(!TextUtils.isEmpty(webTitle) ? webTitle : title);
            }
        };

        wv_web.setWebChromeClient(chromeClient);
        // Exposes this object to page script as $App, so the page calls $App.addBuyCar(carId).
        wv_web.addJavascriptInterface(new Object() {
            // 非UI线程.
            @JavascriptInterface
            public void addBuyCar(String carId) {
                // A logged-in user sends the token, the account mobile and carId. Anyone else is
                // sent to login and nothing is submitted.
                if (UserManagerUtils.getInstance().isLogin()) {
                    mPresenter.addBuyCar(TokenUtils.getInstance().getToken(), UserManagerUtils.getInstance().getUserInfo().mobile, carId);
                } else {
                    ToolUtils.startLogin();
                }
            }
        }, "$App");
    }


    @Override
    public RealCarPresenter getPresenter() {
        // Returns a new presenter on each call, and that presenter creates its own RealCarModel.
        return new RealCarPresenter();
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        wv_web.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Back walks the web history first and closes the screen only when no earlier page
        // remains.
        if (v.getId() == R.id.iv_common_title_back) {
            if (wv_web.canGoBack()) {
                wv_web.goBack();
            } else {
                finish();
            }
        }
    }

    public void call() {
        // Passes the service phone string from resources and the CALL_PHONE params to the call
        // dialog.
        DialogUtils.callPhone(RealCarWebActivity.this, params, mResources.getString(R.string.lib_service_phone));
    }

    @Override
    public void onAddBuyCar(BaseData baseData, RetrofitThrowable retrofitThrowable) {
        // Only non-null info with code 200 counts as success. Null data from an error, missing
        // info or any other code shows the retry toast.
        if (baseData != null && baseData.getInfo() != null && baseData.getInfo().code == 200) {
            ToastUtils.showShort("信息已经提交，稍后等待电话联系！");
        } else {
            ToastUtils.showShort("请求失败！请重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void requestPermissions() {
        // Request code 1 is the one matched in both permission callbacks.
        EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！",
                1, params);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only request code 1 is handled; other codes are ignored.
        switch (requestCode) {
            case 1:
                call();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        switch (requestCode) {
            case 1:
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
        }
    }
}
