package cn.com.belvotra.map.p2_logistics;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.MapActivity;
import cn.com.belvotra.map.p2_logistics.bean.RouteBean;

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
 * Lets the user pick start and end districts from a three-level province, city and district
 * picker. When logged in, it queries the route and opens the order screen with the result.
 */
public class LogisticsFragment extends BaseFragment<LogisticsPresenter> implements View.OnClickListener, LogisticsContract.View, OnRefreshListener {
    private MapActivity mapActivity;
    private SmartRefreshLayout smartRefreshLayout;
    private ConstraintLayout cl_lgt_des, cl_logistics_info;
    private TextView tv_city_start, tv_city_end, tv_district_start, tv_district_end, tv_logistics_search;
    private ImageView iv_logistics_city_change;
    /**
     * Indexes into options1Items, options2Items and options3Items for the start and end. Start
     * defaults to 0,0,0 and end to first-level index 8. Search and onRouteLine index with them
     * unchecked, so they must stay in range of the loaded lists.
     */
    private int[] positionStart = new int[3], positionEnd = {8, 0, 0};
    private OptionsPickerView pvOptions;
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> options3Items;
    private List<JsonBean> options1Items;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MapActivity; any other host throws ClassCastException here.
        mapActivity = (MapActivity) context;
    }

    @Override
    public int getContentView() {
        return R.layout.map_logistics_fragment;
    }


    @Override
    public void initView(android.view.View view) {
        // Must run first, because the later steps use the views found here.
        initFindViewID();
        initViewBg();
        initRefreshView();
    }

    private void initFindViewID() {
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
        BgUtils.setRadiusShape(cl_logistics_info, 15, R.color.lib_FFF);
        BgUtils.setRadiusShape(tv_logistics_search, 20,R.color.lib_038AF5);
        BgUtils.setRadiusShape(cl_lgt_des, 15, R.color.lib_FFF);
    }

    private void initRefreshView() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        tv_city_start.setOnClickListener(this);
        tv_city_end.setOnClickListener(this);
        iv_logistics_city_change.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        tv_logistics_search.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The picker must exist before checkProvinces, which calls setPicker on it once province
        // data is available.
        initPickerView();
        checkProvinces();
    }

    @Override
    protected LogisticsPresenter getPresenter() {
        return new LogisticsPresenter();
    }

    @Override
    public void onClick(android.view.View v) {
        int vId = v.getId();
        if (vId == R.id.tv_city_start) {
            if (checkProvinces()) {
                // The view passed to show() is what lets the picker callback tell start from end.
                // Pull-to-refresh stays off until the picker is dismissed.
                pvOptions.setSelectOptions(positionStart[0], positionStart[1], positionStart[2]);
                pvOptions.show(tv_city_start);
                smartRefreshLayout.setEnableRefresh(false);
            }
        } else if (vId == R.id.tv_city_end) {
            if (checkProvinces()) {
                pvOptions.setSelectOptions(positionEnd[0], positionEnd[1], positionEnd[2]);
                pvOptions.show(tv_city_end);
                smartRefreshLayout.setEnableRefresh(false);
            }
        } else if (vId == R.id.iv_logistics_city_change) {
            String c_start_end = tv_city_start.getText().toString(), d_start_end = tv_district_start.getText().toString();
            String c_end_start = tv_city_end.getText().toString(), d_end_start = tv_district_end.getText().toString();
            tv_city_start.setText(c_end_start);
            tv_district_start.setText(d_end_start);
            tv_city_end.setText(c_start_end);
            tv_district_end.setText(d_start_end);
            // Swap the index arrays along with the texts so the indexes keep matching what is
            // shown. Swapping references works because the picker callback writes into whichever
            // array the field currently holds.
            int[] temp = positionStart;
            positionStart = positionEnd;
            positionEnd = temp;
        } else if (vId == R.id.tv_logistics_search) {
            if (UserManagerUtils.getInstance().isLogin()) {
                if (checkProvinces()) {
                    // Loading is hidden again in onRouteLine, on success and failure alike.
                    mapActivity.showLoading(true);
                    // Both ends are sent as codes from the third, district level.
                    String src = options3Items.get(positionStart[0]).get(positionStart[1]).get(positionStart[2]).cityCode;
                    String dest = options3Items.get(positionEnd[0]).get(positionEnd[1]).get(positionEnd[2]).cityCode;
                    Map<String, String> map = new HashMap<>();
                    map.put("srcCityId", src);
                    map.put("destCityId", dest);
                    mPresenter.queryRouteLine(ToolUtils.generateRequestBody(map));
                }
            } else {
                ARouterUtils.navigation("/lib/login/LibLoginActivity");
            }
        }
    }

    private void initPickerView() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // The city name stays empty when the province has no cities. The district text falls
            // back to the city name when the city has no districts.
            String s_p = "";
            if (options2Items.size() > 0 && options2Items.get(options1).size() > 0)
                s_p = options2Items.get(options1).get(option2).cityName;
            String s_c = s_p;
            if (options3Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0)
                s_c = options3Items.get(options1).get(option2).get(options3).cityName;
            if (v == tv_city_start) {
                tv_city_start.setText(s_p);
                tv_district_start.setText(s_c);
                positionStart[0] = options1;
                positionStart[1] = option2;
                positionStart[2] = options3;
            } else if (v == tv_city_end) {
                tv_city_end.setText(s_p);
                tv_district_end.setText(s_c);
                positionEnd[0] = options1;
                positionEnd[1] = option2;
                positionEnd[2] = options3;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(findViewById(R.id.fl_main))
                .build();
        // Refresh was disabled when the picker opened. Re-enable it on any dismissal, with or
        // without a selection.
        pvOptions.setOnDismissListener(o -> smartRefreshLayout.setEnableRefresh(true));
    }

    @Override
    public void onRouteLine(BaseData<RouteBean> baseData, RetrofitThrowable throwable) {
        mapActivity.showLoading(false);
        // The presenter passes null data on request errors, so only the success branch may read
        // baseData without a check.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                RouteBean routeBean = baseData.data;
                ArrayList<Integer> supportCompany = routeBean.supportCompany;
                Bundle bundle = new Bundle();
                TransportInfo transportInfo = new TransportInfo();
                // Names and codes for all three levels are read back from the loaded lists through
                // the saved indexes.
                transportInfo.beginProvince = options1Items.get(positionStart[0]).cityName;
                transportInfo.beginProvinceCode = options1Items.get(positionStart[0]).cityCode;
                transportInfo.beginCity = options2Items.get(positionStart[0]).get(positionStart[1]).cityName;
                transportInfo.beginCityCode = options2Items.get(positionStart[0]).get(positionStart[1]).cityCode;
                transportInfo.beginArea = options3Items.get(positionStart[0]).get(positionStart[1]).get(positionStart[2]).cityName;
                transportInfo.beginAreaCode = options3Items.get(positionStart[0]).get(positionStart[1]).get(positionStart[2]).cityCode;

                transportInfo.endProvince = options1Items.get(positionEnd[0]).cityName;
                transportInfo.endProvinceCode = options1Items.get(positionEnd[0]).cityCode;
                transportInfo.endCity = options2Items.get(positionEnd[0]).get(positionEnd[1]).cityName;
                transportInfo.endCityCode = options2Items.get(positionEnd[0]).get(positionEnd[1]).cityCode;
                transportInfo.endArea = options3Items.get(positionEnd[0]).get(positionEnd[1]).get(positionEnd[2]).cityName;
                transportInfo.endAreaCode = options3Items.get(positionEnd[0]).get(positionEnd[1]).get(positionEnd[2]).cityCode;

                transportInfo.yunChePrice = routeBean.yunChePrice;
                transportInfo.carByCarPrice = routeBean.carByCarPrice;
                transportInfo.minPrice = routeBean.minPrice;

                transportInfo.supportCompany = routeBean.supportCompany;
                // The key and route are plain strings, so the compiler does not catch a mismatch
                // with the receiving screen.
                bundle.putSerializable("物流_物流信息", transportInfo);
                ARouterUtils.navigation("/logistics/lgt_0_place/PlaceOrderActivity", bundle);
                break;
            default:
                if (baseData != null && baseData.info != null) {
                    ToastUtils.showShort(baseData.info.msg);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh only serves to retry loading province data, so the spinner is closed at once.
        refreshLayout.finishRefresh();
        if (options1Items == null || options1Items.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                options1Items = ProvincesManager.getInstance().getOptions1Items();
                options2Items = ProvincesManager.getInstance().getOptions2Items();
                options3Items = ProvincesManager.getInstance().getOptions3Items();
                pvOptions.setPicker(options1Items, options2Items, options3Items);
            } else {
                // Starts loading config; the lists are picked up on a later refresh or click.
                ConfigManager.getInstance().initData();
            }
        }
    }

    /**
     * Lazily fills the picker from ProvincesManager once config is ready. While it isn't, this
     * starts config loading and returns false. Callers then skip their action, and the user must
     * tap again.
     */
    private boolean checkProvinces() {
        if (options1Items == null || options1Items.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                options1Items = ProvincesManager.getInstance().getOptions1Items();
                options2Items = ProvincesManager.getInstance().getOptions2Items();
                options3Items = ProvincesManager.getInstance().getOptions3Items();
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                return true;
            }
            ConfigManager.getInstance().initData();
            return false;
        }
        return true;
    }


    @Override
    public String getTitle() {
        return "物流";
    }



}
