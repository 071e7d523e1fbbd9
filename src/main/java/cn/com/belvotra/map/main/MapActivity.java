/*
 * Runs the main screen: a bottom navigation that switches between a car-source map fragment and a
 * personal fragment, a right-side drawer that hosts a filter or related-info fragment, and a side
 * menu of account entries. onCreate subscribes to LiveEventBus events bound to this activity's
 * lifecycle and builds or restores the fragments, while initView, initListener and initData bind
 * views, route clicks to onClick and load city and user data. Clicks either navigate by ARouter
 * path or start a request through the presenter or a wrapper, and their callbacks toggle the
 * shared fl_loading overlay and then store flattened series or type lists, open the wallet, or
 * route by authentication status. Which bottom tab is shown is kept in position, which is saved
 * with the instance state and read back on re-creation.
 */
package cn.com.belvotra.map.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Brand_Series_Type.TypeAdapter;
import cn.com.belvotra.library.base.adapter.BasePagerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.bean.trade2.BrotherBean;
import cn.com.belvotra.library.bean.trade2.Trade2MapCarsBean;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesWrapper;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeWrapper;
import cn.com.belvotra.library.global.Filter.FilterBrand.FilterBrandBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListWrapper;
import cn.com.belvotra.map.adapter.CarShopAdapter;
import cn.com.belvotra.library.global.carSource.carShop.CarShopBean;
import cn.com.belvotra.library.global.carSource.carShop.CarSourceWrapper;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.AuthenticStatusUtils;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.view.MyBottomSheetDialogFragment;
import cn.com.belvotra.library.widget.Fragment.BrotherFragment;
import cn.com.belvotra.library.widget.Fragment.FilterBeanData;
import cn.com.belvotra.library.widget.Fragment.FilterFragment;
import cn.com.belvotra.library.widget.Fragment.MapCarDealerDetailFragment;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.fragment.PersonFragment;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;
import cn.com.belvotra.map.p1_cars.CarFragment;

import com.android.coupon.UIHelper;
import com.android.library.YLCircleImageView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for the presenter and as the listener for the series, type, car-source and
 * account-list wrappers, so all of their results come back into the callbacks below on this one
 * activity.
 */
public class MapActivity extends BaseActivity<MapPresenter> implements View.OnClickListener, EasyPermissions.PermissionCallbacks, TabLayout.BaseOnTabSelectedListener, MapContract.View, SeriesWrapper.SeriesWrapperListener, TypeWrapper.TypeWrapperListener, CarSourceWrapper.CarSourceListener, AccountListWrapper.AccountListListener {
    /**
     * The single permission used for the service call; the same array goes to EasyPermissions when
     * asking and to DialogUtils.callPhone when dialing.
     */
    String[] phoneParams = { Manifest.permission.CALL_PHONE};

    private LinearLayout ll_main;
    private ImageView iv_ic_user;
    private ImageView iv_msg;
    private TextView tv_city;
    private LinearLayout ll_CitySearch;
    private LinearLayout ll_search;
    private TextView tv_search;
    private ImageView iv_search_close;
    private LinearLayout ll_start;
    private YLCircleImageView yl_userIcon;
    private TextView tv_userName;
    private ImageView iv_authentic_Icon;
    private TextView tv_authentic_Status;
    private TextView tv_companyName;
    private LinearLayout ll_approve_person;
    private LinearLayout ll_ManagerCars;
    private LinearLayout ll_myOrder;
    private LinearLayout ll_mySeekCarOrder;
    private LinearLayout ll_bSeekCarOrder;
    private LinearLayout ll_myFinanceOrder;
    private LinearLayout ll_myLgtOrder;
    private LinearLayout ll_wallet;
    private LinearLayout ll_coupon;
    private LinearLayout ll_facilitator;
    private LinearLayout ll_service;
    private LinearLayout ll_setting;
    private LinearLayout ll_fin_department;
    private LinearLayout ll_customerOrder;
    private TabLayout    map_tabLayout;
    public DrawerLayout drawerLayout;
    /**
     * Shared loading overlay; every request path here sets it visible before a call and each
     * result callback hides it again, whatever the outcome.
     */
    private FrameLayout fl_loading;
    private BasePagerAdapter adapter;
    private BottomNavigationView navigation;
    private ArrayList<String> titles;
    private View iv_carSource0;
    private TextView tv_carSource0;
    private View iv_My0;
    private TextView tv_My0;
    private View viewRed;
    private View fab;
    /**
     * Province list for the city picker, filled lazily by checkProvinces; a null or empty list
     * means the picker has no data yet.
     */
    private List<JsonBean> options1Items;            // 省名称
    /**
     * Parallel to options1Items: the entry at index i holds the cities of province i, which is how
     * the picker callback resolves the chosen (province, city) pair.
     */
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;   // 城市名称
    private OptionsPickerView pvOptions;
    private AccountListWrapper accountListWrapper;
    private CarSourceWrapper carSourceWrapper;
    public TypeWrapper typeWrapper;
    private CarShopAdapter carShopAdapter;
    private List<CarShopBean.Car> carSourceList;
    /**
     * Rebuilt on each successful series response by flattening the carSeries of every returned
     * group into one list.
     */
    private List<SeriesBean.Series> seriesList;
    /**
     * Flattened model list built from the type responses and handed to both typeDecoration and
     * typeAdapter, so both work from the same list.
     */
    private List<TypeBean.Type> typeList;
    private TypeAdapter typeAdapter;
    private YLDividerItemDecoration typeDecoration;

    @Override
    public MapPresenter getPresenter() {
        return new MapPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.map_main_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initDrawerLayout();
        initWrapper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restore branch below touches iv_carSource0 and the other tab views, so they must
        // already be bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // The payload for this event is cast to a map car entry in showOrChangeDealer, so posters
        // must send that type.
        LiveEventBus.get("EVENT_OPEN_Dealer").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                showOrChangeDealer(o);
            }
        });
        // The payload here is cast to BrotherBean, and each post either creates the drawer
        // fragment or updates the one already shown.
        LiveEventBus.get("EVENT_OPEN_Brother").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                showOrChangeBrother(o);
            }
        });

        // Goes through the same permission request as the service menu entry, so the call is
        // placed only after the phone permission is granted.
        LiveEventBus.get("EVENT_TEL_KE_FU").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                requestPermissions(1);
            }
        });
        // The string carried by this event selects the filter mode; see showOrChangeFilter for how
        // "3" differs from the other values.
        LiveEventBus.get("EVENT_FIlTER",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                showOrChangeFilter(s);
            }
        });

        // Must be set before any selectFragment call, because both fragment helpers start their
        // transactions from this manager.
        mFragmentManager = getSupportFragmentManager();
        // On a fresh start the car fragment goes in with replace, tagged with its class name so a
        // later re-creation can find it by that tag.
        if (savedInstanceState == null) {
            firstPageFragment = new CarFragment();
            selectFragment1(firstPageFragment);
        } else {

            // After re-creation the fragment manager restores the fragments itself, so they are
            // looked up by class-name tag and created anew only when missing, which avoids adding
            // a second copy.
            position = savedInstanceState.getInt("position");
            firstPageFragment = (CarFragment) mFragmentManager.findFragmentByTag(CarFragment.class.getName());
            if (firstPageFragment == null) {
                firstPageFragment = new CarFragment();
            }
            personFragment = (PersonFragment) mFragmentManager.findFragmentByTag(PersonFragment.class.getName());
            if (personFragment == null) {
                personFragment = PersonFragment.newInstance("", "");
            }
            switch (position) {
                case 0:
                    selectFragment(firstPageFragment);
                    break;
                // For the personal tab the bottom tab icons and colours are redrawn so the
                // selected look matches the restored fragment.
                case 1:
                    selectFragment(personFragment);
                    iv_carSource0.setVisibility(View.INVISIBLE);
                    iv_My0.setVisibility(View.VISIBLE);
                    tv_carSource0.setTextColor(Color.parseColor("#666666"));
                    tv_My0.setTextColor(Color.parseColor("#007FF3"));
                    break;
                default:
                    break;
            }
        }
        // The listener is attached after the fragment is chosen, so the restore above does not
        // pass through the navigation handler.
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Creates the account-list wrapper that both the wallet menu entry and the wallet event rely
     * on; its results arrive in accountListPre and onAccountList.
     */
    private void initWrapper() {

        accountListWrapper = new AccountListWrapper(this);
    }

    @Override
    public void initStateBar() {
        // Dark status-bar icons over a full-screen layout; navigation bar handling is turned off,
        // and the inline comment notes this is to stop the layout from shaking.
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .navigationBarEnable(false)//解决抖动
                .fullScreen(true)
                .addTag("MapActivity")
                .init();
    }
    /**
     * The drawer starts locked closed so it cannot be swiped open by hand; it opens only through
     * openDrawer calls in this activity, unlocks while open so it can be swiped shut, and locks
     * again once closed.
     */
    private void initDrawerLayout() {
        /**默认锁定*/
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    /**
     * Threshold in pixels taken from the lib_fix_height dimension, resolved through the
     * application instance when the activity object is built.
     */
    private int offsetY = (int) LibApplication.getInstance().getResources().getDimension(R.dimen.lib_fix_height);

    /**
     * Shows or hides the top bar as the offset crosses offsetY, and changes visibility only on a
     * crossing; for example with offsetY 120, an offset of 100 hides a visible bar and 150 shows a
     * hidden one, while repeated values on the same side do nothing.
     */
    public void setTopMainView(int offset) {
        if (offset <= offsetY && ll_main.getVisibility() == View.VISIBLE){
            ll_main.setVisibility(View.GONE);
        } else if (offset > offsetY && ll_main.getVisibility() == View.GONE){
            ll_main.setVisibility(View.VISIBLE);
        }
    }

    private void initFindViewID() {

        iv_carSource0 = findViewById(R.id.iv_carSource0);
        tv_carSource0 = findViewById(R.id.tv_carSource0);
        iv_My0 = findViewById(R.id.iv_My0);
        tv_My0 = findViewById(R.id.tv_My0);

        viewRed = findViewById(R.id.viewRed);
         fab = findViewById(R.id.fab);
        drawerLayout =  findViewById(R.id.drawerLayout);
        fl_loading = findViewById(R.id.fl_loading);
        ll_main = findViewById(R.id.ll_Main);
        iv_ic_user = findViewById(R.id.iv_ic_user);
        iv_msg = findViewById(R.id.iv_msg);
        tv_city = findViewById(R.id.tv_city);
        ll_CitySearch = findViewById(R.id.ll_CitySearch);
        ll_search = findViewById(R.id.ll_search);
        tv_search =  findViewById(R.id.tv_search);
        iv_search_close =  findViewById(R.id.iv_search_close);
        ll_start = findViewById(R.id.ll_start);
        yl_userIcon = findViewById(R.id.yl_userIcon);
        tv_userName = findViewById(R.id.tv_userName);
        iv_authentic_Icon = findViewById(R.id.iv_Authentic_Icon);
        tv_authentic_Status = findViewById(R.id.tv_Authentic_Status);
        tv_companyName = findViewById(R.id.tv_companyName);
        ll_approve_person = findViewById(R.id.ll_approve_person);

        ll_ManagerCars = findViewById(R.id.ll_ManagerCars);
        ll_myOrder = findViewById(R.id.ll_myOrder);
        ll_customerOrder = findViewById(R.id.ll_customerOrder);
        ll_mySeekCarOrder = findViewById(R.id.ll_mySeekCarOrder);
        ll_bSeekCarOrder = findViewById(R.id.ll_bSeekCarOrder);
        ll_myFinanceOrder = findViewById(R.id.ll_myFinanceOrder);
        ll_myLgtOrder = findViewById(R.id.ll_myLgtOrder);
        ll_wallet = findViewById(R.id.ll_wallet);
        ll_coupon = findViewById(R.id.ll_coupon);
        ll_facilitator = findViewById(R.id.ll_facilitator);
        ll_service = findViewById(R.id.ll_service);
        ll_setting = findViewById(R.id.ll_setting);
        ll_fin_department = findViewById(R.id.ll_fin_department);
        map_tabLayout =  findViewById(R.id.map_tabLayout);
        // Gives the search box a rounded background of radius 15 in the lib_EEE colour.
        BgUtils.setRadiusShape(ll_search, 15.0f, R.color.lib_EEE);

    }

    /**
     * Null or empty names are ignored, so the previous city text stays on screen.
     */
    public void setCity(String city) {
        if (!TextUtils.isEmpty(city)){
            tv_city.setText(city);
        }
    }

    @Override
    public void initListener() {

        ll_approve_person.setOnClickListener(this);
        ll_ManagerCars.setOnClickListener(this);
        ll_myOrder.setOnClickListener(this);
        ll_customerOrder.setOnClickListener(this);
        ll_mySeekCarOrder.setOnClickListener(this);
        ll_bSeekCarOrder.setOnClickListener(this);
        ll_myFinanceOrder.setOnClickListener(this);
        ll_myLgtOrder.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        ll_facilitator.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_fin_department.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        map_tabLayout.addOnTabSelectedListener(this);

        tv_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);
        fab.setOnClickListener(this);
    }

    @Override
    public void initData() {

        /** 初始化 城市 选项 */
        initPickerView();
        checkProvinces();

        userIn();

        // Reports the first tab as selected once at start-up.
        onTabSelected(map_tabLayout.getTabAt(0));

        // A "more brand" pick from the bottom sheet is forwarded only when the filter fragment
        // exists and the payload is a filter brand item; anything else is dropped.
        LiveEventBus.get("EVENT_FIlTER_MORE_SELECT").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof FilterBrandBean.FilterBrandItem){

                    FilterBrandBean.FilterBrandItem nowObj = (FilterBrandBean.FilterBrandItem) o;
                    if (mFilterFragment != null){

                        mFilterFragment.setMoreFilterBrand(nowObj);
                    }
                }
            }
        });

        // Runs the same account-list request as the wallet menu entry, so the result goes through
        // onAccountList in both cases.
        LiveEventBus.get("EVENT_MY_WAllet").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Map<String,String> map = new HashMap<>();
                map.put("token", TokenUtils.getInstance().getToken());
                accountListWrapper.accountList(map);
            }
        });
        // Redraws the side menu whenever user data is reported as refreshed, using the cached user
        // from UserManagerUtils.
        LiveEventBus.get("EVENT_USE_DATA_REFRSHED").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                userIn();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Empties the shared-preferences file named H5OpenApp before the activity is torn down.
        SPUtils.getInstance("H5OpenApp").clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The login check covers every click handled here, including city, search and the publish
        // button, so a logged-out user is sent to login and nothing else happens.
        if (!UserManagerUtils.getInstance().isLogin()){

            ToolUtils.startLogin();
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_approve_person) {
            ARouterUtils.navigation("/authenticity/guide/AuthenticGuideActivity");
        } else if (id == R.id.ll_ManagerCars) {
            ARouterUtils.navigation("/manager/ManagerCarActivity");
        } else if (id == R.id.ll_myOrder) {
            ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
        } else if (id == R.id.ll_customerOrder) {
            ARouterUtils.navigation("/trade/agentTrade/AgentTradeListActivity");
        } else if (id == R.id.ll_mySeekCarOrder) {
            // Both seek-car entries open the same list screen and differ only in the int put under
            // this key: 1 here and 2 for the other entry.
            Bundle bundle = new Bundle();
            bundle.putInt("\u5bfb\u8f66_\u7528\u6237\u7c7b\u578b",1);
            ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity",bundle);
        } else if (id == R.id.ll_bSeekCarOrder) {
            Bundle bundle = new Bundle();
            bundle.putInt("\u5bfb\u8f66_\u7528\u6237\u7c7b\u578b",2);
            ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity",bundle);
        } else if (id == R.id.ll_myFinanceOrder) {

            ARouterUtils.navigation("/Fin/Manager/FinOrderManagerActivity");
        } else if (id == R.id.ll_myLgtOrder) {

          ARouterUtils.navigation("/logistics/lgt_4_List/LgtOrderListActivity");
        } else if (id == R.id.ll_wallet) {

            // The wallet is not opened straight away: the account list is fetched first, and
            // onAccountList decides whether to navigate or show a message.
            Map<String,String> map = new HashMap<>();
            map.put("token",TokenUtils.getInstance().getToken());
            accountListWrapper.accountList(map);
        } else if (id == R.id.ll_coupon) {

            UIHelper.showMyCoupon();
        } else if (id == R.id.ll_facilitator) {

            Bundle bundle = new Bundle();
            // The provider screen is opened with the int 1 under this key.
            bundle.putInt("Lib_\u662f\u5426\u5df2\u67092B\u670d\u52a1\u5546",1);
            ARouterUtils.navigation("/lib/login/Provider2B/Provider2BActivity",bundle);
        } else if (id == R.id.ll_service) {

            requestPermissions(1);

        } else if (id == R.id.ll_setting) {

            ARouterUtils.navigation("/setting/SettingActivity");
        } else if (id == R.id.ll_fin_department) {

            ARouterUtils.navigation("/financialdepartment/FinancialDepatMentActivity");
        }  else if (id == R.id.iv_msg) {
            ARouterUtils.navigation("/map/msg/MsgActivity");
        } else if (id == R.id.tv_city) {

            // The picker is shown only once province data is loaded; if checkProvinces had to
            // start the config load instead, the user must tap again after it finishes.
            if (checkProvinces()){

                pvOptions.show();
            }

        } else if (id == R.id.tv_search) {

            // Passes the car fragment's current map search data and a source string to the search
            // screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable("\u5730\u56fe\u7ed3\u679c_\u8bf7\u6c42\u6570\u636e",((CarFragment)getFragment(CarFragment.class)).getSearchResultMapData());
            bundle.putString("\u641c\u7d22_\u8df3\u8f6c\u6765\u6e90","Fragment_\u8f66\u6e90\u5730\u56fe");
            ARouterUtils.navigation("/search/main/SearchActivity",bundle);
        } else if (id == R.id.iv_search_close) {
            // Restores the hint text, hides the close icon and clears the search held by the car
            // fragment, so the bar and the map stay in step.
            tv_search.setText("请输入指导价、车型、品牌");
            iv_search_close.setVisibility(View.GONE);
            ((CarFragment)getFragment(CarFragment.class)).clearSearch();
        } else if (id == R.id.fab) {

            publishSeekCar();
        }
    }

    /**
     * Shows the overlay and posts the token as a request body; onAuthenticityStatus hides the
     * overlay again and acts on the returned status.
     */
    public void requestAuthenticityStatus(){
        fl_loading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        ((MapPresenter) mPresenter).getAuthenticityStatus(ToolUtils.generateRequestBody(map));
    }

    /**
     * Redraws the side menu header and entries from the cached user; with no cached user it shows
     * a toast and returns, leaving the menu as it was.
     */
    private void userIn() {

        AppInfo appInfo = UserManagerUtils.getInstance().getAppInfo();
        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
        if (userInfo == null) {

            ToastUtils.showShort("服务器错误");
            return;
        }

        String mobile = userInfo.mobile;
        // Status 2 is the case the code labels as authenticated and shows real name plus company;
        // any other status shows the mobile number and hides the company line.
        if (userInfo.status != 2) { /* 未认证 */
            tv_userName.setText(mobile);
            iv_authentic_Icon.setImageResource(R.mipmap.map_authentic_icon_n);
            tv_authentic_Status.setText("未认证");
            tv_authentic_Status.setTextColor(mResources.getColor(R.color.lib_FFF));
            tv_companyName.setVisibility(View.GONE);
        } else {
            tv_userName.setText(userInfo.realName);
            tv_companyName.setText(userInfo.partyName);
            iv_authentic_Icon.setImageResource(R.mipmap.map_authentic_icon_s);
            tv_authentic_Status.setText("已认证");
            tv_authentic_Status.setTextColor(mResources.getColor(R.color.lib_FFF));
            tv_companyName.setVisibility(View.VISIBLE);
        }


        yl_userIcon.setClickable(false);
        tv_userName.setClickable(false);

        // Every entry is first put back to its default visibility, so calling this again after a
        // data refresh does not keep entries left over from a different user type.
        ll_ManagerCars.setVisibility(View.GONE);
        ll_myOrder.setVisibility(View.VISIBLE);
        ll_customerOrder.setVisibility(View.GONE);
        ll_mySeekCarOrder.setVisibility(View.VISIBLE);
        ll_bSeekCarOrder.setVisibility(View.GONE);
        ll_myFinanceOrder.setVisibility(View.GONE);
        ll_myLgtOrder.setVisibility(View.VISIBLE);

        // Party type 4 gets the four extra entries and loses the provider entry; all other party
        // types keep the provider entry visible.
        if (userInfo.partyType == 4){

            ll_ManagerCars.setVisibility(View.VISIBLE);
            ll_customerOrder.setVisibility(View.VISIBLE);
            ll_bSeekCarOrder.setVisibility(View.VISIBLE);
            ll_myFinanceOrder.setVisibility(View.VISIBLE);

            ll_facilitator.setVisibility(View.GONE);

        } else {

            ll_facilitator.setVisibility(View.VISIBLE);
        }

        // A red-dot value of 0 hides the dot and 1 shows it; any other value leaves the dot as it
        // is.
        int isRedDot = appInfo.isRedDot;

        switch (isRedDot) {
            case 0:
                viewRed.setVisibility(View.GONE);
                break;
            case 1:
                viewRed.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only request code 1, the phone permission, is handled; other codes do nothing.
     */
    private void requestPermissions(int code) {

        if (code == 1) {
            EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, phoneParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // If the permission is already held, EasyPermissions reports it as granted right away, so
        // the call still goes through this path.
        if (requestCode == 1) {
            call();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Code 1 reports the missing phone permission and code 2 shows the message about location.
        if (requestCode == 1) {
            ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
        } else if (requestCode == 2) {

            ToastUtils.showShort("未赋予获取位置权限，定位展示位默认位置");
        }
    }

    public void call() {

        // Dials the service number from the lib_service_phone string resource through DialogUtils.
        DialogUtils.callPhone(this,phoneParams,mResources.getString(R.string.lib_service_phone));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 当菜单处于开启状态时，则关闭Drawerlayout，否则执行默认逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();// 关闭抽屉
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        String sourceFrom = bundle != null ? bundle.getString("Fragment_\u8df3\u8f6c\u6765\u6e90") : null;
        if (TextUtils.isEmpty(sourceFrom)){

        }
    }

    /**
     * Finds a fragment whose class equals the given class exactly, so subclasses do not match; it
     * uses this.fragments when that list is set, otherwise the manager's attached fragments, and
     * returns null when nothing matches or the match is not a BaseFragment.
     */
    private BaseFragment getFragment(Class clazz) {

        // falls back to the fragments attached to the manager
        List<Fragment> fragments = this.fragments != null ? this.fragments : mFragmentManager.getFragments();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {

            Fragment fragment = fragments.get(i);
            if (fragment.getClass() == clazz) {
                if (fragment instanceof BaseFragment) {

                    return (BaseFragment) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Hides the overlay first; a non-success state ends there, while success branches on
     * authInfo.status, and a null authInfo returns without acting.
     */
    @Override
    public void onAuthenticityStatus(BaseData<AuthenticityStatusBean> baseData, RetrofitThrowable t) {

        fl_loading.setVisibility(View.GONE);

        switch (t.requestState){
            case STATE_SUCCESS:{

                AuthenticityStatusBean.AuthenticityAuthInfo authInfo = baseData.data.authInfo;
                if (authInfo == null){
                    return;
                }

                switch (authInfo.status){

                    // Status 0 goes to the enterprise query screen to start authentication.
                    case 0:

                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        break;

                    // Status 1 shows the server's message if the response carries one.
                    case 1:

                        if (baseData.getInfo() != null) {
                            ToastUtils.showShort(baseData.getInfo().msg);
                        }
                        break;

                    case 2:

                        // The returned authentication fields are copied into the cached user only
                        // when it is not yet marked as status 2, and saved back through
                        // setUserInfo so userIn and other screens read the new values.
                        if (UserManagerUtils.getInstance().getUserInfo().status != 2) {
                            UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
                            userInfo.status = 2;
                            userInfo.realName = authInfo.realName;
                            userInfo.partyName = authInfo.name;
                            userInfo.isCar = authInfo.isCar;
                            userInfo.cardNum = authInfo.cardNum;
                            userInfo.cardUrl = authInfo.cardUrl;
                            userInfo.cardBackUrl = authInfo.cardBackUrl;
                            userInfo.businessCardUrl = authInfo.businessCardUrl;
                            userInfo.isBlack = authInfo.isBlack;
                            userInfo.isWhite = authInfo.isWhite;
                            UserManagerUtils.getInstance().setUserInfo(userInfo);
                        }

                        // After that, isCar 1 opens the brand screen; any other value shows a
                        // toast instead.
                        if (authInfo.isCar == 1) {

                            ARouterUtils.navigation("/brand/BrandActivity");
                        } else {

                            ToastUtils.showShort("暂无发布车源权限");
                        }
                        break;

                    case 3:

                        // The flag makes the rejection dialog appear once: the first time it is
                        // set and the dialog shows the remark with a re-authenticate button, and
                        // on later visits the user goes straight to the enterprise query screen.
                        if (AuthenticStatusUtils.getInstance().getStatus()){

                            ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        } else {

                            AuthenticStatusUtils.getInstance().putStatus(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("审核未通过");
                            builder.setMessage(baseData.data.authInfo.remark);
                            builder.setNegativeButton("取消",null);
                            builder.setPositiveButton("重新认证",((dialog, which) -> {

                                ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                            }));
                            builder.show();
                        }

                        break;
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onCarSeriesByCarSource(BaseData<List<SeriesBean>> baseData, RetrofitThrowable t) {

        showLoading(false);
        switch (t.requestState) {
            case STATE_SUCCESS: {

                List<SeriesBean> seriesBeanList = baseData.data;
                seriesList = new ArrayList<>();
                // Each group's carSeries are appended in order; for example groups with 3 and 2
                // series give a five-item list with the first group's series first.
                for (int i = 0, size = seriesBeanList.size(); i < size; i++) {

                    SeriesBean seriesBean = seriesBeanList.get(i);
                    List<SeriesBean.Series> price = seriesBean.carSeries;
                    seriesList.addAll(price);
                }

                break;
            }
            default: {
                showShade(false);
                break;
            }
        }
    }

    @Override
    public void onCarModelsByCarSource(BaseData<List<TypeBean>> baseData, RetrofitThrowable t) {

        showLoading(false);
        switch (t.requestState) {
            case STATE_SUCCESS: {

                // This local shadows the field, which is why the field is written through
                // this.typeList.
                List<TypeBean> typeList = baseData.data;
                this.typeList = new ArrayList<>();
                for (int i = 0, size = typeList.size(); i < size; i++) {

                    TypeBean typeBean = typeList.get(i);
                    List<TypeBean.Type> models = typeBean.models;
                    this.typeList.addAll(models);
                }
                typeDecoration.setData(this.typeList);
                typeAdapter.setData(this.typeList);

                break;
            }
            default: {
                if (baseData != null && baseData.getInfo() != null){
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
            }
        }
    }

    public void showLoading(boolean isShow) {
        fl_loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSeriesPre() {

        if (seriesList != null){
            seriesList.clear();
        }
        showShade(true);
        showLoading(true);
    }

    @Override
    public void onSeries(BaseData<List<SeriesBean>> baseData, RetrofitThrowable t) {

        showLoading(false);
        switch (t.requestState){
            case STATE_SUCCESS:{

                List<SeriesBean> seriesBeanList = baseData.data;
                seriesList = new ArrayList<>();
                for (int i = 0, size = seriesBeanList.size(); i < size; i++) {

                    SeriesBean seriesBean = seriesBeanList.get(i);
                    List<SeriesBean.Series> price = seriesBean.carSeries;
                    seriesList.addAll(price);
                }

                break;
            }
            default:{
                showShade(false);
                break;
            }
        }
    }

    public void showShade(boolean isShow) {
    }

    @Override
    public void getTypePre() {

        if(typeList != null){

            typeList.clear();
            typeAdapter.notifyDataSetChanged();
        }
        showLoading(true);
    }

    @Override
    public void onCarTypes(BaseData<List<TypeBean>> baseData, RetrofitThrowable t) {

        showLoading(false);
        switch (t.requestState) {
            case STATE_SUCCESS: {

                List<TypeBean> typeList = baseData.data;
                this.typeList = new ArrayList<>();
                for (int i = 0, size = typeList.size(); i < size; i++) {

                    TypeBean typeBean = typeList.get(i);
                    List<TypeBean.Type> models = typeBean.models;
                    this.typeList.addAll(models);
                }
                typeDecoration.setData(this.typeList);
                typeAdapter.setData(this.typeList);

                break;
            }
            default: {
                if (baseData != null && baseData.getInfo() != null){
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
            }
        }
    }

    @Override
    public void getCarSourcePre() {

        showShade(true);
        showLoading(true);
    }

    @Override
    public void onCarSource(BaseData<CarShopBean> baseData, RetrofitThrowable t, int paramsPageNum) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The picker callback receives the province index and the city index and looks the city up in
     * options2Items; the guard skips the pick when there are no provinces or the chosen province
     * has no cities.
     */
    private void initPickerView() {

        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {

                JsonBean.CityBean city = options2Items.get(options1).get(options2);
                double lat = city.lat;
                double lng = city.lng;
                String cityName = city.cityName;
                tv_city.setText(cityName);
                // A zero in either coordinate is treated as missing, so a city at lat 0, lng 116
                // updates the text but does not move the map.
                if (lat != 0 && lng != 0){

                    ((CarFragment)getFragment(CarFragment.class)).setLatLng(lat,lng);
                }
            }
        }).setTitleText("城市选择").setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) mRootView)
                .build();
    }

    /**
     * Returns true once province data is in place; if nothing is loaded and config is ready it
     * pulls both lists from ProvincesManager and sets them on the picker, returning false when the
     * province list is null, and if config is not ready it starts ConfigManager.initData and
     * returns false.
     */
    private boolean checkProvinces(){

        if (options1Items == null || options1Items.size() == 0){

            if (ConfigManager.getInstance().isConfig()){

                options1Items = ProvincesManager.getInstance().getOptions1Items();
                options2Items = ProvincesManager.getInstance().getOptions2Items();

                if (options1Items == null) {

                    return false;
                }

                pvOptions.setPicker(options1Items,options2Items);
                return true;
            } else {

                ConfigManager.getInstance().initData();
            }

            return false;
        } else {

            return true;
        }
    }

    @Override
    public void accountListPre() {

        showLoading(true);
    }

    @Override
    public void onAccountList(BaseData<AccountListBean> baseData, RetrofitThrowable t) {

        showLoading(false);
        switch (t.requestState) {
            case STATE_SUCCESS: {

                AccountListBean accountListBean = baseData.data;
                List<AccountListBean.AccountData> accountList = accountListBean.accountData;
                if (accountList == null || accountList.size() == 0){

                    ToastUtils.showShort("请联系业务员申请钱包权限");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("\u94b1\u5305_\u94b1\u5305\u5217\u8868\u6570\u636e",accountListBean);
                ARouterUtils.navigation("/Wallet/main/WalletMainActivity",bundle);

                break;
            }
            default: {
                if (baseData != null && baseData.getInfo() != null){
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
            }
        }
    }

    public static final int REFRESH = 0;   /* 刷新加载 */
    public static final int LOADMORE = 1;  /* 加载更多 */

    /**
     * fragment管理
     */
    private FragmentManager mFragmentManager;
    /**
     * Home and personal items show their fragment and return true so the item stays selected; the
     * publish item returns false, so it never becomes the selected tab.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            int itemId = item.getItemId();
            if (itemId == R.id.navigation_home) {
                iv_carSource0.setVisibility(View.VISIBLE);
                iv_My0.setVisibility(View.INVISIBLE);
                // The close-bottom event is posted only when coming from a different item, so
                // repeat taps on home do not post it.
                if (oldeItemId != item.getItemId()) {
                    LiveEventBus.get("EVENTC_CLOSE_Bottom").post("");
                }
                tv_carSource0.setTextColor(Color.parseColor("#007FF3"));
                tv_My0.setTextColor(Color.parseColor("#666666"));
                position = 0;
                if (firstPageFragment == null) {
                    firstPageFragment = new CarFragment();
                }
                // Home uses a light status bar and the personal tab a dark one, set before the
                // fragment is shown.
                MixExtensionKt.setStatusBarLight(MapActivity.this);
                selectFragment(firstPageFragment);
                oldeItemId = item.getItemId();
                return true;

            } else if (itemId == R.id.navigation_publish) {

                return false;

            }  else if (itemId == R.id.navigation_my) {

                MixExtensionKt.setStatusBarDark(MapActivity.this);
                iv_carSource0.setVisibility(View.INVISIBLE);
                iv_My0.setVisibility(View.VISIBLE);
                tv_carSource0.setTextColor(Color.parseColor("#666666"));
                tv_My0.setTextColor(Color.parseColor("#007FF3"));
                position = 1;
                if (personFragment == null) {

                    personFragment = PersonFragment.newInstance("", "");
                }

                selectFragment(personFragment);
                oldeItemId = item.getItemId();
                return true;

            }
            return false;
        }
    };

    /**
     * 当前位置
     */
    private int position = 0;
    /**
     * 上一次所点击的fragment
     */
    private int oldeItemId;
    /**
     * 上一次点击事件的时间
     */
    private long oldTime;
    /**
     * 车源Fragment
     */
    private CarFragment firstPageFragment;
    /**
     * 个人中心Fragment
     */
    private PersonFragment personFragment;

    /**
     * When set, getFragment searches this list instead of the fragment manager's list.
     */
    private List<Fragment> fragments;
    /**
     * fragment选择
     */
    private void selectFragment(Fragment fragment) {

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAllFragment(transaction);
        if (!fragment.isAdded()) {
            transaction.add(R.id.content_fragment, fragment, fragment.getClass().getName());
        }
        transaction.show(fragment).commit();
    }

    public void hideAllFragment(FragmentTransaction transaction) {
        if (firstPageFragment != null) {
            transaction.hide(firstPageFragment);
        }
        if (personFragment != null) {
            transaction.hide(personFragment);
        }

    }

    /**
     * Used on a fresh start only: replace empties the container and adds the car fragment with the
     * class-name tag that the restore path looks up.
     */
    private void selectFragment1(Fragment fragment) {

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.content_fragment, fragment, fragment.getClass().getName()).commit();
    }

    /**
     * position is what onCreate reads back after re-creation to decide which tab to show.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The payload must be a map car entry; its partyId goes to the dealer detail screen under this
     * bundle key.
     */
    private void showOrChangeDealer(Object o) {

        Trade2MapCarsBean.MapCar mapCar = (Trade2MapCarsBean.MapCar) o;
        Bundle bundle = new Bundle();
        bundle.putString("\u8f66\u5546ID",mapCar.partyId);
        ARouterUtils.navigation("/cardealer/detail/CarDealerDetailActivity",bundle);
    }

    /**
     * Only one drawer fragment is kept at a time; the show methods null the other references
     * because replacing the drawer container removes whichever fragment was there.
     */
    MapCarDealerDetailFragment mCarDealerDetailFragment;
    BrotherFragment mBrotherFragment;
    /**
     * Clears the other drawer references and opens the drawer, creates the fragment once by
     * replacing the drawer container, then hands it the BrotherBean payload, so later events just
     * update the data.
     */
    private void showOrChangeBrother(Object o) {

        mFilterFragment = null;
        mCarDealerDetailFragment = null;
        drawerLayout.openDrawer(Gravity.END);
        if (mBrotherFragment == null) {

            mBrotherFragment = new BrotherFragment();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.fl_content_dealer, mBrotherFragment, mBrotherFragment.getClass().getName()).commit();
        }

        BrotherBean brotherBean = (BrotherBean) o;
        mBrotherFragment.getMFragmentData().setData(brotherBean);
    }


    FilterFragment mFilterFragment;
    MyBottomSheetDialogFragment fragmentDialog;
    /**
     * Opens the drawer and clears the other references; the first call creates the filter
     * fragment, wires its listeners and starts the initial request, while later calls only pass
     * the mode string to requestFilterOnly.
     */
    private void showOrChangeFilter(String o) {

        drawerLayout.openDrawer(Gravity.END);
        mCarDealerDetailFragment = null;
        mBrotherFragment = null;

        if (mFilterFragment == null) {

            mFilterFragment = new FilterFragment();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.fl_content_dealer, mFilterFragment, mFilterFragment.getClass().getName()).commit();

            mFilterFragment.setFilterBrandMoreListener(new FilterFragment.FilterBrandMoreListener() {
                @Override
                public void onClick(View view) {

                    // The bottom sheet is created once and shown again on later taps.
                    if (fragmentDialog == null) {

                        fragmentDialog = new MyBottomSheetDialogFragment();
                    }

                    fragmentDialog.show(getSupportFragmentManager(),"MyBottomSheetDialogFragment");
                }
            });
            mFilterFragment.setFilterConfirmListener(new FilterFragment.FilterConfirmListener() {
                @Override
                public void onConfirm(FilterBeanData beanData) {

                    // Confirm closes the drawer and applies the chosen filter to the car fragment.
                    drawerLayout.closeDrawers();
                    firstPageFragment.filter(beanData);
                }
            });

            // Mode "3" starts with the brand-only request and any other value, null included,
            // starts the brand request; the string is compared from the literal side, so a null
            // mode does not throw.
            if ("3".equals(o)){

                mFilterFragment.requestFilterOnlyByBrand();
            } else {

                mFilterFragment.requestFilterBrand();
            }
        } else {

            mFilterFragment.requestFilterOnly(o);
        }
    }

    /**
     * Hands publishing off to the navigation extension with this activity as context.
     */
    private void publishSeekCar() {
        NavigationExtensionKt.publishSeekCar(this);
    }


    private void initAnimation() {
    }

}
