/*
 * Lets a user quote a price on a seek-car request. The car details arrive as Intent extras; the
 * user then picks a city and colors, types a price and remarks, and a commit click sends the car
 * fields, price and remarks through SeekCarQuoteWrapper. Province and color lists are pulled on
 * first use from config-backed singletons. While config is not loaded, the check starts
 * ConfigManager.initData and asks the user to try again. Colors picked on the color screen come
 * back through onNewIntent, and the wrapper's callbacks switch the loading view and open the
 * detail screen when the reply code is 200.
 */
package com.android.seekcar.Quote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.SeekCar.Quote.SeekCarQuoteWrapper;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.seekcar.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/seekcar/quote/SeekCarQuoteActivity")
public class SeekCarQuoteActivity extends BaseActivity implements View.OnClickListener, SeekCarQuoteWrapper.SeekCarQuoteListener {
    @Override
    public int getContentView() {
        return R.layout.seek_car_quote;
    }

    /**
     * These fields are filled from Intent extras with the same key names when initView runs
     * injection.
     */
    @Autowired(name="寻车_品牌")
    String brand;
    @Autowired(name="寻车_车系")
    String series;
    @Autowired(name="寻车_车型")
    String model;
    @Autowired(name="寻车_车型ID")
    String modelId;
    @Autowired(name="寻车_外饰")
    String outColor;
    @Autowired(name="寻车_内饰")
    String inColor;
    @Autowired(name="寻车_排放标准")
    String pfbz;
    /**
     * Stays 0.0 when the extra is absent and is then sent as "0.0".
     */
    @Autowired(name="寻车_指导价")
    double guidancePrice;
    @Autowired(name="寻车_寻车信息的ID")
    String searchCarId;

    private ImageView iv_back;
    private TextView tv_title;
    private YLJustifyTextView tv_city;
    private EditText et_curPrice;
    private YLJustifyTextView tv_carSourceColor;
    private EditText et_des;
    private TextView tv_commit;
    private TextView tv_des_length;
    private OptionsPickerView proPickerView;
    /**
     * The province and city levels stay null until checkProvinces loads them. The picker callback
     * indexes into them by the selected positions.
     */
    private List<JsonBean> proOptions1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> proOptions2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> proOptions3Items;
    /**
     * Both lists stay null until checkColors loads them, and they are then passed to the color
     * screen.
     */
    private ArrayList<String> outColors, inColors;

    /**
     * The picker sets curProvince and curCity, commit parses curPrice from the price field, and
     * requestNet re-reads remarks on each send.
     */
    String curProvince;
    String curCity;
    double curPrice;
    String remarks;
    private SeekCarQuoteWrapper seekCarQuoteWrapper;


    /**
     * Injection comes first so the car fields hold the extras before anything reads them. The
     * wrapper must exist before requestNet can send.
     */
    @Override
    public void initView() {
        ARouterUtils.injectActivity(this);
        initFindViewID();
        initPickerView();
        seekCarQuoteWrapper = new SeekCarQuoteWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_city = findViewById(R.id.tv_city);
        et_curPrice = findViewById(R.id.et_curPrice);
        tv_carSourceColor = findViewById(R.id.tv_CarSourceColor);
        et_des = findViewById(R.id.et_des);
        tv_des_length = findViewById(R.id.tv_des_length);

        tv_commit = findViewById(R.id.tv_commit);
        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_007FF3);

    }

    private void initPickerView() {
        // For example, options1=2 and options2=0 give province item 2's picker text and the first
        // city under that province.
        proPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String province = "";
            String city = "";

            if (proOptions1Items.size() > 0)
                province = proOptions1Items.get(options1)
                    .getPickerViewText();

            // A province with no cities keeps city as "" instead of indexing an empty list.
            if (proOptions2Items.size() > 0
                && proOptions2Items.get(options1).size() > 0)
                city = proOptions2Items.get(options1).get(options2).cityName;

            // Only the city is shown on screen, but both values are kept.
            tv_city.setRightText(city);
            curProvince = province;
            curCity = city;
        })
            .setTitleText("城市选择")
            .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(18)
            .setDecorView((ViewGroup) findViewById(R.id.fl_main))
            .build();
    }

    @Override
    public void initListener() {
        // A click on the root view hides the keyboard and clears focus from both text fields.
        mRootView.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        et_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trimming, so surrounding spaces don't count. Going over
                // 50 only warns and turns the counter red, so 51 characters shows "51/50" in red
                // and the text stays as typed.
                int num = s.toString().trim().length();
                if (num > 50) {
                    ToastUtils.showShort("文本最大字数不可超过50字");
                    tv_des_length.setTextColor(mResources.getColor(R.color.lib_F92510));
                } else {
                    tv_des_length.setTextColor(mResources.getColor(R.color.lib_CCC));
                }
                tv_des_length.setText(num + "/50");
            }
        });
        tv_carSourceColor.setOnClickListener(this);
    }


    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("寻车报价");
        // The color label is shown only when both colors are known; otherwise the layout's text
        // stays.
        if (!TextUtils.isEmpty(inColor) && !TextUtils.isEmpty(outColor))
            tv_carSourceColor.setRightText(outColor + "/" + inColor);
        // Calling this early either fills the city picker or starts the config load, so a later
        // city click is more likely to find data.
        checkProvinces();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; the network call goes through seekCarQuoteWrapper.
        return null;
    }

    @Override
    protected void initLoadView() {
        // The state view is created once. Its retry action re-sends the request with the current
        // field values.
        if (mStateView == null)
            mStateView = new StateView(this)
                .create(R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    findViewById(R.id.ll_main), (v) -> requestNet());
    }

    /**
     * Builds the form from the injected car fields plus the entered price. A price of 1500 is sent
     * as "1500.0". Remarks are added only when non-empty after trimming.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("brand", brand);
        map.put("series", series);
        map.put("model", model);
        map.put("modelId", modelId);
        map.put("outColor", outColor);
        map.put("inColor", inColor);
        map.put("price", curPrice + "");
        map.put("pfbz", pfbz);
        map.put("searchCarId", searchCarId);
        map.put("guidancePrice", guidancePrice + "");
        map.put("token", TokenUtils.getInstance().getToken());
        remarks = et_des.getText().toString().trim();
        if (!TextUtils.isEmpty(remarks)) map.put("remarks", remarks);
        seekCarQuoteWrapper.seekCarQuote(ToolUtils.generateRequestBody(map));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        bundle.putString("跳转来源", "/seekcar/Quote/SeekCarQuoteActivity");
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_city) {
            // A false result means the data was not ready yet; the check has already asked for a
            // load, so the user can tap again.
            if(checkProvinces())
                proPickerView.show();
            else ToastUtils.showShort("请稍后省市区数据");
        } else if (id == R.id.tv_commit) {
            String priceStr = et_curPrice.getText()
                .toString()
                .trim();
            // Empty or non-numeric text throws and becomes 0. That makes zero, blank and
            // unparsable input all hit the same rejection below.
            try {
                curPrice = Double.parseDouble(priceStr);
            } catch (NumberFormatException e) {
                curPrice = 0;
            }
            if (curPrice == 0) {
                ToastUtils.showShort("请输入正确的金额");
                return;
            }
            requestNet();
        } else if (v == mRootView) {
            hideSoftKeyboard(getCurrentFocus());
            et_curPrice.clearFocus();
            et_des.clearFocus();
        }else if (id==R.id.tv_CarSourceColor){//选择车源颜色
            // Clears focus and hides the keyboard before leaving for the color screen.
            hideSoftKeyBoard();
            if (checkColors()){
                bundle.putString("跳转来源","/seekcar/Quote/SeekCarQuoteActivity");
                // The current choices and the full color lists go along so the color screen can
                // show them.
                bundle.putString("内饰颜色", inColor);
                bundle.putString("外饰颜色", outColor);
                bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
                bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);
                ARouterUtils.navigation("/outColor/OutColorActivity", bundle);
            }else {
                ToastUtils.showShort("请稍后颜色数据");
            }
        }
    }

    /**
     * Clears focus only when an EditText held it, hides the keyboard for that view, then moves
     * focus to the root view.
     */
    private void hideSoftKeyBoard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText)
            currentFocus.clearFocus();
        hideSoftKeyboard(currentFocus);
        mRootView.requestFocus();
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
    }

    /**
     * Reloads both lists when either is null or empty. When config is not ready it starts
     * ConfigManager.initData and returns false, and the caller then shows a wait message.
     */
    private boolean checkColors() {
        if (outColors == null || outColors.size() == 0 || inColors == null || inColors.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                outColors = ColorManager.getInstance().getOutColorString();
                inColors = ColorManager.getInstance().getInColorString();
            }else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }

    /**
     * Works like checkColors, but on a successful load it also hands the province and city levels
     * to the picker.
     */
    private boolean checkProvinces() {
        if (proOptions1Items == null || proOptions1Items.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                proOptions1Items = ProvincesManager.getInstance().getOptions1Items();
                proOptions2Items = ProvincesManager.getInstance().getOptions2Items();
                proOptions3Items = ProvincesManager.getInstance().getOptions3Items();
                proPickerView.setPicker(proOptions1Items, proOptions2Items);
            }else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }

    @Override
    public void seekCarQuotePre() {
        // Shows the simple loading state while the quote request runs.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onSeekCarQuote(BaseData baseData, RetrofitThrowable error) {
        // A reply with no info leaves the screen unchanged. Any reply with info shows its message;
        // a code other than 200 ends loading and stays here, while 200 opens the detail screen.
        if(baseData==null||baseData.info==null)return;
        BaseData.Info info = baseData.info;
        ToastUtils.showShort(info.msg);
        if(info.code!= 200) {
            showStateView(RequestState.STATE_FINISH);
            return;
        }
        ARouterUtils.navigation("/seekcar/detail/SeekCarDetailActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Colors are replaced only when both extras are non-empty. Otherwise the earlier choice
        // and label stay.
        Bundle bundle = intent.getExtras();
        String in = bundle.getString("内饰颜色");
        String out = bundle.getString("外饰颜色");
        if(TextUtils.isEmpty(in) || TextUtils.isEmpty(out))
            return;
        inColor = in;
        outColor = out;
        tv_carSourceColor.setRightText(outColor + "/" + inColor);
    }
}
