/*
 * Main screen: a drawer of entry rows, four bottom-navigation tabs and a bottom list. The tab
 * fragments are swapped by hiding all of them and showing one, and each fragment is tagged so the
 * same instance is found again after the activity is recreated. Drawer clicks require a logged-in
 * user and route to other screens; the wallet row first asks the account-list wrapper whether any
 * account exists. The city picker sends the chosen city's coordinates to the nested CarFragment.
 * Request callbacks from the presenter and wrappers share one loading overlay, shown by each
 * pre-callback and hidden by each result.
 */
package cn.com.belvotra.map.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Brand_Series_Type.TypeAdapter;
import cn.com.belvotra.library.base.adapter.BasePagerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesWrapper;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeWrapper;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListWrapper;
import cn.com.belvotra.map.adapter.CarShopAdapter;
import cn.com.belvotra.library.global.carSource.carShop.CarShopBean;
import cn.com.belvotra.library.global.carSource.carShop.CarSourceWrapper;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AuthenticStatusUtils;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.HomePageBottomAdapter;
import cn.com.belvotra.map.bean.HomePageBottomBean;
import cn.com.belvotra.map.fragment.HomeFragment;
import cn.com.belvotra.map.fragment.MsgFragment;
import cn.com.belvotra.map.fragment.PersonFragment;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;
import cn.com.belvotra.map.p1_cars.CarFragment;

import com.alibaba.android.arouter.launcher.ARouter;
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
 * Acts as the view for MapPresenter and as the listener for the series, type, car-source and
 * account-list wrappers. Each wrapper reports through a pre-callback (show the loading overlay)
 * and a result callback (hide it and handle the data).
 */
public class Map2Activity extends BaseActivity<MapPresenter> implements View.OnClickListener, EasyPermissions.PermissionCallbacks, TabLayout.BaseOnTabSelectedListener, MapContract.View, SeriesWrapper.SeriesWrapperListener, TypeWrapper.TypeWrapperListener, CarSourceWrapper.CarSourceListener, AccountListWrapper.AccountListListener {

    public static final int REFRESH = 0;        //刷新
    public static final int LOADMORE = 1;//底部加载
    /**
     * Double-tap window for the bottom tabs, in milliseconds. A second tap on the same tab within
     * this time posts a refresh event.
     */
    public static int INTERVAL = 1000;
    public DrawerLayout drawerLayout;
    /**
     * The same array is used for the permission request and passed to the dial dialog in call().
     */
    String[] phoneParams = {Manifest.permission.CALL_PHONE};
    private FrameLayout fl_loading;
    private LinearLayout ll_main;
    private List<Fragment> fragments;
    private LinearLayout ll_wallet;
    private TextView tv_city;
    private TextView tv_search;
    private OptionsPickerView pvOptions;
    private ImageView iv_search_close;
    private LinearLayout ll_coupon;
    private BottomNavigationView navigation;
    private RecyclerView rv_bottom;
    private View iv_carSource0;
    private TextView tv_carSource0;
    private View iv_My0;
    private TextView tv_My0;
    private View viewRed;
    private YLCircleImageView yl_userIcon;
    private TextView tv_userName;
    private TextView tv_companyName;
    private LinearLayout ll_approve_person;
    private LinearLayout ll_ManagerCars;
    private LinearLayout ll_myOrder, ll_customerOrder;
    private LinearLayout ll_facilitator;
    private LinearLayout ll_service;
    private LinearLayout ll_setting; //设置
    private LinearLayout ll_fin_department;
    private HomeFragment mHomeFragment;
    private Fragment mCarSourceFragment;
    private MsgFragment mMsgFragment;
    private PersonFragment mPersonFragment;
    private FragmentManager mFragmentManager;
    private long oldTime;
    private LinearLayout ll_start;
    private BasePagerAdapter adapter;
    private ImageView iv_authentic_Icon;
    private TextView tv_authentic_Status;
    private View iv_map;
    private HomePageBottomAdapter mHomePageBottomAdapter;
    private HomePageBottomBean mHomePageBottomBean;
    /**
     * Index of the visible tab (0 home, 1 car source, 2 messages, 3 personal). It is saved across
     * recreation and also read by selectFragment to choose the tag, so it must be set before that
     * call.
     */
    private int mPosition = 0;
    private CarShopAdapter carShopAdapter;
    private LinearLayout ll_mySeekCarOrder;
    private LinearLayout ll_bSeekCarOrder;
    private LinearLayout ll_myFinanceOrder;
    private LinearLayout ll_myLgtOrder;

    private TypeAdapter typeAdapter;
    private YLDividerItemDecoration typeDecoration;

    /**
     * Time of the last tap for each tab index. Only taps on the same index are compared.
     */
    private Map<Integer, Long> clickTimeMap = new HashMap<>();

    private List<CarShopBean.Car> carSourceList;
    private CarSourceWrapper carSourceWrapper;

    /**
     * Rebuilt from scratch on each successful series response, flattening every group's carSeries.
     */
    private List<SeriesBean.Series> seriesList;
    private List<TypeBean.Type> typeList;

    public TypeWrapper typeWrapper;

    /**
     * First-level picker entries. options2Items holds one city list per entry at the same index,
     * and the picker callback reads options2Items[options1][option2].
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items;
    private ArrayList<String> titles;


    private AccountListWrapper accountListWrapper;


    @Override
    public int getContentView() {
        return R.layout.map2_main_activity;
    }

    @Override
    public MapPresenter getPresenter() {
        return new MapPresenter();
    }

    @Override
    public void initView() {
        // Views must be found first, because initBottomSheetView attaches its adapter to
        // rv_bottom.
        initFindViewID();
        initWrapper();
        initBottomSheetView();

        // A null tint list makes the navigation icons keep their own drawable colours instead of a
        // uniform tint.
        navigation.setItemIconTintList(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab index is written before super so it is stored with the rest of the saved state
        // and read back in onCreate.
        outState.putInt("mPosition", mPosition);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posting to the decor view defers the dialog until the window has been laid out, after
        // onCreate returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mClipboardDialog = UIHelper.showGoPay(Map2Activity.this, mClipboardDialog);
            }
        });

        mFragmentManager = getSupportFragmentManager();

        // On a fresh start only the home fragment is installed, by replace. After recreation the
        // fragments restored by the FragmentManager are looked up by tag, so they are reused
        // rather than added a second time.
        if (savedInstanceState == null) {
            mHomeFragment = new HomeFragment();
            selectFragment1(mHomeFragment);
        } else {
            mPosition = savedInstanceState.getInt("mPosition");
            mHomeFragment = (HomeFragment) mFragmentManager.findFragmentByTag(HomeFragment.class.getName());
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }

            // This literal must match the tag used in selectFragment for position 1. The router
            // supplies this fragment, so its class name is not used as the tag.
            mCarSourceFragment = mFragmentManager.findFragmentByTag("cn.com.belvotra.carshop.fragment.CarSourceFragment");
            if (mCarSourceFragment == null) {
                mCarSourceFragment = (Fragment) ARouter.getInstance().build("/carshop/CarSourceFragment").navigation();
            }

            mMsgFragment = (MsgFragment) mFragmentManager.findFragmentByTag(MsgFragment.class.getName());
            if (mMsgFragment == null) {
                mMsgFragment = MsgFragment.newInstance("", "");
            }

            mPersonFragment = (PersonFragment) mFragmentManager.findFragmentByTag(PersonFragment.class.getName());
            if (mPersonFragment == null) {
                mPersonFragment = PersonFragment.newInstance("", "");
            }
            // Only the saved tab is shown. The other fragments found or created above stay hidden
            // or unadded until their tab is tapped.
            switch (mPosition) {
                case 0:
                    selectFragment(mHomeFragment);
                    break;
                case 1:
                    selectFragment(mCarSourceFragment);
                    break;
                case 2:
                    selectFragment(mMsgFragment);
                    break;
                case 3:
                    selectFragment(mPersonFragment);
                    break;
                default:
                    break;
            }
        }

        // The listener is attached here, after the fragment fields have been restored, so a tap
        // never switches to a field that has not been set up.
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private void initWrapper() {
        // This activity is the listener, so results come back through accountListPre and
        // onAccountList.
        accountListWrapper = new AccountListWrapper(this);
    }

    @Override
    public void initStateBar() {
        // Full-screen layout with dark status-bar text, registered under a tag.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarEnable(false)
                .fullScreen(true)
                .addTag("MapActivity2").init();
    }

    private void initFindViewID() {
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        rv_bottom = (RecyclerView) findViewById(R.id.rv_bottom);

        iv_carSource0 = findViewById(R.id.iv_carSource0);
        tv_carSource0 = (TextView) findViewById(R.id.tv_carSource0);

        iv_My0 = findViewById(R.id.iv_My0);
        tv_My0 = (TextView) findViewById(R.id.tv_My0);

        viewRed = findViewById(R.id.viewRed);
        iv_map = findViewById(R.id.iv_map);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);
        ll_main = (LinearLayout) findViewById(R.id.ll_Main);

        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_search_close = (ImageView) findViewById(R.id.iv_search_close);
        ll_start = (LinearLayout) findViewById(R.id.ll_start);

        yl_userIcon = (YLCircleImageView) findViewById(R.id.yl_userIcon);
        tv_userName = (TextView) findViewById(R.id.tv_userName);

        iv_authentic_Icon = (ImageView) findViewById(R.id.iv_Authentic_Icon);
        tv_authentic_Status = (TextView) findViewById(R.id.tv_Authentic_Status);

        tv_companyName = (TextView) findViewById(R.id.tv_companyName);
        ll_approve_person = (LinearLayout) findViewById(R.id.ll_approve_person);
        ll_ManagerCars = (LinearLayout) findViewById(R.id.ll_ManagerCars);
        ll_myOrder = (LinearLayout) findViewById(R.id.ll_myOrder);
        ll_customerOrder = (LinearLayout) findViewById(R.id.ll_customerOrder);
        ll_mySeekCarOrder = findViewById(R.id.ll_mySeekCarOrder);
        ll_bSeekCarOrder = findViewById(R.id.ll_bSeekCarOrder);
        ll_myFinanceOrder = findViewById(R.id.ll_myFinanceOrder);
        ll_myLgtOrder = findViewById(R.id.ll_myLgtOrder);

        ll_wallet = (LinearLayout) findViewById(R.id.ll_wallet);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        ll_facilitator = (LinearLayout) findViewById(R.id.ll_facilitator);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        ll_fin_department = (LinearLayout) findViewById(R.id.ll_fin_department);
    }


    /**
     * Null or empty names are ignored, so the current label stays.
     */
    public void setCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            tv_city.setText(city);
        }
    }


    @Override
    public void initData() {
        // The picker must exist before checkProvinces, which binds data to pvOptions.
        initPickerView();//初始化城市选择器
        checkProvinces();//初始化城市选择器数据

        // This relies on initView having created mHomePageBottomAdapter.
        userIn();

        // Another screen can post this event to re-run the wallet check. The request and its
        // result follow the same path as tapping the wallet row.
        LiveEventBus.get("EVENT_MY_WAllet")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", TokenUtils.getInstance().getToken());
                        accountListWrapper.accountList(params);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Clears the whole "H5OpenApp" preferences file each time this activity is destroyed.
        SPUtils.getInstance("H5OpenApp").clear();
        super.onDestroy();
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

        tv_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Every click handled here, including the city picker and the search bar, sends a
        // logged-out user to login instead.
        if (!UserManagerUtils.getInstance().isLogin()) {
            ToolUtils.startLogin();
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_approve_person) {//个人信息 认证
            ARouterUtils.navigation("/authenticity/guide/AuthenticGuideActivity");
        } else if (id == R.id.ll_ManagerCars) {//车辆管理
            ARouterUtils.navigation("/manager/ManagerCarActivity");
        } else if (id == R.id.ll_myOrder) {//我的交易
            ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
        } else if (id == R.id.ll_customerOrder) {//客户交易
            ARouterUtils.navigation("/trade/agentTrade/AgentTradeListActivity");
        } else if (id == R.id.ll_mySeekCarOrder) {
            Bundle bundle_mySeek = new Bundle();
            // The same list screen is opened with user type 1 here and 2 in the next branch.
            bundle_mySeek.putInt("寻车_用户类型", 1);
            ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity", bundle_mySeek);
        } else if (id == R.id.ll_bSeekCarOrder) {
            Bundle bundle_seek = new Bundle();
            bundle_seek.putInt("寻车_用户类型", 2);
            ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity", bundle_seek);
        } else if (id == R.id.ll_myFinanceOrder) {
            ARouterUtils.navigation("/Fin/Manager/FinOrderManagerActivity");
        } else if (id == R.id.ll_myLgtOrder) {
            ARouterUtils.navigation("/logistics/lgt_4_List/LgtOrderListActivity");
        } else if (id == R.id.ll_wallet) {
            //请求接口 判断是否开通钱包
            HashMap<String, String> params = new HashMap<>();
            params.put("token", TokenUtils.getInstance().getToken());
            // No navigation happens here; onAccountList opens the wallet or shows a toast
            // depending on the accounts returned.
            accountListWrapper.accountList(params);
        } else if (id == R.id.ll_coupon) {//我的优惠券
            com.android.coupon.UIHelper.showMyCoupon();
        } else if (id == R.id.ll_facilitator) {//入驻2b服务商
            Bundle data_2B = new Bundle();
            data_2B.putInt("Lib_是否已有2B服务商", 1);
            ARouterUtils.navigation("/lib/login/Provider2B/Provider2BActivity", data_2B);
        } else if (id == R.id.ll_service) {//客服中心
            // Asks for CALL_PHONE with request code 1. When it is granted, onPermissionsGranted
            // calls call().
            requestPermissions(1);
        } else if (id == R.id.ll_setting) {//设置
            ARouterUtils.navigation("/setting/SettingActivity");
        } else if (id == R.id.ll_fin_department) {//金融部
            ARouterUtils.navigation("/financialdepartment/FinancialDepatMentActivity");
        } else if (id == R.id.iv_msg) {//消息
            ARouterUtils.navigation("/map/msg/MsgActivity");
        } else if (id == R.id.tv_city) {
            // The picker opens only once province data is loaded. If config is still missing,
            // checkProvinces starts loading it and this tap does nothing, so a later tap opens it.
            if (checkProvinces()) {
                pvOptions.show();
            }
        } else if (id == R.id.tv_search) {
            //跳转到全屏搜索页面
            Bundle bundle_search = new Bundle();
            // The CarFragment is found anywhere in the fragment tree, including child managers,
            // and its current map search data is passed to the search screen.
            bundle_search.putSerializable("地图结果_请求数据", ((CarFragment) getFragment(CarFragment.class)).getSearchResultMapData());
            bundle_search.putString("搜索_跳转来源", "Fragment_车源地图");
            ARouterUtils.navigation("/search/main/SearchActivity", bundle_search);
        } else if (id == R.id.iv_search_close) {
            // Restores the hint text and hides the close icon before telling CarFragment to drop
            // its search.
            tv_search.setText("请输入指导价、车型、品牌");
            iv_search_close.setVisibility(View.GONE);
            ((CarFragment) getFragment(CarFragment.class)).clearSearch();
        } else if (id == R.id.fab) {

        }
    }


    /**
     * Shows the overlay before the request; onAuthenticityStatus hides it on every outcome.
     */
    public void requestAuthenticityStatus() {
        fl_loading.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TokenUtils.getInstance().getToken());
        mPresenter.getAuthenticityStatus(ToolUtils.generateRequestBody(params));
    }


    private void userIn() {
        //初始化应用信息
        UserManagerUtils.getInstance().getAppInfo();
        // Without user info, a toast is shown and the bottom list is not filled.
        if (UserManagerUtils.getInstance().getUserInfo() == null) {
            ToastUtils.showShort("服务器错误");
            return;
        }
        mHomePageBottomAdapter.initData();
    }

    /**
     * Only request code 1 (phone) is issued here.
     */
    private void requestPermissions(int requestcode) {
        switch (requestcode) {
            case 1:
                EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, phoneParams);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the results into onPermissionsGranted and
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                call();
                break;
            case 2:
                // For request code 2 an empty payload is posted on "EVENT_LOCAL" for any observer
                // of that event.
                LiveEventBus.get("EVENT_LOCAL").post("");
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
            case 2:
                ToastUtils.showShort("未赋予获取位置权限，定位展示位默认位置");
                break;
        }
    }

    public void call() {
        // Opens the dial dialog for the service number held in resources.
        DialogUtils.callPhone(this, phoneParams, mResources.getString(R.string.lib_service_phone));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits only when pressed twice within 5000 ms. oldTime starts at 0, so the first
        // press always shows the toast and is consumed. A second press 3000 ms later gives a
        // difference of 3000, which is not over 5000, so it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - oldTime) > 5000) {
                UIHelper.showToastAtCenterLong("再按一次，退出应用");
                oldTime = currentTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String stringExtra = intent.getStringExtra("Fragment_跳转来源");
        if (!TextUtils.isEmpty(stringExtra)) {


        }
    }

    /**
     * Rebuilds the fragments list on each call and returns the first fragment whose class is
     * exactly aClass (subclasses do not match) and that is a BaseFragment, or null if none is
     * found.
     */
    private BaseFragment getFragment(Class aClass) {
        fragments = new ArrayList<>();
        collectFragments(mFragmentManager, fragments);
        for (int i = 0, len = fragments.size(); i < len; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.getClass() == aClass && fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first walk: each fragment is added before its children, so a parent comes ahead of its
     * descendants in out.
     */
    private void collectFragments(FragmentManager manager, List<Fragment> out) {
        for (Fragment f : manager.getFragments()) {
            out.add(f);
            // Descends only into fragments that are added.
            if (f.isAdded()) {
                collectFragments(f.getChildFragmentManager(), out);
            }
        }
    }

    public void showShade(boolean b) {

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


    @Override
    public void onAuthenticityStatus(BaseData<AuthenticityStatusBean> data, RetrofitThrowable throwable) {
        fl_loading.setVisibility(View.GONE);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                AuthenticityStatusBean.AuthenticityAuthInfo authInfo = data.data.authInfo;
                if (authInfo == null) {
                    break;
                }
                switch (authInfo.status) {
                    case 0:
                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        break;
                    case 1:
                        if (data.getInfo() != null) {
                            ToastUtils.showShort(data.getInfo().msg);
                        }
                        break;
                    case 2:
                        //认证成功 - 存储用户信息
                        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
                        // The local copy is updated only when its status is not yet 2, so the
                        // fields are written once for each change to verified.
                        if (userInfo.status != 2) {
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
                        // Only isCar == 1 allows the brand screen; any other value shows a
                        // no-permission toast.
                        if (authInfo.isCar == 1) {
                            ARouterUtils.navigation("/brand/BrandActivity");
                        } else {
                            ToastUtils.showShort("暂无发布车源权限");
                        }

                        break;
                    case 3:
                        AuthenticStatusUtils status = AuthenticStatusUtils.getInstance();
                        // After the rejection dialog has been shown once and the flag is set,
                        // later checks go straight to re-verification without the dialog.
                        if (status.getStatus()) {
                            ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        } else {
                            status.putStatus(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("审核未通过");
                            builder.setMessage(data.data.authInfo.remark);
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("重新认证", (dialog, which) -> {
                                ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                            });
                            builder.show();
                        }
                        break;
                }
                break;
        }
    }


    @Override
    public void onSeriesPre() {
        if (seriesList != null) {
            seriesList.clear();
        }
        showShade(true);
        showLoading(true);
    }

    @Override
    public void onSeries(BaseData<List<SeriesBean>> baseData, RetrofitThrowable retrofitThrowable) {
        showLoading(false);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                List<SeriesBean> seriesBeans = baseData.data;
                seriesList = new ArrayList<>();
                for (int i = 0; i < seriesBeans.size(); i++) {
                    seriesList.addAll(seriesBeans.get(i).carSeries);
                }
                break;
            default:
                showShade(false);
                break;
        }
    }

    @Override
    public void onCarSeriesByCarSource(BaseData<List<SeriesBean>> baseData, RetrofitThrowable retrofitThrowable) {
        showLoading(false);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                List<SeriesBean> seriesBeans = baseData.data;
                seriesList = new ArrayList<>();
                for (int i = 0; i < seriesBeans.size(); i++) {
                    seriesList.addAll(seriesBeans.get(i).carSeries);
                }
                break;
            default:
                showShade(false);
                break;
        }

    }

    @Override
    public void getTypePre() {
        if (typeList != null) {
            typeList.clear();
            typeAdapter.notifyDataSetChanged();
        }
        showLoading(true);
    }

    @Override
    public void onCarTypes(BaseData<List<TypeBean>> baseData, RetrofitThrowable retrofitThrowable) {
        showLoading(false);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                List<TypeBean> typeBeans = baseData.data;
                typeList = new ArrayList<>();
                for (int i = 0; i < typeBeans.size(); i++) {
                    typeList.addAll(typeBeans.get(i).models);
                }
                typeDecoration.setData(typeList);
                typeAdapter.setData(typeList);
                break;
            default:

                if (baseData != null && baseData.getInfo() != null) {
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
        }

    }

    @Override
    public void onCarModelsByCarSource(BaseData<List<TypeBean>> baseData, RetrofitThrowable retrofitThrowable) {
        showLoading(false);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                List<TypeBean> typeBeans = baseData.data;
                typeList = new ArrayList<>();
                for (int i = 0; i < typeBeans.size(); i++) {
                    typeList.addAll(typeBeans.get(i).models);
                }
                typeDecoration.setData(typeList);
                typeAdapter.setData(typeList);

                break;
            default:
                if (baseData != null && baseData.getInfo() != null) {
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
        }

    }


    @Override
    public void getCarSourcePre() {
        showShade(true);
        showLoading(true);
    }

    /**
     * One overlay serves every request and no count is kept, so the first response to finish hides
     * it.
     */
    public void showLoading(boolean b) {
        fl_loading.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCarSource(BaseData<CarShopBean> baseData, RetrofitThrowable retrofitThrowable, int mode) {
    }


    /**
     * The callback receives the picked position at each level. Only the first two are used, to
     * read the city from options2Items.
     */
    private void initPickerView() {
        //条件选择器初始化

        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options2Items.size() <= 0 || options2Items.get(options1).size() <= 0) {
                // With no cities loaded, or none for the picked entry, the label and the map stay
                // unchanged.
                return;
            }
            JsonBean.CityBean citybean = options2Items.get(options1).get(option2);
            double lat = citybean.lat;
            double lng = citybean.lng;
            String cityName = citybean.cityName;
            tv_city.setText(cityName);
            // The label is always updated. A city whose latitude or longitude is 0 does not move
            // the map, because coordinates go to CarFragment only when both are non-zero.
            if (lat == 0 || lng == 0) {
                return;
            }
            CarFragment carFragment = (CarFragment) getFragment(CarFragment.class);
            carFragment.setLatLng(lat, lng);
        })
                .setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) mRootView)
                .build();
    }

    /**
     * Returns true when picker data is ready. Cached lists return true at once; loaded config
     * fills and binds the lists; a null result returns false. Missing config starts config loading
     * and returns false, so callers retry later.
     */
    private boolean checkProvinces() {
        if (options1Items != null && options1Items.size() != 0) {
            return true;
        }
        if (ConfigManager.getInstance().isConfig()) {
            options1Items = ProvincesManager.getInstance().getOptions1Items();
            options2Items = ProvincesManager.getInstance().getOptions2Items();
            if (options1Items == null) {
                return false;
            }
            pvOptions.setPicker(options1Items, options2Items);
            return true;
        } else {
            ConfigManager.getInstance().initData();
            return false;
        }
    }

    @Override
    public void accountListPre() {
        showLoading(true);
    }

    @Override
    public void onAccountList(BaseData<AccountListBean> baseData, RetrofitThrowable retrofitThrowable) {
        showLoading(false);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                AccountListBean data = baseData.data;
                // An empty or null account list stops here with a toast; otherwise the whole bean
                // is passed to the wallet screen.
                List<AccountListBean.AccountData> accountData = data.accountData;
                if (accountData == null || accountData.size() == 0) {
                    ToastUtils.showShort("请联系业务员申请钱包权限");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("钱包_钱包列表数据", data);
                ARouterUtils.navigation("/Wallet/main/WalletMainActivity", bundle);
                break;
            default:
                // Failures show the server message, if any, centred.
                if (baseData != null && baseData.getInfo() != null) {
                    com.android.coupon.UIHelper.showToastAtCenterLong(baseData.getInfo().msg);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each branch sets mPosition first, since selectFragment reads it for the tag, creates the
     * fragment on demand and shows it. The tap time is then compared with the last one for that
     * index. Tapping home at t and again at t+600 gives 600 < 1000, so home's LiveData is posted.
     * The other tabs post their own bus events instead.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_home) {
                mPosition = 0;
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                selectFragment(mHomeFragment);

                // Leaving a tab and returning to it within INTERVAL also counts as a second tap,
                // because times are kept per index, not per consecutive tap.
                if (clickTimeMap.containsKey(mPosition)) {
                    long l = clickTimeMap.get(mPosition);
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis - l) < INTERVAL) {
                        mHomeFragment.getLiveData().postValue(currentTimeMillis);
                    }
                }
                // Recorded on every tap, so each tap becomes the reference for the next one.
                clickTimeMap.put(mPosition, System.currentTimeMillis());

                return true;
            } else if (itemId == R.id.navigation_car_source) {
                mPosition = 1;
                if (mCarSourceFragment == null) {
                    mCarSourceFragment = (Fragment) ARouter.getInstance().build("/carshop/CarSourceFragment").navigation();
                }
                selectFragment(mCarSourceFragment);

                if (clickTimeMap.containsKey(mPosition)) {
                    long l = clickTimeMap.get(mPosition);
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis - l) < INTERVAL) {
                        LiveEventBus.get("EVENT_CARSOUCE_CLICK_TWO").post(currentTimeMillis);
                    }
                }
                clickTimeMap.put(mPosition, System.currentTimeMillis());
                return true;
            } else if (itemId == R.id.navigation_msg) {
                mPosition = 2;
                if (mMsgFragment == null) {
                    mMsgFragment = MsgFragment.newInstance("", "");
                }

                selectFragment(mMsgFragment);
                if (clickTimeMap.containsKey(mPosition)) {
                    long l = clickTimeMap.get(mPosition);
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis - l) < INTERVAL) {
                        LiveEventBus.get("EVENT_MSG_CLICK_TWO").post(currentTimeMillis);
                    }
                }
                clickTimeMap.put(mPosition, System.currentTimeMillis());
                return true;
            } else if (itemId == R.id.navigation_my) {
                mPosition = 3;
                if (mPersonFragment == null) {
                    mPersonFragment = PersonFragment.newInstance("", "");
                }

                selectFragment(mPersonFragment);

                if (clickTimeMap.containsKey(mPosition)) {
                    long l = clickTimeMap.get(mPosition);
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis - l) < INTERVAL) {
                        LiveEventBus.get("EVENT_MY_CLICK_TWO").post(currentTimeMillis);
                    }
                }
                clickTimeMap.put(mPosition, System.currentTimeMillis());

                return true;
            }
            // Returning false leaves an unknown item unselected.
            return false;
        }
    };

    //初始化BottomSheet布局对象域
    private void initBottomSheetView() {
        // Must run before userIn, which calls initData on this adapter.
        mHomePageBottomBean = new HomePageBottomBean();
        mHomePageBottomAdapter = new HomePageBottomAdapter(this, mHomePageBottomBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_bottom.setLayoutManager(layoutManager);
        rv_bottom.setAdapter(mHomePageBottomAdapter);
    }

    /**
     * switch fragment
     *
     * @param fragment fragment instance
     */
    private void selectFragment(Fragment fragment) {
        // Hides every known tab in one transaction, adds the target with its tag if it is not yet
        // added, then shows it. The commit is asynchronous.
        if (fragment == null) {
            com.android.coupon.UIHelper.showToastAtCenterLong("错误");
            return;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (!fragment.isAdded()) {
            // The tag is chosen by mPosition, not by the fragment's type, so the position must
            // already match the fragment being shown.
            if (mPosition == 1) {
                fragmentTransaction.add(R.id.content_fragment, fragment, "cn.com.belvotra.carshop.fragment.CarSourceFragment");
            } else {
                fragmentTransaction.add(R.id.content_fragment, fragment, fragment.getClass().getName());
            }
        }
        fragmentTransaction.show(fragment).commit();

    }

    /**
     * hide all fragments
     *
     */
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Each field is hidden only when non-null; fragments never created are skipped.
        if (mHomeFragment != null) {
            fragmentTransaction.hide(mHomeFragment);
        }
        if (mCarSourceFragment != null) {
            fragmentTransaction.hide(mCarSourceFragment);
        }
        if (mMsgFragment != null) {
            fragmentTransaction.hide(mMsgFragment);
        }
        if (mPersonFragment != null) {
            fragmentTransaction.hide(mPersonFragment);
        }

    }

    private void selectFragment1(Fragment fragment) {
        // Used only on a fresh start. The class-name tag lets onCreate find this same fragment
        // after recreation.
        mFragmentManager.beginTransaction().replace(R.id.content_fragment, fragment, fragment.getClass().getName()).commit();
    }

}
