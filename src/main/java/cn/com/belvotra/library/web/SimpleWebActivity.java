/*
 * Shows a web page for a URL and title delivered as ARouter extras, and exposes a JavaScript
 * bridge named $App through which the page can open native screens, close this screen, start
 * login, set share data and ask for the user's credit status. The base initView binds the views
 * and calls initWebView, which installs the page clients and the bridge. initData then loads the
 * URL, sets the download handler, applies the share and title-bar flags and seeds the share fields
 * from the extras. Bridge methods are called off the UI thread, so most of them post their work
 * with runOnUiThread. financeRespond starts a credit-status request whose result returns through
 * onSelectCreditStatus, which picks the next finance screen by status code.
 */
package cn.com.belvotra.library.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Observer;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.util.ShareUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CreditStatusListener so the CreditStatusWrapper created with this can report results
 * back to onSelectCreditStatus.
 */
public class SimpleWebActivity extends BaseWebActivity2 implements CreditStatusWrapper.CreditStatusListener {
    /**
     * Created in initData and read only by the bridge's openDouYin.
     */
    private DouYinOpenApi douYinOpenApi;

    /**
     * When true, initData shows the right title icon, which opens the share panel.
     */
    @Autowired(name = "是否分享")
    boolean share ;
    @Autowired(name = "网页网址")
    String url;
    @Autowired(name = "网页标题")
    String title;
    @Autowired(name = "分享的图片地址")
    String webIconPath;
    /**
     * Passed to ImmersionBar.statusBarColor in initStateBar; the default is the color resource
     * R.color.lib_FFF, so an extra is read the same way, as a resource id.
     */
    @Autowired(name = "网页背景颜色")
    int webBackGround =R.color.lib_FFF;
    /**
     * Holds a View visibility constant, such as View.GONE to hide the bar; it is applied to the
     * title bar container in initData and again at the start of each page load.
     */
    @Autowired(name = "网页标题头是否展示")
    int webTitleVisibility =View.VISIBLE;

    /**
     * Holds the last intercepted tel: URL, prefix included.
     */
    public String mobile;
    /**
     * The share fields start from the extras in initData and are overwritten whenever the page
     * calls getShareInfo or setShareInfo; onClick hands them to ShareUtils.showShare.
     */
    String shareLinkUrl;
    String shareTitle;
    String shareDesc;
    String shareImgUrl;
    String[] params = {"android.permission.CALL_PHONE"};


    @Override
    protected void initWebView() {
        // The base class installs no clients, so they are set here; this runs from the base
        // initView before initData, so they are attached before the first loadUrl.
        wv_web.setWebChromeClient( initWebChromeClient());
        wv_web.setWebViewClient(initWebViewClient());
        // Each public @JavascriptInterface method of this object becomes callable from page script
        // as $App followed by the method name, the name given as the second argument.
        wv_web.addJavascriptInterface( new Object(){
            /**
             * H5跳转云仓车辆详情
             * @param type 类型，"toCarDetailsCloud" 跳转云仓车辆详情
             * @param id 车辆详情ID
             */
            @JavascriptInterface
            public void interactive(final String type, final String id) {
                // Posted to the UI thread because the login check and the navigation below start
                // activities.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        // Without a login the type is never checked, and the login screen opens
                        // instead.
                        if (UserManagerUtils.getInstance().isLogin()) {
                            if (type == null) {
                                ToastUtils.showShort("数据未传递");
                                return;
                            }

                            Bundle bundle = new Bundle();
                            // Only toCarDetailsCloud is handled; any other non-null type matches
                            // no case and does nothing.
                            switch (type) {
                                case "toCarDetailsCloud":
                                    bundle.putString("车辆详情ID", id);
                                    bundle.putInt("车辆详情类型", 1);
                                    ARouterUtils.navigation("/wareCloud/CarDetail/CloudCarDetailActivity", bundle);
                                    break;
                            }
                        } else {
                            ToolUtils.startLogin();
                        }
                    }});
            }
            /**
             * H5请求授信状态并跳转金融界面
             *
             */
            @JavascriptInterface
            public void financeRespond() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result arrives later through onSelectCreditStatus; nothing here
                        // waits for it.
                        requestCreditNet();
                    }
                });
            }

            /**
             * H5关闭WEB
             */
            @JavascriptInterface
            public void closeWeb() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            /**
             * H5通知token失效，跳转登录
             */
            @JavascriptInterface
            public void tokenInvalid() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToolUtils.startLogin();
                    }
                });
            }

            /**
             * H5传递分享链接
             *
             * @param shareLinkUrl 分享链接地址
             * @param shareTitle 分享的标题
             * @param shareDesc 分享的描述
             * @param shareImgUrl 分享的ICON
             */
            @JavascriptInterface
            public void getShareInfo(String shareLinkUrl, String shareTitle, String shareDesc, String shareImgUrl) {
                // Unlike setShareInfo, this stores the values directly without posting to the UI
                // thread and does not reveal the share icon, so they are shared only if the icon
                // is already visible.
                SimpleWebActivity.this.shareLinkUrl = shareLinkUrl;
                SimpleWebActivity.this.shareTitle = shareTitle;
                SimpleWebActivity.this.shareDesc = shareDesc;
                SimpleWebActivity.this.shareImgUrl = shareImgUrl;
            }

            /**
             * H5传递分享链接并显示分享按钮
             *
             * @param shareLinkUrl 分享链接地址
             * @param shareTitle 分享的标题
             * @param shareDesc 分享的描述
             * @param shareImgUrl 分享的ICON
             */
            @JavascriptInterface
            public void setShareInfo(String shareLinkUrl, String shareTitle, String shareDesc, String shareImgUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleWebActivity.this.shareLinkUrl = shareLinkUrl;
                        SimpleWebActivity.this.shareTitle = shareTitle;
                        SimpleWebActivity.this.shareDesc = shareDesc;
                        SimpleWebActivity.this.shareImgUrl = shareImgUrl;
                        // Revealing the icon makes the stored values reachable, since a click on
                        // iv_common_title_right is the only path that shares them.
                        iv_right.setVisibility(View.VISIBLE);
                    }
                });
            }
            /**
             * H5分享邀请好友给拉信
             *
             */
            @JavascriptInterface
            public void shareInvite() {
                ShareUtils.showLaXin(SimpleWebActivity.this);
            }
            /**
             * H5跳转新车列表界面
             */
            @JavascriptInterface
            public void toCarList() {
                ARouterUtils.navigation("/carshop/CarShopActivity");
            }

            /**
             * H5跳转新车详情界面
             *
             * @param id 车辆详情ID
             */
            @JavascriptInterface
            public void toCarDetails(String id) {
                Bundle bundle = new Bundle();
                // Uses the same bundle key as the cloud detail route, but targets another route
                // and adds no type entry.
                bundle.putString("车辆详情ID", id);
                ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
            }
            /**
             * H5跳转打开微信
             */
            @JavascriptInterface
            public void openWeChat() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToolUtils.openWX();
                    }
                });
            }
            /**
             * H5跳转打开抖音
             */
            @JavascriptInterface
            public void openDouYin() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The installed check comes first; any exception while getting or starting
                        // the launch intent leads to the same toast as a missing app.
                        if (douYinOpenApi.isAppInstalled()) {
                            try {
                                PackageManager pm = getPackageManager();
                                Intent lau = pm.getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                                startActivity(lau);
                            } catch (Exception e) {
                                ToastUtils.showShort("未安装抖音");
                            }
                        } else {
                            ToastUtils.showShort("未安装抖音");
                        }
                    }
                });
            }
            /**
             * H5跳转认证授权界面
             */
            @JavascriptInterface
            public void openAuthentication() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ARouterUtils.navigation("/map/BQP/BQPActivity");
                    }
                });
            }
            /**
             * H5跳转发布寻车界面
             */
            @JavascriptInterface
            public void openPublishSeek() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationExtensionKt.publishSeekCar(SimpleWebActivity.this);
                    }
                });
            }
        },"$App");
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; the credit-status request goes through CreditStatusWrapper
        // instead.
        return null;
    }

    @Override
    public void initListener() {
        // All three icons share onClick, which tells them apart by view ID.
        iv_back.setOnClickListener(this);
        ic_web_close.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initEventBus() {
        // The observer is bound to this activity's lifecycle; each post on this key reloads the
        // current page.
        LiveEventBus.get("刷新云仓网页列表").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                wv_web.reload();
            }
        });
    }

    @Override
    public void initData() {
        // url comes from the injected extra, and the clients set in initWebView are already
        // attached.
        wv_web.loadUrl(url);
        wv_web.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String arg1, String arg2, String arg3, long arg4) {
                // Downloads are handed to any app that can view the URL as a browsable link; if
                // none exists, the failure is only logged and the page stays as it is.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.w("webview", "No activity to view download: " + url, e);
                }
            }

        } );
        // The icon shows only if the launch extra asked for it, though setShareInfo can still
        // reveal it later.
        iv_right.setVisibility(share?View.VISIBLE:View.GONE);
        initEventBus();
        // Applied before the first page starts; onPageStarted applies it again on every later
        // load.
        rl_common_title.setVisibility(webTitleVisibility);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Seeding the fields here gives the share panel the page URL, title and icon even if the
        // page never calls getShareInfo or setShareInfo; shareDesc stays null until the page
        // supplies it.
        shareLinkUrl=url;
        shareTitle=title;
        shareImgUrl=webIconPath;
    }

    @Override
    public void selectCreditStatusPre() {

    }
    /**
     * 获取授信状态
     */
    private CreditStatusWrapper creditStatusWrapper;
    private Map<String, RequestBody> map;
    private void requestCreditNet() {

        // The wrapper is created once and reused for later requests.
        if (creditStatusWrapper == null) {
            creditStatusWrapper = new CreditStatusWrapper(this);
        }

        //创建其他map并添加token
        map = new HashMap<>();
        map.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));
        creditStatusWrapper.selectCreditStatus( map);

    }

    @Override
    public void onSelectCreditStatus(BaseData<CreditStatusBean> baseData, RetrofitThrowable retrofitThrowable) {
        // Any request state other than STATE_SUCCESS shows the server message, if one came back,
        // and opens no screen.
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                CreditStatusBean creditStatusBean = baseData.data;
                // Status 1 opens the finance home; 2 and 3 open the credit application with the
                // status bean, and 3 first shows a centered toast; 4 opens the credit progress
                // screen with its step texts; any other value does nothing.
                switch (creditStatusBean.status) {
                    case 1:
                        ARouterUtils.navigation("/Fin/Main/FinMainActivity");
                        break;
                    case 2:
                    case 3:
                        if (creditStatusBean.status == 3) {
                            UIHelper.showToastAtCenterLong("准入未通过请重新申请");
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("金融_授信状态", creditStatusBean);
                        ARouterUtils.navigation("/Fin/Credit/FinCreditActivity", bundle1);
                        break;
                    case 4:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("FIN_CREDIT_LastStep1", creditStatusBean.lastStep);
                        bundle2.putString("FIN_CREDIT_Explain2", creditStatusBean.explain);
                        bundle2.putString("FIN_CREDIT_NextStep2", creditStatusBean.nextStep);
                        ARouterUtils.navigation("/Fin/Credit/FinCreditStateActivity", bundle2);
                        break;
                }
                break;
            default:
                if (baseData != null && baseData.getInfo() != null) {
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
        }

    }

    @Override
    public void initStateBar() {
        // webBackGround sets the status bar color, with dark status bar text requested and the
        // keyboard option enabled.
        ImmersionBar.with(this).statusBarColor(webBackGround).navigationBarEnable(false).autoDarkModeEnable(true)
                .statusBarDarkFont(true,0.2f).fitsSystemWindows(true).keyboardEnable(true).init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // super.onDestroy runs BaseWebActivity2's teardown, which destroys the web view.
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The title back icon follows the web history first; with no history it closes the screen
        // through finish rather than onBackPressed.
        if (i == R.id.iv_common_title_back) {
            if (wv_web.canGoBack()) {
                wv_web.goBack();
            } else {
                finish();
            }

        } else if (i == R.id.iv_common_title_right) {
            // Shares whatever the four share fields hold at the moment of the click.
            ShareUtils.showShare(this,shareImgUrl,shareLinkUrl,shareTitle,shareDesc);

        } else if (i == R.id.ic_web_close) {
            // Close leaves at once and skips the web history.
            finish();

        }
    }

    private  WebViewClient initWebViewClient(){

        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each load applies the injected title-bar visibility again, undoing the forced
                // display from an earlier error.
                pb_loading.setVisibility(View.VISIBLE);
                rl_common_title.setVisibility(webTitleVisibility);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The bar is hidden only when progress reports 100; at any lower value it stays
                // visible here.
                if (view.getProgress() == 100) {
                    pb_loading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // On an error the title bar is shown even if the extras hid it, so the back and
                // close icons stay reachable.
                rl_common_title.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.INVISIBLE);
            }

            // 拦截电话链接，弹出拨号确认
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // A tel: link is not loaded: the dial confirmation gets the number without its
                // prefix, so tel:123456 gives 123456, and returning true stops the load; every
                // other URL returns false and loads in this view.
                if (url.startsWith("tel:")) {
                    mobile = url;
                    DialogUtils.diallPhone(SimpleWebActivity.this,mobile.replace("tel:",""));
                    return true;
                }else{

                    return false;
                }

            }
        };
    }
    private WebChromeClient initWebChromeClient(){
       return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress comes in as 0 to 100 and is copied straight into the bar.
                pb_loading.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that appears in the current URL is skipped, so a page whose title is
                // just its address, or part of it, keeps the previous title text.
                if (title != null && !view.getUrl().contains(title)) {
                    tv_title.setText(title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to logcat under the webview tag, together with its
                // source line and source id.
                Log.d("webview", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        } ;
    }


}
