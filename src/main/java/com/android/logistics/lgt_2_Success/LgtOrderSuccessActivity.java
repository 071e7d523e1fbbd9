/*
 * Shows a screen with a back arrow and a commit button after a logistics order is placed. The
 * commit button forwards the injected orderId to the detail screen through ARouter and then closes
 * this screen. There is no presenter and no data loading here.
 */
package com.android.logistics.lgt_2_Success;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.util.BgUtils;

import com.android.logistics.R;

/**
 * Description: 物流-订单成功
 */
public class LgtOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so that ARouter's injector class can assign it from the Intent extra. It
     * holds null when the caller passed no order number.
     */
    String orderId;
    private ImageView iv_back;
    private TextView tv_commit;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.lgt_2_activity_success;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_commit = findViewById(R.id.tv_commit);
        // Gives the commit button rounded corners, using the same BgUtils helper that the detail
        // screen uses for its bottom buttons.
        BgUtils.setRadiusShape(tv_commit, 22.0F,  0.5f,R.color.lib_CCC);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        }else if (id == R.id.tv_commit) {
            // The bundle key must match the key that the detail screen's injector reads. With a
            // different key, the detail activity's orderId would arrive null and its requests
            // would carry no order.
            Bundle bundle = new Bundle();
            bundle.putString("物流_订单号", orderId);
            ARouterUtils.navigation("/logistics/lgt_3_Detail/LgtOrderDetailActivity", bundle);
            // Finishing after navigating takes this screen off the back stack, so pressing back on
            // the detail page skips the success page.
            finish();
        }
    }
}
