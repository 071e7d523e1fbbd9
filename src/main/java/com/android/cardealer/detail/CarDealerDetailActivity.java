/*
 * Shows one car dealer: its name and address, a row of brand logos, a map fragment, and two car
 * sections, zg and imp, each listing rows that open a car detail screen. The data arrives as a
 * CarDealerDetailBean in one of two ways. requestNet calls TradeApi directly and renders all four
 * parts. onCarDealerDetail is the presenter's callback and renders all but the imp section. Both
 * paths store the bean in the data field, and onClick later reads the dealer name from it when it
 * opens the full car lists. The row helpers only add views to ll_brand, ll_zg and ll_imp; they
 * never clear them.
 */
package com.android.cardealer.detail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.TradeApi;
import cn.com.belvotra.library.widget.Fragment.MapCarDealerDetailFragment;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.cardealer.R;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDealerDetailActivity extends BaseActivity<CarDealerDetailPresenter> implements View.OnClickListener, CarDealerDetailContract.View {
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_carDealerIcon;
    private TextView tv_carDealerName;
    private TextView tv_carDealerAddress;
    private LinearLayout ll_content;
    private HorizontalScrollView hs_brand;
    private LinearLayout ll_brand;
    private View viewLine_zg;
    private ConstraintLayout cl_zg;
    private LinearLayout ll_zg;
    private TextView tv_zgMore;
    private View viewLine_imp;
    private ConstraintLayout cl_imp;
    private LinearLayout ll_imp;
    private TextView tv_impMore;
    private FragmentManager mFragmentManager;
    /**
     * Holds the map fragment placed in fl_content_dealer by initView.
     */
    MapCarDealerDetailFragment mCarDealerDetailFragment;

    //车商位置
    @Autowired(name = "车商位置纬度")
    double lat;
    @Autowired(name = "车商位置经度")
    double lng;
    /**
     * Filled by the generated injector from the launch Intent, then sent as partyId by requestNet
     * and passed to the map fragment.
     */
    @Autowired(name = "车商ID")
    String partyID;
    /**
     * Sent as the current parameter; nothing in this class changes it from 1.
     */
    int curPage = 1;

    @Override
    public void initStateBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarEnable(false)
                .fullScreen(true)
                .addTag("CarDealerDetailActivity")
                .init();
    }

    @Override
    public int getContentView() {
        return R.layout.cardealer_detail_activity;
    }

    @Override
    public CarDealerDetailPresenter getPresenter() {
        return new CarDealerDetailPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
        initNav();

        mFragmentManager = getSupportFragmentManager();

        // The null check stops a second fragment from being created when the field is already set.
        // replace swaps out whatever fl_content_dealer holds and tags the new fragment with its
        // class name.
        if (mCarDealerDetailFragment == null) {
            mCarDealerDetailFragment = new MapCarDealerDetailFragment();
            mFragmentManager.beginTransaction().replace(R.id.fl_content_dealer, mCarDealerDetailFragment,
                    mCarDealerDetailFragment.getClass().getName()).commit();
        }
        // Runs even when the fragment already existed, passing the dealer ID, which may be null,
        // and 0.
        mCarDealerDetailFragment.requestParam(partyID, 0);
    }

    private void initNav() {
        iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        requestNet();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The StateView wraps ll_content with loading, error and empty layouts, and its retry
            // callback calls requestNet again. The mStateView null check keeps it to one instance.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, ll_content, v -> {
                requestNet();
            });
        }
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_carDealerIcon = findViewById(R.id.iv_carDealerIcon);
        tv_carDealerName = findViewById(R.id.tv_carDealerName);
        tv_carDealerAddress = findViewById(R.id.tv_carDealerAddress);
        ll_content = findViewById(R.id.ll_content);
        hs_brand = findViewById(R.id.hs_brand);
        ll_brand = findViewById(R.id.ll_brand);
        viewLine_zg = findViewById(R.id.viewLine_zg);
        cl_zg = findViewById(R.id.cl_zg);
        ll_zg = findViewById(R.id.ll_zg);
        tv_zgMore = findViewById(R.id.tv_zgMore);
        viewLine_imp = findViewById(R.id.viewLine_imp);
        cl_imp = findViewById(R.id.cl_imp);
        ll_imp = findViewById(R.id.ll_imp);
        tv_impMore = findViewById(R.id.tv_impMore);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_zgMore.setOnClickListener(this);
        tv_impMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID. The two more links open the same car list route with different
        // bundles.
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_zgMore) {
            // The zg list opens with type 0; the imp branch sends type 1. The dealer name comes
            // from data, the bean stored by the last load, so it is only set after a response has
            // been rendered.
            Bundle bundle1 = new Bundle();
            bundle1.putInt("车商车源_类型", 0);
            bundle1.putString("车商车源_标题", "中规车列表");
            bundle1.putString("车商车源_车商名称", data.partyName);
            ARouterUtils.navigation("/cardealer/carlist/CarListActivity", bundle1);
        } else if (id == R.id.tv_impMore) {
            Bundle bundle = new Bundle();
            bundle.putInt("车商车源_类型", 1);
            bundle.putString("车商车源_标题", "平行进口车列表");
            bundle.putString("车商车源_车商名称", data.partyName);
            ARouterUtils.navigation("/cardealer/carlist/CarListActivity", bundle);
        }
    }

    @Override
    public void onCarDealerDetail(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable) {
        // The state view is updated for every state, but the views are filled only on
        // STATE_SUCCESS. throwable carries the state even on success.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                this.data = data.data;
                setCarDealerInfo(this.data);
                setBrands(this.data);
                setZG(this.data);
                break;
        }
    }

    private void setImp(CarDealerDetailBean data) {
        // The more link appears only when the imp list spans more than one page, for example
        // maxJkPage 2. Nothing here hides it again.
        if (data.maxJkPage > 1) {
            //显示更多
            tv_impMore.setVisibility(View.VISIBLE);
        }
        List<CarDealerDetailBean.ImpCar> impList = data.impList;
        // A null or empty list hides both the divider and the section container.
        if (impList == null || impList.size() == 0) {
            viewLine_imp.setVisibility(View.GONE);
            cl_imp.setVisibility(View.GONE);
        } else {
            int size = impList.size();
            for (int i = 0; i < size; i++) {
                CarDealerDetailBean.ImpCar car = impList.get(i);
                // Inflating against ll_imp with attachToRoot false gives the row ll_imp's layout
                // params. The explicit addView then attaches it.
                View view = mInflater.inflate(R.layout.cardealer_detail_imp_item, ll_imp, false);
                setIMPItemData(view, car);
                ll_imp.addView(view);
                // Each listener captures its own car, so a tap opens that row's car ID.
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("车辆详情ID", car.id);
                    ARouterUtils.navigation("/carshop/CarDetailActivity", bundle );
                });
            }
        }
    }

    /**
     * Binds one imp row. A zero price shows the fixed text in place of a number with its unit. In
     * this layout the dealer name goes into the view with id car_item_hot.
     */
    private void setIMPItemData(View view, CarDealerDetailBean.ImpCar car) {
        TextView title = view.findViewById(R.id.car_item_title);
        TextView price = view.findViewById(R.id.car_item_price);
        TextView advicePrice = view.findViewById(R.id.car_item_advice_price);
        TextView distance = view.findViewById(R.id.car_item_distance);
        TextView logisticsPrice = view.findViewById(R.id.car_item_logistics_price);
        LinearLayout ll_flag = view.findViewById(R.id.ll_car_item_flag);
        TextView dealersName = view.findViewById(R.id.car_item_hot);
        TextView dealersTime = view.findViewById(R.id.car_item_dealers_time);
        title.setText(car.brand + " " + car.model);
        price.setText(car.price == 0 ? "电议" : car.price + "万");
        // A zero guidance price hides the line. Otherwise the text depends on lifting. If lifting
        // is empty, the line shows the guidance price, plus coloured fixed text when price is also
        // 0. If lifting is "上" or "下", it shows the direction and discount in orange or teal. Any
        // other lifting value sets no text, yet the view is still shown.
        if (car.guidancePrice == 0) {
            advicePrice.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(car.lifting)) {
                //未设置上下浮动
                if (car.price == 0) {
                    advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#0091A4'>电议</font>"));
                } else {
                    advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万" + ""));
                }
            } else {
                switch (car.lifting) {
                    case "上":
                        advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#F15F22'>上" + car.discount + "</font>"));
                        break;
                    case "下":
                        advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#0091A4'>下" + car.discount + "</font>"));
                        break;
                }
            }
            advicePrice.setVisibility(View.VISIBLE);
        }
        // With both colours the flag reads "out/in". With one, that value is shown. With neither,
        // the value is null or empty and setItemFlag hides the flag.
        if (!TextUtils.isEmpty(car.outColor) && !TextUtils.isEmpty(car.inColor)) {
            setItemFlag(ll_flag.getChildAt(0), car.outColor + "/" + car.inColor);
        } else {
            setItemFlag(ll_flag.getChildAt(0), TextUtils.isEmpty(car.outColor) ? car.inColor : car.outColor);
        }
        // Flag children 0 to 3 must be TextViews, because setItemFlag casts each one. An empty
        // value hides its flag, so the remaining flags close up.
        setItemFlag(ll_flag.getChildAt(1), car.carLocation);
        setItemFlag(ll_flag.getChildAt(2), car.sellArea);
        setItemFlag(ll_flag.getChildAt(3), car.procedures);

        // Html.fromHtml turns the font tags into coloured spans around the mile and wlPrice
        // values.
        distance.setText(Html.fromHtml("距当前位置：<font color='#F15F22'>" + car.mile + "</font>公里"));
        logisticsPrice.setText(Html.fromHtml("物流费约为：<font color='#F15F22'>¥" + car.wlPrice + "</font>"));
        dealersName.setText(car.partyName);
        dealersTime.setText(car.time);
    }

    /**
     * Same steps as setImp, applied to zgList, maxZgPage and the zg views.
     */
    private void setZG(CarDealerDetailBean data) {
        if (data.maxZgPage > 1) {
            //显示更多
            tv_zgMore.setVisibility(View.VISIBLE);
        }
        List<CarDealerDetailBean.ZGCar> zgList = data.zgList;
        if (zgList == null || zgList.size() == 0) {
            viewLine_zg.setVisibility(View.GONE);
            cl_zg.setVisibility(View.GONE);
        } else {
            int size = zgList.size();
            for (int i = 0; i < size; i++) {
                CarDealerDetailBean.ZGCar car = zgList.get(i);
                View view = mInflater.inflate(R.layout.cardealer_detail_zg_item, ll_zg, false);
                setZGItemData(view, car);
                ll_zg.addView(view);
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("车辆详情ID", car.id);
                    ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
                });
            }
        }
    }

    /**
     * Same binding as setIMPItemData, except the title comes from carInformation and the dealer
     * name goes into car_item_dealers_name.
     */
    private void setZGItemData(View view, CarDealerDetailBean.ZGCar car) {
        TextView title = view.findViewById(R.id.car_item_title);
        TextView price = view.findViewById(R.id.car_item_price);
        TextView advicePrice = view.findViewById(R.id.car_item_advice_price);
        TextView distance = view.findViewById(R.id.car_item_distance);
        TextView logisticsPrice = view.findViewById(R.id.car_item_logistics_price);
        LinearLayout ll_flag = view.findViewById(R.id.ll_car_item_flag);
        TextView dealersName = view.findViewById(R.id.car_item_dealers_name);
        TextView dealersTime = view.findViewById(R.id.car_item_dealers_time);
        title.setText(car.carInformation);
        price.setText(car.price == 0 ? "电议" : car.price + "万");
        if (car.guidancePrice == 0) {
            advicePrice.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(car.lifting)) {
                //未设置上下浮动
                if (car.price == 0) {
                    advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#0091A4'>电议</font>"));
                } else {
                    advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万" + ""));
                }
            } else {
                switch (car.lifting) {
                    case "上":
                        advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#F15F22'>上" + car.discount + "</font>"));
                        break;
                    case "下":
                        advicePrice.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#0091A4'>下" + car.discount + "</font>"));
                        break;
                }
            }
            advicePrice.setVisibility(View.VISIBLE);
        }
        // The slash appears only when both colours are present. Otherwise only the present
        // value is shown.
        if (!TextUtils.isEmpty(car.outColor) && !TextUtils.isEmpty(car.inColor)) {
            setItemFlag(ll_flag.getChildAt(0), car.outColor + "/" + car.inColor);
        } else {
            setItemFlag(ll_flag.getChildAt(0), TextUtils.isEmpty(car.outColor) ? car.inColor : car.outColor);
        }
        setItemFlag(ll_flag.getChildAt(1), car.carLocation);
        setItemFlag(ll_flag.getChildAt(2), car.sellArea);
        setItemFlag(ll_flag.getChildAt(3), car.procedures);

        distance.setText(Html.fromHtml("距当前位置：<font color='#F15F22'>" + car.mile + "</font>公里"));
        logisticsPrice.setText(Html.fromHtml("物流费约为：<font color='#F15F22'>¥" + car.wlPrice + "</font>"));
        dealersName.setText(car.partyName);
        dealersTime.setText(car.time);
    }

    /**
     * A null or empty string hides the view. Otherwise the view must be a TextView, or the cast
     * throws.
     */
    private void setItemFlag(View view, String str) {
        if (TextUtils.isEmpty(str)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(str);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or missing brand list switches the whole state view to STATE_EMPTY. The callers
     * still go on to fill the car sections afterward.
     */
    private void setBrands(CarDealerDetailBean data) {
        List<CarDealerDetailBean.Brand> brandList = data.brandList;
        if (brandList == null || brandList.size() == 0) {
            showStateView(RequestState.STATE_EMPTY);
        } else {
            int size = brandList.size();
            for (int i = 0; i < size; i++) {
                // The inflated layout's root must be an ImageView for this cast. Glide.with(this)
                // ties each logo load to this activity's lifecycle.
                ImageView view = (ImageView) mInflater.inflate(R.layout.cardealer_detail_hs_img, ll_brand, false);
                ll_brand.addView(view);
                Glide.with(this).load(brandList.get(i).brandUrl).into(view);
            }
        }
    }

    /**
     * The bean from the most recent load by either path; onClick reads partyName from it.
     */
    private CarDealerDetailBean data;

    private void setCarDealerInfo(CarDealerDetailBean data) {
        tv_carDealerName.setText(data.partyName);
        String address = data.address;
        // A null or empty address shows the placeholder text instead.
        tv_carDealerAddress.setText(TextUtils.isEmpty(address) ? "暂无" : address);
    }

    /**
     * Sends partyId and the page number as strings, so curPage 1 goes as "1". The response is
     * observed with this activity as the lifecycle owner.
     */
    public void requestNet() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("partyId", partyID);
        params1.put("current", curPage + "");
        TradeApi.Companion.get().getMapCarDetail(params1).observe(this, new BaseObserver<CarDealerDetailBean>() {
            @Override
            public void sucess(CarDealerDetailBean data) {
                // Stores the bean before rendering, so the more links can read partyName.
                CarDealerDetailActivity.this.data = data;
                setCarDealerInfo(data);
                setBrands(data);
                setZG(data);
                setImp(data);
            }

            @Override
            public void dimissLoad() {
                super.dimissLoad();
                // After the base class ends its loading state, the state view moves to
                // STATE_FINISH.
                showStateView(RequestState.STATE_FINISH);
            }
        });
    }
}
