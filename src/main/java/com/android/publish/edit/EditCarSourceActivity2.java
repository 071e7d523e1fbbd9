/*
 * Activity for a car-source form that works in two modes chosen by sourceType: 0 publishes a car
 * for sale and 1 submits a quote with the location, search ID and 4S shop fields. initView binds
 * the views and builds the region picker and three network wrappers. initListener wires the
 * controls and the live sale-price calculation. initData either forwards the launch intent to
 * EditCarSourceActivity or sets up the form for the current mode, and later intents delivered to
 * onNewIntent fill in the model, colours, collection account and 4S shop. On submit, requestNet
 * checks the form field by field into commitMap and hands it to PublishCarSourceWrapper or
 * QuoteCarWrapper, whose callbacks on this activity show loading and open the success page on code
 * 200.
 */
package com.android.publish.edit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.CommonExtensionKt;
import cn.com.belvotra.library.global.Market.YLMarketData;
import cn.com.belvotra.library.global.Market.YLMarketWrapper;
import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.MarketYL.YLMarketView;
import cn.com.belvotra.library.widget.YLAmountEditText;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.publish.R;
import com.android.publish.edit.NetWrapper.Edit4S.Edit4SBean;
import com.android.publish.edit.NetWrapper.Publish.PublishCarSourceWrapper;
import com.android.publish.edit.NetWrapper.Quote.QuoteCarWrapper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑车源页面
 */
@Route(path = "/edit/EditCarSourceActivity2")
public class EditCarSourceActivity2 extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        PublishCarSourceWrapper.PublishCarSourceListener,
        QuoteCarWrapper.QuoteCarListener,
        YLMarketWrapper.YLMarketListener {
    //报价+发布车源 逻辑区分 0 发布车源 1 报价车源
    int sourceType = 0;
    /**
     * Sent unchanged as searchId in the quote request only; the publish request does not use it.
     */
    String searchId;
    String brandID;//品牌ID
    String brand;//品牌名称
    String seriesID;//车系ID
    String series;//车系名称
    String modelId;//车型ID
    String modelName;//车型名称
    /**
     * Guide price in units of 万, as the label shows, e.g. 20.5 is displayed as "20.5万". It is
     * scaled by 10000 before the price calculation, and a value of 0 stops requestYLMarketData
     * from sending a request.
     */
    double guidancePrice;//指导价
    /**
     * The quote location fields are only read in quote mode: the two names build the tv_QuoteCity
     * text, and the three IDs/codes are sent as province, city and district.
     */
    String quoteProvince;//车源所在地 - 省
    String quoteCity;//车源所在地 - 市
    String quoteArea;//车源所在地 - 区
    String quoteProvinceId;//车源所在地 - 省ID
    String quoteCityId;//车源所在地 - 市ID
    String quoteAreaCode;//车源所在地 - 区编号
    /**
     * Kept between 1 and 9999 by the add and subtract buttons and by the four-character limit in
     * the input dialog, and sent as quantity by both requests.
     */
    int curNum = 1;//车辆数量
    private ImageView iv_back;
    private TextView tv_title;


    private TextView tv_model;//车型名称
    private YLJustifyTextView tv_guidancePrice;//指导价
    private YLJustifyTextView tv_QuoteCity;//报价地-地域报价会有此变化
    private YLJustifyTextView tv_4S;//所属4S店（选填）
    private EditText et_ContactName;//发布人
    private EditText et_ContactMobile;//联系电话
    private RelativeLayout rl_sell;
    private RadioGroup rg_sell;//上牌城市是否可销售
    private RadioButton rb_Sell_0;//是
    private RadioButton rb_Sell_1;//否
    private RadioGroup rg_QuoteCar;
    private RadioButton rb_QuoteCar0;
    private RadioButton rb_QuoteCar1;
    private RadioButton rb_QuoteCar2;
    private RadioGroup rg_QuoteType;//直接报价时隐藏，其他显示
    private RadioButton rb_QuoteType0;//优惠金额
    private RadioButton rb_QuoteType1;//优惠点数

    private TextView tv_QuoteTip;//报价 优惠金额/折扣，加钱金额/折扣
    private YLAmountEditText et_Quote;//报价 优惠金额/折扣，加钱金额/折扣
    private TextView tv_QuoteSymbol;//报价单位 优惠金额/折扣，加钱金额/折扣
    private YLJustifyTextView tv_SalePrice;//销售价格

    private EditText et_earnestPrice;//意向金

    private YLJustifyTextView tv_color;//颜色
    private ImageView iv_add;//数量 +
    private TextView tv_Num;//数量 数值
    private ImageView iv_subtract;//数量 -
    /**
     * Built on the first tap of tv_Num around dialogView and reused afterwards, so the dialog's
     * views and their click listeners are set up only once.
     */
    private Dialog alertDialog;
    private View dialogView;
    private TextView tv_Cancel;//数量输入dialog
    private TextView tv_Affirm;//数量输入dialog
    private EditText et_Num;//数量输入dialog

    private EditText et_ProductTime;//生产日期 数
    private ConstraintLayout cl_pfbz;//排放标准
    private RadioGroup rg_pfbz;//排放标准
    private RadioGroup rg_InvoiceType;//开票方式
    private RadioGroup rg_Procedures;//手续寄回

    private EditText et_BrightConfiguration;//加装配置
    private TextView tv_BrightConfigurationTip;//加装配置
    private YLAmountEditText et_BrightConfigurationPrice;//加装配置金额

    private CheckBox cb_CompulsoryInsurance;//预估交强险
    private YLAmountEditText et_CompulsoryInsurance;//预估交强险

    private CheckBox cb_CommercialInsurance;//商业保险
    private YLAmountEditText et_CommercialInsurance;//商业保险

    private CheckBox cb_CashPledge;//上牌押金
    private YLAmountEditText et_CashPledge;//上牌押金
    private EditText et_DepositRule;//押金退还规则

    private CheckBox cb_DeliveryFee;//出库费
    private YLAmountEditText et_DeliveryFee;//出库费

    private CheckBox cb_ExquisiteDecoration;//精品装饰
    private YLAmountEditText et_ExquisiteDecoration;//精品装饰

    private EditText et_StoreGift;//店内赠送
    private TextView tv_StoreGiftTip;//店内赠送

    private EditText et_Remarks;//备注
    private TextView tv_RemarksTip;//备注

    private LinearLayout ll_SellArea;//可销售地区
    private EditText et_SellArea;//可销售地区

    private YLJustifyTextView tv_CollectionAccount;//收款账户
    private YLJustifyTextView tv_CarSourceCity;//车源所在地址（市区县写在一个显示里）-用来框选自己范围的

    private YLMarketView ylMarket;
    private TextView tv_commit;


    /**
     * Stays null until checkProvinces loads it. The three province lists are parallel by index:
     * proOptions2Items.get(i) holds the cities of province i, and proOptions3Items.get(i).get(j)
     * holds the counties of city j in that province.
     */
    private List<JsonBean> proOptions1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> proOptions2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> proOptions3Items;
    private OptionsPickerView proPickerView;
    /**
     * Loaded lazily by checkColors and passed to the colour page together with the current choice,
     * so that page can offer the options and preselect the current one.
     */
    private ArrayList<String> outColors;
    private ArrayList<String> inColors;
    /**
     * Quote mode: 10 means a discount, 20 means a markup and 30 means a direct price. Added to
     * curQuoteType, it forms the switch key used by the price calculation and by both requests.
     */
    private int curQuote;//优惠类型/加钱类型，区分方式
    /**
     * 1 means the quote is a yuan amount, 2 means a percentage of points, and 0 is used with a
     * direct price. For example, a markup in points gives 20 + 2 = 22.
     */
    private int curQuoteType;//优惠金额、优惠点数...
    private String curOutColor;//车型的颜色
    private String curInColor;//车型的颜色
    /**
     * Set by the region picker. The names are only used to check that a location was chosen, while
     * the code fields are what requestPublish sends.
     */
    private String province;//车源所在地
    private String city;
    private String district;
    private String provinceCode;//车源所在地
    private String cityCode;
    private String districtCode;

    private PublishCarSourceWrapper publishCarSourceWrapper;
    private QuoteCarWrapper quoteCarWrapper;
    /**
     * Reused by every submit. requestNet clears it first, so keys from an earlier attempt that
     * failed the checks are not carried into the next request.
     */
    private HashMap<String, String> commitMap = new HashMap<>();
    /**
     * Final sale price in whole yuan, recomputed on every edit of et_Quote. A value of 0 or below
     * means there is no valid price, and both requests refuse to submit it.
     */
    private int price;//最终销售价格
    /**
     * Parsed number from et_Quote: a yuan amount, a percentage of points or the direct price,
     * depending on the quote mode. It is 0 when the field is empty or cannot be parsed.
     */
    private double priceVar;//输入的优惠金额、点数等
    /**
     * Collection account chosen on CollectionAccountActivity and read in onNewIntent. Both
     * requests require it, and it is passed back when that page is reopened.
     */
    private CollectionAccountItem item;
    private YLMarketWrapper ylMarketWrapper;
    /**
     * Optional 4S shop read in onNewIntent. Only the quote request sends its partyId.
     */
    private Edit4SBean.Edit4SItem item4S;

    @Override
    public int getContentView() {
        return R.layout.publish_activity_edit;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; requests go through the three wrappers created in initView, and
        // their results come back to this activity's listener methods.
        return null;
    }

    @Override
    public void initView() {
        initFindViewID();
        initPickerView();
        // Each wrapper receives this activity as its listener, so its pre/result callbacks arrive
        // in publishCarSourcePre/onPublishCarSource, quoteCarPre/onQuoteCar and
        // getYLMarketPre/onYLMarket.
        publishCarSourceWrapper = new PublishCarSourceWrapper(this);
        quoteCarWrapper = new QuoteCarWrapper(this);
        ylMarketWrapper = new YLMarketWrapper(this);
    }

    @Override
    protected void initLoadView() {
        // The state view is created only once and overlays fl_Main, the same container the region
        // picker uses as its decor view.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_Main), null);
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        tv_model = (TextView) findViewById(R.id.tv_Model);
        tv_guidancePrice = (YLJustifyTextView) findViewById(R.id.tv_GuidancePrice);
        tv_QuoteCity = (YLJustifyTextView) findViewById(R.id.tv_QuoteCity);
        tv_4S = (YLJustifyTextView) findViewById(R.id.tv_4S);
        et_ContactName = (EditText) findViewById(R.id.et_ContactName);
        et_ContactMobile = (EditText) findViewById(R.id.et_ContactMobile);
        rl_sell = (RelativeLayout) findViewById(R.id.rl_Sell);
        rg_sell = (RadioGroup) findViewById(R.id.rg_Sell);
        rb_Sell_0 = (RadioButton) findViewById(R.id.rb_Sell_0);
        rb_Sell_1 = (RadioButton) findViewById(R.id.rb_Sell_1);
        rg_QuoteCar = (RadioGroup) findViewById(R.id.rg_QuoteCar);
        rb_QuoteCar0 = (RadioButton) findViewById(R.id.rb_QuoteCar0);
        rb_QuoteCar1 = (RadioButton) findViewById(R.id.rb_QuoteCar1);
        rb_QuoteCar2 = (RadioButton) findViewById(R.id.rb_QuoteCar2);
        rg_QuoteType = (RadioGroup) findViewById(R.id.rg_QuoteType);
        rb_QuoteType0 = (RadioButton) findViewById(R.id.rb_QuoteType0);
        rb_QuoteType1 = (RadioButton) findViewById(R.id.rb_QuoteType1);

        tv_QuoteTip = (TextView) findViewById(R.id.tv_QuoteTip);
        et_Quote = (YLAmountEditText) findViewById(R.id.et_Quote);
        tv_QuoteSymbol = (TextView) findViewById(R.id.tv_QuoteSymbol);
        tv_SalePrice = (YLJustifyTextView) findViewById(R.id.tv_SalePrice);
        et_earnestPrice = (EditText) findViewById(R.id.et_EarnestPrice);
        tv_color = (YLJustifyTextView) findViewById(R.id.tv_Color);
        iv_add = (ImageView) findViewById(R.id.iv_Add);
        tv_Num = (TextView) findViewById(R.id.tv_Num);
        iv_subtract = (ImageView) findViewById(R.id.iv_Subtract);
        // The dialog layout is inflated here without a parent and stays detached until
        // AlertDialogUtils.centerDialog wraps it on the first tap of tv_Num.
        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = (EditText) dialogView.findViewById(R.id.et_Num);
        // Limits the count to four characters, so the largest typed value is 9999, the same cap
        // that the add button enforces.
        et_Num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4) {
        }});
        tv_Cancel = (TextView) dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = (TextView) dialogView.findViewById(R.id.tv_Affirm);

        et_ProductTime = (EditText) findViewById(R.id.et_ProductTime);
        cl_pfbz = (ConstraintLayout) findViewById(R.id.cl_pfbz);
        rg_pfbz = (RadioGroup) findViewById(R.id.rg_pfbz);
        rg_InvoiceType = (RadioGroup) findViewById(R.id.rg_InvoiceType);
        rg_Procedures = (RadioGroup) findViewById(R.id.rg_Procedures);

        et_BrightConfiguration = (EditText) findViewById(R.id.et_BrightConfiguration);
        tv_BrightConfigurationTip = (TextView) findViewById(R.id.tv_BrightConfigurationTip);
        et_BrightConfigurationPrice = (YLAmountEditText) findViewById(R.id.et_BrightConfigurationPrice);

        cb_CompulsoryInsurance = (CheckBox) findViewById(R.id.cb_CompulsoryInsurance);
        et_CompulsoryInsurance = (YLAmountEditText) findViewById(R.id.et_CompulsoryInsurance);

        cb_CommercialInsurance = (CheckBox) findViewById(R.id.cb_CommercialInsurance);
        et_CommercialInsurance = (YLAmountEditText) findViewById(R.id.et_CommercialInsurance);

        cb_CashPledge = (CheckBox) findViewById(R.id.cb_CashPledge);
        et_CashPledge = (YLAmountEditText) findViewById(R.id.et_CashPledge);
        et_DepositRule = (EditText) findViewById(R.id.et_DepositRule);

        cb_DeliveryFee = (CheckBox) findViewById(R.id.cb_DeliveryFee);
        et_DeliveryFee = (YLAmountEditText) findViewById(R.id.et_DeliveryFee);

        cb_ExquisiteDecoration = (CheckBox) findViewById(R.id.cb_ExquisiteDecoration);
        et_ExquisiteDecoration = (YLAmountEditText) findViewById(R.id.et_ExquisiteDecoration);

        et_StoreGift = (EditText) findViewById(R.id.et_StoreGift);
        tv_StoreGiftTip = (TextView) findViewById(R.id.tv_StoreGiftTip);

        et_Remarks = (EditText) findViewById(R.id.et_Remarks);
        tv_RemarksTip = (TextView) findViewById(R.id.tv_RemarksTip);

        ll_SellArea = (LinearLayout) findViewById(R.id.ll_SellArea);
        et_SellArea = (EditText) findViewById(R.id.et_SellArea);
        // tv_SellAreaTip is declared further down the class, but field order does not matter and
        // it is bound here with the other views.
        tv_SellAreaTip = (TextView) findViewById(R.id.tv_SellAreaTip);

        tv_CollectionAccount = (YLJustifyTextView) findViewById(R.id.tv_CollectionAccount);
        tv_CarSourceCity = (YLJustifyTextView) findViewById(R.id.tv_CarSourceCity);

        ylMarket = (YLMarketView) findViewById(R.id.ylMarket);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_model.setOnClickListener(this);
        tv_4S.setOnClickListener(this);
        tv_color.setOnClickListener(this);
        rb_Sell_0.setOnCheckedChangeListener(this);
        rb_Sell_1.setOnCheckedChangeListener(this);
        rb_QuoteCar0.setOnCheckedChangeListener(this);
        rb_QuoteCar1.setOnCheckedChangeListener(this);
        rb_QuoteCar2.setOnCheckedChangeListener(this);
        rb_QuoteType0.setOnCheckedChangeListener(this);
        rb_QuoteType1.setOnCheckedChangeListener(this);
        // Recomputes price and the sale-price label on every text change, using the guide price
        // and the quote mode that is current at that moment.
        et_Quote.setListener(new YLAmountEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // An empty field resets price to 0, so a submit right after clearing the field
                // fails the price check instead of sending an old value.
                if (TextUtils.isEmpty(text)) {
                    price = 0;
                    tv_SalePrice.setRightText("¥");
                    return;
                }
                // Input that is not a number is treated the same as 0, so text such as "." leaves
                // price at 0 with the bare "¥" label.
                priceVar = 0;//未输入/错误输入 都置0
                try {
                    priceVar = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    priceVar = 0;
                }
                if (priceVar == 0) {
                    price = 0;
                    tv_SalePrice.setRightText("¥");
                    return;
                }
                //指导价（万）转换为元
                int guidePriceInt = ToolUtils.doubleToInt(guidancePrice, 10000);
                // Example with a guide price that scales to 200000: a discount of 1234.56 gives
                // (int) 198765.44 = 198765; a discount of 10 points gives 200000 × 0.9 = 180000; a
                // markup of 10 points gives 220000. Each cast truncates toward zero.
                switch (curQuote + curQuoteType) {
                    case 11://优惠金额
                        price = (int) (guidePriceInt - priceVar);
                        break;
                    case 12://优惠点数
                        price = (int) (guidePriceInt * (1 - priceVar / 100));
                        break;
                    case 21://加价金额
                        price = (int) (guidePriceInt + priceVar);
                        break;
                    case 22://加价点数
                        price = (int) (guidePriceInt * (1 + priceVar / 100));
                        break;
                    default://直接报价
                        // Reached for the direct-price mode (key 30) and for any other key,
                        // including the 0 + 0 that applies before initData checks rb_QuoteCar0. In
                        // that case the typed number itself, truncated, becomes the price.
                        price = (int) priceVar;
                        break;
                }
                // A discount larger than the guide price gives a price of 0 or less. The label
                // shows an error, but price keeps that value, so the submit checks reject it.
                if (price <= 0) {
                    //负数
                    tv_SalePrice.setRightText("请输入正确数字");
                    return;
                }
                // Only a positive price gets the formatted "¥" text, and it uses the same integer
                // value that the requests send.
                tv_SalePrice.setRightText("¥ " + ToolUtils.dataFormat(price));
            }
        });
        iv_add.setOnClickListener(this);
        tv_Num.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        et_BrightConfiguration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counters show the current length out of a fixed total: 50 here and for the
                // store gift and sales area, 300 for the remarks.
                tv_BrightConfigurationTip.setText(s.length() + "/50");
            }
        });
        cb_CompulsoryInsurance.setOnCheckedChangeListener(this);
        cb_CommercialInsurance.setOnCheckedChangeListener(this);
        cb_CashPledge.setOnCheckedChangeListener(this);
        cb_DeliveryFee.setOnCheckedChangeListener(this);
        cb_ExquisiteDecoration.setOnCheckedChangeListener(this);
        et_StoreGift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_StoreGiftTip.setText(s.length() + "/50");
            }
        });
        et_Remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_RemarksTip.setText(s.length() + "/300");
            }
        });
        et_SellArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_SellAreaTip.setText(s.length() + "/50");
            }
        });
        // Both the collection-account and car-location rows open other pages or pickers whose
        // results come back through onNewIntent or the picker callback.
        tv_CollectionAccount.setOnClickListener(this);
        tv_CarSourceCity.setOnClickListener(this);
        tv_commit.setOnClickListener(this);


    }

    private TextView tv_SellAreaTip;

    @Override
    public void initData() {
        // The managers' "edit" sends the page type as text with the car's data: the edit form with
        // the car's photos is EditCarSourceActivity, which reads both. Its colour and location pages
        // (CarLocationActivity) answer by this route with no page type; the answer goes back to it.
        Intent in = getIntent();
        // By Java precedence this reads A || (!hasPageType && (hasOuterColour || hasProvince)): an
        // explicit edit page type always redirects, and an intent with no page type redirects only
        // if it carries the outer colour or the location province.
        if ("车源页面类型_编辑车源".equals(in.getStringExtra("车源页面类型")) || !in.hasExtra("车源页面类型")
                && (in.hasExtra("外饰颜色") || in.hasExtra("发布车源_车源所在地_省"))) {
            // new Intent(in) copies the action and extras, so the target page gets the same data.
            // CLEAR_TOP with SINGLE_TOP lets an existing instance receive it instead of a new
            // copy, and finish() then removes this page.
            startActivity(new Intent(in).setClass(this, EditCarSourceActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            return;
        }
        iv_back.setVisibility(View.VISIBLE);
        switch (sourceType) {
            case 1:
                //报价
                tv_title.setText("报价");

                // Quote mode hides colour, emission standard, car location and sales area, and
                // requestQuote does not read any of them.
                tv_color.setVisibility(View.GONE);
                cl_pfbz.setVisibility(View.GONE);//排放标准不展示
                tv_CarSourceCity.setVisibility(View.GONE);
                ll_SellArea.setVisibility(View.GONE);
                //车型不能修改
                tv_model.setClickable(false);
                // setOnClickListener makes a view clickable again, so these calls only lock the
                // controls if they run after initListener; the quantity then stays at its incoming
                // value.
                iv_add.setClickable(false);
                tv_Num.setClickable(false);
                iv_subtract.setClickable(false);
                tv_model.setText(modelName);
                tv_guidancePrice.setRightText(guidancePrice + "万");
                // When the province and city names are the same, e.g. 北京 and 北京, the name is shown
                // once instead of as "北京北京".
                if (quoteProvince.equals(quoteCity)) {
                    tv_QuoteCity.setRightText(quoteProvince);
                } else {
                    tv_QuoteCity.setRightText(quoteProvince + quoteCity);
                }
                // The count is shown before requestYLMarketData, which only sends a request if the
                // brand, series and model IDs and the guide price are all present.
                tv_Num.setText(curNum + "");
                //请求行情数据
                requestYLMarketData();
                break;
            case 0:
                tv_title.setText("发布车源");
                tv_model.setText(modelName);
                // Publish mode hides the quote location, 4S shop and saleability rows; the
                // quote-only data behind them is not sent by requestPublish.
                tv_QuoteCity.setVisibility(View.GONE);
                tv_4S.setVisibility(View.GONE);
                rl_sell.setVisibility(View.GONE);
                break;
        }
        // Checking the first quote mode runs onCheckedChanged, which sets curQuote to 10, selects
        // the amount sub-type and sets the label, unit and input type of et_Quote, so the form
        // starts as a yuan discount.
        rb_QuoteCar0.setChecked(true);
        // The optional amount fields start disabled and empty to match their unchecked checkboxes.
        // Checking a box enables its field through onCheckedChanged.
        setEditTextFocusDisable(et_CompulsoryInsurance
                , et_CommercialInsurance
                , et_CashPledge
                , et_DepositRule
                , et_DeliveryFee
                , et_ExquisiteDecoration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each block below is handled on its own, so a single intent may update the model, the
        // colours, the account, the 4S shop or any mix of them.
        Bundle bundle = intent.getExtras();
        String modelName = bundle.getString("Lib_车型_名称");
        // The model is only taken when its name is present. The brand, series, IDs and guide price
        // are then copied from the same bundle, even if some of them are missing.
        if (!TextUtils.isEmpty(modelName)) {
            //共同项回填
            this.modelName = modelName;
            this.brand = bundle.getString("Lib_品牌_名称");
            this.series = bundle.getString("Lib_车系_名称");
            this.modelId = bundle.getString("Lib_车型_ID");
            this.brandID = bundle.getString("Lib_品牌_ID");
            this.seriesID = bundle.getString("Lib_车系_ID");
            this.guidancePrice = bundle.getDouble("Lib_车型_指导价", 0);
            tv_model.setText(modelName);
            tv_guidancePrice.setRightText(guidancePrice + "万");
            // A new model means a new guide price, so the old quote and computed price are
            // cleared, and the market data is fetched again for the new model.
            clearQuote();
            //请求行情数据
            requestYLMarketData();
        }
        String inColorNew = bundle.getString("内饰颜色");
        String outColorNew = bundle.getString("外饰颜色");
        // The colours are only updated when both interior and exterior are present, so curInColor
        // and curOutColor are always set together.
        if (!TextUtils.isEmpty(inColorNew) && !TextUtils.isEmpty(outColorNew)) {
            this.curInColor = inColorNew;
            this.curOutColor = outColorNew;
            tv_color.setRightText(outColorNew + "/" + inColorNew);
        }
        Serializable serializable1 = bundle.getSerializable("收款账户Item");
        if (serializable1 != null) {
            item = (CollectionAccountItem) serializable1;
            tv_CollectionAccount.setRightText(item.collectionAccountName);
        }
        Serializable serializable4S = bundle.getSerializable("所属4S店");
        if (serializable4S != null) {
            item4S = (Edit4SBean.Edit4SItem) serializable4S;
            tv_4S.setRightText(item4S.partyName);
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every navigation from this page carries "跳转来源" with this route, which the target pages
        // can use to send their result back here.
        Bundle bundle = new Bundle();
        bundle.putString("跳转来源", "/edit/EditCarSourceActivity2");
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Model) {
            //车型
            ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle);
        } else if (id == R.id.iv_Add) {
            // The cap of 9999 matches the four-character limit of the typed count.
            if (curNum >= 9999) {
                ToastUtils.showShort("已超过最大值");
                return;
            }
            curNum += 1;
            tv_Num.setText(curNum + "");
        } else if (id == R.id.iv_Subtract) {
            //减
            if (curNum <= 1) {
                // Pressing subtract at 1 does nothing, so the count never drops below 1.
                return;
            }
            curNum -= 1;
            tv_Num.setText(curNum + "");
        } else if (id == R.id.tv_Num) {
            // The dialog is created on the first tap and reused. Each time it opens, it is filled
            // with the current count and the cursor is placed at the end.
            if (alertDialog == null) {
                alertDialog = AlertDialogUtils.centerDialog(this, dialogView);
            }
            String numStr = curNum + "";
            et_Num.setText(numStr);
            et_Num.setSelection(numStr.length());
            alertDialog.show();
        } else if (id == R.id.tv_Cancel) {
            alertDialog.dismiss();
        } else if (id == R.id.tv_Affirm) {
            // The dialog only closes on a valid entry. An empty, zero or unparsable value shows a
            // toast and leaves the dialog open with curNum unchanged.
            String numStr = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(numStr)) {
                ToastUtils.showShort("请输入车辆数量！");
                return;
            }
            try {
                int numNew = Integer.parseInt(numStr);
                // "0" and "0000" both parse to 0, and such values are rejected here.
                if (numNew <= 0) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                    return;
                }
                curNum = numNew;
                tv_Num.setText(curNum + "");
                alertDialog.dismiss();
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的车辆数量");
            }
        } else if (id == R.id.tv_CollectionAccount) {
            // The current account is passed along so the account page can show it as already
            // chosen.
            if (item != null) {
                bundle.putSerializable("收款账户Item", item);
            }
            ARouterUtils.navigation("/edit/CollectionAccountActivity", bundle);
        } else if (id == R.id.tv_CarSourceCity) {
            //车源区县地区
            if (checkProvinces()) {
                // The picker only opens once the region lists are loaded. Otherwise checkProvinces
                // has started loading the config and the user has to tap again.
                proPickerView.show();
            } else {
                ToastUtils.showShort("请稍后省市区数据");
            }

        } else if (id == R.id.tv_Color) {
            //颜色
            if (checkColors()) {
                bundle.putString("跳转来源", "/edit/EditCarSourceActivity2");
                bundle.putString("内饰颜色", curInColor);
                bundle.putString("外饰颜色", curOutColor);
                bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
                bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);
                ARouterUtils.navigation("/outColor/OutColorActivity", bundle);
            } else {
                ToastUtils.showShort("请求颜色数据中，请稍等");
            }

        } else if (id == R.id.tv_commit) {
            //提交
            requestNet();
        } else if (id == R.id.tv_4S) {
            // The 4S page receives the current model ID, which may be null if no model has been
            // chosen yet.
            bundle.putString("发布车源_车型ID", modelId);
            ARouterUtils.navigation("/edit/Edit4SActivity", bundle);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio buttons call this both when checked and when unchecked, so the quote-mode branches
        // only run for the button that became checked, while the checkboxes below are handled in
        // both states.
        int id = buttonView.getId();
        if (isChecked) {
            if (id == R.id.rb_Sell_0 || id == R.id.rb_Sell_1) {
                //上牌城市是否可销售，此处无需处理
            } else if (id == R.id.rb_QuoteCar0) {
                rg_QuoteType.setVisibility(View.VISIBLE);
                rb_QuoteType0.setText("优惠金额");
                rb_QuoteType1.setText("优惠点数");
                // setChecked(true) does nothing if rb_QuoteType0 is already checked, so the
                // explicit call makes sure the label, unit and curQuoteType are refreshed for the
                // new discount or markup wording. If setChecked did fire, the branch runs twice,
                // which is harmless because it only resets state.
                curQuote = 10;
                rb_QuoteType0.setChecked(true);
                onCheckedChanged(rb_QuoteType0, true);
            } else if (id == R.id.rb_QuoteCar1) {
                rg_QuoteType.setVisibility(View.VISIBLE);
                rb_QuoteType0.setText("加价金额");
                rb_QuoteType1.setText("加价点数");
                curQuote = 20;
                rb_QuoteType0.setChecked(true);
                onCheckedChanged(rb_QuoteType0, true);
            } else if (id == R.id.rb_QuoteCar2) {
                //直接报价
                rg_QuoteType.setVisibility(View.GONE);
                // A direct price hides the sub-type choice and sets curQuoteType to 0, so the key
                // becomes 30 and falls into the default case of every switch.
                curQuote = 30;
                curQuoteType = 0;
                clearQuote();
                tv_QuoteTip.setText("直接报价");
                tv_QuoteSymbol.setText(" 元");
            } else if (id == R.id.rb_QuoteType0) {
                //金额
                clearQuote();
                tv_QuoteTip.setText(rb_QuoteType0.getText());
                tv_QuoteSymbol.setText(" 元");
                // Switching between amount and points always clears the entered value first, so a
                // number typed for one unit is never read as the other.
                curQuoteType = 1;
                et_Quote.setInputType2(1);
            } else if (id == R.id.rb_QuoteType1) {
                //点数
                clearQuote();
                tv_QuoteTip.setText(rb_QuoteType1.getText());
                tv_QuoteSymbol.setText(" 点");
                curQuoteType = 2;
                et_Quote.setInputType2(2);
            }
        }
        // Each checkbox enables or disables its own amount field, and turning it off also clears
        // whatever was typed there.
        if (id == R.id.cb_CompulsoryInsurance) {
            setEditTextFocus(et_CompulsoryInsurance, isChecked);
        } else if (id == R.id.cb_CommercialInsurance) {
            setEditTextFocus(et_CommercialInsurance, isChecked);
        } else if (id == R.id.cb_CashPledge) {
            // The deposit has two linked fields, the amount and the return rule, and both follow
            // the same checkbox.
            setEditTextFocus(et_CashPledge, isChecked);
            setEditTextFocus(et_DepositRule, isChecked);
        } else if (id == R.id.cb_DeliveryFee) {
            setEditTextFocus(et_DeliveryFee, isChecked);
        } else if (id == R.id.cb_ExquisiteDecoration) {
            setEditTextFocus(et_ExquisiteDecoration, isChecked);
        }
    }

    private void clearQuote() {
        // Resets the quote input and the sale-price label together; the guide price and quote mode
        // stay unchanged.
        et_Quote.setText("");
        tv_SalePrice.setRightText("¥");//销售价格
    }

    private void setEditTextFocusDisable(EditText... editText) {
        for (EditText et : editText) {
            setEditTextFocus(et, false);
        }
    }

    /**
     * Clearing the text means a disabled field never holds a leftover value. The requests only
     * read these fields when their checkbox is checked anyway.
     */
    private void setEditTextFocus(EditText editText, boolean enable) {
        editText.setText("");
        editText.setEnabled(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
    }

    /**
     * The colour lists are loaded once from ColorManager once the config is ready. Until then, it
     * asks the config to load and returns false so the caller shows a "please wait" toast.
     */
    private boolean checkColors() {
        if (outColors == null || outColors.size() == 0 || inColors == null || inColors.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                outColors = ColorManager.getInstance().getOutColorString();
                inColors = ColorManager.getInstance().getInColorString();
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }

    /**
     * The same lazy load as checkColors, for the region lists. The picker is given its data here
     * exactly once, when the lists are first loaded.
     */
    private boolean checkProvinces() {
        if (proOptions1Items == null || proOptions1Items.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                proOptions1Items = ProvincesManager.getInstance().getOptions1Items();
                proOptions2Items = ProvincesManager.getInstance().getOptions2Items();
                proOptions3Items = ProvincesManager.getInstance().getOptions3Items();
                proPickerView.setPicker(proOptions1Items, proOptions2Items, proOptions3Items);
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }

    private void initPickerView() {
        // Receives the chosen indices of the three wheels. Each level is guarded by a size check,
        // so a province with no cities or a city with no counties does not index into an empty
        // list.
        proPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = proOptions1Items.size() > 0 ?
                    proOptions1Items.get(options1).getPickerViewText() : "";
            String city = proOptions2Items.size() > 0
                    && proOptions2Items.get(options1).size() > 0 ?
                    proOptions2Items.get(options1).get(options2).cityName : "";
            // When a city has no county level, the city name is used as the district. That way the
            // location check in requestPublish passes and the city is shown as the location.
            String district = proOptions3Items.size() > 0
                    && proOptions3Items.get(options1).size() > 0
                    && proOptions3Items.get(options1).get(options2).size() > 0 ?
                    proOptions3Items.get(options1).get(options2).get(options3).cityName : city;
            String provinceCode = proOptions1Items.size() > 0 ?
                    proOptions1Items.get(options1).cityCode : "";
            this.province = province;
            this.city = city;
            this.district = district;
            this.provinceCode = provinceCode;
            // cityCode is only overwritten when a city name was returned. If no city was returned,
            // the code from an earlier choice is kept.
            if (!TextUtils.isEmpty(city)) {
                this.cityCode = proOptions2Items.get(options1).get(options2).cityCode;
            }
            if (!TextUtils.isEmpty(district)) {
                boolean hasDistrict = proOptions3Items.size() > 0
                        && proOptions3Items.get(options1).size() > 0
                        && proOptions3Items.get(options1).get(options2).size() > 0;
                // This mirrors the name fallback: with no county level, districtCode takes the
                // city code, so district and city are sent with the same code.
                this.districtCode = hasDistrict ?
                        proOptions3Items.get(options1).get(options2).get(options3).cityCode : this.cityCode;
            }
            tv_CarSourceCity.setRightText(district);
        }).setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_Main))
                .build();
    }

    private void requestNet() {
        // Sends to the publish or quote builder depending on sourceType. Any other value does
        // nothing after the map is cleared.
        commitMap.clear();
        switch (sourceType) {
            case 0:
                requestPublish();
                break;
            case 1:
                requestQuote();
                break;
        }
    }

    /**
     * 发布车源
     */
    private void requestPublish() {
        // The checks run in the order of the form and stop at the first problem with one toast.
        // Nothing is sent until every check has passed, and the map is cleared again on the next
        // submit.
        if (TextUtils.isEmpty(modelId)) {
            ToastUtils.showShort("车源不可以为空");
            return;
        }
        commitMap.put("carModelId", modelId);
        commitMap.put("carBrandId", brandID);

        String contactPerson = et_ContactName.getText().toString();
        if (TextUtils.isEmpty(contactPerson)) {
            ToastUtils.showShort("店内联系人不可为空");
            return;
        }
        commitMap.put("contactPerson", contactPerson);

        String contactMobile = et_ContactMobile.getText().toString();
        if (TextUtils.isEmpty(contactMobile)) {
            ToastUtils.showShort("店内联系人电话不可为空");
            return;
        }
        // The number must be non-empty and pass the simple mobile-number pattern check from
        // RegexUtils.
        if (!RegexUtils.isMobileSimple(contactMobile)) {
            ToastUtils.showShort("店内联系人电话不正确");
            return;
        }
        commitMap.put("contactMobile", contactMobile);

        // price comes from the et_Quote listener, so the check catches an empty quote, an input
        // that is not a number, and a discount that brings the price to zero or below.
        if (price <= 0) {
            ToastUtils.showShort("销售价格错误");
            return;
        }
        commitMap.put("price", price + "");

        // Only one of the four adjustment keys is sent, matching the mode. Amounts are truncated
        // to whole yuan, e.g. 1234.56 becomes "1234", while points keep their decimal text, e.g.
        // "3.5". A direct price sends none of them.
        switch (curQuote + curQuoteType) {
            case 11:
                //优惠金额
                commitMap.put("discountAmount", (int) priceVar + "");
                break;
            case 12:
                //优惠点数
                commitMap.put("discountPoint", priceVar + "");
                break;
            case 21:
                //加价金额
                commitMap.put("increaseAmount", (int) priceVar + "");
                break;
            case 22:
                //加价点数
                commitMap.put("increasePoint", priceVar + "");
                break;
        }
        // The deposit is converted to an integer by ToolUtils.deCodeStringToInt, and anything
        // below 500 is rejected.
        int earnestPrice = ToolUtils.deCodeStringToInt(et_earnestPrice.getText());
        if (earnestPrice < 500) {
            ToastUtils.showShort("意向金不能低于500");
            return;
        }
        commitMap.put("carEarnestMoney", earnestPrice + "");

        if (TextUtils.isEmpty(curInColor) || TextUtils.isEmpty(curOutColor)) {
            ToastUtils.showShort("内饰或外饰不能为空");
            return;
        }
        commitMap.put("exteriorColor", curOutColor);
        commitMap.put("interiorColor", curInColor);

        // A value of 0 or less is rejected. A value of 6, for example, is sent as "6个月内".
        int productTimeInt = ToolUtils.deCodeStringToInt(et_ProductTime.getText());
        if (productTimeInt <= 0) {
            ToastUtils.showShort("请输入生产日期");
            return;
        }
        commitMap.put("productionTime", productTimeInt + "个月内");

        int pfbzCheckId = rg_pfbz.getCheckedRadioButtonId();
        if (pfbzCheckId == -1) {
            ToastUtils.showShort("请选择排放标准");
            return;
        }
        RadioButton rb_pfbz = (RadioButton) rg_pfbz.findViewById(pfbzCheckId);
        // The label of the checked radio button is looked up in EMISSION_STANDARD_MAP. A label not
        // in the map gives null, which is sent as the text "null".
        commitMap.put("emissionStandard", CommonExtensionKt.getEMISSION_STANDARD_MAP().get(rb_pfbz.getText().toString()) + "");

        int invoiceTypeCheckId = rg_InvoiceType.getCheckedRadioButtonId();
        if (invoiceTypeCheckId == -1) {
            ToastUtils.showShort("请选择开票方式");
            return;
        }
        RadioButton rb_InvoiceType = (RadioButton) rg_InvoiceType.findViewById(invoiceTypeCheckId);
        commitMap.put("invoiceMothod", CommonExtensionKt.getInvoiceMothodByDec(rb_InvoiceType.getText().toString()));

        int proceduresCheckId = rg_Procedures.getCheckedRadioButtonId();
        if (proceduresCheckId == -1) {
            ToastUtils.showShort("请选择手续寄回");
            return;
        }
        RadioButton rb_Procedures = (RadioButton) rg_Procedures.findViewById(proceduresCheckId);
        commitMap.put("formalities", CommonExtensionKt.getFormalitiesByDec(rb_Procedures.getText().toString()));
        // Publish mode requires a sales area, while quote mode hides that row and does not send
        // it.
        Editable sellArea = et_SellArea.getText();
        if (TextUtils.isEmpty(sellArea)) {
            ToastUtils.showShort("请输入可销售地区");
            return;
        }
        commitMap.put("salesArea", sellArea.toString());
        //收款账户相关
        if (item == null) {
            // An account must have been chosen through CollectionAccountActivity, and both its ID
            // and name are sent.
            ToastUtils.showShort("请选择收款账户");
            return;
        }
        commitMap.put("receivingAccountId", item.collectionAccountId);
        commitMap.put("collectionAccount", item.collectionAccountName);

        // All three names must be set by the region picker. Because the picker falls back to the
        // city name, a city with no county level still passes.
        if (TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(district)) {
            ToastUtils.showShort("请选择车源所在城市");
            return;
        }
        commitMap.put("province", provinceCode);
        commitMap.put("city", cityCode);
        commitMap.put("district", districtCode);
        Editable brightConfiguration = et_BrightConfiguration.getText();
        Editable brightConfigurationPrice = et_BrightConfigurationPrice.getText();
        // A configuration description requires a price. A price on its own is still sent below
        // without a description.
        if (!TextUtils.isEmpty(brightConfiguration)) {
            if (TextUtils.isEmpty(brightConfigurationPrice)) {
                ToastUtils.showShort("请输入加装配置金额");
                return;
            }
            commitMap.put("additionalConfiguration", brightConfiguration.toString());
        }
        if (!TextUtils.isEmpty(brightConfigurationPrice)) {
            //加装配置金额
            double brightConfigurationPriceDouble = ToolUtils.deCodeStringToInt(brightConfigurationPrice);
            commitMap.put("additionalConfigurationPrice", brightConfigurationPriceDouble + "");
        }
        //选填项
        if (cb_CompulsoryInsurance.isChecked()) {
            // Each checked optional fee must have a value and is sent as an integer. An unchecked
            // fee is left out entirely, not sent as 0.
            Editable compulsoryInsurance = et_CompulsoryInsurance.getText();
            if (TextUtils.isEmpty(compulsoryInsurance)) {
                ToastUtils.showShort("请输入预估交强险金额");
                return;
            }
            int compulsoryInsuranceInt = ToolUtils.deCodeStringToInt(compulsoryInsurance);
            commitMap.put("compulsoryInsurance", compulsoryInsuranceInt + "");
        }
        if (cb_CommercialInsurance.isChecked()) {
            Editable commercialInsurance = et_CommercialInsurance.getText();
            if (TextUtils.isEmpty(commercialInsurance)) {
                ToastUtils.showShort("请输入预估商业保险金额");
                return;
            }
            int commercialInsuranceInt = ToolUtils.deCodeStringToInt(commercialInsurance);
            commitMap.put("commercialInsurance", commercialInsuranceInt + "");
        }
        if (cb_CashPledge.isChecked()) {
            Editable deposit = et_CashPledge.getText();
            Editable depositReturnRule = et_DepositRule.getText();
            if (TextUtils.isEmpty(deposit)) {
                ToastUtils.showShort("请输入上牌押金金额");
                return;
            }
            if (TextUtils.isEmpty(depositReturnRule)) {
                ToastUtils.showShort("请输入押金退还规则");
                return;
            }
            int depositInt = ToolUtils.deCodeStringToInt(deposit);
            commitMap.put("deposit", depositInt + "");
            commitMap.put("depositReturnRule", depositReturnRule.toString());
        }
        if (cb_DeliveryFee.isChecked()) {
            Editable outboundFee = et_DeliveryFee.getText();
            if (TextUtils.isEmpty(outboundFee)) {
                ToastUtils.showShort("请输入出库费金额");
                return;
            }
            int outboundFeeInt = ToolUtils.deCodeStringToInt(outboundFee);
            commitMap.put("outboundFee", outboundFeeInt + "");
        }
        if (cb_ExquisiteDecoration.isChecked()) {
            Editable boutiqueDecoration = et_ExquisiteDecoration.getText();
            if (TextUtils.isEmpty(boutiqueDecoration)) {
                ToastUtils.showShort("请输入精品装饰金额");
                return;
            }
            int boutiqueDecorationInt = ToolUtils.deCodeStringToInt(boutiqueDecoration);
            commitMap.put("boutiqueDecoration", boutiqueDecorationInt + "");
        }
        // The store gift and remarks are sent only when they are not empty.
        Editable storeGift = et_StoreGift.getText();
        if (!TextUtils.isEmpty(storeGift)) {
            commitMap.put("storeGift", storeGift.toString());
        }
        Editable remarks = et_Remarks.getText();
        if (!TextUtils.isEmpty(remarks)) {
            commitMap.put("remark", remarks.toString());
        }
        // The quantity is added last, once every check has passed, and then the request is sent.
        commitMap.put("quantity", curNum + "");
        publishCarSourceWrapper.PublishCarSource(commitMap);

    }

    /**
     * 车源报价
     */
    private void requestQuote() {
        // The quote request starts with the model, brand, search ID and location from the fields,
        // with no checks. Any of them that is null is put into the map as null.
        commitMap.put("carModelId", modelId);//车模型ID
        commitMap.put("model", modelName);//车型名称
        commitMap.put("brand", brand);//品牌名称
        commitMap.put("searchId", searchId);//寻车ID
        commitMap.put("province", quoteProvinceId);//报价车源所在地 - 省ID;
        commitMap.put("city", quoteCityId);//报价车源所在地 - 市ID
        commitMap.put("district", quoteAreaCode);//报价车源所在地 - 区ID
        // The guide price is sent only when it is positive, as its 万 text, e.g. "20.5".
        if (guidancePrice > 0) {
            //车模型指导价格
            commitMap.put("guidingPrice", guidancePrice + "");
        }
        String contactPerson = et_ContactName.getText().toString();
        if (TextUtils.isEmpty(contactPerson)) {
            ToastUtils.showShort("店内联系人不可为空");
            return;
        }
        commitMap.put("contactPerson", contactPerson);

        String contactMobile = et_ContactMobile.getText().toString();
        if (TextUtils.isEmpty(contactMobile)) {
            ToastUtils.showShort("店内联系人电话不可为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(contactMobile)) {
            ToastUtils.showShort("店内联系人电话不正确");
            return;
        }
        commitMap.put("contactMobile", contactMobile);

        //是否可销售
        int sellCheckID = rg_sell.getCheckedRadioButtonId();
        // The saleability choice is required. The first button is sent as "0" and the second as
        // "1"; any other checked ID is rejected.
        if (sellCheckID == -1) {
            ToastUtils.showShort("请选择上牌城市可否销售");
            return;
        }
        if (sellCheckID == R.id.rb_Sell_0) {
            //是
            commitMap.put("isSaleAvailable", "0");
        } else if (sellCheckID == R.id.rb_Sell_1) {
            //否
            commitMap.put("isSaleAvailable", "1");
        } else {
            ToastUtils.showShort("上牌城市是否可售错误");
            return;
        }

        if (price <= 0) {
            ToastUtils.showShort("销售价格错误");
            return;
        }
        commitMap.put("price", price + "");

        //直接报价（curQuote == 30）时不提交优惠/加价项
        switch (this.curQuote + this.curQuoteType) {
            case 11:
                //优惠金额
                commitMap.put("discountAmount", priceVar + "");
                break;
            case 12:
                //优惠点数
                commitMap.put("discountPoint", priceVar + "");
                break;
            case 21:
                //加价金额
                commitMap.put("increaseAmount", priceVar + "");
                break;
            case 22:
                //加价点数
                commitMap.put("increasePoint", priceVar + "");
                break;
        }
        // The same 500 minimum as publish, but because the value is held as a double it is sent
        // with a decimal part, e.g. "800.0".
        double earnestPrice = ToolUtils.deCodeStringToInt(et_earnestPrice.getText());
        if (earnestPrice < 500) {
            ToastUtils.showShort("意向金不能低于500");
            return;
        }
        commitMap.put("carEarnestMoney", earnestPrice + "");

        int productTimeInt = ToolUtils.deCodeStringToInt(et_ProductTime.getText());
        if (productTimeInt <= 0) {
            ToastUtils.showShort("请输入生产日期");
            return;
        }
        // The quote request sends the production time under the key productTime, while publish
        // uses productionTime.
        commitMap.put("productTime", productTimeInt + "个月内");

        int invoiceTypeCheckId = rg_InvoiceType.getCheckedRadioButtonId();
        if (invoiceTypeCheckId == -1) {
            ToastUtils.showShort("请选择开票方式");
            return;
        }
        RadioButton rb_InvoiceType = (RadioButton) rg_InvoiceType.findViewById(invoiceTypeCheckId);
        commitMap.put("invoiceMothod", CommonExtensionKt.getInvoiceMothodByDec(rb_InvoiceType.getText().toString()));

        int proceduresCheckId = rg_Procedures.getCheckedRadioButtonId();
        if (proceduresCheckId == -1) {
            ToastUtils.showShort("请选择手续寄回");
            return;
        }
        RadioButton rb_Procedures = (RadioButton) rg_Procedures.findViewById(proceduresCheckId);
        commitMap.put("formalities", CommonExtensionKt.getFormalitiesByDec(rb_Procedures.getText().toString()));

        //加装配置为选填
        Editable brightConfiguration = et_BrightConfiguration.getText();
        Editable brightConfigurationPrice = et_BrightConfigurationPrice.getText();
        // Here the configuration price is only sent together with a description. A price entered
        // without a description is ignored.
        if (!TextUtils.isEmpty(brightConfiguration)) {
            if (TextUtils.isEmpty(brightConfigurationPrice)) {
                ToastUtils.showShort("请输入加装配置金额");
                return;
            }
            //加装配置金额
            double brightConfigurationPriceInt = ToolUtils.deCodeStringToInt(brightConfigurationPrice);
            commitMap.put("additionalConfiguration", brightConfiguration.toString());
            commitMap.put("additionalConfigurationPrice", brightConfigurationPriceInt + "");
        }
        //选填项
        if (cb_CompulsoryInsurance.isChecked()) {
            Editable compulsoryInsurance = et_CompulsoryInsurance.getText();
            if (TextUtils.isEmpty(compulsoryInsurance)) {
                ToastUtils.showShort("请输入预估交强险金额");
                return;
            }
            int compulsoryInsuranceInt = ToolUtils.deCodeStringToInt(compulsoryInsurance);
            commitMap.put("compulsoryInsurance", compulsoryInsuranceInt + "");
        }
        if (cb_CommercialInsurance.isChecked()) {
            Editable commercialInsurance = et_CommercialInsurance.getText();
            if (TextUtils.isEmpty(commercialInsurance)) {
                ToastUtils.showShort("请输入预估商业保险金额");
                return;
            }
            int commercialInsuranceInt = ToolUtils.deCodeStringToInt(commercialInsurance);
            commitMap.put("commercialInsurance", commercialInsuranceInt + "");
        }
        if (cb_CashPledge.isChecked()) {
            Editable deposit = et_CashPledge.getText();
            Editable depositReturnRule = et_DepositRule.getText();
            if (TextUtils.isEmpty(deposit)) {
                ToastUtils.showShort("请输入上牌押金金额");
                return;
            }
            if (TextUtils.isEmpty(depositReturnRule)) {
                ToastUtils.showShort("请输入押金退还规则");
                return;
            }
            int depositInt = ToolUtils.deCodeStringToInt(deposit);
            commitMap.put("deposit", depositInt + "");
            commitMap.put("depositReturnRule", depositReturnRule.toString());
        }
        if (cb_DeliveryFee.isChecked()) {
            Editable outboundFee = et_DeliveryFee.getText();
            if (TextUtils.isEmpty(outboundFee)) {
                ToastUtils.showShort("请输入出库费金额");
                return;
            }
            int outboundFeeInt = ToolUtils.deCodeStringToInt(outboundFee);
            commitMap.put("outboundFee", outboundFeeInt + "");
        }
        if (cb_ExquisiteDecoration.isChecked()) {
            Editable boutiqueDecoration = et_ExquisiteDecoration.getText();
            if (TextUtils.isEmpty(boutiqueDecoration)) {
                ToastUtils.showShort("请输入精品装饰金额");
                return;
            }
            int boutiqueDecorationInt = ToolUtils.deCodeStringToInt(boutiqueDecoration);
            commitMap.put("boutiqueDecoration", boutiqueDecorationInt + "");
        }
        Editable storeGift = et_StoreGift.getText();
        if (!TextUtils.isEmpty(storeGift)) {
            commitMap.put("storeGift", storeGift.toString());
        }
        Editable remarks = et_Remarks.getText();
        if (!TextUtils.isEmpty(remarks)) {
            commitMap.put("remark", remarks.toString());
        }
        commitMap.put("quantity", curNum + "");
        //收款账户相关
        if (item == null) {
            // The account check comes after all other fields here, so a missing account is
            // reported only once everything else is valid.
            ToastUtils.showShort("请选择收款账户");
            return;
        }
        commitMap.put("receivingAccountId", item.collectionAccountId);
        commitMap.put("collectionAccount", item.collectionAccountName);
        // The 4S shop is optional, and partyId is only sent when one was chosen.
        if (item4S != null) {
            commitMap.put("partyId", item4S.partyId);//所属4S店
        }

        quoteCarWrapper.quoteCar(commitMap);

    }

    @Override
    public void publishCarSourcePre() {
        // The simple loading state stays on until the result callback sets STATE_FINISH.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onPublishCarSource(BaseData data, RetrofitThrowable throwable) {
        // The page is left only on code 200, and the success page receives sourceType so it knows
        // which kind of submission succeeded. On any other code the server message is shown and
        // the form stays open so it can be submitted again.
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            if (info.code != 200) {
                ToastUtils.showShort(info.msg);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("车源页面类型", sourceType);

                ARouterUtils.navigation("/edit/PublishSuccessActivity", bundle);

                finish();

            }
        }
        // Loading is ended on every path, including when data or its info is null, in which case
        // no message is shown.
        showStateView(RequestState.STATE_FINISH);
    }


    @Override
    public void quoteCarPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onQuoteCar(BaseData data, RetrofitThrowable throwable) {
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            // Unlike publish, the server message is shown on success as well as on failure.
            ToastUtils.showShort(info.msg);
            if (info.code == 200) {

                Bundle bundle = new Bundle();
                bundle.putInt("车源页面类型", sourceType);
                ARouterUtils.navigation("/edit/PublishSuccessActivity", bundle);

                finish();
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public void getYLMarketPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onYLMarket(BaseData<YLMarketData> data, RetrofitThrowable throwable) {
        // Only a successful state supplies a quotation. Any other state passes null to the market
        // view.
        YLMarketData.CarQuotation carQuotationNew = null;
        switch (throwable.requestState) {
            default:

                break;
            case STATE_SUCCESS:
                carQuotationNew = data.data.carQuotation;
                break;
        }
        ylMarket.setData(carQuotationNew);
        showStateView(RequestState.STATE_FINISH);
    }

    private void requestYLMarketData() {
        // Without all three IDs and a non-zero guide price, no request is sent and the market view
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(brandID)
                && !TextUtils.isEmpty(seriesID)
                && !TextUtils.isEmpty(modelId)
                && guidancePrice != 0) {
            //品牌、车系、车型均有值且指导价不为0时请求
            HashMap map = new HashMap();
            map.put("brandId", brandID);
            map.put("seriesId", seriesID);
            map.put("modelId", modelId);
            map.put("guidingPrice", guidancePrice + "");
            ylMarketWrapper.getYLMarket(map);
        }
    }
}
