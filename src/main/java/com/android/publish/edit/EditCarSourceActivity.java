/*
 * Runs one form screen that either publishes a new car source or edits an existing one; the
 * injected carSourceJump string chooses the mode. initData first copies any EditSelectCarByID
 * payload into the cur* fields and data. It then either asks the presenter for option data or
 * fills the form from the payload. The option lists in data feed the radio groups built at runtime
 * and also onCheckedChanged, which maps a checked button's child index back to an option code. The
 * price controls keep price and tempDisCountAndAdd current, and carSourceCommit turns them and the
 * cur* fields into a request map for the presenter. The presenter callbacks hide the loading
 * overlay and then either navigate or show a toast.
 */
package com.android.publish.edit;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.library.widget.pic9.AbsPic9Adapter;
import cn.com.belvotra.library.widget.pic9.Picture9Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.publish.R;
import com.android.publish.adapter.Pic9Adapter;
import com.android.publish.bean.CarSourceDataBean;
import com.android.publish.bean.EditCarDetail;
import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.UpLoadImgBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class EditCarSourceActivity extends BaseActivity<EditCarPresenter> implements View.OnClickListener
        , AbsPic9Adapter.OnItemClickListener, EasyPermissions.PermissionCallbacks, EditCarContract.View
        , OnRefreshListener, RadioGroup.OnCheckedChangeListener {
    /**
     * onCheckedChanged stores the checked index of rg_price straight into curPriceWay, so these
     * values must match the order of the buttons in that group.
     */
    private static final int MONEY = 0;// 价格模式 金额
    private static final int POINT = 1;// 价格模式 点数
    private static final int FIXED = 2;// 价格模式 固定

    /**
     * Values of curPriceType, compared by string switch in the price watcher and again in
     * carSourceCommit.
     */
    private static final String PRICE_ADD = "加价";
    private static final String PRICE_DISCOUNTS = "优惠";

    /**
     * Set from the extra of the same name; initData and requestSaveCarSource act only on the
     * publish and edit strings matched in their switches.
     */
    @Autowired(name = "车源页面类型")
    String carSourceJump = "车源页面类型_发布车源";

    @Autowired(name = "发布车源_编辑车源数据")
    EditSelectCarByID editSelectCarByID;
    @Autowired(name = "发布车源车_品牌名称")
    String brandName;
    @Autowired(name = "发布车源_车系名称")
    String seriesName;
    @Autowired(name = "发布车源_车型Name")
    String typeName;
    @Autowired(name = "发布车源_车型ID")
    String typeId;
    @Autowired(name = "发布车源_车型规格")
    String spec;
    /**
     * Base price for every MONEY and POINT calculation, shown with the 万 suffix; initEditData
     * replaces it with the edit payload's value when a payload is present.
     */
    @Autowired(name = "发布车源_指导价")
    double guidancePrice;

    @Autowired(name = "发布车源_车源所在地_省")
    String curProvince;
    @Autowired(name = "发布车源_车源所在地_市")
    String curCity;

    private SmartRefreshLayout smartRefreshLayout;
    private NestedScrollView scrollView;
    private Picture9Group picture9Group;
    //布局
    private FrameLayout fl_img_loading;
    private TextView tv_loading;

    private TextView tv_title;
    private ImageView iv_back;

    private TextView tv_typeName;
    private TextView tv_spec;
    private TextView tv_carLocation;
    private TextView tv_GuidancePrice;
    private EditText et_EarnestPrice;
    private TextView tv_color;
    private RadioGroup rg_CarState;
    private RadioGroup rg_CarProcedure;
    private RadioGroup rg_CarSellArea;
    private RadioGroup rg_CarPickTime;
    private RadioGroup rg_InvoiceSource;
    private RadioGroup rg_InvoiceType;
    private RadioGroup rg_CarProductTime;
    private TextView tv_price;
    private RadioGroup rg_price;
    private RadioGroup rg_DiscountsAndAdd;
    private EditText et_DiscountsAndAdd;
    private EditText et_des;
    private TextView tv_commit;
    private TextView tv_des_length;
    private TextView tv_priceUnit;
    private RadioButton rb_discounts;
    private RadioButton rb_add;
    private RadioButton rb_carPriceMoney;
    private RadioButton rb_carPricePoint;
    private RadioButton rb_carPriceFixed;
    private ImageView iv_add;
    private ImageView iv_subtract;
    private TextView tv_Num;
    private EditText et_Num;
    private TextView tv_Cancel;
    private TextView tv_Affirm;
    private YLJustifyTextView tv_4S;


    /**
     * Inflated once and reused each time the quantity dialog is shown; the dialog itself is
     * created on the first tap on tv_Num.
     */
    private View dialogView;
    private Dialog alertDialog;
    private OptionsPickerView<CarSourceDataBean.Common> _4sPickerView;

    private Pic9Adapter pic9Adapter;

    /**
     * Right margin in dp between the equal-weight radio buttons; the last button in each group
     * gets none.
     */
    private int space = 6;

    /**
     * Requested together before the picture picker opens, but onPermissionsGranted only checks
     * that CAMERA is in the granted list.
     */
    String[] permissions = {Manifest.permission.CAMERA
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};//权限

    /**
     * onDestroy clears the picker's cache only while both storage permissions are held.
     */
    String[] sdPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};//权限

    /**
     * Option lists come from the server in publish mode or from the payload's configuration in
     * edit mode. requestCarSourceData fetches only while this is null.
     */
    private CarSourceDataBean data;
    private ArrayList<String> inColors = new ArrayList<>();
    private ArrayList<String> outColors = new ArrayList<>();

    /**
     * Uploaded picture URLs, kept in the same order as the grid's item views because removal by
     * position drops from both; carSourceCommit joins them with commas.
     */
    private List<String> urls = new ArrayList<>();

    //属性
    EditCarDetail carDetail;
    private String carSourceId;
    private String carSourceImgURL;
    private String remarks;
    /**
     * Deposit; shown blank when it is 0.0, and re-read from et_EarnestPrice at commit, where a
     * value of 0 is left out of the request.
     */
    double earnestPrice;
    private String curInColor;
    private String curOutColor;
    private String curCarState;
    private String cur4SCode;
    private String curProcedure;
    private String curSellArea;
    private String curPickTime;
    private String curInvoiceSource;
    private String curInvoiceType;
    private String curProductTime;
    private String curPriceType = PRICE_DISCOUNTS;//当前选中的价格类型
    private int curPriceWay = MONEY;// 当前选中价格的模式
    private int curNum = 1; //车辆数量
    private double price;
    /**
     * Last number parsed from et_DiscountsAndAdd. It is an amount, a point value or the fixed
     * price depending on curPriceWay, and carSourceCommit copies it into at most one of the four
     * adjustment values.
     */
    private double tempDisCountAndAdd;
    private double discountAmt;
    private double discountPoint;
    private double addAmt;
    private double addpoint;
    /**
     * Text before the latest edit, restored by the watcher when the new input would make the price
     * negative.
     */
    private CharSequence oldEditNum;


    @Override
    public int getContentView() {
        return R.layout.publish_edit_activity;
    }

    @Override
    public EditCarPresenter getPresenter() {
        return new EditCarPresenter();
    }

    @Override
    public void initView() {
        // initFindViewID must run first because every later step uses the views it looks up.
        initFindViewID();
        initPic9();
        initSmartRefreshLayout();
        initPickerView();
    }

    private void initSmartRefreshLayout() {
        // Only pull-to-refresh is used, and it leads back to requestCarSourceData through
        // onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initFindViewID() {
        //主标题
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_back.setVisibility(View.VISIBLE);

        //内容
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        scrollView = findViewById(R.id.scrollView);
        fl_img_loading = findViewById(R.id.fl_img_loading);
        tv_loading = findViewById(R.id.tv_loading);
        tv_typeName = findViewById(R.id.tv_typeName);
        tv_spec = findViewById(R.id.tv_spec);
        tv_carLocation = findViewById(R.id.tv_carLocation);
        tv_GuidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_color = findViewById(R.id.tv_color);
        picture9Group = findViewById(R.id.picture9Group);
        rg_CarState = findViewById(R.id.rg_CarState);
        rg_CarProcedure = findViewById(R.id.rg_CarProcedure);
        rg_CarSellArea = findViewById(R.id.rg_CarSellArea);
        rg_CarPickTime = findViewById(R.id.rg_CarPickTime);
        rg_InvoiceSource = findViewById(R.id.rg_InvoiceSource);
        rg_InvoiceType = findViewById(R.id.rg_InvoiceType);
        rg_CarProductTime = findViewById(R.id.rg_CarProductTime);
        tv_price = findViewById(R.id.tv_price);
        rg_price = findViewById(R.id.rg_price);
        rb_carPriceMoney = findViewById(R.id.rb_CarPriceMoney);
        rb_carPricePoint = findViewById(R.id.rb_CarPricePoint);
        rb_carPriceFixed = findViewById(R.id.rb_CarPriceFixed);
        et_EarnestPrice = findViewById(R.id.et_EarnestPrice);
        rg_DiscountsAndAdd = findViewById(R.id.rg_DiscountsAndAdd);
        rb_discounts = findViewById(R.id.rb_Discounts);
        rb_add = findViewById(R.id.rb_Add);
        et_DiscountsAndAdd = findViewById(R.id.et_DiscountsAndAdd);
        tv_priceUnit = findViewById(R.id.tv_PriceUnit);
        et_des = findViewById(R.id.et_des);
        tv_des_length = findViewById(R.id.tv_des_length);
        tv_commit = findViewById(R.id.tv_commit);
        iv_add = findViewById(R.id.iv_Add);
        tv_Num = findViewById(R.id.tv_Num);
        iv_subtract = findViewById(R.id.iv_Subtract);

        // Inflated without a parent so AlertDialogUtils can attach it to the dialog later.
        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = dialogView.findViewById(R.id.et_Num);
        // Limits the typed count to four characters, so the dialog can never exceed 9999, the same
        // ceiling as the + button.
        et_Num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4) {//最大输入数量
        }});
        tv_Cancel = dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = dialogView.findViewById(R.id.tv_Affirm);

        tv_4S = findViewById(R.id.tv_4S);
    }

    private void initPic9() {
        pic9Adapter = new Pic9Adapter(this);
        picture9Group.setAdapter(pic9Adapter);
        pic9Adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        // A tap on the content background clears focus from the price field, and that field's
        // focus listener then hides the keyboard.
        findViewById(R.id.ll_main_content).setOnClickListener(this);

        iv_back.setOnClickListener(this);
        tv_color.setOnClickListener(this);
        tv_carLocation.setOnClickListener(this);

        rg_CarState.setOnCheckedChangeListener(this);
        rg_CarProcedure.setOnCheckedChangeListener(this);
        rg_CarSellArea.setOnCheckedChangeListener(this);
        rg_CarPickTime.setOnCheckedChangeListener(this);
        rg_InvoiceSource.setOnCheckedChangeListener(this);
        rg_InvoiceType.setOnCheckedChangeListener(this);
        rg_CarProductTime.setOnCheckedChangeListener(this);
        rg_price.setOnCheckedChangeListener(this);
        rg_DiscountsAndAdd.setOnCheckedChangeListener(this);

        initEtDiscountsAndAdd();

        initEtDes();
        tv_commit.setOnClickListener(this);

        iv_add.setOnClickListener(this);
        tv_Num.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        tv_4S.setOnClickListener(this);
    }

    //加价或优惠金额输入框初始化
    private void initEtDiscountsAndAdd() {
        et_DiscountsAndAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A snapshot is taken before every change so that afterTextChanged can roll back
                // to it.
                oldEditNum = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the deal price on every edit. Example in MONEY mode with discounts, a
                // guide price of 20.5 and input 1.2: the price is 20.5 − 1.2 = 19.3 before the
                // ToolUtils rounding step, and the label shows 成交价：19.3万.
                String inputText = s.toString().trim();
                int length = inputText.length();
                if (length != 0) {
                    if (inputText.charAt(0) == '.') {
                        et_DiscountsAndAdd.setText("0.");
                        et_DiscountsAndAdd.setSelection(2);
                    } else {
                        ToolUtils.deCodeStringToDouble(inputText);
                    }
                }
                // Empty input, 0 and 0. all go to the else branch and show the price as 电议, which
                // carSourceCommit refuses to submit.
                if (length != 0 && !inputText.equals("0") && !inputText.equals("0.")) {
                    // A leading dot is rewritten to 0. with the cursor after it; that setText runs
                    // this watcher again with the new text.
                    if (inputText.charAt(0) == '.') {//如果第一个数是.
                        et_DiscountsAndAdd.setText("0.");
                        et_DiscountsAndAdd.setSelection(2);
                    } else {
                        tempDisCountAndAdd = ToolUtils.deCodeStringToDouble(inputText);
                        switch (curPriceWay) {
                            case MONEY:
                                switch (curPriceType) {
                                    case PRICE_DISCOUNTS:
                                        price = guidancePrice - tempDisCountAndAdd;
                                        break;
                                    case PRICE_ADD:
                                        price = guidancePrice + tempDisCountAndAdd;
                                        break;
                                }
                                break;
                            case POINT:
                                switch (curPriceType) {
                                    case PRICE_DISCOUNTS:
                                        // POINT treats the input as a percentage: a guide price of
                                        // 30 with a 5 point discount gives 30 × (1 − 0.05) = 28.5.
                                        price = guidancePrice * (1 - tempDisCountAndAdd / 100.0);
                                        break;
                                    case PRICE_ADD:
                                        price = guidancePrice * (1 + tempDisCountAndAdd / 100.0);
                                        break;
                                }
                                break;
                            case FIXED:
                                // FIXED takes the input as the price itself and ignores both
                                // guidancePrice and curPriceType.
                                price = tempDisCountAndAdd;
                                break;
                        }
                        price = ToolUtils.saveOneBitTwoRound(price);
                        // A negative result, such as a 25 discount on a 20 guide price, puts back
                        // the previous text, and the watcher then recomputes from that old value.
                        if (price < 0) {
                            et_DiscountsAndAdd.setText(oldEditNum);
                        } else {
                            // Moves the cursor to the end of the trimmed text after any
                            // programmatic change above.
                            et_DiscountsAndAdd.setSelection(length);
                            tv_price.setText("成交价：" + price + "万");
                        }
                    }
                } else {
                    tv_price.setText("成交价：电议");
                }
            }
        });
        // Losing focus hides the keyboard; a background tap in onClick relies on this.
        et_DiscountsAndAdd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideSoftKeyboard(v);
            }
        });
    }

    //配置车源描述
    private void initEtDes() {
        et_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                int length = string.length();
                // Shows how many characters remain out of 120, counted on trimmed text; for
                // example, typing 20 characters shows 100.
                tv_des_length.setText(120 - length + "");
            }
        });
        et_des.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideSoftKeyboard(v);
            }
        });
    }

    @Override
    public void initData() {
        // initEditData must run before the labels below are set, because it overwrites typeName,
        // spec, guidancePrice and earnestPrice from the edit payload.
        initEditData();

        tv_typeName.setText(typeName);
        tv_spec.setText(spec);
        tv_GuidancePrice.setText("指导价：" + guidancePrice + "万");
        et_EarnestPrice.setText(earnestPrice == 0.0 ? "" : earnestPrice + "");

        // Any other value of carSourceJump sets no title and loads nothing.
        switch (carSourceJump) {
            case "车源页面类型_发布车源":
                tv_title.setText("发布车源");
                requestCarSourceData();
                break;
            case "车源页面类型_编辑车源":
                tv_title.setText("编辑车源");
                // A province equal to its city is shown once; otherwise the label reads
                // province/city, the same rule onNewIntent applies.
                tv_carLocation.setText(curProvince.equals(curCity) ? curProvince : curProvince + "/" + curCity);
                // Colors are shown as outer/inner, the same order onNewIntent uses.
                tv_color.setText(curOutColor + "/" + curInColor);
                et_des.setText(remarks);
                tv_Num.setText(curNum + "");
                initEditView();
                break;
        }
    }

    //初始化数据
    private void initEditData() {
        // Without an edit payload, which is the publish mode, every field keeps its injected or
        // declared value.
        if (editSelectCarByID == null) {
            return;
        }
        carDetail = editSelectCarByID.CarSourceData;
        // The payload's configuration takes the place of the server option data, so
        // requestCarSourceData does not fetch while it is set.
        data = editSelectCarByID.configuration;

        guidancePrice = carDetail.guidancePrice;
        brandName = carDetail.brand;
        seriesName = carDetail.series;
        typeName = carDetail.model;
        typeId = carDetail.modelId;
        spec = carDetail.specification;

        curCity = carDetail.carLocation;
        curProvince = carDetail.carProvince;
        curOutColor = carDetail.outColor;
        curInColor = carDetail.inColor;
        curCarState = carDetail.carStatus;
        curProcedure = carDetail.procedures;
        curSellArea = carDetail.sellArea;
        curPickTime = carDetail.pickTime;
        curInvoiceSource = carDetail.invoiceSource;
        curInvoiceType = carDetail.invoiceType;
        curProductTime = carDetail.productTime;
        remarks = carDetail.remarks;
        price = carDetail.price;
        carSourceId = carDetail.id;
        earnestPrice = carDetail.earnestPrice;

        // Existing picture URLs fill urls and the grid together, so a position means the same
        // picture in both for later removal.
        List<EditCarDetail.CarSourcePicture> pictures = carDetail.pictures;
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                urls.add(pictures.get(i).picturepath);
            }
            picture9Group.addItemView(urls);
        }

        curNum = carDetail.num;
    }

    //加载编辑车源原数据
    private void initEditView() {
        //车源属性
        _4sPickerView.setPicker(data.isFours);
        for (CarSourceDataBean.Common fours : data.isFours) {
            if (fours.code.equals(carDetail.isFours)) {
                cur4SCode = fours.code;
                tv_4S.setRightText(fours.value);
                break;
            }
        }

        // The groups are built only after data is set from the payload, because each builder reads
        // its list from data.
        initInOutColors();
        initCarStateView();
        initCarProceduresView();
        initCarSellAreaView();
        initCarPickTimeView();
        initCarInvoiceSourceView();
        initCarInvoiceTypeView();
        initCarProductTimeView();

        //价格
        double addAmt = carDetail.addAmt;
        double addPoint = carDetail.addPoint;
        double discountAmt = carDetail.discountAmt;
        double discountPoint = carDetail.discountPoint;
        double price = carDetail.price;
        if (addAmt != 0.00) {
            curPriceWay = MONEY;
            curPriceType = PRICE_ADD;
            rb_carPriceMoney.setChecked(true);
            rb_add.setChecked(true);
            // The text is set last so the watcher computes price with the mode and type chosen
            // just above; checking radio buttons can clear the field through onCheckedChanged.
            et_DiscountsAndAdd.setText(addAmt + "");
        } else if (discountAmt != 0.00) {
            curPriceWay = MONEY;
            curPriceType = PRICE_DISCOUNTS;
            rb_carPriceMoney.setChecked(true);
            rb_discounts.setChecked(true);
            et_DiscountsAndAdd.setText(discountAmt + "");
        } else if (addPoint != 0.00) {
            curPriceWay = POINT;
            curPriceType = PRICE_ADD;
            rb_carPricePoint.setChecked(true);
            rb_add.setChecked(true);
            et_DiscountsAndAdd.setText(addPoint + "");
        } else if (discountPoint != 0.00) {
            curPriceWay = POINT;
            curPriceType = PRICE_DISCOUNTS;
            rb_carPricePoint.setChecked(true);
            rb_discounts.setChecked(true);
            et_DiscountsAndAdd.setText(discountPoint + "");
        } else if (price != 0.00) {
            curPriceWay = FIXED;
            rb_carPriceFixed.setChecked(true);
            et_DiscountsAndAdd.setText(price + "");
        }
        // Relabels the add and discount buttons and the unit to match the mode chosen above.
        setCurPrice();
    }

    //归属车源性质选择初始化
    private void initPickerView() {
        //车源性质
        _4sPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            CarSourceDataBean.Common common = data.isFours.get(options1);
            cur4SCode = common.code;
            tv_4S.setRightText(common.value);
        }).setTitleText("车源状态").setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .build();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestCarSourceData();
    }

    @Override
    protected void initLoadView() {
        // Created only once, with loading, error and empty layouts, and targets scrollView.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_loading, R.layout.lib_error,
                    R.layout.lib_empty, scrollView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_color) {
            Bundle bundle = new Bundle();
            // Tells the color screen where this request came from; the colors it sends back are
            // read from the same keys in onNewIntent.
            bundle.putString("跳转来源", "/edit/EditCarSourceActivity2");//跳转来源
            bundle.putString("内饰颜色", curInColor);//上个界面选择的颜色
            bundle.putString("外饰颜色", curOutColor);//上个界面选择的颜色
            bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
            bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);
            ARouterUtils.navigation("/outColor/OutColorActivity", bundle);
        } else if (id == R.id.tv_carLocation) {//车源所在地
            // The location screen opens only once the config manager reports its data ready.
            // Otherwise checkProvinces starts loading, and the user is asked to wait and tap
            // again.
            if (checkProvinces()) {
                ARouterUtils.navigation("/carLocation/CarLocationActivity");
            } else {
                ToastUtils.showShort("请稍等几秒，正在获取省市区数据");
            }
        } else if (id == R.id.ll_main_content) {
            et_DiscountsAndAdd.clearFocus();
        } else if (id == R.id.tv_commit) {
            carSourceCommit();//车源提交
        } else if (id == R.id.iv_Add) {
            // The + button stops at 9999, the largest count the four-character dialog field
            // allows.
            if (curNum >= 9999) {
                ToastUtils.showShort("已超过最大值");
                return;
            }
            tv_Num.setText(++curNum + "");
        } else if (id == R.id.iv_Subtract) {
            // The − button never takes the count below 1.
            if (curNum > 1) {
                tv_Num.setText(--curNum + "");
            }
        } else if (id == R.id.tv_Num) {
            // The dialog is built on the first tap and reused afterwards; the field is prefilled
            // with the current count and the cursor is placed at its end.
            if (alertDialog == null) {
                alertDialog = AlertDialogUtils.centerDialog(this, dialogView);
            }
            String s = curNum + "";
            et_Num.setText(s);
            et_Num.setSelection(s.length());
            alertDialog.show();
        } else if (id == R.id.tv_Cancel) {
            alertDialog.dismiss();
        } else if (id == R.id.tv_Affirm) {
            String inputText = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(inputText)) {
                ToastUtils.showShort("请输入车辆数量！");
            } else {
                try {
                    // parseInt throws on non-digit text, and the catch shows the same toast as 0
                    // or a negative value. Input such as -5 parses and is then rejected by the <=
                    // 0 check.
                    int digits = Integer.parseInt(inputText);
                    if (digits <= 0) {
                        ToastUtils.showShort("请输入正确的车辆数量");
                    } else {
                        curNum = digits;
                        tv_Num.setText(curNum + "");
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                }
            }
        } else if (id == R.id.tv_4S) {
            _4sPickerView.show();
        }
    }


    //判断省市信息是否初始化
    private boolean checkProvinces() {
        // Returns true only when config data is loaded. Otherwise it starts loading again on every
        // call and returns false.
        if (ConfigManager.getInstance().isConfig()) {
            return true;
        } else {
            ConfigManager.getInstance().initData();
            return false;
        }
    }

    //提交车源
    private void carSourceCommit() {
        // Fields are copied into locals first. Then, in order, the isFours code, province and
        // city, both colors and a concrete price must be present; the first missing one is shown
        // as a toast and nothing is sent.
        String token = TokenUtils.getInstance().getToken();
        String carSourceId = this.carSourceId;
        String brandName = this.brandName;
        String seriesName = this.seriesName;
        String typeName = this.typeName;
        String typeId = this.typeId;
        String spec = this.spec;
        String carLocation = curCity;
        String carProvince = curProvince;
        String outColor = curOutColor;
        String inColor = curInColor;
        String carState = curCarState;
        String cur4SCode = this.cur4SCode;

        String procedure = curProcedure;
        String sellArea = curSellArea;
        String pickTime = curPickTime;
        String invoiceSource = curInvoiceSource;
        String invoiceType = curInvoiceType;
        String productTime = curProductTime;

        String remarks = et_des.getText().toString().trim();
        StringBuilder builder = new StringBuilder();
        // Join example: the URLs a and b become a,b. An empty list gives an empty string, and the
        // key is then omitted.
        for (int i = 0, size = urls.size(); i < size; i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(urls.get(i));
        }
        String carSourceImgURL = builder.toString();

        //价格
        double price = this.price;
        double discountAmt = 0;
        double addAmt = 0;
        double addPoint = 0;
        double discountPoint = 0;

        // In MONEY or POINT mode, exactly one adjustment value gets tempDisCountAndAdd. FIXED
        // leaves all four at zero and sends only price.
        switch (curPriceWay) {
            case MONEY:
                switch (curPriceType) {
                    case PRICE_DISCOUNTS:
                        discountAmt = tempDisCountAndAdd;
                        break;
                    case PRICE_ADD:
                        addAmt = tempDisCountAndAdd;
                        break;
                }
                break;
            case POINT:
                switch (curPriceType) {
                    case PRICE_DISCOUNTS:
                        discountPoint = tempDisCountAndAdd;
                        break;
                    case PRICE_ADD:
                        addPoint = tempDisCountAndAdd;
                        break;
                }
                break;
        }

        if (TextUtils.isEmpty(cur4SCode)) {
            ToastUtils.showShort("请选择车源性质");
            return;
        } else if (TextUtils.isEmpty(carProvince) || TextUtils.isEmpty(carLocation)) {
            ToastUtils.showShort("车源所在地不可为空");
            return;
        } else if (TextUtils.isEmpty(outColor) || TextUtils.isEmpty(inColor)) {
            ToastUtils.showShort("车辆颜色不可为空");
            return;
        } else if (tv_price.getText().toString().equals("成交价：电议")) {
            ToastUtils.showShort("请输入具体成交价");
            return;
        }
        // LinkedHashMap keeps the request fields in insertion order.
        Map<String, String> map = new LinkedHashMap<>();//按顺序
        map.put("token", token);
        map.put("id", carSourceId);
        map.put("brand", brandName);
        map.put("series", seriesName);
        map.put("model", typeName);
        map.put("modelId", typeId);
        map.put("specification", spec);

        map.put("carLocation", carLocation);
        map.put("carProvince", carProvince);
        map.put("outColor", outColor);
        map.put("inColor", inColor);
        map.put("carStatus", carState);
        map.put("procedures", procedure);
        map.put("sellArea", sellArea);
        map.put("num", curNum + "");
        map.put("isFours", cur4SCode);

        // Zero adjustments are left out, so sending 0 is the same as sending no adjustment.
        if (discountAmt != 0) {
            map.put("discountAmt", discountAmt + "");
        }
        if (addAmt != 0) {
            map.put("addAmt", addAmt + "");
        }
        if (addPoint != 0) {
            map.put("addPoint", addPoint + "");
        }
        if (discountPoint != 0) {
            map.put("discountPoint", discountPoint + "");
        }

        // A guide price of 0 is left out of the request.
        if (guidancePrice != 0) {
            map.put("guidancePrice", guidancePrice + "");
        }

        if (!tv_price.getText().toString().equals("成交价：电议")) {
            map.put("price", price + "");
        } else {
            map.put("price", "");
        }
        if (!TextUtils.isEmpty(carSourceImgURL)) {
            map.put("carSourceImgURL", carSourceImgURL);
        }
        if (!TextUtils.isEmpty(pickTime)) {
            map.put("pickTime", pickTime);
        }
        if (!TextUtils.isEmpty(invoiceSource)) {
            map.put("invoiceSource", invoiceSource);
        }
        if (!TextUtils.isEmpty(invoiceType)) {
            map.put("invoiceType", invoiceType);
        }

        if (!TextUtils.isEmpty(productTime)) {
            map.put("productTime", productTime);
        }
        if (!TextUtils.isEmpty(remarks)) {
            map.put("remarks", remarks);
        }

        // Re-read from the field at commit time, so edits made after initData are used; a parsed
        // value of 0 leaves earnestPrice out of the request.
        earnestPrice = ToolUtils.deCodeStringToDouble(et_EarnestPrice.getText().toString().trim());
        if (earnestPrice != 0) {//定金
            map.put("earnestPrice", earnestPrice + "");
        }
        requestSaveCarSource(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //多图选择返回来的结果
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            requestUpLoadImg(carSourceId, result);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The color and location screens opened from onClick return here. Each pair is applied
        // only when both of its values are non-empty, so a partial return changes nothing.
        Bundle bundle = intent.getExtras();

        String inColor = bundle.getString("内饰颜色");
        String outColor = bundle.getString("外饰颜色");
        if (!TextUtils.isEmpty(inColor) && !TextUtils.isEmpty(outColor)) {
            curInColor = inColor;
            curOutColor = outColor;
            tv_color.setText(outColor + "/" + inColor);
        }

        String province = bundle.getString("发布车源_车源所在地_省");
        String city = bundle.getString("发布车源_车源所在地_市");
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            curProvince = province;
            curCity = city;
            if (province.equals(city)) {
                tv_carLocation.setText(curProvince);
            } else {
                tv_carLocation.setText(curProvince + "/" + curCity);
            }
        }
    }

    @Override
    public void onUpLoadImg(BaseData<UpLoadImgBean> data, RetrofitThrowable throwable) {
        String picString;
        // On success the returned URLs are added to urls and to the grid in the same order, which
        // keeps positions aligned. Any other request state is reported as a failed upload.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                urls.addAll(data.data.url);
                picture9Group.addItemView(data.data.url);
                picString = "上传成功";
                break;
            default:
                picString = "上传失败";
                break;
        }
        resultUpLoadImg(picString);
    }

    private void resultUpLoadImg(String picString) {
        // Undoes what requestUpLoadImg set up: it hides the overlay and allows pull-to-refresh
        // again.
        fl_img_loading.setVisibility(View.GONE);
        smartRefreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(picString);
    }

    @Override
    public void onCarSourceData(BaseData<CarSourceDataBean> data, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // The server option data replaces data, and its id becomes carSourceId, which then
                // goes with uploads and the save request.
                this.data = data.data;
                carSourceId = this.data.id;//车源ID

                _4sPickerView.setPicker(this.data.isFours);

                initInOutColors();
                initCarStateView();
                initCarProceduresView();
                initCarSellAreaView();
                initCarPickTimeView();
                initCarInvoiceSourceView();
                initCarInvoiceTypeView();
                initCarProductTimeView();
                break;
            default:
                break;
        }
        // The state view and the refresh indicator are updated for every outcome, success or not.
        showStateView(throwable.requestState);
        smartRefreshLayout.finishRefresh(throwable.requestState == RequestState.STATE_SUCCESS);
    }

    @Override
    public void onSaveCarSource(BaseData data, RetrofitThrowable throwable) {
        // Info code 200 opens the success screen in publish mode. Any other code shows the server
        // message, and a missing body or info is reported as a network problem.
        fl_img_loading.setVisibility(View.GONE);
        smartRefreshLayout.setEnableRefresh(true);

        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code == 200) {
                Bundle bundle = new Bundle();
                bundle.putString("车源页面类型", "车源页面类型_发布车源");
                ARouterUtils.navigation("/edit/PublishSuccessActivity", bundle);
            } else {
                ToastUtils.showShort(data.getInfo().msg);
            }
        } else {
            ToastUtils.showShort("请检查网络");
        }
    }

    @Override
    public void onEditUpdateCarSource(BaseData data, RetrofitThrowable throwable) {
        // Works like onSaveCarSource but tells the success screen the request came from an edit.
        fl_img_loading.setVisibility(View.GONE);
        smartRefreshLayout.setEnableRefresh(true);
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code == 200) {
                Bundle bundle = new Bundle();
                bundle.putString("车源页面类型", "车源页面类型_编辑车源");
                ARouterUtils.navigation("/edit/PublishSuccessActivity", bundle);
            } else {
                ToastUtils.showShort(data.getInfo().msg);
            }
        } else {
            ToastUtils.showShort("请检查网络");
        }
    }

    @Override
    public void onDeleteImg(BaseData data, RetrofitThrowable throwable, int position) {
        fl_img_loading.setVisibility(View.GONE);
        if (data != null && data.getInfo() != null) {
            // The view and its URL are removed only when the server reports 200.
            if (data.getInfo().code == 200) {
                picture9Group.removeViewAt(position);
                picture9Group.showAddView();
                urls.remove(position);
            }
            // The server message is shown for any code, success or not.
            ToastUtils.showShort(data.getInfo().msg);
        }
    }

    //初始化内饰外饰颜色数据
    private void initInOutColors() {
        // Only the value strings are kept; they are passed to the color screen as the available
        // choices.
        List<CarSourceDataBean.Common> in = data.inColor;
        if (in != null && in.size() > 0) {
            for (CarSourceDataBean.Common bean : in) {
                inColors.add(bean.value);
            }
        }
        List<CarSourceDataBean.Common> out = data.outColor;
        if (out != null && out.size() > 0) {
            for (CarSourceDataBean.Common bean : out) {
                outColors.add(bean.value);
            }
        }
    }

    //获取车源数据
    private void requestCarSourceData() {
        // Fetches only while no option data is held. Otherwise a pull-to-refresh just ends, so
        // once loaded the options are not requested again.
        if (data == null) {
            showStateView(RequestState.STATE_LOADING);
            mPresenter.getCarSourceData();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    //上传图片
    private void requestUpLoadImg(String carSourceId, List<LocalMedia> localMedia) {
        // Refresh stays off until resultUpLoadImg turns it back on.
        smartRefreshLayout.setEnableRefresh(false);
        tv_loading.setText("正在上传图片，请稍后");
        fl_img_loading.setVisibility(View.VISIBLE);

        mPresenter.upLoadImg(carSourceId, localMedia);
    }

    //保存车源(发布或编辑)
    private void requestSaveCarSource(Map<String, String> map) {
        // The same map goes to the save or the update call, depending on the page mode.
        smartRefreshLayout.setEnableRefresh(false);
        tv_loading.setText("正在发布，请稍后");
        fl_img_loading.setVisibility(View.VISIBLE);

        switch (carSourceJump) {
            case "车源页面类型_发布车源":
                mPresenter.saveCarSource(map);
                break;
            case "车源页面类型_编辑车源":
                mPresenter.editUpdateCarSource(map);
                break;
        }
    }

    //车源状态
    private void initCarStateView() {
        // Adds one 70×30 dp button per option in list order, and onCheckedChanged maps the child
        // index back to data.carStatus. With a saved code the matching button is checked;
        // otherwise the first button is checked by default.
        List<CarSourceDataBean.Common> carState = data.carStatus;
        if (carState == null) return;
        int childCount = carState.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = carState.get(i);
            RadioButton carStateButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_CarState, false);
            carStateButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(70), SizeUtils.dp2px(30));
            // Only the first button gets a 14 dp right margin.
            layoutParams.rightMargin = SizeUtils.dp2px(i == 0 ? 14 : 0);
            rg_CarState.addView(carStateButton, layoutParams);
            if (!TextUtils.isEmpty(curCarState)) {   //编辑车源数据
                carStateButton.setChecked(curCarState.equals(common.code));
            } else {  //发布车源
                carStateButton.setChecked(i == 0);
            }
        }
    }

    //车辆手续
    private void initCarProceduresView() {
        // The buttons share the row equally, with 0 width and weight 1, and are spaced by space dp
        // except after the last one; the first option is the default in publish mode.
        List<CarSourceDataBean.Common> procedures = data.procedures;
        if (procedures == null) return;
        int childCount = procedures.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = procedures.get(i);
            RadioButton carProceduresButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_CarProcedure, false);
            carProceduresButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(30), 1.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(i != childCount - 1 ? space : 0);
            rg_CarProcedure.addView(carProceduresButton, layoutParams);
            if (!TextUtils.isEmpty(curProcedure)) {   //编辑车源数据
                carProceduresButton.setChecked(curProcedure.equals(common.code));
            } else {  //发布车源
                carProceduresButton.setChecked(i == 0);
            }
        }
    }

    //销售区域
    private void initCarSellAreaView() {
        // Same layout as the procedure group; without a saved code, the first area is checked.
        List<CarSourceDataBean.Common> sellArea = data.sellArea;
        if (sellArea == null) return;
        int childCount = sellArea.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = sellArea.get(i);
            RadioButton carSellAreaButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_CarSellArea, false);
            carSellAreaButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(30), 1.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(i != childCount - 1 ? space : 0);
            rg_CarSellArea.addView(carSellAreaButton, layoutParams);
            if (!TextUtils.isEmpty(curSellArea)) {   //编辑车源数据
                carSellAreaButton.setChecked(curSellArea.equals(common.code));
            } else {  //发布车源
                carSellAreaButton.setChecked(i == 0);
            }
        }
    }

    //提车时间
    private void initCarPickTimeView() {
        // Unlike the state, procedure and sell-area groups, no default is checked here, so
        // curPickTime stays empty and is left out of the request until the user picks one.
        List<CarSourceDataBean.Common> pickTime = data.pickTime;
        if (pickTime == null) return;
        int childCount = pickTime.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = pickTime.get(i);
            RadioButton carPickTimeButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_CarPickTime, false);
            carPickTimeButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(30), 1.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(i != childCount - 1 ? space : 0);
            rg_CarPickTime.addView(carPickTimeButton, layoutParams);
            if (!TextUtils.isEmpty(curPickTime)) {   //编辑车源数据
                carPickTimeButton.setChecked(curPickTime.equals(common.code));
            }
        }
    }

    //发票来源
    private void initCarInvoiceSourceView() {
        // No default is checked, so the invoice source is sent only after a saved or user choice.
        List<CarSourceDataBean.Common> invoiceSource = data.invoiceSource;
        if (invoiceSource == null) return;
        int childCount = invoiceSource.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = invoiceSource.get(i);
            RadioButton carInvoiceSourceButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_InvoiceSource, false);
            carInvoiceSourceButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(30), 1.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(i != childCount - 1 ? space : 0);
            rg_InvoiceSource.addView(carInvoiceSourceButton, layoutParams);
            if (!TextUtils.isEmpty(curInvoiceSource)) {   //编辑车源数据
                carInvoiceSourceButton.setChecked(curInvoiceSource.equals(common.code));
            }
        }
    }

    //发票类型
    private void initCarInvoiceTypeView() {
        // No default is checked, so the invoice type is sent only after a saved or user choice.
        List<CarSourceDataBean.Common> invoiceType = data.invoiceType;
        if (invoiceType == null) return;
        int childCount = invoiceType.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = invoiceType.get(i);
            RadioButton carInvoiceTypeButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_InvoiceType, false);
            carInvoiceTypeButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(30), 1.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(i != childCount - 1 ? space : 0);
            rg_InvoiceType.addView(carInvoiceTypeButton, layoutParams);
            if (!TextUtils.isEmpty(curInvoiceType)) {   //编辑车源数据
                carInvoiceTypeButton.setChecked(curInvoiceType.equals(common.code));
            }
        }
    }

    //生产时间
    private void initCarProductTimeView() {
        // No default is checked, so the production time is sent only after a saved or user choice.
        List<CarSourceDataBean.Common> productTime = data.productTime;
        if (productTime == null) return;
        int childCount = productTime.size();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            CarSourceDataBean.Common common = productTime.get(i);
            RadioButton carProductTimeButton = (RadioButton) mInflater.inflate(R.layout.publish_edit_radio_button, rg_CarProductTime, false);
            carProductTimeButton.setText(common.value);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(30), 1.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(i != childCount - 1 ? space : 0);
            rg_CarProductTime.addView(carProductTimeButton, layoutParams);
            if (!TextUtils.isEmpty(curProductTime)) {   //编辑车源数据
                carProductTimeButton.setChecked(curProductTime.equals(common.code));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        // Maps the checked button's child index to the option at the same index in data. An index
        // of −1, as when no button is found for checkedId, falls back to 0.
        RadioButton rb = group.findViewById(checkedId);
        int position = group.indexOfChild(rb);//选中哪个条目
        if (position < 0) position = 0;

        if (id == R.id.rg_CarState) {
            curCarState = data.carStatus.get(position).code;
        } else if (id == R.id.rg_CarProcedure) {
            curProcedure = data.procedures.get(position).code;
        } else if (id == R.id.rg_CarSellArea) {
            curSellArea = data.sellArea.get(position).code;
        } else if (id == R.id.rg_CarPickTime) {
            curPickTime = data.pickTime.get(position).code;
        } else if (id == R.id.rg_InvoiceSource) {
            curInvoiceSource = data.invoiceSource.get(position).code;
        } else if (id == R.id.rg_InvoiceType) {
            curInvoiceType = data.invoiceType.get(position).code;
        } else if (id == R.id.rg_CarProductTime) {
            curProductTime = data.productTime.get(position).code;
        } else if (id == R.id.rg_price) {
            // The rg_price index becomes the mode directly: 0 is MONEY, 1 is POINT and 2 is FIXED.
            curPriceWay = position;
            // A mode switch clears the input, resets the label to 电议, forces discounts and zeroes
            // the running values, so no number carries over between modes.
            et_DiscountsAndAdd.setText("");
            tv_price.setText("成交价：电议");

            rb_discounts.setChecked(true);
            curPriceType = PRICE_DISCOUNTS;

            tempDisCountAndAdd = discountAmt = addAmt = discountPoint = addpoint = 0;
            setCurPrice();
        } else if (id == R.id.rg_DiscountsAndAdd) {
            // Switching between add and discount also clears the input; the watcher then shows 电议
            // until a new number is typed.
            et_DiscountsAndAdd.setText("");
            curPriceType = checkedId == R.id.rb_Add ? PRICE_ADD : PRICE_DISCOUNTS;
        }
    }

    /**
     * Only relabels the add and discount buttons and the unit for the current mode. FIXED hides
     * both buttons because the input is the price itself.
     */
    private void setCurPrice() {
        switch (curPriceWay) {
            case MONEY:
                rb_add.setVisibility(View.VISIBLE);
                rb_discounts.setVisibility(View.VISIBLE);
                rb_add.setText("加价金额");
                rb_discounts.setText("优惠金额");
                tv_priceUnit.setText("万");
                break;
            case POINT:
                rb_add.setVisibility(View.VISIBLE);
                rb_discounts.setVisibility(View.VISIBLE);
                rb_add.setText("加价点数");
                rb_discounts.setText("优惠点数");
                tv_priceUnit.setText("点");
                break;
            case FIXED:
                rb_add.setVisibility(View.GONE);
                rb_discounts.setVisibility(View.GONE);
                tv_priceUnit.setText("万");
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onAddClick(View view) {
        // Adding a picture first asks for permissions; the picker opens from onPermissionsGranted.
        requestPermissions(4);
    }

    @Override
    public void onCloseClick(View view, int position) {
        // Removes the picture locally only, from the grid and from urls at the same position; no
        // server call is made here.
        picture9Group.removeViewAt(position);
        urls.remove(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker's image cache is deleted only while storage access is held.
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }

    private PictureSelectionModel pictureSelectionModel;
    private PictureSelector pictureSelector;

    public void openCamera(int MaxCount) {
        // The selector and all its options are built on the first call. Later calls change only
        // the maximum and relaunch it, and results always arrive in onActivityResult under
        // CHOOSE_REQUEST.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector
                    .openGallery(PictureMimeType.ofImage());
            pictureSelectionModel
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(MaxCount)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .compress(true)// 是否压缩
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropGrid(true)// 是否显示裁剪矩阵网格
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            pictureSelectionModel.maxSelectNum(MaxCount).forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    //权限申请
    private void requestPermissions(int code) {
        // Only code 4 is used, and the permission callbacks match on the same code.
        if (code == 4) {
            EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", 4, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//权限获取结果
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == 4 && list.contains(Manifest.permission.CAMERA)) {
            int max = pic9Adapter.getMaxCount();
            int size = picture9Group.getChildCount();

            // count is how many more pictures the picker may return. With a maximum of 9 and 4
            // grid children, count is 9 + 1 − 4 = 6; a count of 0 shows the limit toast instead of
            // opening the picker.
            int count = max + 1 - size;
            if (count == 0) {
                ToastUtils.showShort("最多选择" + max + "张图片");
            } else {
                openCamera(count);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Denial is reported only when CAMERA is among the denied permissions.
        if (requestCode == 4 && list.contains(Manifest.permission.CAMERA)) {
            ToastUtils.showShort("未赋予获取相机权限，该功能不可用");
        }
    }
}
