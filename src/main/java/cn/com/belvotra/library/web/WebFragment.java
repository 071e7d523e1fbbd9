/*
 * Hosts an H5 page in an X5WebView and connects it to native features. loadUrl records the page's
 * origin and a web type, and the WebViewClient set up by initWebView uses both when a page
 * finishes. For the logistics type, it pushes the login token and route fields from the activity's
 * intent into the page through a getAppParams script call, but only if the finished page has the
 * same origin. Links with the tel scheme are intercepted and lead to a phone call through the
 * CALL_PHONE permission flow, whose results come back through EasyPermissions under request code
 * 1. initView must run before loadUrl so that wv_web is bound.
 */
package cn.com.belvotra.library.web;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.web.param.LogisticsParam;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * h5页面的承载
 */
public class WebFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public X5WebView wv_web;
    public ProgressBar pb_loading;
    public String url;
    public String webType;
    public String mobile;
    /**
     * Origin of the last non-empty url given to loadUrl; onPageFinished compares against it so
     * parameters only reach pages that stayed on that origin.
     */
    private String loadedOrigin;

    /**
     * The same array is used both to check and to request, so call() runs only once CALL_PHONE is
     * held.
     */
    String[] params = {
            Manifest.permission.CALL_PHONE,
    };

    @Override
    public int getContentView() {
        return R.layout.lib_fragment_web;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        initFindViewID();
        initWebView();
    }

    /**
     * 页面加载
     *
     * @param url     // h5页面的地址
     * @param webType // h5页面传了的类型，做不同的js语法交互
     */
    public void loadUrl(String url, String webType) {
        // The type is stored even when url is empty; in that case nothing loads and loadedOrigin
        // keeps its previous value.
        this.webType = webType;
        if (!TextUtils.isEmpty(url)) {
            loadedOrigin = originOf(url);
            wv_web.loadUrl(url);
        }
    }

    /**
     * Builds a comparison key from the lowercase scheme, "://", the lowercase host, ":" and the
     * port. Uri.getPort gives -1 when no port is written, so an https address without a port and
     * the same address with :443 give different keys. A null url or one without a scheme yields
     * null, which onPageFinished treats as no match.
     */
    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        String host = uri.getHost() == null ? "" : uri.getHost();
        return scheme.toLowerCase(Locale.ROOT) + "://" + host.toLowerCase(Locale.ROOT) + ":" + uri.getPort();
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The c < 128 test is needed because isLetterOrDigit also accepts non-ASCII letters
            // such as Chinese characters, which would otherwise be copied unescaped.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    public void initFindViewID() {
        wv_web = (X5WebView) findViewById(R.id.wv_web);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
    }

    public void initWebView() {
        // Clears the cache, including disk files, each time the view is set up, before the clients
        // are attached.
        wv_web.clearCache(true);
        wv_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire before progress reaches 100, so the bar is hidden only
                // at full progress.
                if (view.getProgress() == 100) {
                    pb_loading.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(webType)) {
                    switch (webType) {
                        case "物流网页类型":
                            // A redirect or navigation to another origin makes the keys differ,
                            // and then the token is not sent.
                            if (loadedOrigin == null || !loadedOrigin.equals(originOf(url))) {
                                break;
                            }
                            // The parameters come from the hosting activity's intent extra, not
                            // from loadUrl, so the activity must be started with that extra for
                            // this type.
                            LogisticsParam logisticsParam = (LogisticsParam) getActivity().getIntent().getSerializableExtra("物流H5参数");
                            // The token and the eight route fields are passed in a fixed order
                            // that getAppParams in the page must match.
                            String script = "javascript:getAppParams("
                                    + jsString(TokenUtils.getInstance().getToken()) + ","
                                    + jsString(logisticsParam.fromCity) + ","
                                    + jsString(logisticsParam.toCity) + ","
                                    + jsString(logisticsParam.fromDowntown) + ","
                                    + jsString(logisticsParam.toDowntown) + ","
                                    + jsString(logisticsParam.fromCityCode) + ","
                                    + jsString(logisticsParam.toCityCode) + ","
                                    + jsString(logisticsParam.fromDowntownCode) + ","
                                    + jsString(logisticsParam.toDowntownCode) + ")";
                            // Posting defers the script to the view's message queue rather than
                            // running it inside the client callback.
                            view.post(() -> view.loadUrl(script));
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                keyEvent.getAction();
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches only urls with the tel scheme. Returning true keeps the WebView from
                // loading it.
                if ("tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    mobile = url;
                    if (EasyPermissions.hasPermissions(mContext, params)) {
                        call();
                    } else {
                        requestPermissions();
                    }
                    // Returning true stops the WebView from loading the tel url itself, whether or
                    // not the permission is already held.
                    return true;
                }
                return false;
            }
        });
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                pb_loading.setProgress(i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
    }

    /**
     * 拨打电话
     */
    public void call() {
        DialogUtils.callPhone((AppCompatActivity) mContext, params, mResources.getString(R.string.lib_service_phone));
    }


    //点击了系统返回键
    public boolean onBackPressed() {
        // Returns true when the WebView consumed the back press by going back in its history, and
        // false when the caller should handle it.
        if (wv_web.canGoBack()) {
            wv_web.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initFindViewID bound the view.
        if (wv_web != null) {
            wv_web.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are also passed to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //系统回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /***
     * 请求拨打电话权限
     */
    public void requestPermissions() {
        // Request code 1 is the value both permission callbacks switch on; any other code is
        // ignored there.
        EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, params);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 1:
                // Reached after the user grants the request started from a tel link, so the call
                // proceeds at that point.
                call();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 1:
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
            default:
                break;
        }
    }
}
