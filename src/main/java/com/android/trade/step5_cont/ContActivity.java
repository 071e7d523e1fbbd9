/*
 * Shows an order's contract page in an X5 web view and lets the user confirm it. initData builds
 * the page URL from a fixed base, the current token and orderID, so orderID must already be
 * injected by then. Confirmation can happen in two ways. The page can call conformContract on the
 * "$App" bridge. Or, once the checkbox is ticked, the commit button sends status 0 through
 * UpOrderStatusWrapper and gets a 200 reply in onUpdateStatus. Both ways post the order-list
 * refresh event, forward orderID and libTradeData to AdvanceActivity under the same keys, and
 * finish this screen.
 */
package com.android.trade.step5_cont;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.order.upOrderStatus.UpOrderStatusWrapper;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.requestData.trade.LibTradeData;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.web.X5WebView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.trade.R;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：合同
 */
public class ContActivity extends BaseActivity implements View.OnClickListener, UpOrderStatusWrapper.UpdateStatusListener, CompoundButton.OnCheckedChangeListener {
    /**
     * View references filled by initFindViewID; they stay null until initView has run.
     */
    private ImageView iv_back;
    private TextView tv_title;
    private ProgressBar pb_loading;
    private X5WebView webView;
    private CheckBox cb_cont;
    private TextView tv_commit;
    @Override
    public int getContentView() {
        return R.layout.trade_step5_cont_activity;
    }

    /**
     * Package-visible so the injector can write it; if the extra was absent it stays null, and the
     * URL and the status request then carry the text "null" or a null id.
     */
    String orderID;
    /**
     * Not read here; it is only passed on unchanged to AdvanceActivity.
     */
    LibTradeData libTradeData;


    /**
     * Created in initView with this activity as its listener, so results come back through
     * onUpdateStatusPre and onUpdateStatus.
     */
    private UpOrderStatusWrapper upOrderStatusWrapper;
    @Override
    public void initView() {
        initFindViewID();
        initTitle();
        initWebView();
        initBg();

        // Must exist before the commit button can be used, since updateOrderStatus calls it
        // directly.
        upOrderStatusWrapper = new UpOrderStatusWrapper(this);
    }

    @Override
    protected void initLoadView() {
        // The null check keeps an existing StateView, so a repeated call does not stack a second
        // set of loading, error and empty layouts over ll_content.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,findViewById(R.id.ll_content),null
            );
        }
    }

    private void initBg() {
        BgUtils.setRadiusShape(tv_commit,22, R.color.lib_58A2F4);
    }

    private void initWebView() {

        webView.setWebViewClient(initWebViewClient());
        webView.setWebChromeClient(initWebChromeClient());
        // Bridge calls from the page's script do not arrive on the main thread, so the work is
        // posted with runOnUiThread before it touches the event bus, navigation or finish.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void conformContract() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //通知刷新列表
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);

                        Bundle bundle = new Bundle();
                        bundle.putString("贸易订单详情_订单号ID",orderID);
                        bundle.putSerializable("贸易详情_购车时候需要的数据",libTradeData);
                        ARouterUtils.navigation("/trade/step1_advance/AdvanceActivity",bundle);
                        // Finishing keeps the back button from returning to the already confirmed
                        // contract.
                        finish();
                    }
                });
            }
        }, "$App");
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("合同预览");
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        pb_loading = findViewById(R.id.pb_loading);
        webView = findViewById(R.id.webView);
        cb_cont = findViewById(R.id.cb_cont);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        cb_cont.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        String token = TokenUtils.getInstance().getToken();
        // The parts are joined with no separator between base and token; for token "t1" and order
        // "42" the URL ends in "t1/42".
        String url = ConstantH5.TradeIntention + token + "/" + orderID;
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before initFindViewID
        // found the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            // The checkbox is the only gate on committing; its state is read here at click time,
            // not tracked in onCheckedChanged.
            if (!cb_cont.isChecked()) {
                ToastUtils.showShort("请先同意合同条款");
                return;
            }
            // The value 0 serves both as the status sent to the server and as the request flag
            // echoed back to onUpdateStatus.
            updateOrderStatus(0);
        }
    }

    /**
     * 更新意向订单的状态
     */
    private void updateOrderStatus(int requestType) {
        HashMap<String,String> params = new HashMap<>();
        params.put("id",orderID);
        params.put("token",TokenUtils.getInstance().getToken());
        params.put("status",""+requestType);
        Map<String, RequestBody> requestBodyParams = ToolUtils.generateRequestBody(params);
        // requestType is passed as the flag that onUpdateStatus receives as requestFlag.
        upOrderStatusWrapper.updateStatus(requestBodyParams,requestType);
    }

    @Override
    public void onUpdateStatusPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpdateStatus(BaseData res, RetrofitThrowable t, int requestFlag) {
        // The loading overlay is cleared first, so it goes away whatever the outcome.
        showStateView(RequestState.STATE_FINISH);
        // A null response or missing info gives a generic retry toast; t is not inspected.
        if (res == null || res.getInfo() == null) {
            ToastUtils.showShort("请重试");
            return;
        }
        BaseData.Info info = res.getInfo();
        // A non-200 code shows the server's own message and stays on this screen.
        if (info.code != 200) {
            ToastUtils.showShort(info.msg);
            return;
        }
        // Only flag 0 continues to AdvanceActivity; any other flag just ends with the overlay
        // cleared.
        if (requestFlag == 0) {
            //通知刷新列表
            LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);

            Bundle bundle = new Bundle();
            bundle.putString("贸易订单详情_订单号ID",orderID);
            bundle.putSerializable("贸易详情_购车时候需要的数据",libTradeData);
            ARouterUtils.navigation("/trade/step1_advance/AdvanceActivity",bundle);
            finish();
        }
    }

    private WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire before progress reaches 100, so the bar is hidden only
                // at 100 and is otherwise left to onProgressChanged.
                if (view.getProgress() == 100) {
                    pb_loading.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    private WebChromeClient initWebChromeClient() {
        return new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                pb_loading.setProgress(progress);
                // Progress updates drive the bar, which hides itself once the page reports 100.
                if (progress == 100) {
                    pb_loading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page's own title replaces the fixed title set in initTitle.
                tv_title.setText(s);
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Ticking or unticking the box does nothing here; onClick reads isChecked when commit is
     * pressed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
