/*
 * Customer service screen with a common title bar that shows the contact title and a back arrow
 * that closes the activity. The BaseActivity hooks supply the layout, bind the title views and
 * attach the back click handler. No presenter is returned and initData is empty.
 */
package com.android.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

public class CousomerServiceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.coupon_activity_cousomer_service;
    }

    @Override
    public void initView() {
        // Binding must come first because initTitle, and later initListener, use iv_back and
        // tv_title without null checks.
        initFindViewID();
        initTitle();
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("联系客服");
    }

    @Override
    public void initData() {

    }
    private void initFindViewID() {

        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById( R.id.tv_common_title_text);

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener; any other id is ignored.
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }
}
