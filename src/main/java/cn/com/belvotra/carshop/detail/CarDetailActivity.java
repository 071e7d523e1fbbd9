/*
 * Shows one car listing fetched by id, and lets the user pick a registration city, pick a
 * quantity, and place a full-payment or deposit order. initData loads province data and asks the
 * presenter for the detail. onCarDetail stores carSource and fills the banner, price, market and
 * info sections, so later handlers read carSource from the last successful load: the dealer link,
 * the blockchain link, the city picker's freight lookup, and both commit methods. Each order path
 * first runs an authorization check through NavigationExtensionKt.buyCar. The autoState field
 * stops the programmatic checkbox changes made during a check from starting further checks. Orders
 * go out through CarDetailBuyWrapper, and the results come back in carDetailBuyPre and
 * onCarDetailBuy.
 */
package cn.com.belvotra.carshop.detail;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.controller.MyCommonListViewControl;
import cn.com.belvotra.library.controller.Type;
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean;
import cn.com.belvotra.library.extension.AuthorityScene;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.extension.ResultListener;
import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.library.global.Logistics.LogisticApi;
import cn.com.belvotra.library.global.Logistics.bean.RouteBean;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.global.authentic.AuthenticALL.AuthenticAllBean;
import cn.com.belvotra.library.global.authentic.AuthenticALL.AuthenticAllWrapper;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy.CarDetailBuyBean;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy.CarDetailBuyWrapper;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.banner.LibYLCycleViewPager;
import cn.com.belvotra.library.widget.banner.LibYLPagerAdapter;
import cn.com.belvotra.library.widget.banner.LibYLPagerIndicator;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.library.YLCircleImageView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kyleduo.switchbutton.SwitchButton;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/carshop/CarDetailActivity")
public class CarDetailActivity extends BaseActivity<CarDetailPresenter> implements View.OnClickListener,
        CarDetailContract.View, OnRefreshListener, EasyPermissions.PermissionCallbacks, CompoundButton.OnCheckedChangeListener, CarDetailBuyWrapper.CarDetailBuyListener, AuthenticAllWrapper.AuthenticAllListener {
    /**
     * Values of curBuyCarType. The buy-button success callbacks set one, and onAuthenticAll reads
     * it to decide which certification entry and dialog apply.
     */
    private static final int BUY_CAR_TYPE_TOTAL = 0;
    private static final int BUY_CAR_TYPE_DEPOSIT = 1;
    /**
     * Values of autoState. AUTH_NO means idle. AUTH_DOWNING means a check is running and its
     * button was just reset by code. AUTH_DOWNING + 1 (3) marks a button that requestAuth
     * re-checked after success, so that listener pass is skipped once.
     */
    private static final int AUTH_NO = 1;
    private static final int AUTH_DOWNING = 2;
    //配置弹框标记
    private int curBuyCarType = -1;
    //权限校验状态
    int autoState = AUTH_NO;
    /**
     * Car source id. It is sent as carSourceId in the detail request and as sourceId in both order
     * requests.
     */
    @Autowired(name = "车辆详情ID")
    String id_2;
    @Autowired(name = "车辆详情类型")
    int type = 0;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Registration province and city names. Both must be non-empty before either buy button goes
     * further. The picker callback overwrites them.
     */
    @Autowired(name = "车辆详情省")
    String provinceName;
    @Autowired(name = "车辆详情市")
    String cityName;
    /**
     * Region ids sent as province, city and district in both orders. They come from launch extras
     * or the picker, and only the names are checked before a dialog opens.
     */
    @Autowired(name = "车辆详情省_ID")
    String provinceId;
    @Autowired(name = "车辆详情市_ID")
    String cityId;
    @Autowired(name = "车辆详情区Code")
    String districtId;
    /**
     * Quantity to order. setCarDetailBody clamps it to the range 1..maxNum on each load; the plus,
     * minus and input-dialog handlers change it afterwards.
     */
    @Autowired(name = "车辆详情购车数量")
    int curNum = 1;
    private View ll_logistic;
    private ImageView iv_back;
    private TextView tv_title;
    private LibYLCycleViewPager banner;
    private LibYLPagerIndicator pagerIndicator;
    private ArrayList<View> bannerData;
    private LibYLPagerAdapter bannerAdapter;
    private TextView tv_car_detail_title;
    private TextView tv_car_sale_price;
    private TextView tv_ConfigurationPrice;
    private TextView tv_brightConfiguration;
    private TextView tv_car_detail_advice_price;
    private TextView tv_car_detail_time;
    private TextView tv_country, tv_east, tv_west, tv_south, tv_north;
    private ImageView iv_country, iv_east, iv_west, iv_south, iv_north;
    private TextView tv_logistics_fees;
    private TextView tv_logistics_feesTip;
    private TextView tv_dealer_name;
    /**
     * Upper bound for curNum, copied from carSource.surplusNum on each successful load. It is 0
     * before the first load, so the plus button refuses to go from 1 to 2.
     */
    private int maxNum;
    RadioGroup rg;
    private CarDetailBuyWrapper carDetailBuyWrapper;
    private AuthenticAllWrapper authenticAllWrapper;
    private LinearLayout ll_carMarket;
    private EditText et_Num;
    private TextView tv_Cancel;
    private TextView tv_Affirm;
    /**
     * Assigned only in the success branch of onCarDetail. A failed refresh keeps the previous
     * values. setView also reads carQuotation.unit from this field.
     */
    private CarDetail carDetail;
    private CarDetail.CarSource carSource;
    private CarDetail.CarQuotation carQuotation;
    private AlertDialog alertDialog;
    private TextView tv_itemFlag_1;
    private TextView tv_itemFlag_2;
    private TextView tv_itemFlag_3;
    private TextView tv_itemFlag_4;
    private TextView tv_BuyCarDeposit;
    private TextView tv_BuyCarTotal;
    private TextView tv_dialogTotalCommit;
    private LinearLayout ll_Service;
    private TextView tv_bc;
    private RelativeLayout rl_city;
    private TextView tv_city;
    private ImageView iv_add;
    private TextView tv_Num;
    private ImageView iv_subtract;
    private ImageView iv_dialogTotalClose, iv_dialogDepositClose;
    /**
     * Parallel picker lists indexed by province, then city, then district. checkProvinces fills
     * them from ProvincesManager.
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> options3Items;
    /**
     * Indexes into options1Items and options2Items used as the picker's initial selection. They
     * stay at their previous values when the names are not found.
     */
    private int provincePosition, cityPosition;
    private OptionsPickerView pvOptions;
    private RadioButton rb_dialogTotalPay0, rb_dialogTotalPay1;
    private SwitchButton sb_dialogTotalLgt;
    private RelativeLayout rl_dialogTotalDownName, rl_dialogTotalDownPhone, rl_dialogTotalDownCard, rl_dialogTotalDownAddress;
    private EditText et_dialogTotalDownName, et_dialogTotalDownPhone, et_dialogTotalDownCard, et_dialogTotalDownAddress;
    private EditText et_dialogDepositDownName, et_dialogDepositDownPhone, et_dialogDepositDownCard;
    private YLJustifyTextView tv_dialogDepositDownAddress;
    private TextView tv_dialogDepositCommit;
    private View dialogTotalView;
    private View dialogDepositView;
    private Dialog dialogTotal, dialogDeposit;
    private TextView tv_OtherInfoH2;
    private View tv_OtherInfoViewLine;
    private FrameLayout fl_CarSourceInfo;
    private MyCommonListViewControl commonCarSourceInfo;
    private ArrayList<CommonDetailItemBean> carSourceInfoData;
    private ArrayList<CommonDetailItemBean> carSourceOtherInfoData;
    private FrameLayout fl_otherInfo;
    private MyCommonListViewControl commonCarSourceOtherInfo;
    private RelativeLayout rl_blockchain;
    /**
     * Location permissions that requestPermissions asks for under request code 2.
     */
    String[] locationParams = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    private List<AuthenticAllBean.AuthenticAllItem> partyTypeVos;
    private View dialogView;
    /**
     * Warehouse chosen on the warehouse screen and delivered through onNewIntent. The deposit
     * order cannot be submitted without it.
     */
    private WareHouseBean.WareHouseItem wareHouseItem;
    /**
     * Loading dialog for the current authorization check. requestAuth dismisses any earlier one
     * before storing a new one.
     */
    Dialog dialog = null;
    /**
     * Request map kept as a field and reused by requestAuthenticAll. Its token entry is replaced
     * on every call.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    public int getContentView() {
        return R.layout.carshop_car_detail3;
    }

    @Override
    public CarDetailPresenter getPresenter() {
        return new CarDetailPresenter();
    }

    /**
     * initFindViewID must run first, because the banner setup, the title and the dealer listener
     * all use fields it assigns.
     */
    @Override
    public void initView() {
        initFindViewID();
        initBanner();
        initBG();
        carDetailBuyWrapper = new CarDetailBuyWrapper(this);
        authenticAllWrapper = new AuthenticAllWrapper(this);
        tv_dealer_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads carSource, so this click only works after a detail response has arrived.
                bundle.putString("车商ID", CarDetailActivity.this.carSource.distributorenterpriseId);
                ARouterUtils.navigation("/cardealer/detail/CarDealerDetailActivity", bundle);
            }
        });
    }

    private void initBG() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("车辆详情");
    }

    /**
     * The adapter wraps the bannerData list. setBanner later clears and refills that same list and
     * passes it back through setList.
     */
    private void initBanner() {
        bannerData = new ArrayList<>();
        bannerAdapter = new LibYLPagerAdapter(bannerData);
        banner.setAdapter(bannerAdapter);
        pagerIndicator.setViewPager(banner, false);
    }

    /**
     * Besides the page views, this inflates the quantity dialog and both bottom dialogs once.
     * Their child views are found here, so listeners and commit methods can use them before any
     * dialog has been shown.
     */
    private void initFindViewID() {
        tv_logistics_fees = findViewById(R.id.tv_logistics_fees);
        tv_logistics_feesTip = findViewById(R.id.tv_logistics_feesTip);
        ll_logistic = findViewById(R.id.ll_logistic);
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // Only pull-to-refresh is used; there is nothing to page through.
        smartRefreshLayout.setEnableLoadMore(false);
        banner = findViewById(R.id.banner);
        pagerIndicator = findViewById(R.id.pagerIndicator);
        tv_car_detail_title = findViewById(R.id.car_detail_title);
        tv_car_sale_price = findViewById(R.id.tv_car_sale_price);
        tv_ConfigurationPrice = findViewById(R.id.tv_ConfigurationPrice);
        tv_brightConfiguration = findViewById(R.id.tv_brightConfiguration);
        tv_car_detail_advice_price = findViewById(R.id.car_detail_advice_price);
        tv_car_detail_time = findViewById(R.id.car_detail_time);
        tv_itemFlag_1 = findViewById(R.id.tv_Item_Flag_1);
        tv_itemFlag_2 = findViewById(R.id.tv_Item_Flag_2);
        tv_itemFlag_3 = findViewById(R.id.tv_Item_Flag_3);
        tv_itemFlag_4 = findViewById(R.id.tv_Item_Flag_4);
        rl_city = findViewById(R.id.rl_city);
        tv_city = findViewById(R.id.tv_city);
        iv_add = findViewById(R.id.iv_Add);
        tv_Num = findViewById(R.id.tv_Num);
        iv_subtract = findViewById(R.id.iv_Subtract);
        // Inflated without a parent. It is wrapped into alertDialog lazily on the first tap on the
        // quantity.
        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = dialogView.findViewById(R.id.et_Num);
        tv_Cancel = dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = dialogView.findViewById(R.id.tv_Affirm);
        ll_carMarket = (LinearLayout) findViewById(R.id.ll_CarMarket);
        tv_country = findViewById(R.id.tv_Country);
        iv_country = findViewById(R.id.iv_Country);
        tv_east = findViewById(R.id.tv_East);
        iv_east = findViewById(R.id.iv_East);
        tv_west = findViewById(R.id.tv_West);
        iv_west = findViewById(R.id.iv_West);
        tv_south = findViewById(R.id.tv_South);
        iv_south = findViewById(R.id.iv_South);
        tv_north = findViewById(R.id.tv_North);
        iv_north = findViewById(R.id.iv_North);

        fl_CarSourceInfo = findViewById(R.id.fl_CarSourceInfo);

        fl_otherInfo = findViewById(R.id.fl_otherInfo);
        tv_OtherInfoH2 = findViewById(R.id.tv_OtherInfoH2);
        tv_dealer_name = findViewById(R.id.tv_dealer_name);

        tv_OtherInfoViewLine = findViewById(R.id.tv_OtherInfoViewLine);

        tv_BuyCarDeposit = findViewById(R.id.tv_BuyCarDeposit);
        tv_BuyCarTotal = findViewById(R.id.tv_BuyCarTotal);
        ll_Service = (LinearLayout) findViewById(R.id.ll_Service);

        //全款购车弹框
        dialogTotalView = mInflater.inflate(R.layout.carshop_dialog_buy_car_total, null);
        iv_dialogTotalClose = dialogTotalView.findViewById(R.id.iv_dialogTotalClose);

        rb_dialogTotalPay0 = dialogTotalView.findViewById(R.id.rb_dialogTotalPay0);
        rb_dialogTotalPay1 = dialogTotalView.findViewById(R.id.rb_dialogTotalPay1);
        sb_dialogTotalLgt = dialogTotalView.findViewById(R.id.sb_dialogTotalLgt);
        rl_dialogTotalDownName = dialogTotalView.findViewById(R.id.rl_dialogTotalDownName);
        et_dialogTotalDownName = dialogTotalView.findViewById(R.id.et_dialogTotalDownName);
        rl_dialogTotalDownPhone = dialogTotalView.findViewById(R.id.rl_dialogTotalDownPhone);
        et_dialogTotalDownPhone = dialogTotalView.findViewById(R.id.et_dialogTotalDownPhone);
        rl_dialogTotalDownCard = dialogTotalView.findViewById(R.id.rl_dialogTotalDownCard);
        et_dialogTotalDownCard = dialogTotalView.findViewById(R.id.et_dialogTotalDownCard);
        rl_dialogTotalDownAddress = dialogTotalView.findViewById(R.id.rl_dialogTotalDownAddress);
        et_dialogTotalDownAddress = dialogTotalView.findViewById(R.id.et_dialogTotalDownAddress);
        tv_dialogTotalCommit = dialogTotalView.findViewById(R.id.tv_dialogTotalCommit);
        rg = dialogTotalView.findViewById(R.id.rg);
        // The bottom dialog is built once and reused, so typed receiver fields keep their contents
        // between openings until the logistics switch clears them.
        dialogTotal = AlertDialogUtils.bottomDialog(this, dialogTotalView);

        //定金购车弹框
        dialogDepositView = mInflater.inflate(R.layout.carshop_dialog_buy_car_deposit, null);
        iv_dialogDepositClose = dialogDepositView.findViewById(R.id.iv_dialogDepositClose);

        et_dialogDepositDownName = (EditText) dialogDepositView.findViewById(R.id.et_dialogDepositDownName);
        et_dialogDepositDownPhone = (EditText) dialogDepositView.findViewById(R.id.et_dialogDepositDownPhone);
        et_dialogDepositDownCard = (EditText) dialogDepositView.findViewById(R.id.et_dialogDepositDownCard);
        tv_dialogDepositDownAddress = (YLJustifyTextView) dialogDepositView.findViewById(R.id.tv_dialogDepositDownAddress);
        tv_dialogDepositCommit = (TextView) dialogDepositView.findViewById(R.id.tv_dialogDepositCommit);
        // Same one-time build for the deposit dialog. Its address row is filled from wareHouseItem
        // in onNewIntent.
        dialogDeposit = AlertDialogUtils.bottomDialog(this, dialogDepositView);

        rl_blockchain = (RelativeLayout) findViewById(R.id.rl_blockchain);
        tv_bc = (TextView) findViewById(R.id.tv_BC);

    }

    /**
     * Most views share the activity's onClick, which dispatches by view id.
     */
    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        tv_BuyCarDeposit.setOnClickListener(this);
        tv_BuyCarTotal.setOnClickListener(this);
        ll_Service.setOnClickListener(this);
        rl_city.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_Num.setOnClickListener(this);
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        iv_dialogTotalClose.setOnClickListener(this);
        // Both payment radio buttons and the logistics switch feed onCheckedChanged, which starts
        // an authorization check for the new combination.
        rb_dialogTotalPay0.setOnCheckedChangeListener(this);
        rb_dialogTotalPay1.setOnCheckedChangeListener(this);
        sb_dialogTotalLgt.setOnCheckedChangeListener(this);
        // The two commit buttons go through MixExtensionKt.clicksOne rather than the shared
        // onClick dispatch.
        MixExtensionKt.clicksOne(tv_dialogTotalCommit, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialogTotalCommit();
                return null;
            }
        });
        iv_dialogDepositClose.setOnClickListener(this);
        tv_dialogDepositDownAddress.setOnClickListener(this);
        MixExtensionKt.clicksOne(tv_dialogDepositCommit, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialogDepositCommit();
                return null;
            }
        });
        tv_bc.setOnClickListener(this);
    }

    /**
     * The list controls must exist before any detail response arrives, because onCarDetail fills
     * them. pvOptions must be built before checkProvinces, which calls setPicker on it.
     * initProvincesPosition relies on the lists that checkProvinces may have just loaded.
     */
    @Override
    public void initData() {
        commonCarSourceInfo = new MyCommonListViewControl(CarDetailActivity.this, fl_CarSourceInfo);
        carSourceInfoData = new ArrayList<>();

        commonCarSourceOtherInfo = new MyCommonListViewControl(CarDetailActivity.this, fl_otherInfo);
        carSourceOtherInfoData = new ArrayList<>();

        initPickerView();
        checkProvinces();

        initProvincesPosition();
        requestCarDetail();
        // Fetches the detail again whenever event_refresh_account is posted while this activity is
        // observing.
        LiveEventBus.get("event_refresh_account").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestCarDetail();
            }
        });

    }

    /**
     * 初始化省和市的位置
     */
    private void initProvincesPosition() {
        // Returns without touching the city label when either name is missing.
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName))
            return;
        // With the lists not yet loaded, the positions keep their old values but the label is
        // still set below.
        if (options1Items != null && options2Items != null) {
            int size = options1Items.size();
            // The labelled break leaves both loops at the first city match. If a province matches
            // but none of its cities do, the outer loop keeps scanning, and cityPosition is left
            // unchanged.
            outerFor:
            for (int i = 0; i < size; i++) {
                if (provinceName.equals(options1Items.get(i).cityName)) {
                    provincePosition = i;
                    ArrayList<JsonBean.CityBean> cityBeans = options2Items.get(i);
                    int citySize = cityBeans.size();
                    for (int j = 0; j < citySize; j++) {
                        if (cityName.equals(cityBeans.get(j).cityName)) {
                            cityPosition = j;
                            break outerFor;
                        }
                    }
                }
            }
        }
        // The label shows the passed-in city even when it was not found in the lists.
        tv_city.setText(cityName);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 加载提示状态初始化
     */
    @Override
    protected void initLoadView() {
        // Built only once over ll_main. Its view callback runs requestCarDetail again, so the
        // state views can retry the load.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error,
                    R.layout.lib_empty, findViewById(R.id.ll_main), view -> {
                        requestCarDetail();
                    });
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onCarDetail later ends the refresh animation, passing whether the request succeeded.
        requestCarDetail();
    }

    /**
     * Shows the loading state, then hands the id to the presenter, whose result arrives in
     * onCarDetail. The local map hides the field of the same name.
     */
    private void requestCarDetail() {
        showStateView(RequestState.STATE_LOADING);
        HashMap<String, String> map = new HashMap<>();
        map.put("carSourceId", id_2);
        mPresenter.getCarDetail(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.rl_city) {
            // checkProvinces returns false while config is still loading and starts that load, so
            // the toast asks the user to try again. Refresh is turned off while the picker is open
            // and turned back on by its dismiss listener in initPickerView.
            if (checkProvinces()) {
                smartRefreshLayout.setEnableRefresh(false);
                pvOptions.setSelectOptions(provincePosition, cityPosition);
                pvOptions.show(tv_city);
            } else {
                ToastUtils.showShort("请稍后省市区数据");
            }
        } else if (id == R.id.iv_Add) {
            // Example: with maxNum 3, curNum 3 gives the toast, and curNum 2 becomes 3 and is
            // shown.
            if (curNum >= maxNum)
                ToastUtils.showShort("超过最大可购买数量");
            else
                tv_Num.setText("" + (++curNum));
        } else if (id == R.id.iv_Subtract) {
            // The count never drops below 1. At 1 the tap does nothing, without a message.
            if (curNum > 1)
                tv_Num.setText("" + (--curNum));
        } else if (id == R.id.tv_Num) {
            // tv_Num opens the quantity dialog. alertDialog is created once from dialogView and
            // then reused.
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CarDetailActivity.this);
                builder.setView(dialogView);
                alertDialog = builder.create();
            }
            String numText = "" + curNum;
            et_Num.setText(numText);
            // Puts the cursor after the current number.
            et_Num.setSelection(numText.length());
            alertDialog.show();
        } else if (id == R.id.tv_Cancel) {
            // tv_Cancel lives in dialogView, which only appears inside alertDialog, so alertDialog
            // is already set here.
            alertDialog.dismiss();
        } else if (id == R.id.tv_Affirm) {
            // Examples: an empty entry shows a toast; "0" or "-2" is rejected; "5" with maxNum 3
            // stores 3 and shows a toast. "abc" throws NumberFormatException, which is caught, and
            // the dialog stays open.
            String trim = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort("请输入车辆数量！");
                return;
            }
            try {
                int num = Integer.parseInt(trim);
                if (num <= 0) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                    return;
                }
                curNum = num;
                if (curNum > maxNum) {
                    curNum = maxNum;
                    ToastUtils.showShort("不能超过最大可购买数量");
                }
                tv_Num.setText("" + curNum);
                alertDialog.dismiss();
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的车辆数量");
            }
        } else if (id == R.id.tv_BuyCarTotal) {
            // Both buy buttons need a city first. buyCar then runs the authorization check for
            // this scene. On success the purchase mode is recorded and its dialog opens; onFail
            // does nothing.
            if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
                ToastUtils.showShort("请选择上牌城市");
                return;
            }
            NavigationExtensionKt.buyCar(CarDetailActivity.this, AuthorityScene.BuyCar, new ResultListener() {
                @Override
                public void onSuccess() {
                    CarDetailActivity.this.curBuyCarType = BUY_CAR_TYPE_TOTAL;
                    dialogTotal.show();
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onDisDialog() {
                    // Resets the flag so a later radio or switch change can start a new check.
                    CarDetailActivity.this.autoState = AUTH_NO;
                }
            });
        } else if (id == R.id.iv_dialogTotalClose) {
            dialogTotal.dismiss();
        } else if (id == R.id.tv_BuyCarDeposit) {
            if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
                ToastUtils.showShort("请选择上牌城市");
                return;
            }
            // Deposit variant using the BuyCarDk scene. Its onDisDialog also closes any loading
            // dialog left by requestAuth.
            NavigationExtensionKt.buyCar(CarDetailActivity.this, AuthorityScene.BuyCarDk, new ResultListener() {
                @Override
                public void onSuccess() {
                    CarDetailActivity.this.curBuyCarType = BUY_CAR_TYPE_DEPOSIT;
                    dialogDeposit.show();
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onDisDialog() {
                    CarDetailActivity.this.autoState = AUTH_NO;
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            });
        } else if (id == R.id.iv_dialogDepositClose) {
            dialogDeposit.dismiss();
        } else if (id == R.id.tv_dialogDepositDownAddress) {
            // Passes the current warehouse id when one is chosen, plus this screen's route. The
            // chosen warehouse comes back through onNewIntent.
            Bundle bundle = new Bundle();
            if (wareHouseItem != null)
                bundle.putString("仓库ID", wareHouseItem.id);
            bundle.putString("跳转来源", "/carshop/CarDetailActivity");
            ARouterUtils.navigation("/library/base/WareHouse/Province/WareHouseProvinceActivity", bundle);
        } else if (id == R.id.ll_Service) {
            // Requests CALL_PHONE through PermissionX. The first reason callback shows an
            // explanation dialog, and the settings callback sends the user to app settings after a
            // permanent denial. Customer service opens only when every requested permission is
            // granted.
            PermissionX.init(this)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(@NonNull final ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                            scope.showRequestReasonDialog(deniedList, "需授权拨打的电话权限", "确认");
                        }
                    })
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {

                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启电话权限", "确认");
                        }
                    }).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    if (allGranted) {
                        UIHelper.showCustomerService(CarDetailActivity.this);
                    }
                }
            });
        } else if (id == R.id.tv_BC) {
            // Opens the blockchain trace page for this car source in the web screen, with a dark
            // background and the title bar hidden. The row is visible only when blockchainAddress
            // is non-empty.
            Bundle bundle12 = new Bundle();
            bundle12.putString("网页网址", "https://www.chain-trace.example:9082/#/traceability/" + carSource.blockchainAddress);
            bundle12.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle12.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle12);
        }
    }

    /**
     * Builds the full-payment order map. Returns with a toast when neither payment radio button is
     * checked.
     */
    private void dialogTotalCommit() {
        HashMap<String, String> map = new HashMap<>();

        if (rb_dialogTotalPay0.isChecked()) {
            // rb_dialogTotalPay0 sends "0" and rb_dialogTotalPay1 sends "1".
            map.put("isOnlinePayment", "0");
        } else if (rb_dialogTotalPay1.isChecked()) {
            map.put("isOnlinePayment", "1");
        } else {
            ToastUtils.showShort("请选择尾款支付方式");
            return;
        }

        // With logistics on, all four receiver fields are required and sent. With logistics off,
        // only needLogistics "0" is sent, and onCheckedChanged has already cleared those fields.
        if (sb_dialogTotalLgt.isChecked()) {
            String name = et_dialogTotalDownName.getText().toString();
            String card = et_dialogTotalDownCard.getText().toString();
            String phone = et_dialogTotalDownPhone.getText().toString();
            String address = et_dialogTotalDownAddress.getText().toString();
            if ((TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address))) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }
            map.put("needLogistics", "1");
            map.put("receiveName", name);
            map.put("receiveMobile", phone);
            map.put("receiveCard", card);
            map.put("receiveAddress", address);
        } else {
            map.put("needLogistics", "0");
        }

        // The region ids are not validated here. Only the names were checked before the dialog
        // opened.
        map.put("sourceId", id_2);
        map.put("province", provinceId);
        map.put("city", cityId);
        map.put("district", districtId);
        //外观颜色
        map.put("outColor", carSource.outColor);
        //内饰颜色
        map.put("inColor", carSource.inColor);
        map.put("quantity", curNum + "");
        // Full-payment orders always send needPayByOthers "0"; deposit orders send "1".
        map.put("needPayByOthers", "0");

        map.put("token", TokenUtils.getInstance().getToken());
        // The wrapper reports back through carDetailBuyPre, then onCarDetailBuy.
        carDetailBuyWrapper.carDetailBuy(map);
    }

    @Override
    public void onCarDetail(BaseData<CarDetail> baseBean, RetrofitThrowable throwable) {
        // Only STATE_SUCCESS replaces the data and views. Any other state keeps the previous
        // content and only ends the refresh and shows that state.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                carDetail = baseBean.data;
                carSource = carDetail.carSource;
                carQuotation = carDetail.carQuotation;
                setBanner(carSource.pictures);
                // setCarDetailBody must run before the isMe check below, because it re-enables the
                // buy buttons whenever curNum is not 0.
                setCarDetailBody(carSource);
                setCarDetailMarket(carQuotation);
                setCarDetailInfo(carSource);
                setCarDetailOtherInfo(carSource);

                // isMe 0 disables and dims both buy buttons. This overrides whatever
                // setCarDetailBody just set.
                if (carSource.isMe == 0) {
                    //不能购车
                    tv_BuyCarDeposit.setClickable(false);
                    tv_BuyCarTotal.setClickable(false);
                    tv_BuyCarDeposit.setTextColor(mResources.getColor(R.color.lib_4DFFFFFF));
                    tv_BuyCarTotal.setTextColor(mResources.getColor(R.color.lib_4DFFFFFF));
                }
                // Hides the blockchain row when there is no address to link to.
                rl_blockchain.setVisibility(TextUtils.isEmpty(carSource.blockchainAddress) ? View.GONE : View.VISIBLE);
                break;
        }
        // Tells the refresh layout whether this load succeeded.
        smartRefreshLayout.finishRefresh(throwable.requestState == RequestState.STATE_SUCCESS);
        showStateView(throwable.requestState);
    }

    /**
     * A null quotation hides the whole market block. Otherwise each of the five regions is drawn
     * by setView.
     */
    private void setCarDetailMarket(CarDetail.CarQuotation carQuotation) {
        if (carQuotation == null) {
            ll_carMarket.setVisibility(View.GONE);
            return;
        }
        ll_carMarket.setVisibility(View.VISIBLE);
        setView(carQuotation.country, tv_country, iv_country);
        setView(carQuotation.east, tv_east, iv_east);
        setView(carQuotation.west, tv_west, iv_west);
        setView(carQuotation.south, tv_south, iv_south);
        setView(carQuotation.north, tv_north, iv_north);
    }

    /**
     * The sign picks the style. 0 shows "--" with the arrow INVISIBLE, which keeps its space. A
     * negative value shows its absolute value with the down arrow, and a positive value shows the
     * up arrow. Because count is a double, 2 prints as "2.0", and -1.5 prints as "1.5"; each is
     * followed by the unit from the carQuotation field, not from a parameter.
     */
    private void setView(double count, TextView textView, ImageView imageView) {
        if (count == 0) {
            textView.setText("--");
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_666));
        } else if (count < 0) {
            double v = Math.abs(count);
            imageView.setImageResource(R.mipmap.map_market_down);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_01AC19));
            textView.setText(v + carQuotation.unit);
        } else {
            imageView.setImageResource(R.mipmap.map_market_up);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_F92510));
            textView.setText(count + carQuotation.unit);
        }
    }

    @Override
    public void onAddBuyCar(BaseData baseBean, RetrofitThrowable throwable) {
        if (baseBean != null && baseBean.getInfo() != null && baseBean.getInfo().code == 200) {
            ToastUtils.showShort("信息已经提交，稍后等待电话联系！");
        } else {
            ToastUtils.showShort("请求失败！请重试");
        }
    }

    /**
     * A null list leaves the current banner untouched, while an empty list clears it.
     */
    private void setBanner(List<CarDetail.CarSource.CarSourcePicture> pictures) {
        if (pictures == null) {
            return;
        }
        int size = pictures.size();
        bannerData.clear();
        for (int i = 0; i < size; i++) {
            // Inflated with attachToRoot false, so the adapter decides when each page is attached.
            // Glide loads each picture into its view asynchronously.
            YLCircleImageView view = (YLCircleImageView) mInflater.inflate(R.layout.carshop_car_detail_banner_img, banner, false);
            view.setCircle(true);
            Glide.with(this)
                    .load(pictures.get(i).picturepath)
                    .into(view);
            bannerData.add(view);
        }
        // Hands the refilled list to the adapter, re-lays out the indicator for the new page
        // count, and restarts the cycling.
        bannerAdapter.setList(bannerData);
        pagerIndicator.requestLayout();
        banner.start();
    }

    /**
     * Clamp example: surplusNum 5 turns curNum 8 into 5, and curNum 0 into 1. surplusNum 0 gives
     * min(1, 0) = 0, which disables both buy buttons below.
     */
    private void setCarDetailBody(CarDetail.CarSource carSource) {
        //最大可购买数量
        maxNum = carSource.surplusNum;
        //当前可购买数量
        curNum = Math.min(Math.max(curNum, 1), maxNum);
        // Buttons stay tappable only while a quantity greater than 0 is possible. onCarDetail may
        // still disable them through isMe.
        tv_BuyCarDeposit.setClickable(curNum != 0);
        tv_BuyCarTotal.setClickable(curNum != 0);
        tv_BuyCarDeposit.setTextColor(mResources.getColor(curNum != 0 ? R.color.lib_FFF : R.color.lib_4DFFFFFF));
        tv_BuyCarTotal.setTextColor(mResources.getColor(curNum != 0 ? R.color.lib_FFF : R.color.lib_4DFFFFFF));
        tv_Num.setText("" + curNum);
        tv_car_detail_title.setText(carSource.model);
        tv_car_detail_time.setText(carSource.time);
        tv_car_sale_price.setText("¥ " + ToolUtils.dataFormat(carSource.price));
        // Only the exact string "0" counts as no add-on price here. Any other value is formatted
        // and shown.
        if ("0".equals(carSource.configurationPrice)) {
            tv_ConfigurationPrice.setText("");
        } else {
            tv_ConfigurationPrice.setText("含加装配置 ¥ " + ToolUtils.dataFormat(carSource.configurationPrice));
        }
        // An empty add-on description hides the add-on price line as well, even when a price is
        // set.
        if (TextUtils.isEmpty(carSource.brightConfiguration)) {
            tv_brightConfiguration.setVisibility(View.GONE);
            tv_ConfigurationPrice.setVisibility(View.GONE);
        } else {
            tv_brightConfiguration.setVisibility(View.VISIBLE);
            tv_brightConfiguration.setText("加装配置：" + carSource.brightConfiguration);
        }
        CarExtensionKt.setGuidePrice(tv_car_detail_advice_price, carSource.guidancePrice, carSource.carSourceFloat);
        // If one colour is empty, the tag shows the other one alone, which may also be empty. If
        // both are set, it shows "outer/inner".
        if (TextUtils.isEmpty(carSource.outColor) || TextUtils.isEmpty(carSource.inColor)) {
            tv_itemFlag_1.setText(TextUtils.isEmpty(carSource.outColor) ? carSource.inColor : carSource.outColor);
        } else {
            tv_itemFlag_1.setText(carSource.outColor + "/" + carSource.inColor);
        }
        // Each of the remaining three tags is hidden when its value is empty.
        if (TextUtils.isEmpty(carSource.carLocation)) {
            tv_itemFlag_2.setVisibility(View.GONE);
        } else {
            tv_itemFlag_2.setVisibility(View.VISIBLE);
            tv_itemFlag_2.setText(carSource.carLocation);
        }
        if (TextUtils.isEmpty(carSource.productTime)) {
            tv_itemFlag_3.setVisibility(View.GONE);
        } else {
            tv_itemFlag_3.setVisibility(View.VISIBLE);
            tv_itemFlag_3.setText(carSource.productTime);
        }
        if (TextUtils.isEmpty(carSource.invoiceType)) {
            tv_itemFlag_4.setVisibility(View.GONE);
        } else {
            tv_itemFlag_4.setVisibility(View.VISIBLE);
            tv_itemFlag_4.setText(carSource.invoiceType);
        }
    }

    /**
     * Rebuilds the detail rows on every load. Emission standard is added only when pfbz is
     * non-null, and the add-on rows only when they have content.
     */
    private void setCarDetailInfo(CarDetail.CarSource carSource) {
        carSourceInfoData.clear();
        carSourceInfoData.add(new CommonDetailItemBean("购车意向金", "¥ " + ToolUtils.dataFormat(carSource.earnestPrice)));
        carSourceInfoData.add(new CommonDetailItemBean("数量", carSource.surplusNum + "台"));
        if(null != carSource.pfbz){
            carSourceInfoData.add(new CommonDetailItemBean("排放标准", carSource.pfbz.getDec()));
        }
        carSourceInfoData.add(new CommonDetailItemBean("颜色", carSource.outColor + "/" + carSource.inColor));
        carSourceInfoData.add(new CommonDetailItemBean("生产日期", carSource.productTime));
        carSourceInfoData.add(new CommonDetailItemBean("开票方式", carSource.invoiceType));
        carSourceInfoData.add(new CommonDetailItemBean("手续寄回", carSource.procedures));
        carSourceInfoData.add(new CommonDetailItemBean("可销售地区", carSource.sellArea, Type.Remark));
        carSourceInfoData.add(new CommonDetailItemBean("车源所在城市", carSource.carLocation, Type.Common, R.mipmap.car_dealer_detail_ic_location));

        if (!TextUtils.isEmpty(carSource.brightConfiguration)) {
            carSourceInfoData.add(new CommonDetailItemBean("加装配置", carSource.brightConfiguration, Type.Remark));
        }
        // Here a price of "", "0" or "0.00" all count as none, so no money row is added.
        if (!TextUtils.isEmpty(carSource.configurationPrice) && !"0".equals(carSource.configurationPrice) && !"0.00".equals(carSource.configurationPrice)) {
            carSourceInfoData.add(new CommonDetailItemBean("加装配置金额", "¥ " + ToolUtils.dataFormat(carSource.configurationPrice), Type.Common, R.mipmap.lib_money));
        }

        // Passes the rebuilt list to the list control.
        commonCarSourceInfo.setMList(carSourceInfoData);
    }


    /**
     * Reads the optional cost and remark fields and builds the second list from the non-empty
     * ones.
     */
    private void setCarDetailOtherInfo(CarDetail.CarSource carSource) {
        carSourceOtherInfoData.clear();

        String compulsoryInsurance = carSource.compulsoryInsurance;//交强险
        String commercialInsurance = carSource.commercialInsurance;//商业保险
        String cashPledge = carSource.cashPledge;//押金
        String depositRule = carSource.depositRule;//押金退还
        String deliveryFee = carSource.deliveryFee;//出库费
        String needBuyDecoration = carSource.exquisiteDecoration;//精品装饰
        String storeGift = carSource.storeGift;//店内赠送
        String remark = carSource.remarks;//备注

        // The dealer name is set before the early return, so it shows even when there is no other
        // info.
        tv_dealer_name.setText(carSource.enterpriseName);

        // When all eight values are empty or "0", the header and divider are hidden and the method
        // returns before calling setMList.
        if (isEmpty(compulsoryInsurance, commercialInsurance, cashPledge, depositRule, needBuyDecoration,
                storeGift, remark, deliveryFee)) {
            tv_OtherInfoH2.setVisibility(View.GONE);
            tv_OtherInfoViewLine.setVisibility(View.GONE);
            return;
        }

        tv_OtherInfoH2.setVisibility(View.VISIBLE);
        tv_OtherInfoViewLine.setVisibility(View.VISIBLE);

        // Each row below only checks for emptiness, so a "0" still makes a row once some other
        // field has content. Example: cashPledge "0" with remark "x" gives a deposit row for "0"
        // and a remark row.
        if (!TextUtils.isEmpty(compulsoryInsurance)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("店保(交强险)", "¥ " + ToolUtils.dataFormat(compulsoryInsurance)));
        }
        if (!TextUtils.isEmpty(commercialInsurance)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("店保(商业保险)", "¥ " + ToolUtils.dataFormat(commercialInsurance)));
        }
        if (!TextUtils.isEmpty(cashPledge)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("押金", "¥ " + ToolUtils.dataFormat(cashPledge)));
            // The refund-rule row is added only together with a deposit amount.
            carSourceOtherInfoData.add(new CommonDetailItemBean("押金退还规则", depositRule));
        }

        if (!TextUtils.isEmpty(deliveryFee)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("出库费", "¥ " + ToolUtils.dataFormat(deliveryFee)));
        }
        if (!TextUtils.isEmpty(needBuyDecoration)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("需购买精品装饰", "¥ " + ToolUtils.dataFormat(needBuyDecoration)));
        }
        if (!TextUtils.isEmpty(storeGift)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("店内赠送", storeGift, Type.Remark));
        }

        if (!TextUtils.isEmpty(remark)) {
            carSourceOtherInfoData.add(new CommonDetailItemBean("备注", remark, Type.Remark));
        }
        commonCarSourceOtherInfo.setMList(carSourceOtherInfoData);
    }

    /**
     * True when every argument is null, empty, or exactly "0". Examples: ("", "0", null) gives
     * true, ("0", "12") gives false, and no arguments gives true. The loop does not stop early.
     */
    private boolean isEmpty(String... strings) {
        boolean empty = true;
        for (String s : strings) {
            if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
                empty = false;
            }
        }
        return empty;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only request code 2 triggers a request, for both location permissions, with tip as the
     * rationale.
     */
    private void requestPermissions(int requestCode, String tip) {
        if (requestCode == 2) {
            EasyPermissions.requestPermissions(this, tip, requestCode, locationParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Location granted under code 2 only switches to the simple-loading state.
        if (requestCode == 2) {
            showStateView(RequestState.STATE_SIMPLE_LOADING);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.showShort("未赋予获取位置权限，该功能不可用");
        }
    }

    private boolean checkProvinces() {
        // Lists already loaded win, so ProvincesManager is read at most once per successful load.
        if (options1Items != null && options1Items.size() != 0)
            return true;
        // When config is ready, loads all three lists and binds them to the picker, so pvOptions
        // must already exist. Otherwise it starts ConfigManager.initData and returns false, and
        // callers must try again later.
        if (ConfigManager.getInstance().isConfig()) {
            options1Items = ProvincesManager.getInstance().getOptions1Items();
            options2Items = ProvincesManager.getInstance().getOptions2Items();
            options3Items = ProvincesManager.getInstance().getOptions3Items();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            return true;
        } else {
            ConfigManager.getInstance().initData();
            return false;
        }
    }

    /**
     * 省市县选择器初始化
     */
    private void initPickerView() {
        // Of the list from getP_C_A, this uses indexes 0 and 1 as the province and city names and
        // indexes 3 to 5 as the ids. The selected indexes are stored for the next opening. Freight
        // is then looked up for the new district, using the loaded car source's id.
        pvOptions = new OptionsPickerBuilder(CarDetailActivity.this, (int options1, int option2, int options3, View v) -> {
            List<String> strings = CarExtensionKt.getP_C_A(options1Items, options2Items, options3Items, options1, option2, options3);
            tv_city.setText(strings.get(1));
            provinceName = strings.get(0);
            cityName = strings.get(1);
            provinceId = strings.get(3);
            cityId = strings.get(4);
            districtId = strings.get(5);
            provincePosition = options1;
            cityPosition = option2;
            getLogisticFree(carSource.id, districtId);
        })
                .setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))//加在当前activity显示
                .build();
        // Pairs with the rl_city click that turned refresh off.
        pvOptions.setOnDismissListener(o -> smartRefreshLayout.setEnableRefresh(true));
    }

    /**
     * 获取运费
     */
    private void getLogisticFree(String carSourceId, String destCityId) {
        // The freight block stays hidden until a successful reply arrives. Only sucess is
        // overridden, so a failed call leaves it hidden.
        ll_logistic.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("carSourceId", carSourceId);
        map.put("destCityId", destCityId);
        LogisticApi.Companion.get().goFreight(map).observe(this, new BaseObserver<RouteBean>() {
            @Override
            public void sucess(RouteBean bean) {
                ll_logistic.setVisibility(View.VISIBLE);
                // A fee of "0" shows the no-quote text and hides the tip. Any other value is shown
                // per car, for example "1200" becomes "1200元/台".
                if ("0".equals(bean.defaultWlFee)) {
                    tv_logistics_feesTip.setVisibility(View.GONE);
                    tv_logistics_fees.setText("暂无运费报价");
                } else {
                    tv_logistics_feesTip.setVisibility(View.VISIBLE);
                    tv_logistics_fees.setText(bean.defaultWlFee + "元/台");
                }
            }
        });

    }

    /**
     * 尾款支付方式或物流开关变化时重新校验权限
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.sb_dialogTotalLgt) {
            if (isChecked) {
                tv_dialogTotalCommit.setText("确认提交");
                // The receiver rows appear only when autoState is not AUTH_NO. That holds while
                // requestAuth re-checks the switch after a successful check, because autoState is
                // still AUTH_DOWNING during that setChecked call.
                if (autoState != AUTH_NO) {
                    rl_dialogTotalDownName.setVisibility(View.VISIBLE);
                    rl_dialogTotalDownPhone.setVisibility(View.VISIBLE);
                    rl_dialogTotalDownCard.setVisibility(View.VISIBLE);
                    rl_dialogTotalDownAddress.setVisibility(View.VISIBLE);
                }
                // The authorization scene depends on both choices: online payment or not, combined
                // with logistics or not.
                if (rb_dialogTotalPay1.isChecked())
                    requestAuth(AuthorityScene.BuyCarOnLineUseLgt, sb_dialogTotalLgt);
                else
                    requestAuth(AuthorityScene.BuyCarNoOnLineUseLgt, sb_dialogTotalLgt);
            } else {
                // Turning logistics off also runs a check, then clears and hides the receiver
                // fields. dialogTotalCommit then sends no receiver data.
                if (rb_dialogTotalPay1.isChecked())
                    requestAuth(AuthorityScene.BuyCarOnLineNoUseLgt, sb_dialogTotalLgt);
                else
                    requestAuth(AuthorityScene.BuyCarNoOnLineNoUseLgt, sb_dialogTotalLgt);

                tv_dialogTotalCommit.setText("确认去签约");

                et_dialogTotalDownName.setText("");
                et_dialogTotalDownPhone.setText("");
                et_dialogTotalDownCard.setText("");
                et_dialogTotalDownAddress.setText("");

                rl_dialogTotalDownName.setVisibility(View.GONE);
                rl_dialogTotalDownPhone.setVisibility(View.GONE);
                rl_dialogTotalDownCard.setVisibility(View.GONE);
                rl_dialogTotalDownAddress.setVisibility(View.GONE);
            }
        } else if (buttonView.getId() == R.id.rb_dialogTotalPay1) {
            if (isChecked) {
                if (sb_dialogTotalLgt.isChecked())
                    requestAuth(AuthorityScene.BuyCarOnLineUseLgt, rb_dialogTotalPay1);
                else
                    requestAuth(AuthorityScene.BuyCarOnLineNoUseLgt, rb_dialogTotalPay1);
            } else {
                // A bare null resolves to the RadioButton overload, because RadioButton is the
                // more specific parameter type. Unchecking the online option thus checks the
                // offline scene without touching any button.
                if (sb_dialogTotalLgt.isChecked())
                    requestAuth(AuthorityScene.BuyCarNoOnLineUseLgt, null);
                else
                    requestAuth(AuthorityScene.BuyCarNoOnLineNoUseLgt, null);
            }
        }
        // Clears the post-success marker once a listener pass finishes with it still set.
        if (autoState == AUTH_DOWNING + 1)
            autoState = AUTH_NO;
    }

    /**
     * 校验
     *
     * @param radioButton
     */
    public void requestAuth(AuthorityScene types, RadioButton radioButton) {
        // Returns while a check is already running. Value 3 is consumed here, which ends the
        // listener pass caused by the re-check after success.
        if (autoState == AUTH_DOWNING) return;
        if (autoState == 3) {
            autoState = AUTH_NO;
            return;
        }
        // A checked button has its group cleared first, with AUTH_DOWNING set beforehand. The
        // listener pass caused by clearCheck therefore returns early instead of starting a second
        // check.
        if (radioButton != null && radioButton.isChecked()) {
            autoState = AUTH_DOWNING;
            rg.clearCheck();
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Only one loading dialog is tracked, so the previous one is dismissed before this one is
        // stored.
        dialog = UIHelper.showCommonLoading(CarDetailActivity.this);
        NavigationExtensionKt.buyCar(CarDetailActivity.this, types, new ResultListener() {
            @Override
            public void onSuccess() {
                // On success the button is checked again, and 3 is set only after setChecked
                // returns. During that listener pass autoState is still AUTH_DOWNING.
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    autoState = AUTH_DOWNING + 1;
                } else {
                    autoState = AUTH_NO;
                }
            }

            @Override
            public void onFail() {
                autoState = AUTH_NO;
                // A failed check for the online option falls back to rb_dialogTotalPay0, which
                // leaves a valid payment choice.
                if (radioButton != null && radioButton.getId() == R.id.rb_dialogTotalPay1) {
                    rb_dialogTotalPay0.setChecked(true);
                }
            }

            @Override
            public void onDisDialog() {
                autoState = AUTH_NO;
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * Switch variant of requestAuth. The 3 marker is tested before AUTH_DOWNING, and a checked
     * switch is turned off while its check runs.
     */
    public void requestAuth(AuthorityScene types, CompoundButton swichButton) {
        if (autoState == AUTH_DOWNING + 1) {
            autoState = AUTH_NO;
            return;
        }
        if (autoState == AUTH_DOWNING) return;
        if (swichButton != null && swichButton.isChecked()) {
            autoState = AUTH_DOWNING;
            // This setChecked(false) re-enters onCheckedChanged with AUTH_DOWNING set. That pass
            // hides and clears the receiver fields, and its own requestAuth call returns at once.
            swichButton.setChecked(false);
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = UIHelper.showCommonLoading(CarDetailActivity.this);
        NavigationExtensionKt.buyCar(CarDetailActivity.this, types, new ResultListener() {
            @Override
            public void onSuccess() {
                if (swichButton != null) {
                    swichButton.setChecked(true);
                    autoState = AUTH_DOWNING + 1;
                } else {
                    autoState = AUTH_NO;
                }
            }

            @Override
            public void onFail() {
                // On failure the switch stays off, so the receiver fields remain hidden and empty.
                autoState = AUTH_NO;
            }

            @Override
            public void onDisDialog() {
                autoState = AUTH_NO;
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void carDetailBuyPre() {
        // Closes both order dialogs and shows the simple-loading state before the order request
        // goes out.
        dialogTotal.dismiss();
        dialogDeposit.dismiss();
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCarDetailBuy(BaseData<CarDetailBuyBean> body, RetrofitThrowable throwable) {
        // On success, opens the order detail for the new order id and number. Otherwise shows the
        // server message when present, or a generic network error.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                CarDetailBuyBean data = body.data;
                Trade2ExtesionKt.navigationOderDetail(data.id, data.orderNo);
                //关闭弹框
                dialogTotal.dismiss();
                dialogDeposit.dismiss();
                break;
            default:
                if (body != null && body.getInfo() != null) {
                    ToastUtils.showShort(body.getInfo().msg);
                } else {
                    ToastUtils.showShort("网络请求错误");
                }
                break;
        }
        // The loading state is finished on every path.
        showStateView(RequestState.STATE_FINISH);

    }

    /**
     * 接收仓库选择返回的数据
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The warehouse screen returns here with the chosen item under "仓库信息对象". A null object
        // keeps the earlier choice.
        Serializable obj = intent.getExtras().getSerializable("仓库信息对象");
        if (obj != null) {
            wareHouseItem = (WareHouseBean.WareHouseItem) obj;
            tv_dialogDepositDownAddress.setRightText(wareHouseItem.address);
        }
    }

    private void requestAuthenticAll() {
        // Writes the current token into the shared field map. The reply arrives through
        // authenticAllPre, then onAuthenticAll.
        map.put("token", TokenUtils.getInstance().getToken());
        authenticAllWrapper.getAuthenticAll(map);
    }

    @Override
    public void authenticAllPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }


    @Override
    public void onAuthenticAll(BaseData<AuthenticAllBean> data, RetrofitThrowable throwable) {
        // On success, scans partyTypeVos for the entry that applies to the purchase mode in
        // curBuyCarType. Other states only finish the loading state.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<AuthenticAllBean.AuthenticAllItem> partyTypeVos = data.data.partyTypeVos;
                this.partyTypeVos = partyTypeVos;
                boolean auth = false;
                int size = partyTypeVos.size();
                switch (curBuyCarType) {
                    case BUY_CAR_TYPE_TOTAL://全额付款
                        // Full payment needs an entry with type 4 and authStatus 2. The first
                        // match opens dialogTotal; no match shows the toast.
                        for (int i = 0; i < size; i++) {
                            AuthenticAllBean.AuthenticAllItem authenticAllItem = partyTypeVos.get(i);
                            int type_ = authenticAllItem.type;
                            int authStatus = authenticAllItem.authStatus;
                            if (type_ == 4 && authStatus == 2) {
                                auth = true;
                                break;
                            }
                        }
                        if (auth) {
                            dialogTotal.show();
                        } else {
                            ToastUtils.showShort("您尚未通过全部认证，只有通过全部认证的用户才能进行此操作");
                        }
                        break;
                    case BUY_CAR_TYPE_DEPOSIT://定金
                        // Deposit needs an entry with type 6 and authStatus 2. curBuyCarType -1
                        // matches neither case, so nothing opens.
                        for (int i = 0; i < size; i++) {
                            AuthenticAllBean.AuthenticAllItem authenticAllItem = partyTypeVos.get(i);
                            int type_ = authenticAllItem.type;
                            int authStatus = authenticAllItem.authStatus;
                            if (type_ == 6 && authStatus == 2) {
                                auth = true;
                                break;
                            }
                        }
                        if (auth) {
                            dialogDeposit.show();
                        } else {
                            ToastUtils.showShort("您尚未通过全部认证，只有通过全部认证的用户才能进行此操作");
                        }
                        break;
                }
                break;
        }
        showStateView(RequestState.STATE_FINISH);
    }

    /**
     * Builds the deposit order map. Online payment and logistics are always "1".
     */
    void dialogDepositCommit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("isOnlinePayment", "1");
        String name = et_dialogDepositDownName.getText().toString();
        String card = et_dialogDepositDownCard.getText().toString();
        String phone = et_dialogDepositDownPhone.getText().toString();
        // Name, ID card, phone and a chosen warehouse are all required. The delivery address is
        // the warehouse's address, not typed text.
        if ((TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone) || wareHouseItem == null)) {
            ToastUtils.showShort("必填项不可为空");
            return;
        }
        String address = wareHouseItem.address;

        map.put("needLogistics", "1");
        map.put("receiveName", name);
        map.put("receiveMobile", phone);
        map.put("receiveCard", card);
        map.put("receiveAddress", address);
        map.put("warehouseId", wareHouseItem.id);

        // The shared fields are filled as in dialogTotalCommit, from the loaded car source and the
        // chosen region.
        map.put("sourceId", id_2);
        map.put("province", provinceId);
        map.put("city", cityId);
        map.put("district", districtId);
        //外观颜色
        map.put("outColor", carSource.outColor);
        //内饰颜色
        map.put("inColor", carSource.inColor);
        map.put("quantity", curNum + "");
        // Deposit orders send needPayByOthers "1", unlike the full-payment path.
        map.put("needPayByOthers", "1");

        map.put("token", TokenUtils.getInstance().getToken());
        // The result arrives through carDetailBuyPre, then onCarDetailBuy.
        carDetailBuyWrapper.carDetailBuy(map);
    }
}
