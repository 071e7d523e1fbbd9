/*
 * Shows server-supplied coupon description HTML in a WebView inside a bottom sheet dialog. The
 * HTML travels through the fragment arguments: newInstance stores it, onCreate copies it into
 * htmlStr, and onCreateView loads it into the WebView. onCreateView also configures the WebView
 * and wires the close icon to dismiss the sheet. A WebViewClient and a WebChromeClient share
 * pb_loading to show load progress.
 */
package com.android.coupon;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CouponDescFragment extends BottomSheetDialogFragment {

    public WebView wv_web;
    public ProgressBar pb_loading;
    private View iv_close;
    /**
     * Starts empty, so the page is blank when no arguments are set. A present bundle replaces it,
     * and getString gives null if the key is missing.
     */
    private String htmlStr="";

    /**
     * Keeping the HTML in the arguments bundle instead of a constructor field lets the system
     * recreate the fragment with the same content.
     */
    public static CouponDescFragment newInstance(String htmlStr) {
        CouponDescFragment fragment = new CouponDescFragment();

        Bundle args = new Bundle();
        args.putString("htmlStr", htmlStr);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            htmlStr = arg.getString("htmlStr");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must supply wv_web, pb_loading and iv_close, since each is used without a
        // null check.
        View inflate = inflater.inflate(R.layout.coupon_fragment_webview, container, false);
        wv_web = (WebView) inflate.findViewById(R.id.wv_web);
        pb_loading = (ProgressBar) inflate.findViewById(R.id.pb_loading);

        //加载服务器返回的html格式字符串
        wv_web.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        iv_close = inflate.findViewById(R.id.iv_close);
        initWebView();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Passing true also clears cached disk files, not only the in-memory cache.
        wv_web.clearCache(true);
        WebSettings webSettings = wv_web.getSettings();
        //  支持 DOM 存储
        webSettings.setDomStorageEnabled(true);
        //  允许 JS 自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        //  以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        //  是否可以支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //  是否使用使用屏幕或任意大小的宽视口
        webSettings.setUseWideViewPort(true);
        // Mixed content mode is set only above LOLLIPOP, so http resources can load inside the
        // page on those versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Lets images referenced by the HTML be fetched over the network.
        webSettings.setBlockNetworkImage(false);
        wv_web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the bar at every page start; it is hidden again only from onPageFinished.
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden only when getProgress reports 100; a finish reported below 100
                // leaves it visible.
                if (view.getProgress() == 100) {
                    pb_loading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                int action = event.getAction();
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }


        });
        wv_web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Mirrors the 0 to 100 load percentage onto the same bar that the page callbacks
                // show and hide.
                pb_loading.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });


    }

}
