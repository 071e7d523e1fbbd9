/*
 * Shows market quotes in a draggable list with refresh and load-more, filtered by search terms or
 * else by the user's main brands. loadData starts a chain. When logged in, it first requests main
 * brands, and onMainBrand shows the brand icons or the no-brand label before requesting market
 * page 1. Otherwise it requests market page 1 directly. putMap builds every market request from
 * curRowNum, the brand, series and model fields, and mMainBrandData. onMarket replaces or appends
 * rows according to the type handed to the presenter. Brand-selection results come back through
 * setParameters. A login listener is registered in initListener and removed in onDestroy.
 */
package cn.com.belvotra.map.p5_market;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.LazyLoadFragment;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.drag.YLDragView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.MarketAdapter;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBean;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketFragment extends LazyLoadFragment<MarketPresenter> implements OnRefreshListener, OnLoadMoreListener, MarketContract.View, UserManagerUtils.UserStateChangeListener, View.OnClickListener {

    private static final int REFRESH = 0;  // 下拉刷新
    private static final int LOADMORE = 1;  // 上拉加载更多
    /**
     * The adapter's rows: replaced on refresh, appended on load-more, and its size decides whether
     * the empty view is shown.
     */
    private List<MarketBean> mData = new ArrayList<>();
    /**
     * Filled by onMainBrand or by brand selection. It is joined into the brands parameter when no
     * search term is set, and handed to the brand screen on click.
     */
    private ArrayList<MainBrandBean> mMainBrandData = new ArrayList<>();
    /**
     * Page number: reset to 1 on refresh, raised on load-more, and lowered again when a load-more
     * request fails.
     */
    private int curRowNum = 1;
    /**
     * Recomputed on every putMap call from whether brand, series or model is non-empty.
     */
    private boolean isSearch;  // 是否从搜索跳转回来的
    private TextView tv_search;
    private SmartRefreshLayout smartRefreshLayout;
    private YLDragView ylDragView;
    private MarketAdapter marketAdapter;
    private ImageView iv_search_close;
    private LinearLayout ll_dragTitleView;
    private ConstraintLayout cl_MainBrand;
    private TextView tv_NoMainBrand;  // 您还未导入主营品牌
    private TextView tv_SelectMainBrand;
    private LinearLayout ll_MainBrand;
    /**
     * A single request map reused across calls; putMap clears it first.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Preference file name and key used by getMainBrandListFromSP and putMainBrandListToSP.
     */
    private String SPName = "MarketFragment";  // 本地存储的Name
    private String mainBrandKey = "mainBrand";  // 本地存储的Key

    // 框架Fragment传值 搜索参数
    String series,model,brand;
    private Gson gson = new Gson();


    @Override
    public int getContentView() {
        return R.layout.map_market_fragment;
    }

    @Override
    public void initView(View mainView) {
        ARouterUtils.injectFragment(this);  // @Autowired注解需添加
        initFindViewID();
        initDragTitleView();
        initSmartRefreshView();
        // Must come before initLoadView, because the StateView wraps ylDragView.
        initYLDragView();
        initLoadView();
    }

    private void initFindViewID() {
        tv_search = (TextView) findViewById(R.id.tv_Search);
        iv_search_close = (ImageView) findViewById(R.id.iv_search_close);
        tv_NoMainBrand = (TextView) findViewById(R.id.tv_NoMainBrand);
        cl_MainBrand = (ConstraintLayout) findViewById(R.id.cl_MainBrand);
        tv_SelectMainBrand = (TextView) findViewById(R.id.tv_SelectMainBrand);
        ll_MainBrand = (LinearLayout) findViewById(R.id.ll_MainBrand);
        ll_dragTitleView = (LinearLayout) findViewById(R.id.ll_dragTitleView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        ylDragView = (YLDragView) findViewById(R.id.ylDragView);
    }

    @Override
    public void initData() {

    }

    private void initDragTitleView() {
    }

    private void initSmartRefreshView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initYLDragView() {
        ylDragView.setDragTitleView(ll_dragTitleView);
        ylDragView.setLayoutManager(new LinearLayoutManager(mContext));
        marketAdapter = new MarketAdapter(mContext);
        // 0.5dp divider lines, inset 13dp on the left and right.
        ylDragView.addItemDecoration(new YLDividerItemDecoration(mContext)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineColor(R.color.lib_F2F2F2)
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(13), 0, SizeUtils.dp2px(13), 0)));
        ylDragView.setAdapter(marketAdapter);
    }

    @Override
    public void initListener() {
        tv_search.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);
        tv_SelectMainBrand.setOnClickListener(this);
        tv_NoMainBrand.setOnClickListener(this);

        // 监听登录状态改变
        UserManagerUtils.getInstance().addOnUserStateChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initListener, so the user manager singleton stops calling
        // back into a destroyed fragment.
        UserManagerUtils.getInstance().removeOnUserStateChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // 获取带货品牌信息
        initMainBrand();
    }

    @Override
    public void setParameters(Bundle bundle) {
        // 品牌选择Activity返回
        if (bundle.getInt("返回Code 2开头") == 518) {
            // Return code 518 comes from brand selection. The returned brands replace the current
            // ones, and the icon strip is rebuilt.
            mMainBrandData = (ArrayList<MainBrandBean>) bundle.getSerializable("Fragment_行情_主品牌");
            showMainBrandView(mMainBrandData);
        }
        // 刷新行情数据
        requestMarketNet(REFRESH);
    }

    @Override
    protected void initLoadView() {
        // Created only once. It wraps ylDragView with loading, error and empty layouts, and
        // onMarket uses it.
        if (mStateView == null) {
            mStateView = new StateView(mContext).create(R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, ylDragView);
        }
    }

    /*----------------------------------------------------------请求--------------------------------------------------------*/

    private void requestMarketNet(int type) {
        // Refresh resets the page to 1 and load-more adds 1 before the request. The type goes to
        // the presenter, and onMarket's type argument decides whether rows are replaced or
        // appended.
        switch (type) {
            case REFRESH:
                curRowNum = 1;
                break;
            case LOADMORE:
                curRowNum += 1;
                break;
        }
        mPresenter.getMarket(putMap(), type);
    }

    private void requestMainBrandNet() {
        Map map = new HashMap();
        // The main-brand request carries only the current token.
        map.put("token", TokenUtils.getInstance().getToken());
        mPresenter.getMainBrand(ToolUtils.generateRequestBody(map));
    }

    private void initMainBrand() {
        // 已经导入主营品牌直接显示，没导入，先请求MainBrand()，已经接口返回空之后，再显示什么都没导入的考核。不然加载数据的时候显示一个空白的导入考核界面。
        if (UserManagerUtils.getInstance().isLogin()) {
            // The market list is requested only after the brand reply, so the no-brand label is
            // not shown while brands are still loading.
            requestMainBrandNet();
        } else {
            // Not logged in means no main brands are loaded, so the request filters only by any
            // search terms.
            requestMarketNet(REFRESH);
        }
    }

    /**
     * Shows the no-brand label, hides the brand strip, then loads market page 1.
     */
    private void showNoBrandView() {
        tv_NoMainBrand.setVisibility(View.VISIBLE);
        cl_MainBrand.setVisibility(View.GONE);
        requestMarketNet(REFRESH);
    }

    private void showMainBrandView(List<MainBrandBean> list) {
        // Clearing before the null check means a null list leaves the strip empty.
        ll_MainBrand.removeAllViews();  // 先把之前的删除，否则全部累加一起了。
        if(list==null) return;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // 在这里设置数据的显示
            MainBrandBean mainBrandBean = list.get(i);
            // Inflated without attaching, then added explicitly, giving one icon per brand.
            ImageView imageView = (ImageView) mInflater.inflate(R.layout.map_market_mainbrand_img, ll_MainBrand, false);
            Glide.with(mContext).load(mainBrandBean.brandUrl).into(imageView);
            ll_MainBrand.addView(imageView);
        }
        // With 3 brands, 3 icons show and the label is hidden. With 0 brands, the label shows and
        // the strip is hidden.
        tv_NoMainBrand.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        cl_MainBrand.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        // Every non-null path ends by loading market page 1 with the new brands.
        requestMarketNet(REFRESH);
    }

    // 把选择后的存入本地
    private String getMainBrandListFromSP() {
        return SPUtils.getInstance(SPName).getString(mainBrandKey);
    }

    private void putMainBrandListToSP(String str) {
        SPUtils.getInstance(SPName).put(mainBrandKey, str);

    }

    private Map putMap() {
        // Clearing drops keys from the previous request, such as a brand left over after the
        // search was closed.
        map.clear();  // 防止垃圾数据
        map.put("pageNum", curRowNum + "");
        isSearch = false;
        if (!TextUtils.isEmpty(brand)) {
            map.put("brand", brand);
            isSearch = true;
        }
        if (!TextUtils.isEmpty(series)) {
            map.put("series", series);
            isSearch = true;
        }
        if (!TextUtils.isEmpty(model)) {
            map.put("model", model);
            isSearch = true;
        }
        int size = mMainBrandData.size();
        // Main brands apply only when no search term is set. For example, brands A, B and C become
        // "A,B,C".
        if (!isSearch && size > 0) {  // 如果验证的字段中没有设置一个，就验证主营品牌;如果也木有主营品牌，就验证默认的。
            StringBuilder movieNameBuilder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                MainBrandBean bean = mMainBrandData.get(i);
                if (i == 0) {
                    movieNameBuilder.append(bean.brand);
                } else {
                    movieNameBuilder.append(",");
                    movieNameBuilder.append(bean.brand);
                }
            }
            map.put("brands", movieNameBuilder.toString());
        }
        return ToolUtils.generateRequestBody(map);
    }

    @Override
    protected MarketPresenter getPresenter() {
        return new MarketPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestMarketNet(REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        requestMarketNet(LOADMORE);
    }

    @Override
    public void onMarket(BaseData<List<MarketBean>> data, RetrofitThrowable throwable, int type) {
        // Clears any loading or empty state before the result is applied.
        mStateView.finishView();
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                switch (type) {
                    case REFRESH:
                        curRowNum = 1;
                        mData = data.data;
                        marketAdapter.setData(mData);
                        ylDragView.scrollToPosition(0);
                        // Re-enables load-more after an earlier no-more-data state.
                        smartRefreshLayout.resetNoMoreData();
                        break;
                    case LOADMORE:
                        List<MarketBean> marketList = data.data;
                        // An empty page marks the end of data. The page number is not rolled back
                        // here, unlike on failure.
                        if (marketList.size() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mData.addAll(marketList);
                            marketAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Checked after either type, so an empty first page shows the empty view.
                if (mData.size() == 0) {
                    mStateView.showEmpty();
                }
                break;
            default:
                // A failed load-more rolls the page back so a retry asks for the same page.
                if (type == LOADMORE) curRowNum--;
                break;
        }
        switch (type) {
            case REFRESH:
                // The animation is ended with success true only for STATE_SUCCESS.
                smartRefreshLayout.finishRefresh(throwable.requestState == RequestState.STATE_SUCCESS);
                break;
            case LOADMORE:
                smartRefreshLayout.finishLoadMore(throwable.requestState == RequestState.STATE_SUCCESS);
                break;
        }
    }

    @Override
    public void onMainBrand(BaseData<List<MainBrandBean>> data, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:  // 使用的时候要 判断！=0，否则Adapter显示没有品牌的界面
                // An empty success list is treated the same as STATE_EMPTY.
                mMainBrandData = (ArrayList<MainBrandBean>) data.data;
                if (mMainBrandData.size() == 0) {
                    showNoBrandView();
                    return;
                }
                showMainBrandView(data.data);
                break;
            case STATE_EMPTY:
                showNoBrandView();
                break;
            // On any other state neither brand view changes and no market request is made.
            default:
                break;
        }
    }

    @Override
    public void onUserStateChanged(boolean isLoggedIn) {
        if (isLoggedIn) {
            // Logging in refetches brands, which then refreshes the market list. Logging out does
            // nothing here.
            requestMainBrandNet();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_Search) {
            Bundle bundle = new Bundle();
            // Tags the search screen with this fragment as the source and request code 261.
            bundle.putString("搜索_跳转来源", "Fragment_行情");
            bundle.putInt("请求Code 1开头", 261);
            ARouterUtils.navigation("/search/main/SearchActivity", bundle);
        } else if (id == R.id.tv_SelectMainBrand || id == R.id.tv_NoMainBrand) {
            // 主营品牌  ||  您还未导入主营品牌   点击跳转 行情-品牌选择Activity
            if (UserManagerUtils.getInstance().isLogin()) {
                // The current brands are passed so the brand screen can start from them. Users who
                // are not logged in go to the login screen instead.
                Bundle bundle = new Bundle();
                bundle.putSerializable("行情_品牌_主营品牌", mMainBrandData);
                bundle.putInt("请求Code 1开头", 261);
                ARouterUtils.navigation("/p5_market/BrandActivity", bundle);
            } else {
                ARouterUtils.navigation("/lib/login/LibLoginActivity");
            }
        } else if (id == R.id.iv_search_close) {
            // With all three search terms cleared, putMap falls back to main brands. The label is
            // reset and page 1 is reloaded.
            brand = null;
            series = null;
            model = null;
            tv_search.setText("搜索品牌");
            requestMarketNet(REFRESH);
        }
    }
}
