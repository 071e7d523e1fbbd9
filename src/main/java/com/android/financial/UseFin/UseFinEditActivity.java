/*
 * Collects and submits a vehicle financing order: price, emission standard, colors, plate region,
 * VINs, receiver identity, invoice type and upstream bank account. Intent extras fill the
 * @Autowired fields. initData then fills the views and calls requestInit, and onFinEditInit uses
 * the reply to fill the receiving-party rows and the invoice picker. Bank, city, branch and color
 * choices come back from other screens through onNewIntent. The emission, region, dealer-type and
 * invoice pickers are fed lazily from ConfigManager or the init reply. Typing an upstream account
 * name triggers a search whose suggestions can fill the whole upstream block, and the type field
 * selects both the payload and where a successful submit navigates.
 */
package com.android.financial.UseFin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchBean;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.FinEdit.Init.FinEditInitBean;
import cn.com.belvotra.library.global.Financial.FinEdit.Init.FinEditInitWrapper;
import cn.com.belvotra.library.global.Financial.FinEdit.Push.FinEditPushWrapper;
import cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo.SearchUpperInfoBean;
import cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo.SearchUpperInfoWrapper;
import cn.com.belvotra.library.global.config.EmissionStandard.EmissionStandardManager;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.main.IsFours;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.global.eventdispatcher.EventExtensionKt;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.view.EdittextAdapter;
import cn.com.belvotra.library.widget.SoftListenLayout;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.financial.R;
import com.android.financial.adapter.SearchUpperInfoAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户-金融-编辑订单
 */
public class UseFinEditActivity extends BaseActivity implements View.OnClickListener, FinEditInitWrapper.FinEditInitListener, FinEditPushWrapper.FinEditPushListener, SearchUpperInfoWrapper.SearchUpperInfoListener {

    /**
     * Each annotated field is filled by the generated injector from the extra named in its
     * annotation; a missing string extra leaves the field null.
     */
    @Autowired(name = "Lib_品牌_名称")
    String brandName;
    @Autowired(name = "Lib_品牌_ID")
    String brandId;
    @Autowired(name = "Lib_车系_名称")
    String seriseName;
    @Autowired(name = "Lib_车系_ID")
    String seriseId;
    @Autowired(name = "Lib_车型_名称")
    String modelName;
    @Autowired(name = "Lib_车型_ID")
    String modelId;
    /**
     * Shown with a 万 suffix, and sent unchanged as guidancePrice only when type is 0.
     */
    @Autowired(name = "Lib_车型_指导价")
    double guidancePrice;

    /**
     * Chooses the submit payload and the route after success. Value 0 sends the model, price,
     * colors and count. Value 1 sends orderId and also prefills and locks the price, count and
     * colors in initData. Other values add neither group.
     */
    @Autowired(name = "金融_订单入口")
    int type;

    /**
     * Value 6 hides the VIN boxes and the upstream bank block, lets submit go on without a VIN,
     * and prefills the upstream account name from the init reply.
     */
    @Autowired(name = "金融_车辆类型")
    int carType;

    @Autowired(name = "金融_订单成交价")
    String price;
    @Autowired(name = "金融_车辆订单ID")
    String orderId;
    /**
     * Sets the initial number of VIN boxes, and is overwritten on submit with the quantity parsed
     * from the input box.
     */
    @Autowired(name = "金融_购车数量")
    int num;
    /**
     * When this arrives non-empty, initPickerView shows it and disables the row, so the picker can
     * no longer change it.
     */
    @Autowired(name = "金融_订单_排放标准")
    String emissionStandard;
    @Autowired(name = "金融_订单_VIN码")
    public String vin;
    /**
     * Holds a dealer-type code rather than display text; setIsFourView turns it into text, and the
     * dealer-type picker replaces it with the picked code.
     */
    @Autowired(name = "金融_订单_4s店")
    public String isFours;
    /**
     * The region picker overwrites this with the picked province name, and submit sends it as
     * cardProvinceCode.
     */
    @Autowired(name = "金融_订单上牌地区_省")
    String province;
    @Autowired(name = "金融_订单上牌地区_市")
    String city;
    /**
     * This field is not injected, so only a region pick sets it, and submit refuses to proceed
     * while it is empty.
     */
    String district;
    @Autowired(name = "金融_内饰")
    String inColor;
    @Autowired(name = "金融_外饰")
    String outColor;

    /**
     * Init request parameters, rebuilt with the current token on every requestInit call.
     */
    private Map<String, String> mapInit;

    private TextView tv_title;
    private ImageView iv_back;
    private YLJustifyTextView tv_carSourceCity;
    private YLJustifyTextView tv_carSourcePfbz;
    private YLJustifyTextView tv_carSourceColor;
    private TextView tv_carSourceModel;
    private YLJustifyTextView tv_carSourceGuidancePrice;
    private EditText et_carSourceRealPrice;
    private EditText et_vin;
    private EditText et_CarSourceBuyNum;
    private LinearLayout ll_upperInfoMain;
    private EditText et_upperBankAccount;
    private EditText et_upperBankNo;
    private YLJustifyTextView tv_upperBankName;
    private YLJustifyTextView tv_upperBankCity;
    private TextView tv_upperOpenBank;
    private EditText et_upperContacts;
    private EditText et_upperPhone;
    private EditText et_upperNote;
    private TextView tv_UpperNoteNum;
    private TextView tv_commit;
    private TextView tv_finAgreement;
    private CheckBox ck_agreement;
    private EditText et_downContacts;
    private EditText et_downCard;
    private EditText et_downPhone;
    private EditText et_lowerRemark;
    private TextView tv_lowerRemarkLength;
    private YLJustifyTextView tv_lowerPartyName;
    private YLJustifyTextView tv_lowerBankNumber;
    private YLJustifyTextView tv_lowerAccountName;
    private YLJustifyTextView tv_lowerBankName;
    private YLJustifyTextView tv_lowerLegalPerson;
    private YLJustifyTextView tv_lowerLegalCard;
    private YLJustifyTextView tv_lowerLegalPhone;
    private LinearLayout ll_carSource;
    private NestedScrollView ns;
    private YLJustifyTextView tv_invoiceType;
    private YLJustifyTextView tv_isFour;
    private SoftListenLayout input_layout;
    private ListView lv_vin;
    private View ll_vin;

    /**
     * This list and the region lists below stay null until the matching check method finds the
     * config loaded.
     */
    private ArrayList<String> emissionStandardList;
    private ArrayList<String> outColors;
    private ArrayList<String> inColors;
    private List<JsonBean> proOptions1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> proOptions2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> proOptions3Items;
    /**
     * Holds the display texts at the same indexes as isFours1, so the picker's selected index also
     * picks the code out of isFours1.
     */
    private ArrayList<String> isFourList;//4s店
    List<IsFours> isFours1;//4s店s

    private OptionsPickerView proPickerView;//省市区
    private OptionsPickerView effPickerView;//排放标准
    private OptionsPickerView isFourPickerView;//4s店
    private OptionsPickerView invoicePickerView;//发票

    private FinEditInitWrapper finEditInitWrapper;
    private FinEditInitBean finEditInitBean;
    /**
     * Null until init succeeds, and the invoice row refuses to open its picker while this is null
     * or empty.
     */
    private List<FinEditInitBean.InvoiceTypeBean> invoiceType;//发票类型
    private FinEditPushWrapper finEditPushWrapper;

    /**
     * These three picks are set together by a suggestion click and one at a time by onNewIntent.
     * Any edit of the account name clears all three together.
     */
    private BanksBean.BanksType.BankItem bankItem;//上游: 级联银行
    private CitysBean.Region.RegionEntity cityItem;//上游: 级联所在地
    private BankBranchBean.BankBranchItem bankBranchItem;//上游: 级联开户行支行

    private SearchUpperInfoWrapper searchUpperInfoWrapper;
    /**
     * Reused for every search, with token and name overwritten before each request.
     */
    private Map<String, String> searchUpperInfoMap = new HashMap<>();
    private SearchUpperInfoAdapter searchUpperInfoAdapter;
    private RecyclerView rv_searchUpperInfo;
    /**
     * Backs the suggestion list; each successful search reply replaces it, and a short or empty
     * name clears it.
     */
    private List<SearchUpperInfoBean.UpperInfoItem> upperInfoList;
    /**
     * Kept in a field so a suggestion click can detach it while writing the chosen name into the
     * box.
     */
    private TextWatcher textWatcherUpperInfo;

    /**
     * -1 means no invoice type has been picked yet; submit refuses until the invoice picker stores
     * a real code here.
     */
    private int invoiceCode = -1;
    private EdittextAdapter vinComAdapter;
    /**
     * Holds one entry per VIN input box and is resized to the purchase quantity; getVinForSubmit
     * joins the entries for sending.
     */
    private List<String> vinList = new ArrayList<>();

    @Override
    public void initStateBar() {
        super.initStateBar();
        // When the keyboard closes while the account name box has focus, any open suggestion list
        // is hidden, so it does not float over the form.
        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (!isPopup) {//关闭
                    if (getCurrentFocus() == et_upperBankAccount) {//上游： 如果账户输入框弹出提示框，键盘收回时隐藏提示框
                        if (rv_searchUpperInfo.getVisibility() == View.VISIBLE) {
                            rv_searchUpperInfo.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fin_use_edit_activity;
    }

    @Override
    public void initView() {
        // Views must be found before the pickers and the suggestion list are set up, because both
        // steps use the fields that initFindViewID assigns.
        initFindViewID();
        initPickerView();
        initUpperInfo();
        et_CarSourceBuyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With carType 6 no VIN boxes are shown, so quantity edits leave vinList alone.
                if (carType == 6) {

                    return;
                }
                // Clearing the quantity removes every VIN box.
                if (TextUtils.isEmpty(s.toString())) {
                    vinList.clear();
                    vinComAdapter.notifyDataSetChanged();
                    return;
                }
                // The text is parsed as a whole number, and a value of 0 or less changes nothing.
                int num = Integer.parseInt(s.toString());
                if (num > 0) {
                    // Grows or trims the list to match the quantity: quantity 3 with one box adds
                    // two blank entries, while quantity 2 with four boxes keeps only the first two
                    // entries.
                    int change = num - vinList.size();
                    if (change > 0) {//新增
                        for (int i = 0; i < change; i++) {
                            vinList.add("");
                        }
                    } else {//修改
                        // Copies the first num entries into a new list and refills vinList from
                        // it. This keeps the same list object the adapter holds, so entries
                        // already typed survive.
                        List<String> list = new ArrayList<>();
                        int index = 0;
                        for (String vin : vinList) {
                            if (index >= num) {
                                break;
                            }
                            list.add(vin);
                            index++;
                        }
                        vinList.clear();
                        for (String vin : list) {
                            vinList.add(vin);
                        }
                    }
                    vinComAdapter.notifyDataSetChanged();
                }
            }
        });
        // Each wrapper reports back to this activity through the listener interface it implements.
        finEditInitWrapper = new FinEditInitWrapper(this);
        finEditPushWrapper = new FinEditPushWrapper(this);
        searchUpperInfoWrapper = new SearchUpperInfoWrapper(this);
        // The adapter is built on vinList itself, so notifyDataSetChanged redraws the boxes after
        // each in-place change to the list.
        vinComAdapter = new EdittextAdapter(vinList, this, R.layout.fin_item_vin, R.id.et_vin);
        lv_vin.setAdapter(vinComAdapter);
    }

    private void initUpperInfo() {
        searchUpperInfoAdapter = new SearchUpperInfoAdapter(this);
        rv_searchUpperInfo.setLayoutManager(new LinearLayoutManager(this));
        // Separates suggestion rows with a 0.5dp divider line.
        rv_searchUpperInfo.addItemDecoration(new YLDividerItemDecoration(this).setLineHeight(SizeUtils.dp2px(0.5f)).setLineColor(R.color.lib_E8E8E8));
        rv_searchUpperInfo.setAdapter(searchUpperInfoAdapter);
    }

    private void initFindViewID() {
        lv_vin = findViewById(R.id.lv_vin);
        ll_vin = findViewById(R.id.ll_vin);
        ns = findViewById(R.id.ns);
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        ll_carSource = findViewById(R.id.ll_CarSource);
        tv_carSourceModel = findViewById(R.id.tv_CarSourceModel);//车型
        tv_carSourceGuidancePrice = findViewById(R.id.tv_CarSourceGuidancePrice);//金融_指导价
        et_carSourceRealPrice = findViewById(R.id.et_CarSourceRealPrice);//金融_成交价
        tv_carSourcePfbz = findViewById(R.id.tv_CarSourcePfbz);//金融_排放标准
        tv_carSourceColor = findViewById(R.id.tv_CarSourceColor);//金融_内饰/外饰
        et_CarSourceBuyNum = findViewById(R.id.et_CarSourceBuyNum);//购车数量
        tv_carSourceCity = findViewById(R.id.tv_CarSourceCity);//上牌地区
        et_upperBankAccount = findViewById(R.id.et_UpperBankAccount);//上游：账户名称
        rv_searchUpperInfo = findViewById(R.id.rv_SearchUpperInfo);//上游：联动搜索
        ll_upperInfoMain = findViewById(R.id.ll_UpperInfoMain);//上游：信息
        et_upperBankNo = findViewById(R.id.et_UpperBankNo);//上游:卡号
        tv_upperBankName = findViewById(R.id.tv_UpperBankName);//上游：级联银行
        tv_upperBankCity = findViewById(R.id.tv_UpperBankCity);//上游: 级联在地
        tv_upperOpenBank = findViewById(R.id.tv_upperBankBranch);//上游: 开户支行
        et_upperContacts = findViewById(R.id.et_UpperContacts);//上游: 联系人
        et_upperPhone = findViewById(R.id.et_UpperPhone);//上游: 联系人电话
        et_upperNote = findViewById(R.id.et_UpperNote);//上游：备注
        tv_UpperNoteNum = findViewById(R.id.tv_UpperNoteNum);//上游:备注字符统计
        et_vin = findViewById(R.id.et_vin);
        tv_isFour = findViewById(R.id.tv_isFour);//4s店
        tv_lowerPartyName = findViewById(R.id.tv_LowerPartyName);//收车方：主体名
        tv_lowerBankNumber = findViewById(R.id.tv_LowerBankNumber);
        tv_lowerAccountName = findViewById(R.id.tv_LowerAccountName);//收车方：账户
        tv_lowerBankName = findViewById(R.id.tv_LowerBankName);//收车方：银行
        tv_lowerLegalPerson = findViewById(R.id.tv_LowerLegalPerson);//收车方： 法人
        tv_lowerLegalCard = findViewById(R.id.tv_LowerLegalCard);//收车方：法人身份
        tv_lowerLegalPhone = findViewById(R.id.tv_LowerLegalPhone);//收车方: 法人电话
        et_lowerRemark = findViewById(R.id.et_LowerRemark);
        tv_lowerRemarkLength = findViewById(R.id.tv_LowerRemarkLength);
        et_downContacts = findViewById(R.id.et_DownContacts);//收车人：联系人
        et_downCard = findViewById(R.id.et_DownCard);//收车人：身份证
        et_downPhone = findViewById(R.id.et_DownPhone);//收车人：手机号
        tv_invoiceType = findViewById(R.id.tv_InvoiceType);//收车人：发票
        tv_commit = findViewById(R.id.tv_commit);
        ck_agreement = findViewById(R.id.ck_Agreement);
        tv_finAgreement = findViewById(R.id.tv_FinAgreement);
    }

    @Override
    public void initListener() {
        mRootView.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_carSourcePfbz.setOnClickListener(this);
        tv_carSourceColor.setOnClickListener(this);
        tv_carSourceCity.setOnClickListener(this);
        et_upperBankAccount.setOnClickListener(this);
        et_upperBankAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {//获取焦点时给scrollView滚动，使当前View 显示到可视区
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Scrolling by the height of the car block brings the account field into view.
                // Losing focus hides the suggestions, which is also how hideSoftKeyBoard dismisses
                // them.
                if (hasFocus) {//获取焦点，滚动
                    ns.scrollTo(0, ll_carSource.getHeight());
                } else {
                    //弹出框消失
                    rv_searchUpperInfo.setVisibility(View.GONE);
                }
            }
        });
        textWatcherUpperInfo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the name means an earlier suggestion no longer applies, so its bank,
                // city, branch and card number are reset.
                if (bankItem != null || bankBranchItem != null || cityItem != null) {
                    bankItem = null;
                    bankBranchItem = null;
                    cityItem = null;
                    tv_upperBankName.setRightText("请选择");
                    tv_upperOpenBank.setText("请选择");
                    tv_upperBankCity.setRightText("请选择");
                    et_upperBankNo.setText("");
                }
                // A search runs only for two or more characters: "A" empties the suggestions,
                // while "AB" sends a request.
                if (!TextUtils.isEmpty(s) && s.length() != 1) {
                    String upperName = s.toString().trim();
                    searchUpperInfoMap.put("token", TokenUtils.getInstance().getToken());
                    searchUpperInfoMap.put("name", upperName);
                    // The name is passed along so onSearchUpperInfo can drop replies for text the
                    // user has since changed.
                    searchUpperInfoWrapper.searchUpperInfo(searchUpperInfoMap, upperName);
                } else {
                    // Emptying the shared list, rather than hiding the view, removes stale
                    // suggestions from the adapter.
                    if (upperInfoList == null) {
                        upperInfoList = new ArrayList<>();
                    } else {
                        upperInfoList.clear();
                    }
                    searchUpperInfoAdapter.setData(upperInfoList);
                }
            }
        };
        et_upperBankAccount.addTextChangedListener(textWatcherUpperInfo);
        et_upperBankAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key closes the keyboard and the suggestions and consumes the action;
                // other keys keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(v);
                    rv_searchUpperInfo.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        tv_upperBankName.setOnClickListener(this);
        tv_upperBankCity.setOnClickListener(this);
        tv_upperOpenBank.setOnClickListener(this);
        tv_invoiceType.setOnClickListener(this);
        tv_isFour.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_finAgreement.setOnClickListener(this);
        et_upperNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String upperNote = s.toString().trim();
                tv_UpperNoteNum.setText(upperNote.length() + "/50");
            }
        });
        et_lowerRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String downNote = s.toString().trim();
                tv_lowerRemarkLength.setText(downNote.length() + "/50");
            }
        });
        searchUpperInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dropping focus closes the keyboard and, through the focus listener, hides the
                // suggestion list.
                hideSoftKeyboard(et_upperBankAccount);
                et_upperBankAccount.clearFocus();
                SearchUpperInfoBean.UpperInfoItem itemSelected = upperInfoList.get(position);
                // The watcher is detached while the text is set, so the set neither clears the
                // picks filled just below nor starts a new search.
                et_upperBankAccount.removeTextChangedListener(textWatcherUpperInfo);
                et_upperBankAccount.setText(itemSelected.upperBankAccount);
                et_upperBankAccount.addTextChangedListener(textWatcherUpperInfo);

                // Builds the three cascaded picks from the suggestion, so that submit and branch
                // navigation treat them as chosen, just as if the user had picked each on its own
                // screen.
                bankItem = new BanksBean.BanksType.BankItem();
                bankItem.bank_name = itemSelected.upperBankName;
                bankItem.bank_code = itemSelected.upperBankCode;
                cityItem = new CitysBean.Region.RegionEntity();
                cityItem.region = itemSelected.upperBankCity;
                cityItem.code = itemSelected.upperBankCityCode;
                bankBranchItem = new BankBranchBean.BankBranchItem();
                bankBranchItem.brabank_name = itemSelected.upperOpenBank;
                bankBranchItem.cnaps_code = itemSelected.upperCnapsCode;

                et_upperBankNo.setText(itemSelected.upperBankNo);
                tv_upperBankName.setRightText(bankItem.bank_name);
                tv_upperOpenBank.setText(bankBranchItem.brabank_name);
                tv_upperBankCity.setRightText(cityItem.region);
            }
        });
    }

    @Override
    public void initData() {
        // Each check either fills its cache or asks ConfigManager to load, so later taps are more
        // likely to find data ready.
        checkColors();
        checkEmissionStandard();
        checkProvinces();

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("垫资服务");
        tv_carSourceModel.setText(modelName);
        tv_carSourceGuidancePrice.setRightText(guidancePrice + "万");
        // Both notes start out as the model name followed by 车款, and the user can edit them.
        et_upperNote.setText(modelName + " " + "车款");
        et_lowerRemark.setText(modelName + " " + "车款");

        // This relies on initView having created vinComAdapter and wired lv_vin.
        if (carType == 6) {
            et_vin.setEnabled(false);
            et_vin.setVisibility(View.GONE);
            ll_vin.setVisibility(View.GONE);
            lv_vin.setVisibility(View.GONE);
        } else {
            ll_vin.setVisibility(View.GONE);
            lv_vin.setVisibility(View.VISIBLE);
            //生成默认几个空输入框
            if (num > 0) {
                // Starts with num blank VIN boxes, for example three boxes when the extra said 3.
                vinList.clear();
                for (int i = 0; i < num; i++) {
                    vinList.add("");
                }
                vinComAdapter.notifyDataSetChanged();
            }
        }
        // For type 1 the fields come from the existing order and are locked. Setting the quantity
        // text fires the quantity watcher, but vinList already holds num entries, so the box count
        // stays the same.
        if (type == 1) {
            et_carSourceRealPrice.setText(price);
            et_CarSourceBuyNum.setText(num + "");
            et_vin.setText(vin);
            setIsFourView();

            et_carSourceRealPrice.setFocusable(false);
            et_carSourceRealPrice.setFocusableInTouchMode(false);
            et_CarSourceBuyNum.setFocusable(false);
            et_CarSourceBuyNum.setFocusableInTouchMode(false);

            tv_carSourceColor.setRightText(outColor + "/" + inColor);
            tv_carSourceColor.setClickable(false);
        }
        // For carType 6 the account name is not editable; onFinEditInit fills it from the init
        // reply.
        if (carType == 6) {
            et_upperBankAccount.setFocusable(false);
            et_upperBankAccount.setFocusableInTouchMode(false);
            ll_upperInfoMain.setVisibility(View.GONE);
        }
        requestInit();
    }

    private void requestInit() {
        // A new map with the current token is built on each call, so a retry sends a fresh token.
        mapInit = new HashMap<>();
        mapInit.put("token", TokenUtils.getInstance().getToken());
        finEditInitWrapper.finEditInit(mapInit);
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The retry button requests init again only while no successful reply is held.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_main), v -> {
                if (finEditInitBean == null) {
                    requestInit();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Every navigation below carries this bundle, tagged with this screen's route as the
        // source.
        Bundle bundle = new Bundle();
        bundle.putString("跳转来源", "/Fin/UseFin/UseFinEditActivity");
        if (v == mRootView) {
            hideSoftKeyBoard();
        } else if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_CarSourcePfbz) {//排放标准
            hideSoftKeyBoard();
            // While config is still loading the check returns false after starting a load, so the
            // user is told to wait and can tap again.
            if (checkEmissionStandard()) {
                effPickerView.show();
            } else {
                ToastUtils.showShort("请稍后排放标准数据");
                return;
            }

        } else if (id == R.id.tv_CarSourceColor) {//内饰/外饰
            hideSoftKeyBoard();
            // Colors are chosen on another screen; the current picks and both full lists go with
            // it, and the result returns through onNewIntent.
            if (checkColors()) {
                bundle.putString("跳转来源", "/Fin/UseFin/UseFinEditActivity");
                bundle.putString("内饰颜色", inColor);
                bundle.putString("外饰颜色", outColor);
                bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
                bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);
                ARouterUtils.navigation("/outColor/OutColorActivity", bundle);
            } else {
                ToastUtils.showShort("请稍后颜色数据");
                return;
            }
        } else if (id == R.id.tv_CarSourceCity) {//所在地
            hideSoftKeyBoard();
            if (checkProvinces()) {
                proPickerView.show();
            } else {
                ToastUtils.showShort("请稍后省市区数据");
                return;
            }
        } else if (id == R.id.tv_InvoiceType) {//发票类型
            hideSoftKeyBoard();
            // The invoice list comes only from the init reply, so an empty list means the init
            // request has not succeeded yet.
            if (invoiceType != null && invoiceType.size() > 0) {
                invoicePickerView.show();
            } else {
                ToastUtils.showShort("请刷新重新请求发票信息");
                return;
            }
        } else if (id == R.id.tv_isFour) {//4s店
            hideSoftKeyBoard();
            // If config is not ready, checkIsFours has already started a load, and the tap does
            // nothing visible.
            if (checkIsFours()) {
                isFourPickerView.show();
            } else {
                return;
            }
        } else if (id == R.id.tv_commit) {//
            // Price starts at 0, so empty, unparsable and zero input are all rejected by the same
            // check; for example, "abc" leaves price at 0.
            double price = 0;
            try {
                String priceStr = et_carSourceRealPrice.getText().toString().trim();
                price = Double.parseDouble(priceStr);
            } catch (NumberFormatException e) {
            }
            if (price == 0) {
                ToastUtils.showShort("请输入正确的成交价");
                return;
            } else if (TextUtils.isEmpty(emissionStandard)) {
                ToastUtils.showShort("请选择排放标准");
                return;
            } else if (TextUtils.isEmpty(inColor) || TextUtils.isEmpty(outColor)) {
                ToastUtils.showShort("请选择内饰/外饰");
                return;
            }
            // If parsing fails, num is set to 0, which the check below rejects.
            try {
                String numStr = et_CarSourceBuyNum.getText().toString().trim();
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num == 0) {
                ToastUtils.showShort("请输入正确的购车数量");
                return;
            } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                ToastUtils.showShort("请选择上牌地区");
                return;
            }
//            收车人信息判断
            String contacts = et_downContacts.getText().toString().trim();
            String IDCard = et_downCard.getText().toString().trim();
            String phone = et_downPhone.getText().toString().trim();
            // The phone format is checked first, then the ID, which must be 15 or 18 characters
            // and pass the check for that length; any other length is rejected with a separate
            // message.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("收车人手机号格式不正确");
                return;
            } else if (IDCard.length() == 15 || IDCard.length() == 18) {
                if (IDCard.length() == 15 && !(RegexUtils.isIDCard15(IDCard))) {
                    ToastUtils.showShort("收车人身份证格式不正确");
                    return;
                } else if (IDCard.length() == 18 && !(RegexUtils.isIDCard18(IDCard))) {
                    ToastUtils.showShort("收车人身份证格式不正确");
                    return;
                }
            } else {
                ToastUtils.showShort("个人身份证格式不正确");
                return;
            }
            // Phone and ID have already passed their format checks by this point, so this check
            // mostly catches an empty contact name.
            if (TextUtils.isEmpty(contacts) || TextUtils.isEmpty(IDCard) || TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请补全收车人信息");
                return;
            }
            if (invoiceCode == -1) {
                ToastUtils.showShort("请选择发票信息");
                return;
            }
            if (!ck_agreement.isChecked()) {
                ToastUtils.showShort("请勾选同意99车圈平台交易协议");
                return;
            }
            String upperNote = et_upperNote.getText().toString().trim();
            String downNote = et_lowerRemark.getText().toString().trim();

            // Fields common to every type go in first; the type-specific and upstream fields are
            // added below.
            Map<String, String> map = new HashMap<>();
            map.put("type", type + "");
            map.put("token", TokenUtils.getInstance().getToken());
            map.put("emissionStandard", emissionStandard);//排放标准
            map.put("downInvoice", invoiceCode + "");
            map.put("downContacts", contacts);
            map.put("downPhone", phone);
            map.put("downCard", IDCard);

            // The single VIN box text is stored in vin, and getVinForSubmit returns exactly this
            // value when there are no list boxes.
            vin = et_vin.getText().toString().trim();
            if (!TextUtils.isEmpty(vin)) {
                map.put("vin", vin);
            }
            if (!TextUtils.isEmpty(upperNote)) {
                map.put("upperNote", upperNote);
            }
            if (!TextUtils.isEmpty(downNote)) {
                map.put("downNote", downNote);
            }
            // Joins the list boxes with commas, for example "V1,V2" for two 17-character entries,
            // or returns "" when any box fails.
            String vinStr = getVinForSubmit();
            // An empty VIN stops submit unless carType is 6; the only message shown is the one
            // getVinForSubmit gives when a box fails its check.
            if (TextUtils.isEmpty(vinStr)) {
                //如果当前vin入口，vin是必填
                if (carType != 6) {
                    return;
                }
            }
            vin = vinStr;
            if (!TextUtils.isEmpty(vin)) {
                map.put("vin", vin);
            }

            // For type 1 the model, price, colors and count are not sent, because the existing
            // order identified by orderId already holds them.
            switch (type) {
                case 0:
                    map.put("carModelId", modelId);
                    map.put("guidancePrice", guidancePrice + "");
                    map.put("transactionPrice", price + "");//成交价
                    map.put("outColor", outColor);
                    map.put("inColor", inColor);
                    map.put("num", num + "");
                    map.put("cardProvinceCode", province);
                    map.put("cardCityCode", city);
                    map.put("cardAreaCode", district);
                    map.put("isFours", String.valueOf(isFours));
                    map.put("emissionStandard", emissionStandard);//排放标准
                    break;
                case 1:
                    map.put("cardProvinceCode", province);
                    map.put("cardCityCode", city);
                    map.put("cardAreaCode", district);
                    map.put("orderId", orderId);
                    break;
            }
            // The upstream block is required only when it is visible, which is every carType
            // except 6.
            if (carType != 6) {
                //            上游信息判断
                String upperBankAccount = et_upperBankAccount.getText().toString().trim();
                String upperBankNo = et_upperBankNo.getText().toString().trim();
                String upperBankName = tv_upperBankName.getRightText();
                String upperBankCity = tv_upperBankCity.getRightText();
                String upperOpenBank = tv_upperOpenBank.getText().toString().trim();
                String upperContacts = et_upperContacts.getText().toString().trim();
                String upperMobile = et_upperPhone.getText().toString().trim();
                if (TextUtils.isEmpty(upperBankNo) || TextUtils.isEmpty(upperBankAccount) || TextUtils.isEmpty(upperBankName) || TextUtils.isEmpty(upperBankCity) || TextUtils.isEmpty(upperOpenBank) || TextUtils.isEmpty(upperContacts) || TextUtils.isEmpty(upperMobile)) {
                    ToastUtils.showShort("请补全上游信息");
                    return;
                } else if (!RegexUtils.isMobileSimple(upperMobile)) {
                    ToastUtils.showShort("上游手机号格式不正确");
                    return;
                }
                // Text in the rows is not enough, because the bank code and CNAPS code come only
                // from the picked objects.
                if (bankItem == null) {
                    ToastUtils.showShort("请选择银行");
                    return;
                }
                if (bankBranchItem == null) {
                    ToastUtils.showShort("请选择银行支行");
                    return;
                }

                map.put("upperOpenBank", upperOpenBank);
                map.put("upperCnapsCode", bankBranchItem.cnaps_code);
                map.put("upperBankNo", upperBankNo);
                map.put("upperBankAccount", upperBankAccount);
                map.put("upperBankName", upperBankName);
                map.put("upperBankCode", bankItem.bank_code);
                map.put("upperContacts", upperContacts);
                map.put("upperPhone", upperMobile);
                map.put("upperBankCity", cityItem.region);
                map.put("upperBankCityCode", cityItem.code);
            } else {
                String platformPayAccount = et_upperBankAccount.getText().toString().trim();
                map.put("upperBankAccount", platformPayAccount);
            }

            //保存信息
            finEditPushWrapper.finEditPush(map);

        } else if (id == R.id.tv_UpperBankName) {//级联：银行
            // The picked bank returns through onNewIntent under the key 选择的银行.
            ARouterUtils.navigation("/library/base/Bank/Banks/BanksActivity", bundle);
        } else if (id == R.id.tv_UpperBankCity) {//级联：所在地
            ARouterUtils.navigation("/library/base/Bank/Citys/CitysActivity", bundle);
        } else if (id == R.id.tv_upperBankBranch) {//级联：开户行（支行）
            // The branch list depends on both the bank and the city, so both must be picked first.
            if (bankItem == null || cityItem == null) {
                ToastUtils.showShort("请先选择银行和开户地");
                return;
            }
            bundle.putSerializable("选择的银行", bankItem);
            bundle.putSerializable("选择的城市", cityItem);
            ARouterUtils.navigation("/library/base/Bank/BankBranch/BankBranchActivity", bundle);
        } else if (id == R.id.tv_FinAgreement) {
            bundle.putString("网页网址", ConstantH5.FinNineDealAgreement);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        } else if (id == R.id.et_UpperBankAccount) {
            ns.scrollTo(0, ll_carSource.getHeight());
        }
    }

    private void hideSoftKeyBoard() {
        // Clearing focus from an EditText fires its focus listener, which hides the suggestion
        // list for the account name box. The keyboard is then hidden and focus moves to the root
        // view.
        View v = getCurrentFocus();
        if (v instanceof EditText) {
            v.clearFocus();
        }
        hideSoftKeyboard(v);
        mRootView.requestFocus();
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used here; the three wrappers perform the requests and call back into
        // this activity.
        return null;
    }

    @Override
    public void finEditInitPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinEditInit(BaseData<FinEditInitBean> data, RetrofitThrowable result) {
        // The state view shows whatever state the request ended in, and only success changes the
        // form.
        showStateView(result.requestState);
        switch (result.requestState) {
            case STATE_SUCCESS:
                finEditInitBean = data.data;
                // On success the receiving party's details are shown read-only, and the invoice
                // picker gets its choices.
                FinEditInitBean.DownPartyBean downParty = finEditInitBean.downParty;
                invoiceType = finEditInitBean.invoiceType;
                tv_lowerAccountName.setRightText(downParty.accountName);
                tv_lowerBankName.setRightText(downParty.bankName);
                tv_lowerBankNumber.setRightText(downParty.bankNumber);
                tv_lowerLegalPhone.setRightText(downParty.legalPhone);
                tv_lowerLegalPerson.setRightText(downParty.legalPerson);
                tv_lowerLegalCard.setRightText(downParty.legalCard);
                tv_lowerPartyName.setRightText(downParty.partyName);
                invoicePickerView.setPicker(invoiceType);

                if (carType == 6) {
                    et_upperBankAccount.setText(finEditInitBean.upperBankAccount);
                }

                break;
            case STATE_FAILURE_INFO:
                break;
            case STATE_ERROR:
                break;
            case STATE_FAILURE_HTTP_CODE:
                break;
            case STATE_FAILURE_NET_UNAVAILABLE:
                break;
            case STATE_EMPTY:
                break;

        }
    }

    @Override
    public void finEditPushPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinEditPush(BaseData data, RetrofitThrowable result) {
        showStateView(RequestState.STATE_FINISH);
        // The loading view is closed first; a reply without info shows nothing more.
        if (data == null || data.getInfo() == null)
            return;
        BaseData.Info info = data.getInfo();
        ToastUtils.showShort(info.msg);
        // Only code 200 leaves the screen; any other code shows its message and keeps the form as
        // entered.
        if (info.code == 200) {
            switch (type) {
                case 0:
                    // Type 0 opens the financing main screen and posts a status-change event. Type
                    // 1 opens the trade order list and signals two list refreshes.
                    ARouterUtils.navigation("/Fin/Main/FinMainActivity");
                    LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                    break;
                case 1:
                    ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
                    EventExtensionKt.send("EVENT_REFRESH_ACTIVITY_AGENT_TRADE_LIST",null);
                    LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                    break;
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Picker screens return here with extras. A color result applies only when both colors are
        // present.
        Bundle data = intent.getExtras();
        String inColor = data.getString("内饰颜色");
        String outColor = data.getString("外饰颜色");
        if (!TextUtils.isEmpty(inColor) && !TextUtils.isEmpty(outColor)) {
            this.inColor = inColor;
            this.outColor = outColor;
            tv_carSourceColor.setRightText(outColor + "/" + inColor);
        }
        // A new bank makes the old branch invalid, so any picked branch is cleared along with its
        // text.
        if (intent.getSerializableExtra("选择的银行") != null) {
            bankItem = (BanksBean.BanksType.BankItem) intent.getSerializableExtra("选择的银行");
            tv_upperBankName.setRightText(bankItem.bank_name);

            if (bankBranchItem != null) {//当开户行不为空，清空开户支行
                bankBranchItem = null;
                tv_upperOpenBank.setText("");
            }
        }
        // A new city likewise clears any branch picked for the previous city.
        if (intent.getSerializableExtra("选择的城市") != null) {
            cityItem = (CitysBean.Region.RegionEntity) intent.getSerializableExtra("选择的城市");
            tv_upperBankCity.setRightText(cityItem.region);

            if (bankBranchItem != null) {//当开户行不为空，清空开户支行
                bankBranchItem = null;
                tv_upperOpenBank.setText("");
            }
        }
        // Branch results simply replace the current branch and its shown name.
        if (intent.getSerializableExtra("选择的开户行") != null) {
            bankBranchItem = (BankBranchBean.BankBranchItem) intent.getSerializableExtra("选择的开户行");
            tv_upperOpenBank.setText(bankBranchItem.brabank_name);
        }

    }

    private void initPickerView() {
        // Maps the three wheel indexes to names. When a city has no counties, regionName falls
        // back to the city name, so district is never left empty after a pick.
        proPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String provinceName = "";
            String cityName = "";
            String regionName = "";
            if (proOptions1Items.size() > 0)
                provinceName = proOptions1Items.get(options1).getPickerViewText();
            if (proOptions2Items.size() > 0
                    && proOptions2Items.get(options1).size() > 0)
                cityName = proOptions2Items.get(options1).get(options2).cityName;
            if (proOptions3Items.size() > 0
                    && proOptions3Items.get(options1).size() > 0
                    && proOptions3Items.get(options1).get(options2).size() > 0)
                regionName = proOptions3Items.get(options1).get(options2).get(options3).cityName;
            else
                regionName = cityName;//没有区县时使用城市名
            // These fields keep the picked names, and submit sends them under the card*Code keys.
            province = provinceName;
            city = cityName;
            district = regionName;
            // The row shows only the city name.
            tv_carSourceCity.setRightText(cityName);
        }).setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .build();
        // A standard supplied by the order is shown and locked, so the standard picker cannot
        // replace it.
        if (!TextUtils.isEmpty(emissionStandard)) {
            tv_carSourcePfbz.setRightText(emissionStandard);
            tv_carSourcePfbz.setEnabled(false);
        }
        effPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            emissionStandard = emissionStandardList.get(options1);
            tv_carSourcePfbz.setRightText(emissionStandard);
        }).setTitleText("排放标准")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .build();
        if (!TextUtils.isEmpty(isFours)) {

        }

        //4s店
        isFourPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The index is valid for isFours1 because checkIsFours filled isFourList from it in
            // the same order.
            IsFours isFours = isFours1.get(options1);
            this.isFours = isFours.code;
            setIsFourView();
        }).setTitleText("车辆性质")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .build();
        //发票
        invoicePickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The picker index selects the same invoiceType entry for both the code and the shown
            // text.
            invoiceCode = invoiceType.get(options1).code;
            tv_invoiceType.setRightText(invoiceType.get(options1).value);
        }).setTitleText("发票类型")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .build();
    }

    /**
     * Returns true once the list is cached. Otherwise it loads the list from config and feeds the
     * picker, or, when config is not loaded yet, starts a load and returns false.
     */
    private boolean checkEmissionStandard() {
        if (emissionStandardList != null && emissionStandardList.size() != 0) {
            return true;
        }
        if (ConfigManager.getInstance().isConfig()) {
            emissionStandardList = EmissionStandardManager.getInstance().getEmissionStandardList();
            effPickerView.setPicker(emissionStandardList);
            return true;
        } else {
            ConfigManager.getInstance().initData();
            return false;
        }
    }

    /**
     * Caches all three region levels together and feeds them to the region picker, or starts a
     * config load and returns false.
     */
    private boolean checkProvinces() {
        if (proOptions1Items != null && proOptions1Items.size() != 0) {
            return true;
        }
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

    /**
     * Colors need no picker here, so this only caches both lists for the color screen bundle.
     */
    private boolean checkColors() {
        if (outColors != null && outColors.size() != 0 && inColors != null && inColors.size() != 0) {
            return true;
        }
        if (ConfigManager.getInstance().isConfig()) {
            outColors = ColorManager.getInstance().getOutColorString();
            inColors = ColorManager.getInstance().getInColorString();
            return true;
        } else {
            ConfigManager.getInstance().initData();
            return false;
        }
    }

    private boolean checkIsFours() {
        // The list is built only once; after that every call returns true without reading config
        // again.
        if (isFourList == null) {//查看4s店列表
            if (ConfigManager.getInstance().isConfig()) {
                isFourList = new ArrayList<>();
                isFours1 = ConfigManager.getInstance().getConfigBean().isFours;
                for (IsFours isFours : isFours1) {
                    isFourList.add(isFours.value);
                }
                isFourPickerView.setPicker(isFourList);
                return true;
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }

    private void setIsFourView() {
        // An empty code shows 请选择; otherwise the code is mapped to its display name.
        if (TextUtils.isEmpty(isFours)) {
            tv_isFour.setRightText("请选择");
        } else {
            tv_isFour.setRightText(ColorManager.getInstance().getFourName(isFours));
        }
    }

    /**
     * Builds the VIN value to send. With no list boxes it returns the single-box vin. Otherwise it
     * comma-joins every box, returning "" and showing a toast at the first box that is empty or
     * shorter than 17 characters.
     */
    public String getVinForSubmit() {
        String vinInput = "";
        if (vinList.size() == 0) {
            vinInput = vin;
        } else {
            for (String vin : vinList) {
                if (TextUtils.isEmpty(vin) || vin.length() < 17) {
                    ToastUtils.showLong("请输入正确的VIN码");
                    vinInput = "";
                    return vinInput;
                }
                // The first entry is taken as-is, and each later one is prefixed with a comma.
                if (!TextUtils.isEmpty(vinInput)) {
                    vinInput = vinInput + "," + vin;
                } else {
                    vinInput = vin;
                }
            }
        }
        return vinInput;
    }

    @Override
    public void searchUpperInfoPre() {
    }

    @Override
    public void onSearchUpperInfo(BaseData<SearchUpperInfoBean> data, RetrofitThrowable result, String upperName) {
        String currentUpperAccountName = et_upperBankAccount.getText().toString().trim();
        // Replies for a name that no longer matches the box are ignored, so a slow earlier search
        // cannot overwrite newer suggestions.
        if (upperName.equals(currentUpperAccountName)) {
            switch (result.requestState) {
                case STATE_SUCCESS:
                    rv_searchUpperInfo.setVisibility(View.VISIBLE);
                    // Stops parent views from taking touch events, so the suggestion list can take
                    // touches itself while it is shown.
                    rv_searchUpperInfo.requestDisallowInterceptTouchEvent(true);
                    // Replaces the list that item clicks index into, so positions always match the
                    // rows shown.
                    upperInfoList = data.data.upperList;
                    searchUpperInfoAdapter.setData(upperInfoList);
                    break;
                case STATE_FAILURE_INFO:
                    break;
                case STATE_ERROR:
                    break;
                case STATE_FAILURE_HTTP_CODE:
                    break;
                case STATE_FAILURE_NET_UNAVAILABLE:
                    break;
                case STATE_EMPTY:
                    break;
            }
        }
    }


}
