/*
 * A result screen that shows an injected tip message. Its button posts a BaseEvent whose msg is
 * this screen's route on the default EventBus, then closes the screen.
 */
package com.android.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.belvotra.library.base.Event.BaseEvent;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包-提现完成界面
 */
public class WalletSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_Tip;
    private TextView tv_commit;

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_withdraw_success;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_Tip = findViewById(R.id.tv_Tip);
        tv_commit = findViewById(R.id.tv_Commit);
    }

    @Override
    public void initListener() {
        tv_commit.setOnClickListener(this);
    }
    /** 成功页面的提示*/
    String tip;
    @Override
    public void initData() {
        tv_title.setText("结果详情");
        // A null or empty tip leaves whatever text the layout already gives tv_Tip.
        if (!TextUtils.isEmpty(tip)) {
            tv_Tip.setText(tip);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_Commit) {
            BaseEvent event = new BaseEvent();
            // msg carries the route text, so any subscriber comparing msg must use exactly this
            // string.
            event.msg = "/Wallet/WalletSuccessActivity";
            EventBus.getDefault().post(event);
            // The event is posted before finish, so subscribers receive it while this screen is
            // still closing.
            finish();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
