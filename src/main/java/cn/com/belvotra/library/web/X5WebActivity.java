/*
 * Empty BaseActivity subclass: getContentView returns 0, there is no presenter, and the view,
 * listener and data hooks do nothing.
 */
package cn.com.belvotra.library.web;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

/**
 * 承载X5Fragment的activity
 */
public class X5WebActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
