/*
 * Lets the user pick a province and city, load that city's service providers and bind one to the
 * account, or, when curType is 1, only shows the provider already bound. In bind mode requestNet
 * first loads the province tree through Provider2BProvinceWrapper. Each city choice clears the old
 * provider and calls requestNet again, which now loads that city's providers through
 * Provider2BWrapper. Commit sends the chosen provider id with the token through
 * Provider2BBindWrapper, and a success caches the provider in user and app info before leaving.
 * Each wrapper reports back through this activity's Pre and result callbacks.
 */
package cn.com.belvotra.library.login.Provider2B;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseBanActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.login.Provider2B.Provider.Provider2BBean;
import cn.com.belvotra.library.global.login.Provider2B.Provider.Provider2BWrapper;
import cn.com.belvotra.library.global.login.Provider2B.ProviderBind.Provider2BBindWrapper;
import cn.com.belvotra.library.global.login.Provider2B.Province.Provider2BProvinceBean;
import cn.com.belvotra.library.global.login.Provider2B.Province.Provider2BProvinceWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Provider2BActivity extends BaseBanActivity
        implements View.OnClickListener, Provider2BProvinceWrapper.Provider2BProvinceListener, Provider2BWrapper.Provider2BListener, Provider2BBindWrapper.Provider2BBindListener {
    private Provider2BProvinceWrapper provider2BProvinceWrapper;
    private Provider2BWrapper provider2BWrapper;
    private Provider2BBindWrapper provider2BBindWrapper;

    private TextView tv_cancel, tv_title, tv_provider, tv_commit;
    private YLJustifyTextView tv_city;
    private OptionsPickerView cityOptions, pdOptions;

    /**
     * Province list from the server; while it is null or empty, requestNet loads it instead of
     * providers.
     */
    private List<JsonBean> options1Items;
    /**
     * Cities per province, index-aligned with options1Items, so picker positions map straight into
     * it.
     */
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items = new ArrayList<>();
    /**
     * Counties per city per province, built alongside the cities in initJsonData.
     */
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> options3Items = new ArrayList<>();

    //0绑定服务商，1修改服务商
    int curType;

    /**
     * Providers for the current city, cleared on every city choice and set only from a non-empty
     * server list.
     */
    private List<Provider2BBean.Provider2BItem> pdList;
    String curProvince;
    String curCity;
    /**
     * Chosen provider, reset together with pdList, so a commit cannot pair an old provider with a
     * newly chosen city.
     */
    Provider2BBean.Provider2BItem curProvider;

    @Override
    public int getContentView() {
        return R.layout.lib_activity_provider_2b;
    }

    @Override
    public void initView() {
        initFindViewID();
        initPickerView();
        provider2BProvinceWrapper = new Provider2BProvinceWrapper(this);
        provider2BWrapper = new Provider2BWrapper(this);
        provider2BBindWrapper = new Provider2BBindWrapper(this);
    }

    private void initFindViewID() {
        tv_cancel = findViewById(R.id.tv_common_title_cancel);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_city = findViewById(R.id.tv_city);
        tv_provider = findViewById(R.id.tv_provider);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        // curType 0 selects bind mode and 1 view mode; in view mode only cancel is clickable, and
        // any other value matches no case, so nothing gets a listener.
        switch (curType) {
            case 0:
                tv_city.setOnClickListener(this);
                tv_provider.setOnClickListener(this);
                tv_commit.setOnClickListener(this);
                break;
            case 1:
                tv_cancel.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void initData() {
        tv_cancel.setTextColor(mResources.getColor(R.color.lib_007FF3));
        tv_title.setText("选择服务商");
        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_007FF3);

        switch (curType) {
            case 0:
                // Starts the chain, and with no provinces loaded yet this fetches the province
                // tree.
                requestNet();
                break;
            case 1:
                tv_cancel.setVisibility(View.VISIBLE);
                tv_commit.setVisibility(View.GONE);

                // Shows the provider stored in the cached app info as province/city plus name; if
                // none is stored, the fields keep their layout text.
                AppInfo.FacilitatorInfo facilitatorInfo = UserManagerUtils.getInstance().getAppInfo().facilitatorInfo;
                if (facilitatorInfo != null) {
                    tv_city.setRightText(facilitatorInfo.province + "/" + facilitatorInfo.city);
                    tv_provider.setText(facilitatorInfo.partyName);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In bind mode the back key only shows a toast, so this screen stays until a bind
        // succeeds; view mode leaves normally.
        switch (curType) {
            case 0:
                ToastUtils.showShort("请绑定服务商");
                break;
            case 1:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // Retry in the state view calls requestNet, which re-requests the province tree if it
            // is still empty, and otherwise the providers for the current city.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(android.R.id.content), v -> requestNet());
        }
    }

    /**
     * 初始化省市县选择器
     */
    private void initPickerView() {
        cityOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            // Empty text is used when there are no provinces or the chosen province has no cities;
            // options1 2 and option2 0, for example, give province 2's name and its first city.
            String city = options2Items.size() > 0
                    && options2Items.get(options1).size() > 0
                    ? options2Items.get(options1).get(option2).cityName : "";

            // Picking a city drops the old provider list and choice, resets the provider label and
            // reloads providers for the new city.
            curProvince = province;
            curCity = city;
            pdList = null;
            curProvider = null;
            tv_provider.setText("请选择");
            tv_city.setRightText(curProvince + "/" + curCity);
            requestNet();
        }).setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(android.R.id.content))
                .build();

        pdOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 indexes pdList directly, because the picker was given that same list in
            // onProvider2B.
            curProvider = pdList.get(options1);
            tv_provider.setText(curProvider.name);
        }).setTitleText("服务商选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(android.R.id.content))
                .build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_common_title_cancel) {
            finish();
        } else if (id == R.id.tv_city) {
            cityOptions.show();
        } else if (id == R.id.tv_provider) {
            // The provider picker opens only after a city is chosen and a non-empty provider list
            // has arrived.
            if (TextUtils.isEmpty(curCity)) {
                ToastUtils.showShort("请先选择城市");
                return;
            }
            if (pdList == null || pdList.size() == 0) {
                ToastUtils.showShort("暂无服务商，请更换城市");
                return;
            }
            pdOptions.show();
        } else if (id == R.id.tv_commit) {
            //绑定
            if (TextUtils.isEmpty(curCity) ||
                    curProvider == null) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }
            // Reached only with both a city and a provider chosen; the token and provider id are
            // turned into the request body by ToolUtils.generateRequestBody.
            Map<String, String> mParams = new HashMap<>();
            mParams.put("token", TokenUtils.getInstance().getToken());
            mParams.put("id", curProvider.id);
            provider2BBindWrapper.provider2BBind(ToolUtils.generateRequestBody(mParams));
        }
    }

    public void requestNet() {
        // Until the province tree has arrived, every call loads it instead of providers, so the
        // first call from initData takes this path.
        if (options1Items == null ||
                options1Items.size() == 0) {
            provider2BProvinceWrapper.get2BProvince();
            return;
        }
        Map<String, String> mParams = new HashMap<>();
        mParams.put("province", curProvince);
        mParams.put("city", curCity);
        provider2BWrapper.getProvider2B(ToolUtils.generateRequestBody(mParams));
    }

    @Override
    public void get2BProvincePre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void on2BProvince(BaseData<Provider2BProvinceBean> data, RetrofitThrowable throwable) {
        // The request state from the throwable drives the state view directly, so failures show
        // the error layout with retry, and only success fills the pickers.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                initJsonData(data.data.province_list);
                // The picker is given two levels only: provinces and their cities.
                cityOptions.setPicker(options1Items, options2Items);
                break;
        }
    }

    /**
     * Province i's cities land at options2Items index i and its counties at options3Items index i,
     * in city order; every province needs a non-null citys list and every city a non-null countys
     * list.
     */
    public void initJsonData(List<JsonBean> _options1Items) {
        this.options1Items = _options1Items;
        for (int i = 0; i < _options1Items.size(); i++) { //遍历省份
            ArrayList<JsonBean.CityBean> cityList = new ArrayList<>(); //該省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean.CityBean.CountyBean>> province_AreaList = new ArrayList<>();  //該省的所有地区列表（第三极）
            for (int c = 0; c < _options1Items.get(i).citys.size(); c++) {  //遍历该省份的所有城市
                JsonBean.CityBean city = _options1Items.get(i).citys.get(c);
                cityList.add(city);
                ArrayList<JsonBean.CityBean.CountyBean> city_AreaList = new ArrayList<>();      //该城市的所有地区列表
                city_AreaList.addAll(_options1Items.get(i).citys.get(c).countys);
                province_AreaList.add(city_AreaList);   //添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

    @Override
    public void onProvider2BPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onProvider2B(BaseData<Provider2BBean> data, RetrofitThrowable throwable) {
        // The simple loader closes whatever the outcome.
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<Provider2BBean.Provider2BItem> partyList = data.data.partyList;
                // An empty list leaves pdList null from the city reset, so a later tap on the
                // provider field shows the same toast again.
                if (partyList == null || partyList.size() <= 0) {
                    ToastUtils.showShort("暂无服务商，请更换城市");
                    return;
                }
                pdList = partyList;
                pdOptions.setPicker(partyList);
                break;
            default:
                // Failures show the server message when one came back, and otherwise show nothing.
                if (data != null && data.getInfo() != null) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
    }

    @Override
    public void provider2BBindPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onProvider2BBind(BaseData data, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            // Any code other than 200 shows the server message and keeps the screen open for
            // another try.
            if (info.code != 200) {
                ToastUtils.showShort(info.msg);
                return;
            }
            ToastUtils.showShort("绑定成功");

            // The bound province, city and name are cached in app info, which view mode reads, and
            // the provider id goes into the cached user info.
            AppInfo.FacilitatorInfo facilitatorInfo = new AppInfo.FacilitatorInfo();
            facilitatorInfo.province = curProvince;
            facilitatorInfo.city = curCity;
            facilitatorInfo.partyName = curProvider.name;
            UserManagerUtils.getInstance().getAppInfo().facilitatorInfo = facilitatorInfo;

            UserManagerUtils.getInstance().getUserInfo().facilitatorId = curProvider.id;
            // Opens the map screen only when ToolUtils.hasMapAc returns false, then closes this
            // screen in both cases.
            if (!ToolUtils.hasMapAc()) {
                ARouterUtils.navigation("/map/MapActivity");
            }
            finish();
        }
    }

    /**
     * No presenter is used, and the three wrappers carry the requests.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
