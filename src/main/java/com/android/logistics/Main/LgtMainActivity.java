/*
 * Lets the user pick a start and an end location from a three-level province, city and district
 * picker, swap the two, and ask for a route quote. The picker lists are loaded lazily by
 * checkProvinces from ProvincesManager once ConfigManager reports it is configured, and each click
 * that opens the picker or sends a query calls it first. The picked indices live in positionStart
 * and positionEnd: the picker callback writes them, the swap button exchanges them, and areaCode,
 * areaName and onRouteLine read them. The query runs through QueryRouteLineWrapper, which reports
 * back through queryRouteLinePre and onRouteLine. On success, both locations and the returned
 * prices go into a TransportInfo that is passed to the order page.
 */
package com.android.logistics.Main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Logistics.QueryRouteLine.QueryRouteLineBean;
import cn.com.belvotra.library.global.Logistics.QueryRouteLine.QueryRouteLineWrapper;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.logistics.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own pull-to-refresh, click and route-query listener, and passes itself to
 * QueryRouteLineWrapper in initView.
 */
public class LgtMainActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener ,
        QueryRouteLineWrapper.QueryRouteLineListener{

    private ImageView iv_back;
    private TextView tv_title;

    private SmartRefreshLayout smartRefreshLayout;
    private ConstraintLayout cl_logistics_info;

    private TextView tv_city_start;
    private TextView tv_district_start;
    private TextView tv_city_end;
    private TextView tv_district_end;

    private ImageView iv_logistics_city_change;
    private TextView tv_logistics_search;

    private ConstraintLayout cl_lgt_des;

    private OptionsPickerView pvOptions;
    /**
     * Parallel nested lists indexed as [province][city][district]. They stay null or empty until
     * checkProvinces loads them, and every index lookup below assumes they are loaded.
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> options3Items;

    /**
     * Picker indices for the start location; the zeros preselect the first entry at every level.
     */
    private int[] positionStart = new int[3];
    /**
     * Picker indices for the end location; it starts at province index 8 with its first city and
     * district.
     */
    private int[] positionEnd = {8, 0, 0};

    private QueryRouteLineWrapper queryRouteLineWrapper;

    /**
     * Holds the body of the last successful route response.
     */
    private QueryRouteLineBean data;

    @Override
    public int getContentView() {
        return R.layout.lgt_main_activity;
    }

    @Override
    public void initView() {
        initFindViewID();

        initViewBg();

        initRefreshView();

        queryRouteLineWrapper = new QueryRouteLineWrapper(this);
    }

    private void initFindViewID() {

        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        cl_logistics_info = findViewById(R.id.cl_logistics_info);
        tv_city_start = findViewById(R.id.tv_city_start);
        tv_district_start = findViewById(R.id.tv_district_start);
        tv_city_end = findViewById(R.id.tv_city_end);
        tv_district_end = findViewById(R.id.tv_district_end);
        iv_logistics_city_change = findViewById(R.id.iv_logistics_city_change);
        tv_logistics_search = findViewById(R.id.tv_logistics_search);

        cl_lgt_des = findViewById(R.id.cl_lgt_des);
    }

    private void initViewBg() {
        BgUtils.setRadiusShape(cl_logistics_info,15f,R.color.lib_FFF);
        BgUtils.setRadiusShape(tv_logistics_search,20f,R.color.lib_038AF5);
        BgUtils.setRadiusShape(cl_lgt_des,15f,R.color.lib_FFF);
    }

    private void initRefreshView() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_city_start.setOnClickListener(this);
        tv_city_end.setOnClickListener(this);
        iv_logistics_city_change.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        tv_logistics_search.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("物流");

        // The picker must exist before checkProvinces runs, because a successful load calls
        // pvOptions.setPicker.
        initPickerView();
        checkProvinces();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // Built only once, on top of the activity's content view, with separate layouts for
            // simple loading, loading, error and empty states.
            mStateView =new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error,R.layout.lib_empty, findViewById(android.R.id.content), null);

        }
    }

    //下拉刷新调用
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once; pulling to refresh only retries loading the province
        // data.
        refreshLayout.finishRefresh();
        checkProvinces();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_city_start) {
            if (checkProvinces()) {
                // Reopens the picker on the last start selection. Passing tv_city_start to show
                // lets the picker callback tell which endpoint to fill.
                pvOptions.setSelectOptions(positionStart[0],positionStart[1],positionStart[2]);
                pvOptions.show(tv_city_start);
                // Pull-to-refresh is off while the picker is open; the dismiss listener set in
                // initPickerView turns it back on.
                smartRefreshLayout.setEnableRefresh(false);
            }
        } else if (id == R.id.tv_city_end) {
            if (checkProvinces()) {
                pvOptions.setSelectOptions(positionEnd[0],positionEnd[1],positionEnd[2]);
                pvOptions.show(tv_city_end);
                smartRefreshLayout.setEnableRefresh(false);
            }
        } else if (id == R.id.iv_logistics_city_change) {
            String tempCityS = tv_city_start.getText().toString();
            String tempDistrictS = tv_district_start.getText().toString();

            String tempCityE = tv_city_end.getText().toString();
            String tempDistrictE = tv_district_end.getText().toString();

            tv_city_start.setText(tempCityE);
            tv_district_start.setText(tempDistrictE);
            tv_city_end.setText(tempCityS);
            tv_district_end.setText(tempDistrictS);

            // The arrays are swapped by reference, together with the labels. Later picker picks
            // for the start then write into the array that used to hold the end.
            int[] tempS = positionStart;

            positionStart = positionEnd;
            positionEnd = tempS;
        } else if (id == R.id.tv_logistics_search) {
            // A logged-out user is sent to the login flow and no query is made.
            if (UserManagerUtils.getInstance().isLogin()) {
                if (checkProvinces()) {
                    // The route query sends district-level codes taken from options3Items, or the
                    // city's code where the city has no districts.
                    String srcCityId = areaCode(positionStart);
                    String destCityId = areaCode(positionEnd);
                    Map<String,String> map = new HashMap<>();
                    map.put("srcCityId",srcCityId);
                    map.put("destCityId",destCityId);
                    queryRouteLineWrapper.queryRouteLine(map);
                }
            }else {
                ToolUtils.startLogin();
            }
        }
    }

    /**
     * 初始化省市区选择
     */
    private void initPickerView() {
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String city = "";
            String district = "";

            // If the chosen province has no cities, the city stays an empty string.
            if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                city = options2Items.get(options1).get(options2).cityName;
            }

            // If the chosen city has no districts, the district label falls back to the city name.
            // For example, picking a city with an empty district list shows its name on both
            // lines.
            if (options3Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                district = options3Items.get(options1).get(options2).get(options3).cityName;
            } else {
                district = city;
            }

            // The view passed to show() decides which endpoint's labels and indices are updated.
            if (v == tv_city_start) {
                tv_city_start.setText(city);
                tv_district_start.setText(district);
                positionStart[0] = options1;
                positionStart[1] = options2;
                positionStart[2] = options3;
            } else if (v == tv_city_end) {
                tv_city_end.setText(city);
                tv_district_end.setText(district);
                positionEnd[0] = options1;
                positionEnd[1] = options2;
                positionEnd[2] = options3;
            }

        }).setTitleText("城市选择").setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK).setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main)).build();


        pvOptions.setOnDismissListener(o -> smartRefreshLayout.setEnableRefresh(true));
    }

    /**
     * 检查是否已经配置了省市区数据
     */
    private boolean checkProvinces() {
        // Data is fetched only while the lists are missing or empty. Once loaded, they are reused
        // on every later call.
        if (options1Items == null || options1Items.size()==0) {
            if (ConfigManager.getInstance().isConfig()) {
                options1Items = ProvincesManager.getInstance().getOptions1Items();
                options2Items = ProvincesManager.getInstance().getOptions2Items();
                options3Items = ProvincesManager.getInstance().getOptions3Items();
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                return true;
            } else {
                // When the configuration is not ready, this starts loading it and returns false.
                // The user has to tap again or pull to refresh after it finishes.
                ConfigManager.getInstance().initData();
                ToastUtils.showShort("正在加载省市区数据，请稍后几秒");
                return false;
            }
        } else {
            return true;
        }
    }

    // Without districts, the city entry stands in for the district, as the picker label does.
    private String areaCode(int[] p) {
        // Gives the district code, or the city code when the city has no districts, so it matches
        // the label logic in the picker callback. For example, with p = {2, 1, 0}, an empty
        // options3Items[2][1] yields options2Items[2][1].cityCode; otherwise it yields
        // options3Items[2][1][0].cityCode.
        List<JsonBean.CityBean.CountyBean> d = options3Items.get(p[0]).get(p[1]);
        return d.isEmpty() ? options2Items.get(p[0]).get(p[1]).cityCode : d.get(p[2]).cityCode;
    }

    /**
     * Uses the same district-or-city rule as areaCode, but returns the name.
     */
    private String areaName(int[] p) {
        List<JsonBean.CityBean.CountyBean> d = options3Items.get(p[0]).get(p[1]);
        return d.isEmpty() ? options2Items.get(p[0]).get(p[1]).cityName : d.get(p[2]).cityName;
    }

    @Override
    public void queryRouteLinePre() {
        // Shows the simple loading overlay while the request is in flight.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onRouteLine(BaseData<QueryRouteLineBean> outResponse, RetrofitThrowable error) {
        // The overlay is hidden first, whatever the outcome.
        showStateView(RequestState.STATE_FINISH);
        switch (error.requestState){
            case STATE_SUCCESS:
                // The locations are read from positionStart and positionEnd as they stand when the
                // response arrives, not as they were when the query was sent.
                data = outResponse.data;
                Bundle bundle = new Bundle();

                TransportInfo transportInfo = new TransportInfo();

                // Province and city come straight from the first two list levels. The area uses
                // areaName and areaCode, so a city without districts is repeated as its own area.
                transportInfo.beginProvince = options1Items.get(positionStart[0]).cityName;
                transportInfo.beginProvinceCode = options1Items.get(positionStart[0]).cityCode;

                transportInfo.beginCity = options2Items.get(positionStart[0]).get(positionStart[1]).cityName;
                transportInfo.beginCityCode = options2Items.get(positionStart[0]).get(positionStart[1]).cityCode;

                transportInfo.beginArea = areaName(positionStart);
                transportInfo.beginAreaCode = areaCode(positionStart);

                transportInfo.endProvince = options1Items.get(positionEnd[0]).cityName;
                transportInfo.endProvinceCode = options1Items.get(positionEnd[0]).cityCode;

                transportInfo.endCity = options2Items.get(positionEnd[0]).get(positionEnd[1]).cityName;
                transportInfo.endCityCode = options2Items.get(positionEnd[0]).get(positionEnd[1]).cityCode;

                transportInfo.endArea = areaName(positionEnd);
                transportInfo.endAreaCode = areaCode(positionEnd);

                // Only the three price fields of the response are carried to the next page.
                transportInfo.yunChePrice = data.yunChePrice;
                transportInfo.carByCarPrice = data.carByCarPrice;
                transportInfo.minPrice = data.minPrice;

                // The order page reads the TransportInfo back under this bundle key.
                bundle.putSerializable("物流_物流信息",transportInfo);

                ARouterUtils.navigation("/logistics/lgt_0_place/PlaceOrderActivity",bundle);
                break;
            default:
                // On failure, a toast appears only when the response and its info are present;
                // otherwise the failure is silent.
                if (outResponse != null && outResponse.getInfo() != null) {
                    ToastUtils.showShort(outResponse.getInfo().msg);
                }
                break;
        }
    }

}
