/*
 * Shows the success screen after a car is published or a quote is sent, with sourceType picking
 * the text, the icon and where the main button leads. initView looks up the views that
 * initListener and initData later use, so those methods depend on it having run first. The title
 * back arrow, the back-home button and the hardware back key all go to the map screen. The page
 * has no presenter.
 */
package com.android.publish.edit;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.util.BgUtils;

import com.android.publish.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 发布成功、报价成功等页面
 */
public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {
    // 0: 发布成功, 1: 报价成功
    int sourceType = 0;

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_Icon;
    private TextView tv_Tip, tv_publish, tv_backHome;

    @Override
    public int getContentView() {
        return R.layout.publish_success_activity;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_Icon = findViewById(R.id.iv_Icon);
        tv_publish = findViewById(R.id.tv_publish);
        tv_backHome = findViewById(R.id.tv_BackHome);
        tv_Tip = findViewById(R.id.tv_Tip);
        BgUtils.setRadiusShape(tv_publish, 22, R.color.lib_0E7BF3);
        // The main button and the back-home button share the same colour and corner radius of 22;
        // the back-home call also passes 0.5f.
        BgUtils.setRadiusShape(tv_backHome, 22,.5f, R.color.lib_0E7BF3);
    }

    @Override
    public void initListener() {
        tv_publish.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_backHome.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        // Any value other than 0 or 1 keeps the layout's default icon and texts and shows only the
        // back arrow.
        switch (sourceType) {
            case 0:
                tv_Tip.setText("恭喜您 发布成功！");
                break;
            case 1:
                // Only the quote case changes the icon and the button label; case 0 keeps the
                // layout defaults for both.
                iv_Icon.setImageResource(R.mipmap.map_bg_quote_success);
                tv_Tip.setText("恭喜您 报价成功！");
                tv_publish.setText("返回列表");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both exits go to the map route without finishing this activity.
        if (id == R.id.iv_common_title_back || id == R.id.tv_BackHome) {
            ARouterUtils.navigation("/map/MapActivity");
        } else if (id == R.id.tv_publish) {
            switch (sourceType) {
                case 0:
                    // Opens the publish flow again and finishes this screen; the quote branch
                    // below does not finish.
                    NavigationExtensionKt.publishCar(this);
                    finish();
                    break;
                case 1:
                    // Posts a null event so the car-search list refreshes, then opens that list
                    // with user type 2.
                    LiveEventBus.get("刷新寻车列表").post(null);
                    Bundle bundle = new Bundle();
                    bundle.putInt("寻车_用户类型", 2);
                    ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity", bundle);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ARouterUtils.navigation("/map/MapActivity");
                // Returning true consumes the back key, so the default close never runs; other
                // keys fall through to super.
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }
}
