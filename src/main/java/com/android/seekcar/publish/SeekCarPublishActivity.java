/*
 * Collects a request to buy a car: the model, exterior color, city, quantity, an optional
 * intention price, an emission standard and an access type. It sends the request through
 * SeekCarPublishWrapper. Choices made on other routed screens come back through onNewIntent
 * (colors, model, warehouse) and onActivityResult (city), and are stored in fields that requestNet
 * reads when the user submits. When brand, series and model IDs and a non-zero guide price are all
 * known, it asks YLMarketWrapper for quotation data and shows the result in ylMarket. Both
 * wrappers call back into this activity, showing the simple loading state before a request and
 * clearing it when the result arrives.
 */
package com.android.seekcar.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.bean.LocalCityBean;
import cn.com.belvotra.library.bean.common.ColorBean;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.extension.EMISSION_STANDARD;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.Market.YLMarketData;
import cn.com.belvotra.library.global.Market.YLMarketWrapper;
import cn.com.belvotra.library.global.SeekCar.publish.SeekCarPublishWrapper;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.MarketYL.YLMarketView;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.seekcar.R;
import com.ayvytr.adapter.SmartAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Des: 发布求购车辆
 */
public class SeekCarPublishActivity extends BaseActivity implements View.OnClickListener
        , SeekCarPublishWrapper.SeekCarPublishListener, CompoundButton.OnCheckedChangeListener, YLMarketWrapper.YLMarketListener {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_model;
    private YLJustifyTextView tv_guidancePrice;
    private TextView tv_color;
    private TextView tv_city;
    private TextView tv_CarPointAddress;
    private RecyclerView rv_color;
    private ImageView iv_add;
    private TextView tv_Num;
    private ImageView iv_subtract;
    /**
     * These radio buttons set emissionStandard and discharge in onCheckedChanged.
     */
    private RadioButton rb_pf0, rb_pf1, rb_pf2;
    private RadioButton rb_jc0;
    private RadioButton rb_jc1;
    private EditText et_earnestPrice;
    private LinearLayout ll_jc;
    /**
     * The quantity-entry layout is inflated once in initFindViewID and attached to alertDialog the
     * first time tv_Num is tapped; et_Num, tv_Cancel and tv_Affirm live inside it.
     */
    private View dialogView;
    private EditText et_Num;
    private TextView tv_Cancel;
    private TextView tv_Affirm;
    private AlertDialog alertDialog;
    private TextView tv_commit;
    private YLMarketView ylMarket;


    /**
     * Province, city and county lists for proPickerView, filled lazily by checkProvinces from
     * ProvincesManager; the picker callback indexes all three levels with the chosen positions.
     */
    private List<JsonBean> proOptions1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> proOptions2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> proOptions3Items;
    private OptionsPickerView proPickerView;
    /**
     * Holds the indices last picked at each level, written by the picker callback.
     */
    private int[] proPosition = new int[3];
    private int effPosition = 0;
    /**
     * Stays -1 until one of the JC radio buttons is checked, which sets it to 1 or 2.
     */
    private int crvType = -1;           //crv准入类型
    //求购数量
    private int curNum = 1;
    /**
     * Filled by the picker callback; at submit time, provinceId and cityId are replaced by the
     * codes in mLocalCityBean when that bean is set.
     */
    private String province, city, district, provinceId, cityId, districtCode;

    private SeekCarPublishWrapper seekCarPublishWrapper;
    private Dialog timeOutDialog;
    private View timeOutDialogView;

    /**
     * Set from the serialized object returned in onNewIntent, and reset to null when rb_JC0 is
     * checked.
     */
    private WareHouseBean.WareHouseItem wareHouseItem;  //地址

    /**
     * Set in onActivityResult; at submit time its province and city codes take precedence over the
     * picker's ids.
     */
    LocalCityBean mLocalCityBean;               //发布地区

    /**
     * These fields start from the injected intent extras and are replaced in onNewIntent when a
     * model pick comes back.
     */
    @Autowired(name = "寻车_品牌ID")
    String brandId;           //品牌ID
    @Autowired(name = "寻车_车系ID")
    String seriesId;          //车系ID
    @Autowired(name = "寻车_品牌")
    String brand;           //品牌
    @Autowired(name = "寻车_车系")
    String series;          //车系
    @Autowired(name = "寻车_车型")
    String model;           //车型
    @Autowired(name = "寻车_车型ID")
    String modelID;
    @Autowired(name = "寻车_指导价")
    double guidancePrice;        //指导价（万）

    //内饰颜色
    private String inColor;
    //外饰颜色
    private String outColor;

    /**
     * Both lists are loaded by checkColors and passed to the color screen; checkColors treats an
     * empty list the same as a missing one.
     */
    private ArrayList<String> inColors;//内饰颜色集合
    private ArrayList<String> outColors;//外饰颜色集合
    private EMISSION_STANDARD emissionStandard;
    private String discharge;

    private YLMarketWrapper ylMarketWrapper;
    SmartAdapter<ColorBean> mSmartAdapter;

    @Override
    public int getContentView() {
        return R.layout.seek_car_activity;
    }

    /**
     * initFindViewID must run first, because the wrappers and the color list setup below use the
     * views it assigns. Each wrapper receives this activity as its listener.
     */
    @Override
    public void initView() {
        //初始化控件
        initFindViewID();
        //城市选择框
        initPickerView();
        seekCarPublishWrapper = new SeekCarPublishWrapper(this);
        ylMarketWrapper = new YLMarketWrapper(this);
        MixExtensionKt.setColorRv(this, rv_color, tv_color);
    }


    private void initPickerView() {
        // getP_C_A returns six entries: the three names (province, city, district) in positions 0
        // to 2, then the province id, city id and district code in positions 3 to 5. Only the
        // district name is shown in tv_city.
        proPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            List<String> p_C_A = CarExtensionKt.getP_C_A(proOptions1Items, proOptions2Items, proOptions3Items, options1, options2, options3);
            province = p_C_A.get(0);
            city = p_C_A.get(1);
            district = p_C_A.get(2);
            provinceId = p_C_A.get(3);
            cityId = p_C_A.get(4);
            districtCode = p_C_A.get(5);
            tv_city.setText(district);
            proPosition[0] = options1;
            proPosition[1] = options2;
            proPosition[2] = options3;
        })
                .setTitleText("城市选择")//标题文字
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的文字颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.ll_main))
                .build();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_model = findViewById(R.id.tv_Model);
        tv_guidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_color = findViewById(R.id.tv_color);
        tv_city = findViewById(R.id.tv_city);
        tv_CarPointAddress = findViewById(R.id.tv_CarPointAddress);
        rv_color = findViewById(R.id.rv_color);
        iv_add = findViewById(R.id.iv_Add);
        tv_Num = findViewById(R.id.tv_Num);
        iv_subtract = findViewById(R.id.iv_Subtract);
        rb_pf0 = findViewById(R.id.rb_PF0);
        rb_pf1 = findViewById(R.id.rb_PF1);
        rb_pf2 = findViewById(R.id.rb_PF2);

        rb_jc0 = findViewById(R.id.rb_JC0);
        rb_jc1 = findViewById(R.id.rb_JC1);

        et_earnestPrice = findViewById(R.id.et_EarnestPrice);
        ll_jc = findViewById(R.id.ll_JC);
        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = dialogView.findViewById(R.id.et_Num);
        // The 4-character limit caps typed input at 9999, matching the cap on the plus button.
        et_Num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4) {
        }});
        tv_Cancel = dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = dialogView.findViewById(R.id.tv_Affirm);
        ylMarket = findViewById(R.id.ylMarket);
        tv_commit = findViewById(R.id.tv_commit);
    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_model.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_CarPointAddress.setOnClickListener(this);

        iv_add.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_Num.setOnClickListener(this);

        // The emission and access radio buttons all report to onCheckedChanged, which tells them
        // apart by view id.
        rb_pf0.setOnCheckedChangeListener(this);
        rb_pf1.setOnCheckedChangeListener(this);
        rb_pf2.setOnCheckedChangeListener(this);

        rb_jc0.setOnCheckedChangeListener(this);
        rb_jc1.setOnCheckedChangeListener(this);

        // The dialog's buttons share the activity's onClick handler, so their ids must stay
        // distinct from the screen's ids.
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("寻车");

        if (!TextUtils.isEmpty(model)) {
            tv_model.setText(model);
        }

        // 0 means no guide price was passed in. For example, 12.5 is shown as "12.5万".
        if (guidancePrice != 0) {
            tv_guidancePrice.setRightText(guidancePrice + "万");
        }

        // These calls preload colors and regions; if the config is not ready yet, they start a
        // reload and return false, and later taps call them again.
        checkColors();
        checkProvinces();

        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_007FF3);

        //请求云略市场数据
        requestYLMarketData();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // Built only once. The retry action on the error view calls requestNet, so retrying
            // repeats the whole validation and submission.
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_main), view -> requestNet());
        }
    }

    /**
     * Results from the color, model and warehouse screens all arrive here. Each block applies only
     * when its own extras are present, so one return updates only the fields it carries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //外饰选择颜色返回
        Bundle extras = intent.getExtras();
        String inColor = extras.getString("内饰颜色");
        String outColor = extras.getString("外饰颜色");
        //发布车选择仓库
        Serializable serializable = extras.getSerializable("仓库信息对象");
        // Both colors must be present; a result carrying just one of them is ignored.
        if (!TextUtils.isEmpty(inColor) && !TextUtils.isEmpty(outColor)) {
            this.inColor = inColor;
            this.outColor = outColor;
        }
        //选车型
        String brand = intent.getStringExtra("Lib_品牌_名称");
        String series = intent.getStringExtra("Lib_车系_名称");
        String model = intent.getStringExtra("Lib_车型_名称");
        String modelID = intent.getStringExtra("Lib_车型_ID");
        double guidancePrice = intent.getDoubleExtra("Lib_车型_指导价", 0);

        // The brand, series and model names must all be non-empty; the ID extras are copied even
        // if empty. The market data is then requested again for the new model.
        if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(series) && !TextUtils.isEmpty(model)) {
            this.brand = brand;
            this.series = series;
            this.model = model;
            this.modelID = modelID;
            this.brandId = intent.getStringExtra("Lib_品牌_ID");
            this.seriesId = intent.getStringExtra("Lib_车系_ID");
            this.guidancePrice = guidancePrice;
            tv_model.setText(brand + "/" + series + "/" + model);
            tv_guidancePrice.setRightText(guidancePrice + "万");

            //请求云略市场数据
            requestYLMarketData();
        }


        if (serializable != null) {
            // The cast relies on the warehouse screen putting a WareHouseItem under this key.
            wareHouseItem = (WareHouseBean.WareHouseItem) serializable;
            tv_CarPointAddress.setText(wareHouseItem.address);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One bundle is shared by the branches that navigate. The keyboard is hidden on every
        // click before any branch runs.
        Bundle bundle = new Bundle();
        hideSoftKeyboard(et_earnestPrice);
        if (id == R.id.iv_common_title_back) { //返回
            //放弃寻车
            AlertDialogUtils.showDialog(this, "提示", "确定是否放弃寻车", "确定", (dialog, which) -> finish(), "取消", null);
        } else if (id == R.id.tv_Color) {  //颜色
            //选择外饰颜色
            boolean b = checkColors();
            if (b) {
                bundle.putString("跳转来源", "/seekcar/publish/SeekCarPublishActivity");
                bundle.putString("内饰颜色", inColor);
                bundle.putString("外饰颜色", outColor);
                bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
                bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);

                ARouterUtils.navigation("/outColor/OutColorActivity", bundle);
            }

        } else if (id == R.id.tv_city) { //城市
            // A false result means the region lists are not loaded and a config reload has just
            // been started; the toast asks the user to try again.
            boolean b = checkProvinces();
            if (b) {
                NavigationExtensionKt.navToCity(this);
            } else {
                ToastUtils.showShort("请稍后省市区数据");
            }

        } else if (id == R.id.tv_commit) { //立即发布
            requestNet();
        } else if (id == R.id.tv_Model) { //选择品牌车系车型
            bundle.putString("跳转来源", "/seekcar/publish/SeekCarPublishActivity");
            ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle);
        } else if (id == R.id.iv_Add) { //求购数量+
            // The cap of 9999 matches the 4-digit limit of the quantity dialog.
            if (curNum >= 9999) {
                ToastUtils.showShort("已超过最大值");
            } else {
                curNum = curNum + 1;
                tv_Num.setText("" + curNum);
            }

        } else if (id == R.id.iv_Subtract) { //求购数量-
            // At 1, a further tap on minus is ignored silently.
            if (curNum > 1) {
                curNum = curNum - 1;
                tv_Num.setText("" + curNum);
            }
        } else if (id == R.id.tv_Num) { //求购数量
            // dialogView can belong to only one parent, so the dialog is built once and reused
            // rather than rebuilt with the same view.
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                alertDialog = builder.create();
            }
            // Pre-fills the current quantity and puts the cursor at its end.
            String num = "" + curNum;
            et_Num.setText(num);
            et_Num.setSelection(num.length());
            alertDialog.show();
        } else if (id == R.id.tv_Cancel) { //取消数量dialog
            alertDialog.dismiss();
        } else if (id == R.id.tv_Affirm) { //确定数量
            // For example, "0" is rejected, "12" sets curNum to 12, and text that fails to parse
            // is caught and rejected. The dialog stays open after any rejection.
            String num = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(num)) {
                ToastUtils.showShort("请输入车辆数量！");
            } else {
                try {
                    int parseInt = Integer.parseInt(num);
                    if (parseInt <= 0) {
                        ToastUtils.showShort("请输入正确的车辆数量");
                    } else {
                        curNum = parseInt;
                        tv_Num.setText("" + curNum);
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                }

            }

        } else if (id == R.id.tv_CarPointAddress) { //选择仓库
            // The id of the currently chosen warehouse, if any, is passed so the warehouse screen
            // receives it.
            if (null != wareHouseItem) {
                bundle.putString("仓库ID", wareHouseItem.id);
            }

            bundle.putString("跳转来源", "/seekcar/publish/SeekCarPublishActivity");
            ARouterUtils.navigation("/library/base/WareHouse/Province/WareHouseProvinceActivity", bundle);
        }
    }

    //find省市区数据
    private boolean checkProvinces() {
        // Returns true at once if the lists are already loaded. Otherwise it loads them and hands
        // them to the picker when ConfigManager reports its config ready, or starts a reload and
        // returns false.
        if (null != proOptions1Items && proOptions1Items.size() != 0) {
            return true;
        } else {
            if (ConfigManager.getInstance().isConfig()) {
                proOptions1Items = ProvincesManager.getInstance().getOptions1Items();
                proOptions2Items = ProvincesManager.getInstance().getOptions2Items();
                proOptions3Items = ProvincesManager.getInstance().getOptions3Items();
                proPickerView.setPicker(proOptions1Items, proOptions2Items, proOptions3Items);
                return true;
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }

    }

    //find所有颜色
    private boolean checkColors() {
        // Counts as loaded only when both color lists are non-empty; otherwise it reloads both
        // lists from ColorManager under the same config check as checkProvinces.
        if (null != outColors && outColors.size() != 0 && null != inColors && inColors.size() != 0) {
            return true;
        } else {
            if (ConfigManager.getInstance().isConfig()) {
                outColors = ColorManager.getInstance().getOutColorString();
                inColors = ColorManager.getInstance().getInColorString();
                return true;
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }

        }

    }


    //请求网络
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        String earnError = et_earnestPrice.getText().toString();        //意向价格
        // The exterior color is read back from tv_color's text, and the placeholder text is
        // treated as no color chosen.
        outColor = tv_color.getText().toString();
        if ("请选择".equals(outColor)) {
            outColor = "";
        }
        if (null != mLocalCityBean) {
            provinceId = mLocalCityBean.provinceCode;
            cityId = mLocalCityBean.cityCode;
        }

        //必填区域
        if (TextUtils.isEmpty(model)
                || TextUtils.isEmpty(outColor)
                || TextUtils.isEmpty(provinceId)
                || TextUtils.isEmpty(cityId)) {
            UIHelper.showToastAtCenterLong("必填项不可为空");
            return;
        }

        map.put("brand", brand);
        map.put("guidingPrice", guidancePrice + "");
        map.put("series", series);
        map.put("model", model);
        map.put("carModelId", modelID);
        // The type is always sent as "2".
        map.put("type", "2");
        map.put("exteriorColor", outColor);
        map.put("province", provinceId);
        map.put("city", cityId);

        // The intention price is sent as raw text, and only when something was typed.
        if (!TextUtils.isEmpty(earnError)) {
            map.put("intentionPrice", earnError);
        }

        map.put("quantity", curNum + "");

        //寻车时间
        if (ToolUtils.isCurrentInTimeScope(8, 59, 16, 0)) {
            seekCarPublishWrapper.seekCar(map);
        } else {
            showTimeOutDialog(map);
        }
    }

    @Override
    public void seekCarPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSeekCar(BaseData data, RetrofitThrowable throwable) {
        // The loading state is cleared first. Only an info code of 200 opens the success screen
        // and closes this one; any other code shows the server's msg. If data or its info is null,
        // nothing further is shown.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code == 200) {
                ARouterUtils.navigation("/seekcar/state/SeekCarSuccessActivity");
                finish();
            } else {
                ToastUtils.showShort(data.getInfo().msg);
            }
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; network work goes through the two wrappers.
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hideSoftKeyboard(et_earnestPrice);
        // Only the button that became checked acts, so the callback from the partner that was
        // unchecked is ignored.
        if (isChecked) {
            int checkedId = buttonView.getId();
            if (checkedId == R.id.rb_PF0) { //国V
                emissionStandard = EMISSION_STANDARD.V;
                discharge = "国V";

            } else if (checkedId == R.id.rb_PF1) { //国VI
                discharge = "国VI";
                emissionStandard = EMISSION_STANDARD.VI;
            } else if (checkedId == R.id.rb_PF2) { //新能源
                discharge = "新能源";
                emissionStandard = EMISSION_STANDARD.NEV;

            } else if (checkedId == R.id.rb_JC0) {
                //          提交给后台接口整数 (例如 crv准入:1 标准条:2)
                crvType = 1;
                // Choosing crv access clears the selected warehouse and hides ll_jc; choosing the
                // standard option shows ll_jc again.
                wareHouseItem = null;
                tv_CarPointAddress.setText("请选择");
                ll_jc.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_JC1) {
//          提交给后台接口整数 (例如 crv准入:1 标准条:2)
                crvType = 2;
                ll_jc.setVisibility(View.VISIBLE);
            }

        }
    }

    //请求云略市场
    private void requestYLMarketData() {
        // The request is skipped unless all three IDs are present and the guide price is non-zero.
        // It is called from initData and after a new model is picked.
        if (TextUtils.isEmpty(brandId) || TextUtils.isEmpty(seriesId)
                || TextUtils.isEmpty(modelID) || guidancePrice==0) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("brandId", brandId);
        param.put("seriesId", seriesId);
        param.put("modelId", modelID);
        param.put("guidingPrice", guidancePrice + "");
        ylMarketWrapper.getYLMarket(param);
    }

    @Override
    public void getYLMarketPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onYLMarket(BaseData<YLMarketData> data, RetrofitThrowable throwable) {
        YLMarketData.CarQuotation carQuotation = null;
        // Only STATE_SUCCESS reads the quotation. In any other state, null is passed to
        // ylMarket.setData before the loading state is cleared.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                carQuotation = data.data.carQuotation;
                break;
        }
        ylMarket.setData(carQuotation);
        showStateView(RequestState.STATE_FINISH);
    }

    //展示时间外dialog
    private void showTimeOutDialog(final Map<String, String> map) {
        // The dialog and its view are created only on the first call; the click listener is set
        // on every call so it uses the current map.
        if (null == timeOutDialogView) {
            timeOutDialogView = mInflater.inflate(R.layout.seek_car_time_out_dialog, null);
            TextView tv_Affirm = timeOutDialogView.findViewById(R.id.tv_Dialog_Affirm);
            BgUtils.setRadiusShape(tv_Affirm, 14, R.color.lib_007FF3);
            timeOutDialog = AlertDialogUtils.centerDialog(this, timeOutDialogView, 20, false);
        }
        TextView tv_Affirm = timeOutDialogView.findViewById(R.id.tv_Dialog_Affirm);
        tv_Affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOutDialog.dismiss();
                // Submits the map passed into the most recent call, because the listener is
                // replaced on each call.
                seekCarPublishWrapper.seekCar(map);
            }
        });

        timeOutDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is used. The stored bean's codes are applied at the next
        // submit, and tv_city shows its city name, whereas the picker path shows a district.
        if (Activity.RESULT_OK == resultCode) {
            if (null == data) {
                return;
            }
            mLocalCityBean = (LocalCityBean) data.getSerializableExtra("DATA");
            tv_city.setText(mLocalCityBean.cityName);

        }
    }
}
