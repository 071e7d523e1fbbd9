/*
 * Lets the user pick where a car is located, either from a two-level province and city list or by
 * typing free text, and then opens the car-source edit page with the province and city names in a
 * Bundle. Provinces fill the left list from ProvincesManager once ConfigManager reports that it is
 * configured. Tapping a province loads its cities into a list inside a drawer that opens from the
 * right, and tapping a city sends the result. Text typed in the box and confirmed with the title's
 * right button is sent as both the province and the city.
 */
package com.android.publish.edit.carLocation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;

import com.android.publish.R;
import com.android.publish.adapter.CitysAdapter;
import com.android.publish.adapter.ProvincesAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车源地
 */
public class CarLocationActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * 抽屉
     */
    private DrawerLayout drawerLayout;
    //标题栏
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * 输入框
     */
    private EditText et_diy_location;
    //第一列的省
    private RecyclerView rv_content;
    private ProvincesAdapter provincesAdapter;
    /**
     * Starts empty and is replaced in initData by the list from ProvincesManager. The province
     * click handler indexes into it, so it must be the same list that was handed to
     * provincesAdapter.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    //第二列的市
    private RecyclerView rv_start;
    private CitysAdapter citysAdapter;
    /**
     * Cities of the last tapped province. It is set together with the city adapter's data so that
     * a city click position indexes the list that is on screen.
     */
    private List<JsonBean.CityBean> citys;

    /**
     * Both names are filled either from the two lists or from the typed text, and setCarLocation
     * reads them.
     */
    private String selectProvincesName;
    private String selectCityName;

    @Override
    public int getContentView() {
        return R.layout.publish_car_location_activity;
    }

    @Override
    public void initView() {
        // Views must be found first because the drawer and list setup below use these fields.
        initFindViewID();
        initDrawerLayout();
        initRv();
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        tv_right = (TextView) findViewById(R.id.tv_common_title_right);

        iv_back.setVisibility(View.VISIBLE);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        et_diy_location = (EditText) findViewById(R.id.et_diy_location);

        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        rv_start = (RecyclerView) findViewById(R.id.rv_start);
    }

    /**
     * Locking the drawer closed blocks only user gestures. The openDrawer call in the province
     * click handler still opens it from code.
     */
    private void initDrawerLayout() {
        //禁止手势滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initRv() {
        rv_start.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // Both lists get the same half-dp vertical divider line in the same colour.
        rv_start.addItemDecoration(new YLDividerItemDecoration(this)
                .setOrientation(LinearLayout.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineColor(R.color.lib_E8E8E8));
        rv_content.addItemDecoration(new YLDividerItemDecoration(this)
                .setOrientation(LinearLayout.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineColor(R.color.lib_E8E8E8));

        provincesAdapter = new ProvincesAdapter(this);
        citysAdapter = new CitysAdapter(this);

        rv_start.setAdapter(citysAdapter);
        rv_content.setAdapter(provincesAdapter);

        // For example, tapping row 2 takes options1Items.get(2), stores that bean's cityName as
        // the province name, shows its cities in the drawer list and slides the drawer in from the
        // right.
        provincesAdapter.setOnItemClickListener((view, position) -> {
            JsonBean bean = options1Items.get(position);
            selectProvincesName = bean.cityName;
            citys = bean.citys;
            citysAdapter.setData(bean.citys);
            drawerLayout.openDrawer(Gravity.RIGHT);
        });

        citysAdapter.setOnItemClickListener((view, position) -> {
            // Relies on citys having been set by an earlier province tap, which is the only path
            // that opens the drawer.
            selectCityName = citys.get(position).cityName;
            setCarLocation();
        });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("选择车源地");

        // If the configuration is not loaded yet, this only starts loading it, and nothing in this
        // screen fills the province list afterwards.
        if (ConfigManager.getInstance().isConfig()) {
            options1Items = ProvincesManager.getInstance().getOptions1Items();
            provincesAdapter.setData(options1Items);
        } else {
            ConfigManager.getInstance().initData();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_common_title_right) {//确定
            // Blank input shows a toast and stops. Otherwise the same text goes into both fields,
            // so typing "X" sends X under both the province key and the city key.
            String diy = et_diy_location.getText().toString();
            if (TextUtils.isEmpty(diy)) {
                ToastUtils.showShort("输入内容不能为空");
                return;
            }
            selectCityName = diy;
            selectProvincesName = diy;
            setCarLocation();
        }
    }

    /**
     * 跳转编辑车源
     */
    private void setCarLocation() {
        // The Bundle keys must match what the edit page reads. This screen is not finished, so
        // pressing back on the edit page returns here.
        Bundle bundle = new Bundle();
        bundle.putString("发布车源_车源所在地_省", selectProvincesName);
        bundle.putString("发布车源_车源所在地_市", selectCityName);
        ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);
    }
}
