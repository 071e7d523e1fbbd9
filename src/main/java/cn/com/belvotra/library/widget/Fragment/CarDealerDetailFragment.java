/*
 * Shows a car dealer's summary: name, address, a horizontal strip of brand logos, and two car
 * lists (domestic-spec and parallel-import), each with a link to a fuller list. A host calls
 * setCarDealerDetailFragmentListener, then requestParam with a location and party id. The value
 * posted to liveData reaches the observer set in initData, which notifies the listener and calls
 * requestNet. CarDealerDetailWrapper performs the request and calls back onCarDealerDetail, which
 * stores the bean in data, fills every section and reports back to the listener. Car rows and the
 * more links open other screens through ARouter bundles.
 */
package cn.com.belvotra.library.widget.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * Registers the fragment under this ARouter path so it can be obtained by route rather than by
 * class.
 */
@Route(name = "车商摘要",path = "/widget/Fragment/CarDealerDetailFragment")
public class CarDealerDetailFragment extends BaseFragment implements CarDealerDetailWrapper.CarDealerDetailListener, View.OnClickListener {

    private ImageView iv_carDealerIcon;
    private TextView tv_carDealerName;
    private TextView tv_carDealerAddress;
    /**
     * Optional host callback; a null check guards each call, so leaving it unset just skips the
     * notifications.
     */
    CarDealerDetailFragmentListener carDealerDetailFragmentListener;

    /**
     * Lets a host react around each request: Pre fires from the liveData observer just before
     * requestNet runs, and Finish fires after every response, successful or not.
     */
    public interface CarDealerDetailFragmentListener
    {
        void onCarDealerDetailRequestPre();

        /**
         * data is the last successfully loaded bean, so it is null if no request has succeeded
         * yet.
         */
        void onCarDealerDetailRequestFinish(CarDealerDetailBean data);
    }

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
    /**
     * Created in initView and used by requestNet; it delivers results back to this fragment
     * through CarDealerDetailListener.
     */
    private CarDealerDetailWrapper carDealerDetailWrapper;

    @Override
    public int getContentView() {
        return R.layout.lib_fragment_car_dealer_detail;
    }

    @Override
    public void initView(View view)
    {
        // Views must be bound here before initListener attaches click handlers and before any
        // response fills them.
        initFindViewID();
        carDealerDetailWrapper=new CarDealerDetailWrapper(this);
    }

    private void initFindViewID() {
        iv_carDealerIcon =(ImageView) findViewById(R.id.iv_carDealerIcon);
        tv_carDealerName =(TextView) findViewById(R.id.tv_carDealerName);
        tv_carDealerAddress =(TextView) findViewById(R.id.tv_carDealerAddress);
        ll_content =(LinearLayout) findViewById(R.id.ll_content);
        hs_brand =(HorizontalScrollView) findViewById(R.id.hs_brand);
        ll_brand =(LinearLayout) findViewById(R.id.ll_brand);
        viewLine_zg = findViewById(R.id.viewLine_zg);
        cl_zg =(ConstraintLayout) findViewById(R.id.cl_zg);
        ll_zg =(LinearLayout) findViewById(R.id.ll_zg);
        tv_zgMore =(TextView) findViewById(R.id.tv_zgMore);
        viewLine_imp = findViewById(R.id.viewLine_imp);
        cl_imp = (ConstraintLayout) findViewById(R.id.cl_imp);
        ll_imp =(LinearLayout) findViewById(R.id.ll_imp);
        tv_impMore =(TextView) findViewById(R.id.tv_impMore);
    }

    @Override
    public void initListener() {
        tv_zgMore.setOnClickListener(this);
        tv_impMore.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        // Bound to this fragment's lifecycle, so a value posted by requestParam is handled on the
        // main thread only while the fragment is active. A value posted before this call is still
        // delivered once observing starts.
        liveData.observe(this, s -> {
            switch (s)
            {
                // This is the only key acted on; any other string is ignored.
                case "商家详情Fragment":
                    if(carDealerDetailFragmentListener!=null)
                    {
                        carDealerDetailFragmentListener.onCarDealerDetailRequestPre();
                    }
                    requestNet();
                    break;
            }
        });
    }

    /**
     * Carries requestParam's trigger from any thread. postValue keeps only the latest pending
     * value, so several calls before dispatch run one request with the last stored parameters.
     */
    private MutableLiveData<String> liveData=new MutableLiveData<>();

    private void requestNet() {
        // Shows the loading layout over ll_content until onCarDealerDetail replaces it with the
        // response state.
        showStateView(RequestState.STATE_LOADING);
        HashMap<String, String> map = new HashMap<>();
        // Coordinates are sent as decimal strings; for example, 31.2 becomes "31.2". partyID goes
        // in unchanged, and a HashMap accepts it even when it is null.
        map.put("lat",""+ lat);
        map.put("lng",""+ lng);
        map.put("partyId", partyID);
        LogUtils.e(lat,lng,partyID);
        carDealerDetailWrapper.carDealerDetail(map);
    }

    @Override
    protected void initLoadView() {
        // Creates the state view only once; its retry action reruns requestNet with the fields
        // last set by requestParam.
        if(mStateView == null)
            mStateView = new StateView(getContext()).create(R.layout.lib_simpleloading,R.layout.lib_loading,R.layout.lib_error, R.layout.lib_empty, ll_content, v -> {
                requestNet();
            });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        int id = v.getId();
        // Clicks on the shared title back button are ignored here; only the two more links are
        // handled.
        if (id != R.id.iv_common_title_back)
        {
            if (id == R.id.tv_zgMore) {
                bundle = new Bundle();
                // Type 0 with this title opens the domestic-spec list, and the import link below
                // sends type 1. Both pass the dealer name from the last loaded data.
                bundle.putInt("车商车源_类型",0);
                bundle.putString("车商车源_标题","中规车列表");
                bundle.putString("车商车源_车商名称",data.partyName);
                ARouterUtils.navigation("/cardealer/carlist/CarListActivity",bundle);
            } else if (id == R.id.tv_impMore) {
                bundle = new Bundle();
                bundle.putInt("车商车源_类型",1);
                bundle.putString("车商车源_标题","平行进口车列表");
                bundle.putString("车商车源_车商名称",data.partyName);
                ARouterUtils.navigation("/cardealer/carlist/CarListActivity",bundle);
            }
        }
    }


    @Override
    public void carDealerDetailPre() {
        // Shows the loading state again when the wrapper signals that a request is starting.
        showStateView(RequestState.STATE_LOADING);
    }

    private CarDealerDetailBean data;
    @Override
    public void onCarDealerDetail(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable) {
        // The state view follows every response, so error and empty results show their own layouts
        // from here.
        showStateView(throwable.requestState);
        switch (throwable.requestState)
        {
            // Only a success replaces data and redraws the sections; any other state leaves the
            // previous content and data in place.
            case STATE_SUCCESS:
                this.data = data.data;
                setCarDealerInfo(this.data);
                setBrands(this.data);
                setZG(this.data);
                setImp(this.data);
                break;
        }
        // Runs for every outcome and hands the host this.data. That is the newly loaded bean on
        // success, and otherwise the earlier bean or null.
        if(carDealerDetailFragmentListener!=null)
        {
            carDealerDetailFragmentListener.onCarDealerDetailRequestFinish(this.data);
        }
    }

    private void setCarDealerInfo(CarDealerDetailBean data)
    {
        tv_carDealerName.setText(data.partyName);
        String address = data.address;
        // A null or empty address shows a fixed placeholder text instead.
        tv_carDealerAddress.setText(TextUtils.isEmpty(address)?"暂无":address);
    }


    private void setBrands(CarDealerDetailBean data)
    {
        // Clears logos from any earlier response first, so repeated loads don't stack them.
        ll_brand.removeAllViews();
        List<CarDealerDetailBean.Brand> brands = data.brandList;
        if (brands != null)
        {
            int size = brands.size();
            for (int i = 0; i <size ; i++) {
                // The view is inflated with attachToRoot false and added by hand, and the layout's
                // root must be an ImageView for the cast. Glide then loads each brand logo into
                // it, tied to this fragment's lifecycle.
                ImageView iv=(ImageView) mInflater.inflate(R.layout.cardealer_detail_hs_img, ll_brand,false);
                ll_brand.addView(iv);
                Glide.with(this).load(brands.get(i).brandUrl).into(iv);
            }
        }
    }

    /**
     * 设置中规车信息
     */
    private void setZG(CarDealerDetailBean data)
    {
        // The more link appears only when the server reports more than one page; for example,
        // maxZgPage 1 hides it and 2 shows it.
        tv_zgMore.setVisibility(data.maxZgPage>1?View.VISIBLE:View.GONE);
        ll_zg.removeAllViews();
        List<CarDealerDetailBean.ZGCar> zgCars = data.zgList;
        // A null or empty list hides both the divider and the section container.
        if (zgCars != null&&zgCars.size()!=0)
        {
            viewLine_zg.setVisibility(View.VISIBLE);
            cl_zg.setVisibility(View.VISIBLE);
            int size = zgCars.size();
            for (int i = 0; i <size ; i++) {
                CarDealerDetailBean.ZGCar car = zgCars.get(i);
                View view = mInflater.inflate(R.layout.lib_dealder_car_item,ll_zg, false);
                setZGItemData(view,car);
                ll_zg.addView(view);
                // Each row captures its own car, so a tap opens the detail screen for that car's
                // id.
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("车辆详情ID",car.id);
                    ARouterUtils.navigation("/carshop/CarDetailActivity",bundle);
                });
            }
        } else {
            viewLine_zg.setVisibility(View.GONE);
            cl_zg.setVisibility(View.GONE);
        }
    }

    private void setZGItemData(View view, CarDealerDetailBean.ZGCar car)
    {
        TextView car_item_title= (TextView) view.findViewById(R.id.car_item_title);
        TextView car_item_price= (TextView) view.findViewById(R.id.car_item_price);
        TextView car_item_advice_price= (TextView) view.findViewById(R.id.car_item_advice_price);

        TextView car_item_distance= (TextView) view.findViewById(R.id.car_item_distance);
        TextView car_item_logistics_price= (TextView) view.findViewById(R.id.car_item_logistics_price);

        LinearLayout linearLayoutChildFlag = view.findViewById(R.id.ll_car_item_flag);
        TextView car_item_dealers_name= (TextView) view.findViewById(R.id.car_item_dealers_name);
        TextView car_item_dealers_time= (TextView) view.findViewById(R.id.car_item_dealers_time);

        car_item_title.setText(car.carInformation);
        // A price of 0 shows a fixed placeholder text. Otherwise the number gets the unit suffix;
        // for example, 12.5 becomes "12.5万".
        car_item_price.setText(car.price==0?"电议":car.price+"万");
        // The guide price line is formatted by the shared Kotlin extension from guide price,
        // price, lifting direction, discount amount and discount point.
        CarExtensionKt.setGuidePrice(car_item_advice_price,(double) car.guidancePrice, (double) car.price,car.lifting,car.discountAMT,car.discountPoint);
        String outColor = car.outColor;
        String inColor = car.inColor;
        // With both colours set, they join with a slash, e.g. "white/black". Otherwise whichever
        // is non-null is used alone. If both are empty, the result is empty and setItemFlag hides
        // the tag.
        if(!TextUtils.isEmpty(outColor)&&!TextUtils.isEmpty(inColor))
            setItemFlag(linearLayoutChildFlag.getChildAt(0),car.outColor +"/"+car.inColor);
        else
            setItemFlag(linearLayoutChildFlag.getChildAt(0),(outColor==null?"":outColor)+(inColor==null?"":inColor));
        // Flag children 1 to 3 show location, selling area and procedures. Each must be a
        // TextView, because setItemFlag casts it.
        setItemFlag(linearLayoutChildFlag.getChildAt(1),car.carLocation);
        setItemFlag(linearLayoutChildFlag.getChildAt(2),car.sellArea);
        setItemFlag(linearLayoutChildFlag.getChildAt(3),car.procedures);
        // Html.fromHtml renders the font tag, so the distance value is coloured within the label.
        car_item_distance.setText(Html.fromHtml("距当前位置："+"<font color='#F15F22'>"+car.mile+"</font>公里"));
        car_item_logistics_price.setText(Html.fromHtml("物流费约为："+"<font color='#F15F22'>¥"+car.wlPrice+"</font>"));
        car_item_dealers_name.setText(car.partyName);
        car_item_dealers_time.setText(car.time);
    }

    private void setItemFlag(View view,String text) {
        // Hides the tag for null or empty text so the flag row shows no blank chips; otherwise it
        // sets the text and explicitly makes the tag visible.
        if (TextUtils.isEmpty(text))
        {
            view.setVisibility(View.GONE);
        } else {
            ((TextView)view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置平行进口车信息
     */
    private void setImp(CarDealerDetailBean data)
    {
        // Follows the same more-link rule as the domestic section, driven by maxJkPage.
        tv_impMore.setVisibility(data.maxJkPage>1?View.VISIBLE:View.GONE);
        List<CarDealerDetailBean.ImpCar> carImps = data.impList;
        if (carImps != null&&carImps.size()!=0)
        {
            viewLine_imp.setVisibility(View.VISIBLE);
            cl_imp.setVisibility(View.VISIBLE);
            int size = carImps.size();
            ll_imp.removeAllViews();
            for (int i = 0; i <size ; i++) {
                CarDealerDetailBean.ImpCar car = carImps.get(i);
                // Import rows use their own item layout, in which the dealer name goes into
                // car_item_hot instead of car_item_dealers_name.
                View view = mInflater.inflate(R.layout.cardealer_detail_imp_item, ll_imp,false);
                setIMPItemData(view,car);
                ll_imp.addView(view);
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("车辆详情ID",car.id);
                    ARouterUtils.navigation("/carshop/CarDetailActivity",bundle);
                });
            }
        } else {
            viewLine_imp.setVisibility(View.GONE);
            cl_imp.setVisibility(View.GONE);
        }
    }

    private void setIMPItemData(View view, CarDealerDetailBean.ImpCar car)
    {
        TextView car_item_title= (TextView) view.findViewById(R.id.car_item_title);
        TextView car_item_price= (TextView) view.findViewById(R.id.car_item_price);
        TextView car_item_advice_price= (TextView) view.findViewById(R.id.car_item_advice_price);

        TextView car_item_distance= (TextView) view.findViewById(R.id.car_item_distance);
        TextView car_item_logistics_price= (TextView) view.findViewById(R.id.car_item_logistics_price);

        LinearLayout linearLayoutChildFlag = view.findViewById(R.id.ll_car_item_flag);
        TextView car_item_hot= (TextView) view.findViewById(R.id.car_item_hot);
        TextView car_item_dealers_time= (TextView) view.findViewById(R.id.car_item_dealers_time);

        // The import title is built from brand and model joined by a space, not from a single
        // information string.
        car_item_title.setText(car.brand +" "+ car.model);
        car_item_price.setText(car.price==0?"电议":car.price+"万");

        // A guide price of 0 hides the line. Otherwise the line is built here rather than by the
        // shared extension used for domestic rows.
        if(car.guidancePrice==0)
            car_item_advice_price.setVisibility(View.GONE);
        else
        {
            // Without a lifting direction, the line shows only the guide price, plus the
            // placeholder text when price is 0.
            if (TextUtils.isEmpty(car.lifting))
            {
                if (car.price == 0)
                    car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | " + "<font color='#0091A4'>电议</font>"));
                else
                    car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万"));
            } else {
                // For "上" or "下", the discount is appended in a colour chosen per direction. Any
                // other value sets no text, but the line is still made visible below.
                switch (car.lifting) {
                    case "上":
                        car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | " + "<font color='#F15F22'>上" + car.discount + "</font>"));
                        break;
                    case "下":
                        car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | " + "<font color='#0091A4'>下" + car.discount + "</font>"));
                        break;
                }
            }
            car_item_advice_price.setVisibility(View.VISIBLE);
        }

        // The colour tag and the remaining flags follow the same rules as in setZGItemData.
        String outColor = car.outColor;
        String inColor = car.inColor;
        if(!TextUtils.isEmpty(outColor)&&!TextUtils.isEmpty(inColor))
            setItemFlag(linearLayoutChildFlag.getChildAt(0),car.outColor +"/"+car.inColor);
        else
            setItemFlag(linearLayoutChildFlag.getChildAt(0),(outColor==null?"":outColor)+(inColor==null?"":inColor));
        setItemFlag(linearLayoutChildFlag.getChildAt(1),car.carLocation);
        setItemFlag(linearLayoutChildFlag.getChildAt(2),car.sellArea);
        setItemFlag(linearLayoutChildFlag.getChildAt(3),car.procedures);
        car_item_distance.setText(Html.fromHtml("距当前位置："+"<font color='#F15F22'>"+car.mile+"</font>公里"));
        car_item_logistics_price.setText(Html.fromHtml("物流费约为："+"<font color='#F15F22'>¥"+car.wlPrice+"</font>"));
        car_item_hot.setText(car.partyName);
        car_item_dealers_time.setText(car.time);
    }
    /**
     * Request parameters filled by requestParam; requestNet reads lat, lng and partyID from here.
     */
    double lat;
    double lng;
    String partyID;
    int partyType;
    /**
     * Stores the parameters and posts the trigger key. The request itself runs later on the main
     * thread through the liveData observer, so this can be called from any thread.
     */
    public void requestParam(double lat,double lng,String partyID, int type)
    {
        this.lat=lat;
        this.lng=lng;
        this.partyID =partyID;
        this.partyType=type;
        liveData.postValue("商家详情Fragment");
    }

    public void setCarDealerDetailFragmentListener(CarDealerDetailFragmentListener listener) {
        this.carDealerDetailFragmentListener=listener;
    }

    /**
     * Returns no presenter; network work goes through carDealerDetailWrapper instead.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
