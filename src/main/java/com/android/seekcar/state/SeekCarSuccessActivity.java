/*
 * Success screen for a seek-car step, offering three exits: the back arrow closes it, the publish
 * button starts another publish flow through publishSeekCar and then closes this screen, and the
 * home button routes to "/map/MapActivity" without calling finish(). initView fills the view
 * fields that initListener and initData then use, so it must run before them.
 */
package com.android.seekcar.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.util.BgUtils;

import com.android.seekcar.R;

public class SeekCarSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title, tv_publish, tv_BackHome;

    @Override
    public int getContentView() {
        return R.layout.seek_car_success_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_publish = findViewById(R.id.tv_publish);
        tv_BackHome = findViewById(R.id.tv_BackHome);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        tv_BackHome.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        // Both buttons get corner value 22 and colour lib_0E7BF3. The home button's call also
        // passes 0.5f, and that argument is the only difference between the two shapes.
        BgUtils.setRadiusShape(tv_publish, 22, R.color.lib_0E7BF3);
        BgUtils.setRadiusShape(tv_BackHome, 22, 0.5f , R.color.lib_0E7BF3);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back arrow and the publish button close the screen. Going home opens the map
        // route and leaves this activity open.
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_publish) {
            NavigationExtensionKt.publishSeekCar(this);
            finish();
        }else if (id == R.id.tv_BackHome){
            ARouterUtils.navigation("/map/MapActivity");
        }
    }
}
