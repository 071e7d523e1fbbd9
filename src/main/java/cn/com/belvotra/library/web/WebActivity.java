/*
 * Concrete screen on BaseWebActivity2 whose hooks are all empty, so it shows the shared web layout
 * with no clients, listeners, presenter or URL loaded.
 */
package cn.com.belvotra.library.web;

import android.view.View;

import cn.com.belvotra.library.base.mvp.BasePresenter;

public class WebActivity extends BaseWebActivity2 {


    @Override
    protected void initWebView() {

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
    public void onClick(View v) {

    }



}
