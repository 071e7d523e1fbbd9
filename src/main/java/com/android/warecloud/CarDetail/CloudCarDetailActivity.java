/*
 * Shows one car source and lets the user share it, add it to their store, or order it. initData
 * asks CarDetailWrapper for the source named by id_2, and onCarDetail then fills the banner, body,
 * market quotes, info rows and bottom bar from the result. The fields carDetail, carSource,
 * maxNum, curNum, province, city, district and curCollect are shared state that the click handlers
 * in onClick read. A three-level region picker sets province, city and district and fetches a
 * freight quote, and the quantity is held between 1 and surplusNum. The three dialog views are
 * inflated once and reused, so their inputs keep their values between showings. Joining the store
 * goes through CarAddCloudWrapper, and orders go through CreateWareOrderWrapper, whose success
 * callback opens the order detail route.
 */
package com.android.warecloud.CarDetail;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.global.Logistics.LogisticApi;
import cn.com.belvotra.library.global.Logistics.bean.RouteBean;
import cn.com.belvotra.library.global.WareCloud.CollectHistory.CollectHistoryBean;
import cn.com.belvotra.library.global.WareCloud.CreateWareOrder.CreateWareOrderBean;
import cn.com.belvotra.library.global.WareCloud.CreateWareOrder.CreateWareOrderWrapper;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetailWrapper;
import cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd.CarAddCloudBean;
import cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd.CarAddCloudWrapper;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.requestData.trade.LibTradeData;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.banner.LibYLCycleViewPager;
import cn.com.belvotra.library.widget.banner.LibYLPagerAdapter;
import cn.com.belvotra.library.widget.banner.LibYLPagerIndicator;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.library.YLCircleImageView;
import com.android.warecloud.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own click, refresh and permission listener, and the target of all three
 * wrapper callbacks, so every network result comes back into the on... methods below.
 */
public class CloudCarDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, EasyPermissions.PermissionCallbacks, CarAddCloudWrapper.CarAddCloudListener, CarDetailWrapper.CarDetailListener, CreateWareOrderWrapper.CreateWareOrderListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private LibYLCycleViewPager mBanner;
    private LibYLPagerIndicator mPagerIndicator;
    private TextView tv_title, tv_car_detail_title, tv_car_detail_price, tv_car_deposit_price, tv_car_detail_advice_price, tv_car_detail_time, tv_itemFlag_1,tv_itemFlag_2,tv_itemFlag_3,tv_itemFlag_4, tv_Num, tv_Cancel, tv_Affirm, tv_country, tv_east, tv_west, tv_south, tv_north,
    tv_car_detail_note, tv_BuyCarDeposit, tv_BuyCarTotal, tv_city, tv_CloudTip, tv_Collect_Title, tv_collect_history, tv_collect_commit, tv_Cloud_Commit,
            tv_logistics_fees, tv_logistics_feesTip;
    private YLJustifyTextView tv_Cloud_PriceN_Transaction, tv_Cloud_PriceN_Deposit;
    private EditText et_Num, et_Cloud_PriceC_Transaction, et_Cloud_PriceC_Deposit, et_collect_name, et_collect_phone, et_collect_card, et_collect_address;
    private CheckBox cb_Cloud_PriceN, cb_Cloud_PriceC;
    private ImageView iv_back, iv_share, iv_add, iv_subtract, iv_country, iv_east, iv_west, iv_south, iv_north, iv_CloudIcon, iv_Cloud_Close, iv_collect_close;
    private LinearLayout ll_car_detail_info_parent, ll_car_detail_info, ll_car_detail_note, ll_carMarket, ll_Bottom, ll_cloud, ll_Service;
    private RadioButton rb_collect_vat, rb_collect_ovat;
    /**
     * These stay null until the first successful onCarDetail; the share and store handlers check
     * carDetail before use.
     */
    private CarDetail carDetail;
    private CarDetail.CarSource carSource;
    private CarDetail.CarQuotation carQuotation;
    private LibYLPagerAdapter bannerAdapter;
    private RelativeLayout rl_city;
    private AlertDialog alertDialog;
    private View dialogView, ll_logistic, dialogCollectView, dialogCloudView;
    private Dialog alertBuyDialog, alertCloudDialog;
    /**
     * The same list instance is given to bannerAdapter in initBanner and refilled in place by
     * setBanner.
     */
    private ArrayList<View> bannerData;
    private CarDetailWrapper carDetailWrapper;
    private CreateWareOrderWrapper createWareOrderWrapper;
    private CarAddCloudWrapper carAddCloudWrapper;
    private LibTradeData libTradeData = new LibTradeData();

    /**
     * Set by the generated injector from the intent, then sent as carSourceId for the detail
     * fetch, as id for joining the store, and as sourceId when an order is created.
     */
    String id_2;

    /**
     * Chooses the detail variant: 0 drives the bottom bar from isMe, and 1 drives the store button
     * from isAdded and requires joining before sharing.
     */
    int type = 0;

    String province;

    /**
     * district is never filled from the intent, only by the picker, so the purchase checks fail
     * until a region has been picked, even when province and city arrived as extras.
     */
    String city, district;

    /**
     * Starts at 1 or the injected value; setCarDetailBody lowers it to maxNum, which can make it 0
     * when nothing is left.
     */
    int curNum = 1;

    /**
     * Copied from surplusNum on each successful load and 0 before that, so iv_Add refuses any
     * increase until the detail has arrived.
     */
    private int maxNum;

    @Override
    public int getContentView() {
        return R.layout.ware_cloud_car_detail_activity;
    }

    /**
     * Row labels for the info block: the six rows built in initDetailInfo, the six values built in
     * onCarDetail and the loop in setCarDetailInfo all use this index order, and row 0 is the one
     * hidden for type 5 sources.
     */
    private String[] infos = {"位置", "规格", "现车/期车", "颜色", "手续", "销售区域"};

    @Override
    public void initView() {
        // Views must be bound first, because the banner, info rows and backgrounds all use the
        // bound fields; the wrappers created after them are needed by requestCarDetail in
        // initData.
        initFindViewID();
        initBanner();
        initDetailInfo();
        initBG();
        carDetailWrapper = new CarDetailWrapper(this);
        carAddCloudWrapper = new CarAddCloudWrapper(this);
        createWareOrderWrapper = new CreateWareOrderWrapper(this);
    }

    private void initBG() {
        iv_back.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("车辆详情");
        BgUtils.setRadiusShape(ll_car_detail_info_parent, 5, R.color.lib_FFF);
        BgUtils.setRadiusShape(ll_carMarket, 5, R.color.lib_FFF);
        BgUtils.setRadiusShape(ll_car_detail_note, 5, R.color.lib_FFF);
    }

    private void initBanner() {
        bannerData = new ArrayList<>();
        mBanner.setAdapter(bannerAdapter = new LibYLPagerAdapter(bannerData));
        // The indicator is tied to the banner once, and later setBanner calls only ask it to lay
        // out again.
        mPagerIndicator.setViewPager(mBanner, false);
    }

    private void initFindViewID() {
        tv_logistics_fees = findViewById(R.id.tv_logistics_fees);
        tv_logistics_feesTip = findViewById(R.id.tv_logistics_feesTip);
        ll_logistic = findViewById(R.id.ll_logistic);
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_share = findViewById(R.id.iv_common_title_right);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        mBanner = findViewById(R.id.banner);
        mPagerIndicator = findViewById(R.id.pagerIndicator);
        tv_car_detail_title = findViewById(R.id.car_detail_title);
        tv_car_detail_price = findViewById(R.id.car_detail_price);
        tv_car_deposit_price = findViewById(R.id.car_deposit_price);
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
        // Inflated with no parent and kept; the AlertDialog that hosts it is built lazily on the
        // first tap of tv_Num.
        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = dialogView.findViewById(R.id.et_Num);
        tv_Cancel = dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = dialogView.findViewById(R.id.tv_Affirm);
        ll_carMarket = findViewById(R.id.ll_CarMarket);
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
        ll_car_detail_info = findViewById(R.id.ll_car_detail_info);
        ll_car_detail_info_parent = findViewById(R.id.ll_car_detail_info_parent);
        ll_car_detail_note = findViewById(R.id.ll_car_detail_note);
        tv_car_detail_note = findViewById(R.id.tv_car_detail_note);
        tv_BuyCarDeposit = findViewById(R.id.tv_BuyCarDeposit);
        tv_BuyCarTotal = findViewById(R.id.tv_BuyCarTotal);
        ll_Bottom = findViewById(R.id.ll_Bottom);
        ll_cloud = findViewById(R.id.ll_Cloud);
        ll_Service = findViewById(R.id.ll_Service);
        // The store button's icon and tip are found by child position, so the layout must keep the
        // image first and the text second.
        iv_CloudIcon = (ImageView) ll_cloud.getChildAt(0);
        tv_CloudTip = (TextView) ll_cloud.getChildAt(1);

        // Store-join sheet, built lazily into alertCloudDialog by showAddCloudCarDialog.
        dialogCloudView = mInflater.inflate(R.layout.lib_carshop_cloud, null);
        iv_Cloud_Close = dialogCloudView.findViewById(R.id.iv_Cloud_Close);
        cb_Cloud_PriceN = dialogCloudView.findViewById(R.id.cb_Cloud_PriceN);
        tv_Cloud_PriceN_Transaction = dialogCloudView.findViewById(R.id.tv_Cloud_PriceN_Transaction);
        tv_Cloud_PriceN_Deposit = dialogCloudView.findViewById(R.id.tv_Cloud_PriceN_Deposit);
        cb_Cloud_PriceC = dialogCloudView.findViewById(R.id.cb_Cloud_PriceC);
        et_Cloud_PriceC_Transaction = dialogCloudView.findViewById(R.id.et_Cloud_PriceC_Transaction);
        et_Cloud_PriceC_Deposit = dialogCloudView.findViewById(R.id.et_Cloud_PriceC_Deposit);
        tv_Cloud_Commit = dialogCloudView.findViewById(R.id.tv_Cloud_Commit);


        // One receiver form serves both deposit and full-payment orders; the two click branches
        // relabel it and set how the address field behaves.
        dialogCollectView = mInflater.inflate(R.layout.ware_cloud_buy_dialog, null);
        tv_Collect_Title = dialogCollectView.findViewById(R.id.tv_Collect_Title);
        iv_collect_close = dialogCollectView.findViewById(R.id.iv_Collect_Close);
        tv_collect_history = dialogCollectView.findViewById(R.id.tv_Collect_History);
        et_collect_name = dialogCollectView.findViewById(R.id.et_Collect_Name);
        et_collect_phone = dialogCollectView.findViewById(R.id.et_Collect_Phone);
        et_collect_card = dialogCollectView.findViewById(R.id.et_Collect_Card);
        et_collect_address = dialogCollectView.findViewById(R.id.et_Collect_Address);
        rb_collect_vat = dialogCollectView.findViewById(R.id.rb_Collect_VAT);
        rb_collect_ovat = dialogCollectView.findViewById(R.id.rb_Collect_OVAT);

        tv_collect_commit = dialogCollectView.findViewById(R.id.tv_Collect_Commit);
    }

    private void initDetailInfo() {
        for (int i = 0; i < infos.length; i++) {
            // Inflated with attachToRoot false so the row gets this container's layout params
            // before addView adds it.
            YLJustifyTextView textView = (YLJustifyTextView) mInflater.inflate(R.layout.ware_cloud_car_detail, ll_car_detail_info, false);
            textView.setLeftText(infos[i]);
            // The last row drops its bottom divider line.
            if (i == infos.length - 1)
                textView.setBottomViewLineHeight(0);
            ll_car_detail_info.addView(textView);
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        tv_BuyCarDeposit.setOnClickListener(this);
        tv_BuyCarTotal.setOnClickListener(this);
        rl_city.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_Num.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        ll_cloud.setOnClickListener(this);
        ll_Service.setOnClickListener(this);
        iv_Cloud_Close.setOnClickListener(this);
        tv_Cloud_Commit.setOnClickListener(this);
        cb_Cloud_PriceC.setOnClickListener(this);
        cb_Cloud_PriceN.setOnClickListener(this);
        // Focusing a custom-price field switches the two checkboxes to the custom option, so the
        // pair acts like a radio group.
        et_Cloud_PriceC_Transaction.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cb_Cloud_PriceN.setChecked(false);
                    cb_Cloud_PriceC.setChecked(true);
                }
            }
        });
        et_Cloud_PriceC_Deposit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cb_Cloud_PriceN.setChecked(false);
                    cb_Cloud_PriceC.setChecked(true);
                }
            }
        });
        iv_collect_close.setOnClickListener(this);
        tv_collect_history.setOnClickListener(this);
        tv_collect_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The picker has to exist before checkProvinces, which calls pvOptions.setPicker once the
        // region lists are ready.
        initPickerView();
        checkProvinces();
        // Needs the lists loaded by checkProvinces; if config was not ready they are null, the
        // positions stay 0, and only the city text is shown.
        initProvincesPosition();
        requestCarDetail();
        // Refetches the detail whenever this bus event is posted while the activity is alive,
        // since the observer is bound to its lifecycle.
        LiveEventBus.get("event_refresh_account").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestCarDetail();
            }
        });
    }

    private void initProvincesPosition() {
        // Preselection only runs when both province and city arrived as extras.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (options1Items != null && options2Items != null) {
                int size = options1Items.size();
                // The label lets a city match leave both loops at once. When the province matches
                // but none of its cities does, provincePosition is still set and the scan carries
                // on over the later provinces.
                loop:
                for (int i = 0; i < size; i++) {
                    if (province.equals(options1Items.get(i).cityName)) {

                        provincePosition = i;
                        ArrayList<JsonBean.CityBean> cityBeans = options2Items.get(i);
                        int size2 = cityBeans.size();
                        for (int j = 0; j < size2; j++) {
                            if (city.equals(cityBeans.get(j).cityName)) {
                                cityPosition = j;
                                break loop;
                            }
                        }
                    }
                }
            }
            tv_city.setText(city);
        }
    }

    @Override
    protected void initLoadView() {
        // Built once; its retry view fetches the detail again.
        if (mStateView == null)
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    findViewById(R.id.ll_main)
                    , view -> requestCarDetail());

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestCarDetail();
    }

    /**
     * One map is reused for every detail request, and its single key is overwritten each time.
     */
    private HashMap<String, String> map = new HashMap<>();

    private void requestCarDetail() {
        // Called from initData, pull-to-refresh, the bus event and the retry view, so several
        // requests can be issued while one is pending.
        map.put("carSourceId", id_2);
        carDetailWrapper.getCarDetail(map);
    }

    /**
     * Indexes into the picker lists, saved by the picker callback or by initProvincesPosition, and
     * used to preselect the wheels when the picker reopens.
     */
    private int cityPosition, provincePosition, districtPosition;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.iv_common_title_right) {

            if (carDetail == null) {
                ToastUtils.showShort("车源信息为空，不可分享！");
                return;
            }

            // Store-view sources must be joined before sharing; the dialog's confirm button opens
            // the join sheet.
            if (type == 1 && carSource.isAdded == 0) {
                AlertDialogUtils.showDialog(this, "提醒", "请先改价，再分享！", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showAddCloudCarDialog();
                    }
                }, null, null);
                return;
            }


            // The shared id depends on type: 0 uses carSource.id, and 1 uses
            // carSource.carSourceId, which onCarAddCloud stores after joining. Any other type
            // leaves it empty and stops at the check below.
            String shareId = "";
            switch (type) {
                case 0://车源分享
                    shareId = carSource.id;
                    break;
                case 1://云仓分享
                    shareId = carSource.carSourceId;
                    break;
            }

            if (TextUtils.isEmpty(shareId)) {
                ToastUtils.showShort("分享的车源ID为空，请检查");
                return;
            }

            // The page link is the H5 car-details base plus the id, titled with the model.
            UMWeb web = new UMWeb(ConstantH5.CarDetails + shareId);
            web.setTitle(carDetail.carSource.model);
            List<CarDetail.CarSource.CarSourcePicture> pictures = carSource.pictures;
            // Without pictures the thumbnail is the launcher icon; otherwise it is the first
            // picture's path.
            if (pictures == null || pictures.isEmpty()) {
                web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
            } else {
                web.setThumb(new UMImage(this, pictures.get(0).picturepath));
            }

            web.setDescription(" ");
            // Only the two WeChat targets are listed; each callback except onStart shows a short
            // toast.
            new ShareAction(CloudCarDetailActivity.this)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        /**
                         * @descrption 分享开始的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        /**
                         * @descrption 分享成功的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.showShort("分享成功");
                        }

                        /**
                         * @descrption 分享失败的回调
                         * @param platform 平台类型
                         * @param t 错误原因
                         */
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.showShort("分享失败");
                        }

                        /**
                         * @descrption 分享取消的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.showShort("取消分享");
                        }
                    }).open();
        } else if (id == R.id.rl_city) {
            // The picker only opens once region data is ready. Otherwise checkProvinces starts
            // loading config and a later tap tries again. Refresh is turned off while the picker
            // shows, and the dismiss listener in initPickerView turns it back on.
            if (checkProvinces()) {
                mSmartRefreshLayout.setEnableRefresh(false);
                pvOptions.setSelectOptions(provincePosition, cityPosition);
                pvOptions.show(tv_city);
            } else {
                ToastUtils.showShort("请稍后省市区数据");
            }
        } else if (id == R.id.iv_Add) {
            // With maxNum 3 and curNum 3 the tap only shows a toast; before the first load maxNum
            // is 0, so every tap is refused.
            if (curNum >= maxNum) {
                ToastUtils.showShort("超过最大可购买数量");
                return;
            }
            curNum++;
            tv_Num.setText(curNum + "");
        } else if (id == R.id.iv_Subtract) {
            // The minus button never takes the count below 1.
            if (curNum > 1) {
                curNum--;
                tv_Num.setText(curNum + "");
            }
        } else if (id == R.id.tv_Num) {
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                alertDialog = builder.create();
            }
            // The dialog opens with the current count and the cursor placed after its last digit.
            String s = curNum + "";
            et_Num.setText(s);
            et_Num.setSelection(s.length());
            alertDialog.show();
        } else if (id == R.id.tv_Cancel) {
            alertDialog.dismiss();
        } else if (id == R.id.tv_Affirm) {
            // Typed counts are checked in order. Empty input shows a toast. Text that is not a
            // number, or that overflows int, throws and is caught. Zero or less is rejected.
            // Values above maxNum are lowered to it: with maxNum 5, typing 8 sets curNum to 5 with
            // a warning. The dialog closes only on an accepted value.
            String nums = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(nums)) {
                ToastUtils.showShort("请输入车辆数量！");
            } else {
                try {
                    int i = Integer.parseInt(nums);
                    if (i <= 0) {
                        ToastUtils.showShort("请输入正确的车辆数量");
                    } else {
                        curNum = i;

                        if (curNum > maxNum) {
                            curNum = maxNum;
                            ToastUtils.showShort("不能超过最大可购买数量");
                        }

                        tv_Num.setText(curNum + "");
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                }
            }

        } else if (id == R.id.ll_Cloud) {
            if (carDetail == null || carDetail.carSource == null)
                return;

            // A source with no units left cannot join the store.
            if (carDetail.carSource.surplusNum == 0) {
                ToastUtils.showShort("可售数量为0，不可加入门店");
                return;
            }

            // isAdded 0 opens the join sheet, 1 gives a repeat warning, and any other value does
            // nothing.
            switch (carDetail.carSource.isAdded) {
                case 0://未加入云仓
                    showAddCloudCarDialog();
                    break;
                case 1://已加入云仓
                    ToastUtils.showShort("已加入门店，请勿重复操作");
                    break;
            }
        } else if (id == R.id.ll_Service) {
            UIHelper.showCustomerService(this);
        } else if (id == R.id.iv_Cloud_Close) {
            // Focus is cleared so a custom field regains focus on its next touch, which fires the
            // listener that reselects the custom option.
            alertCloudDialog.dismiss();
            //隐藏键盘
            hideSoftKeyboard(this.getCurrentFocus());
            //清除焦点
            et_Cloud_PriceC_Deposit.clearFocus();
            et_Cloud_PriceC_Transaction.clearFocus();

        } else if (id == R.id.tv_Cloud_Commit) {

            // With the custom option chosen, both fields must be non-empty; the deposit is checked
            // before the transaction price.
            if (cb_Cloud_PriceC.isChecked()) {
                Editable editable = et_Cloud_PriceC_Deposit.getText();
                Editable editable1 = et_Cloud_PriceC_Transaction.getText();

                if (TextUtils.isEmpty(editable)) {
                    ToastUtils.showShort("请输入定金");
                    return;
                } else if (TextUtils.isEmpty(editable1)) {
                    ToastUtils.showShort("请输入成交价");
                    return;
                } else {
                    ToolUtils.deCodeStringToDouble(editable.toString().trim());
                    ToolUtils.deCodeStringToDouble(editable1.toString().trim());
                }
            }


            // The sheet closes before the request, which carries only the car id and the user
            // token.
            alertCloudDialog.dismiss();

            Map<String, String> aMap = new HashMap<>();
            aMap.put("id", id_2);
            aMap.put("token", TokenUtils.getInstance().getToken());
            carAddCloudWrapper.carAddCloud(aMap);

        } else if (id == R.id.cb_Cloud_PriceN) {
            // Picking the standard price unticks the custom option and drops focus from its
            // fields.
            cb_Cloud_PriceC.setChecked(false);
            cb_Cloud_PriceN.setChecked(true);
            //隐藏键盘
            hideSoftKeyboard(this.getCurrentFocus());
            //清除焦点
            et_Cloud_PriceC_Deposit.clearFocus();
            et_Cloud_PriceC_Transaction.clearFocus();
        } else if (id == R.id.cb_Cloud_PriceC) {
            cb_Cloud_PriceN.setChecked(false);
            cb_Cloud_PriceC.setChecked(true);
        } else if (id == R.id.tv_BuyCarDeposit) {
            // Deposit orders need units for sale, a non-zero count, and a full region including
            // district.
            if (maxNum == 0) {
                ToastUtils.showShort("该车可售为0，不可购买");
                return;
            }
            if (curNum == 0) {
                ToastUtils.showShort("购车数量不可为0");
                return;
            }
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                ToastUtils.showShort("请先选择上牌地区");
                return;
            }
            // The receiver sheet is built on first use and shared with the full-payment branch.
            if (alertBuyDialog == null) {
                alertBuyDialog = AlertDialogUtils.bottomDialog(this, dialogCollectView);
            }
            tv_Collect_Title.setText("定金发车");
            tv_collect_commit.setText("去签约");
            // The address is cleared only when arriving from another mode, or on the first open
            // when curCollect is -1, so text typed in deposit mode stays across reopenings.
            if (curCollect != collectDeposit) {
                et_collect_address.setText("");
            }
            curCollect = collectDeposit;
            // In deposit mode the address can be edited by the user.
            et_collect_address.setFocusable(true);
            et_collect_address.setFocusableInTouchMode(true);

            alertBuyDialog.show();
        } else if (id == R.id.tv_BuyCarTotal) {
            if (maxNum == 0) {
                ToastUtils.showShort("该车可售为0，不可购买");
                return;
            }
            if (curNum == 0) {
                ToastUtils.showShort("购车数量不可为0");
                return;
            }
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                ToastUtils.showShort("请先选择上牌地区");
                return;
            }
            // Same guards and shared sheet as the deposit branch, but this mode fills a fixed
            // self-pickup address and locks the field.
            if (alertBuyDialog == null) {
                alertBuyDialog = AlertDialogUtils.bottomDialog(this, dialogCollectView);
            }
            tv_Collect_Title.setText("全款购车");
            tv_collect_commit.setText("去购买");
            if (curCollect != collectTotal) {
                et_collect_address.setText("车源地自提");
            }
            curCollect = collectTotal;
            et_collect_address.setFocusable(false);
            et_collect_address.setFocusableInTouchMode(false);

            alertBuyDialog.show();
        } else if (id == R.id.iv_Collect_Close) {
            alertBuyDialog.dismiss();
        } else if (id == R.id.tv_Collect_History) {
            // Opens the receiver history screen with the company id and this route as the source;
            // onNewIntent fills the form from an extra under the receiver-info key.
            Bundle bundle = new Bundle();
            bundle.putString("企业ID", UserManagerUtils.getInstance().getUserInfo().partyId);
            bundle.putString("跳转来源", "/wareCloud/CarDetail/CloudCarDetailActivity");
            ARouterUtils.navigation("/wareCloud/CollectHistory/CollectHistoryActivity", bundle);
        } else if (id == R.id.tv_Collect_Commit) {

            // The region is checked again because the sheet can stay open while the picker changes
            // it.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                ToastUtils.showShort("上牌地区不可为空");
                return;
            }

            //收车人姓名
            String name = et_collect_name.getText().toString().trim();
            //收车人手机号
            String phone = et_collect_phone.getText().toString().trim();
            //收车人身份证号
            String card = et_collect_card.getText().toString().trim();
            //收车人详细地址
            String address = et_collect_address.getText().toString().trim();

            // All four receiver fields are required; in full-payment mode the address already
            // holds the locked pickup text, so it passes.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(card) || TextUtils.isEmpty(address)) {
                ToastUtils.showShort("收车人信息不可为空");
                return;
            }

            // Names of one character are rejected.
            if (name.length() <= 1) {
                ToastUtils.showShort("请输入正确姓名");
                return;
            }

            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确手机号");
                return;
            }

            // The ID number must be 15 or 18 characters and must also match the pattern for its
            // length: a 17-character entry fails here, and an 18-character one still has to pass
            // isIDCard18.
            if (card.length() == 15 || card.length() == 18) {
            } else {
                ToastUtils.showShort("请输入正确身份证号");
                return;
            }

            if (card.length() == 15 && !RegexUtils.isIDCard15(card)) {
                ToastUtils.showShort("请输入正确身份证号");
                return;
            }

            if (card.length() == 18 && !RegexUtils.isIDCard18(card)) {
                ToastUtils.showShort("请输入正确身份证号");
                return;
            }

            // The order carries the source's colours, the full region, the count and the receiver
            // details.
            HashMap<String, String> params = new HashMap<>();
            params.put("token", TokenUtils.getInstance().getToken());
            params.put("sourceId", id_2);
            params.put("outColor", carSource.outColor);
            params.put("inColor", carSource.inColor);
            params.put("city", city);
            params.put("province", province);
            params.put("area", district);
            params.put("num", curNum + "");
            params.put("receiveName", name);
            params.put("receiveCard", card);
            params.put("receiveMobile", phone);
            // receiveAddress is sent only in deposit mode; full payment leaves it out.
            if (curCollect == collectDeposit) {
                params.put("receiveAddress", address);
            }
            // receiveInvoice is 2 when the VAT option is checked and 1 otherwise.
            params.put("receiveInvoice", (rb_collect_vat.isChecked() ? 2 : 1) + "");
            // isDk carries curCollect, so 1 is a deposit order and 0 a full-payment one.
            params.put("isDk", curCollect + "");
            createWareOrderWrapper.createWareOrder(params);
        }
    }

    /**
     * The sheet is built on first use. On each showing it refreshes the standard-price labels and
     * the minimum-value hints, empties the custom fields and selects the standard price again.
     */
    private void showAddCloudCarDialog() {
        if (alertCloudDialog == null)
            alertCloudDialog = AlertDialogUtils.bottomDialog(this, dialogCloudView);

        tv_Cloud_PriceN_Transaction.setRightText(carSource.price + "万");
        tv_Cloud_PriceN_Deposit.setRightText(carSource.earnestPrice + "元");
        et_Cloud_PriceC_Transaction.setHint("≥" + carSource.price);
        et_Cloud_PriceC_Deposit.setHint("≥" + carSource.earnestPrice);
        et_Cloud_PriceC_Deposit.setText("");
        et_Cloud_PriceC_Transaction.setText("");
        et_Cloud_PriceC_Deposit.clearFocus();
        et_Cloud_PriceC_Transaction.clearFocus();
        cb_Cloud_PriceN.setChecked(true);
        cb_Cloud_PriceC.setChecked(false);

        alertCloudDialog.show();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getCarDetailPre() {
        // The loading overlay appears only before any detail exists; later refreshes rely on the
        // pull header.
        if (carDetail == null)
            showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onCarDetail(BaseData<CarDetail> order, RetrofitThrowable throwable) {

        // Only a success replaces the data; any other state keeps the old detail but still ends
        // the refresh and shows the matching state view.
        switch (throwable.requestState) {
            case STATE_SUCCESS:

                carDetail = order.data;
                carSource = carDetail.carSource;
                carQuotation = carDetail.carQuotation;

                setBanner(carSource.pictures);
                setCarDetailBody(carSource);
                setCarDetailMarket(carQuotation);
                // Values are added in the infos order: location, specification, status, colour,
                // procedures and sales area. The colour is "outer/inner" when both are present,
                // otherwise whichever is set, so outColor "A" with an empty inColor gives "A".
                ArrayList<String> strings = new ArrayList<>(infos.length);
                strings.add(carSource.carLocation);
                strings.add(carSource.specification);
                strings.add(carSource.carStatus);
                if (!TextUtils.isEmpty(carSource.outColor) && !TextUtils.isEmpty(carSource.inColor)) {
                    strings.add(carSource.outColor + "/" + carSource.inColor);
                }else{
                    strings.add((carSource.outColor == null ? "" : carSource.outColor) + (carSource.inColor == null ? "" : carSource.inColor));
                }
                strings.add(carSource.procedures);
                strings.add(carSource.sellArea);


                if (!TextUtils.isEmpty(carSource.outColor) && !TextUtils.isEmpty(carSource.inColor)) {
                    tv_itemFlag_1.setText(carSource.outColor + "/" + carSource.inColor);
                }else{
                    tv_itemFlag_1.setText((carSource.outColor == null ? "" : carSource.outColor) + (carSource.inColor == null ? "" : carSource.inColor));
                }
                // Each tag is hidden when its value is empty, so stale text from an earlier load
                // never shows.
                if (TextUtils.isEmpty(carSource.carLocation)) {
                    tv_itemFlag_2.setVisibility(View.GONE);
                } else {
                    tv_itemFlag_2.setVisibility(View.VISIBLE);
                    tv_itemFlag_2.setText(carSource.carLocation);
                }
                if (TextUtils.isEmpty(carSource.sellArea)) {
                    tv_itemFlag_3.setVisibility(View.GONE);
                } else {
                    tv_itemFlag_3.setVisibility(View.VISIBLE);
                    tv_itemFlag_3.setText(carSource.sellArea);
                }
                if (TextUtils.isEmpty(carSource.procedures)) {
                    tv_itemFlag_4.setVisibility(View.GONE);
                } else {
                    tv_itemFlag_4.setVisibility(View.VISIBLE);
                    tv_itemFlag_4.setText(carSource.procedures);
                }

                setCarDetailInfo(strings);

                // For type 5 sources the first row, location, is hidden.
                if (carSource.type == 5) {//隐藏位置一行
                    ll_car_detail_info.getChildAt(0).setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(carSource.remarks)) {
                    ll_car_detail_note.setVisibility(View.GONE);
                } else {
                    ll_car_detail_note.setVisibility(View.VISIBLE);
                    tv_car_detail_note.setText(carSource.remarks);
                }

                switch (type) {
                    case 0://车源详情
                        // In the car-source view the bottom purchase bar shows only when isMe is
                        // non-zero.
                        ll_Bottom.setVisibility(carSource.isMe == 0 ? View.GONE : View.VISIBLE);
                        break;
                    case 1://云仓详情
                        // In the store view the button is set from isAdded; any other value leaves
                        // it unchanged.
                        switch (carSource.isAdded) {
                            case 0://未加入云仓
                                setCloudRemove();
                                break;
                            case 1://已加入云仓
                                setCloudAdded();
                                break;
                        }
                        break;
                }
                break;
            default:
                break;
        }
        // The refresh header finishes as success only for STATE_SUCCESS.
        mSmartRefreshLayout.finishRefresh(throwable.requestState == RequestState.STATE_SUCCESS);
        showStateView(throwable.requestState);
    }

    private void setCloudAdded() {
        // Writes isAdded into the model so the store button's next tap sees the new state without
        // a reload.
        carDetail.carSource.isAdded = 1;
        iv_CloudIcon.setImageResource(R.mipmap.carshop_cloud_added);
        tv_CloudTip.setText("已加入门店");
    }

    private void setCloudRemove() {
        tv_Cloud_PriceN_Transaction.setRightText(carSource.price + "万");
        tv_Cloud_PriceN_Deposit.setRightText(carSource.earnestPrice + "万");
        // Sets the standard-price labels and resets the model and the button to the not-joined
        // state.
        carDetail.carSource.isAdded = 0;
        iv_CloudIcon.setImageResource(R.mipmap.carshop_cloud_add);
        tv_CloudTip.setText("加入门店");
    }

    private void setCarDetailMarket(CarDetail.CarQuotation carQuotation) {
        // A missing quotation hides the whole market block.
        if (carQuotation == null) {
            ll_carMarket.setVisibility(View.GONE);
        } else {
            ll_carMarket.setVisibility(View.VISIBLE);
            setView(carQuotation.country, tv_country, iv_country);
            setView(carQuotation.east, tv_east, iv_east);
            setView(carQuotation.west, tv_west, iv_west);
            setView(carQuotation.south, tv_south, iv_south);
            setView(carQuotation.north, tv_north, iv_north);
        }
    }

    private void setView(double d, TextView textView, ImageView imageView) {

        // Zero shows "--" in grey with no arrow. A negative value shows its absolute value with
        // the down icon in green, and a positive one shows the up icon in red: -1.5 becomes "1.5"
        // followed by the unit. The unit comes from the carQuotation field, which onCarDetail sets
        // before calling here.
        if (d == 0) {//为空或0均不显示红绿箭头
            textView.setText("--");
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_666));
        } else if (d < 0) {//负值，显示绿色箭头值
            double abs = Math.abs(d);
            imageView.setImageResource(R.mipmap.map_market_down);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_01AC19));
            textView.setText(abs + carQuotation.unit);
        } else {//正值，显示红色箭头
            imageView.setImageResource(R.mipmap.map_market_up);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_F92510));
            textView.setText(d + carQuotation.unit);
        }
    }

    private void setBanner(List<CarDetail.CarSource.CarSourcePicture> pictures) {
        // pictures must be non-null; an empty list clears the banner.
        int size = pictures.size();
        bannerData.clear();
        for (int i = 0; i < size; i++) {
            YLCircleImageView imageView = (YLCircleImageView) mInflater.inflate(R.layout.ware_car_detail_banner_img, mBanner, false);
            imageView.setCircle(true);
            Glide.with(this).load(pictures.get(i).picturepath).into(imageView);
            bannerData.add(imageView);
        }
        // The adapter gets back the list it already holds, now refilled, and the carousel
        // restarts.
        bannerAdapter.setList(bannerData);
        mPagerIndicator.requestLayout();
        mBanner.start();
    }

    private void setCarDetailBody(CarDetail.CarSource carSource) {

        // curNum is lowered to the units left: 4 with surplusNum 2 becomes 2, and surplusNum 0
        // makes it 0, which the purchase checks refuse.
        maxNum = carSource.surplusNum;
        curNum = Math.min(curNum, maxNum);
        tv_Num.setText(curNum + "");
        tv_title.setText(carSource.brand);
        tv_car_detail_title.setText(carSource.model);
        tv_car_detail_time.setText("发布时间：" + carSource.time);
        CarExtensionKt.setGuidePrice(tv_car_detail_advice_price, carSource.guidancePrice, carSource.carSourceFloat);
    }

    private void setCarDetailInfo(ArrayList<String> strings) {
        int length = infos.length;
        for (int i = 0; i < length; i++) {
            // Needs six values in strings and six rows in the container; an empty value shows the
            // placeholder text.
            YLJustifyTextView textView = (YLJustifyTextView) ll_car_detail_info.getChildAt(i);
            String s = strings.get(i);
            if (TextUtils.isEmpty(s)) {
                s = "暂无";
            }
            textView.setRightText(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //动态获取权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
    private void requestPermissions(int method, String rationale) {
        // Request code 1 asks for the call permission and 2 for location; the same codes pick the
        // branches in onPermissionsGranted and onPermissionsDenied.
        switch (method) {
            case 1:
                /*拨打电话权限*/
                EasyPermissions.requestPermissions(this, rationale, 1,callPermissions);
                break;
            case 2:
                /*位置权限*/
                EasyPermissions.requestPermissions(this, rationale, 2,locationParams);
                break;
        }
    }

    String[] locationParams = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    String[] callPermissions = {Manifest.permission.CALL_PHONE};

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to EasyPermissions is what makes the granted and denied callbacks
        // below run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //此方法必要写
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //同意授权
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting code 1 opens the call confirmation; granting code 2 shows the simple loading
        // state.
        switch (requestCode) {
            case 1:
                /*电话权限成功*/
                call();
                break;
            case 2:
                /*位置权限成功*/
                showStateView(RequestState.STATE_SIMPLE_LOADING);
                break;
        }
    }

    //拒绝授权
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                /*电话权限失败*/
                ToastUtils.showShort("未赋予拨打电话权限，该功能不可用");
                break;
            case 2:
                /*位置权限失败*/
                ToastUtils.showShort("未赋予获取位置权限，该功能不可用");
                break;
        }
    }

    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> options3Items;

    /**
     * The lists are loaded once. The method returns true when they are cached or config is ready.
     * Otherwise it starts loading config and returns false, so callers try again later.
     */
    private boolean checkProvinces() {
        if (options1Items == null || options1Items.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {

                options1Items = ProvincesManager.getInstance().getOptions1Items();
                options2Items = ProvincesManager.getInstance().getOptions2Items();
                options3Items = ProvincesManager.getInstance().getOptions3Items();
                // The lists are bound to the picker here, so the picker must already exist when
                // this runs.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                return true;
            } else {
                ConfigManager.getInstance().initData();
                return false;
            }
        } else {
            return true;
        }
    }

    //选项选择器
    private OptionsPickerView pvOptions;

    /**
     * The callback reads each level only when it has entries. When a city has no counties, the
     * district falls back to the city name, so a city with no county list stores the city name as
     * district.
     */
    private void initPickerView() {
        // 条件选择器
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tv_1 = "";
            String tv_2 = "";

            if (options1Items.size() > 0) {
                tv_1 = options1Items.get(options1).getPickerViewText();
            }
            if (options2Items.size() > 0
                    && options2Items.get(options1).size() > 0) {
                tv_2 = options2Items.get(options1).get(option2).cityName;
            }
            //无区县数据时以城市名作为区县
            String tv_3 = tv_2;
            if (options3Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(option2).size() > 0) {

                tv_3 = options3Items.get(options1).get(option2).get(options3).cityName;
            }
            // The chosen names and indexes are saved for the purchase checks, the order parameters
            // and the next opening of the picker.
            tv_city.setText(tv_2);
            province = tv_1;
            city = tv_2;
            district = tv_3;
            provincePosition = options1;
            cityPosition = option2;
            districtPosition = options3;
            // Each region pick refetches the freight quote for the car source's id and the chosen
            // city code.
            getLogisticFree(carSource.id, options2Items.get(options1).get(option2).cityCode);
        }).setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .build()
        ;
        // Refresh is re-enabled on dismiss, matching the disable done before show.
        pvOptions.setOnDismissListener(o -> mSmartRefreshLayout.setEnableRefresh(true));
    }

    @Override
    public void carAddCloudPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCarAddCloud(BaseData<CarAddCloudBean> order, RetrofitThrowable throwable) {
        // The loader is hidden first; a null response or info returns with nothing else changed.
        showStateView(RequestState.STATE_FINISH);
        if (order == null || order.getInfo() == null)
            return;

        BaseData.Info info = order.getInfo();
        ToastUtils.showShort(info.msg);
        // Code 200 means success. The store view also posts the web-list refresh event, and the
        // returned carSourceId is kept for sharing.
        if (info.code == 200) {
            if (type == 1) {
                LiveEventBus.get("刷新云仓网页列表").post(null);
            }
            carSource.carSourceId = order.data.carSourceId;
            setCloudAdded();
        }
    }

    //获取物流费
    private void getLogisticFree(String carSourceId, String cityId) {
        // The freight row stays hidden until a successful response. The value "0" shows the
        // no-quote text, and any other value shows the fee per car with its tip.
        ll_logistic.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("carSourceId", carSourceId);
        map.put("destCityId", cityId);
        LogisticApi.Companion.get().goFreight(map)
                .observe(this, new BaseObserver<RouteBean>() {
                    @Override
                    public void sucess(RouteBean bean) {
                        ll_logistic.setVisibility(View.VISIBLE);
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

    private void call() {
        // The dialog shows the service number; confirming starts ACTION_CALL with a tel: URI,
        // which needs the call permission asked for under code 1.
        AlertDialogUtils.showDialog(this, "", mResources.getString(R.string.lib_service_phone), "确认", (dialog, which) -> {
            Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mResources.getString(R.string.lib_service_phone)));
            startActivity(phone);
        }, "取消", null);
    }

    /**
     * Purchase modes: 0 is full payment, 1 is deposit, and -1 means no mode chosen yet; the value
     * is sent as isDk.
     */
    private int collectTotal = 0, collectDeposit = 1, curCollect = -1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A returned receiver item fills the form; the address is kept while in full-payment mode
        // so its fixed pickup text is not overwritten.
        Serializable extra = intent.getSerializableExtra("收车人信息");
        if (extra != null) {
            CollectHistoryBean.CollectHistoryItem item = (CollectHistoryBean.CollectHistoryItem) extra;
            et_collect_name.setText(item.name);
            et_collect_card.setText(item.cardNo);
            et_collect_phone.setText(item.mobile);
            if (curCollect != collectTotal)
                et_collect_address.setText(item.address);

        }
    }

    @Override
    public void createWareOrderPre() {
        // The receiver sheet closes before the request is sent.
        alertBuyDialog.dismiss();
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCreateWareOrder(BaseData<CreateWareOrderBean> order, RetrofitThrowable throwable) {
        // Success opens the order detail route with the new order's id and type; every state ends
        // by removing the loader.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                CreateWareOrderBean data = order.data;
                /*跳转订单详情*/
                Bundle bundle = new Bundle();
                bundle.putString("金融订单详情ID", data.id);
                bundle.putString("金融订单详情TYPE", data.type + "");
                ARouterUtils.navigation("/ware/order/OrderDetailCreateActivity", bundle);
                break;
            default:
                break;
        }
        showStateView(RequestState.STATE_FINISH);
    }
}
