/*
 * Searchable, paged car source list screen. Filter values arrive as intent extras through ARouter
 * injection or onNewIntent, and requestNet turns them into a request map with page number and size
 * for CarShopPresenter. Results come back in onResultCar, which replaces or extends mData,
 * rebuilds the optional market quotation header and shows the empty, error or content state.
 * curRowNum holds the page number: requestNet moves it before each request and onResultCar moves
 * it back when a load-more page brings no rows or fails. curType and the type argument carry
 * REFRESH or LOADMORE through the presenter and back.
 */
package cn.com.belvotra.carshop.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.carshop.adapter.CarShopAdapter;
import cn.com.belvotra.carshop.bean.CarShopBean;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarShopActivity extends BaseActivity<CarShopPresenter>
        implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, CarShopContract.View {

    /**
     * REFRESH and LOADMORE are passed to the presenter and returned as onResultCar's type, which
     * decides whether the page replaces or extends the list.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;

    /**
     * Sent as the pageSize request parameter.
     */
    private static final String LENGTH = "10";


    /**
     * 1-based page number sent as current; see requestNet and onResultCar for how it moves.
     */
    private int curRowNum = 1;
    private int length = 10;

    private int curType = REFRESH;

    private TextView tv_title, tv_search,tv_seekCar;
    private RecyclerView rv;
    private ImageView iv_common_title_search_close;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Request parameters, rebuilt from scratch on every requestNet call; created in initData, so
     * no request may run before that.
     */
    private HashMap<String, String> map;

    @Autowired(name="车源列表_车品牌")
    String brand;

    @Autowired(name="车源列表_车系")
    String series;

    @Autowired(name="车源列表_车型")
    String model;

    @Autowired(name="车源列表_车型ID")
    String modelId;

    /**
     * Zero means no price filter: requestNet sends guidancePrice only when it is non-zero.
     */
    @Autowired(name="车源列表_指导价")
    double guidancePrice;

    /**
     * When non-empty, this free-text search replaces all the other filter fields in the request.
     */
    @Autowired(name="车源列表_搜索内容")
    String searchInfo;

    @Autowired(name="车源列表_车商名称")
    String partyName;

    private ImageView iv_back;

    private List<CarShopBean.Car> mData;
    private CarShopAdapter mAdapter;
    private HeaderViewAdapter headerViewAdapter;
    private View headView;
    private TextView tv_brand;
    private TextView tv_guidancePrice;
    private TextView tv_model;

    private TextView tv_country;
    private ImageView iv_country;

    private TextView tv_east;
    private ImageView iv_east;

    private TextView tv_west;
    private ImageView iv_west;

    private TextView tv_south;
    private ImageView iv_south;

    private TextView tv_north;
    private ImageView iv_north;

    private View ll_guidance;

    /**
     * Quotation from the latest refresh; setView reads its unit, so it must be set before setView
     * runs.
     */
    private CarShopBean.CarQuotation carQuotation;

    @Override
    public int getContentView() {
        return R.layout.carshop_main_activity;
    }

    @Override
    public CarShopPresenter getPresenter() {
        return new CarShopPresenter();
    }

    /**
     * The order matters: initFindViewID sets rv before the state view is built on it, and
     * initRecyclerView inflates headView before initHeadView looks up its children.
     */
    @Override
    public void initView() {

        initFindViewID();

        initRecyclerView();

        initHeadView();

    }

    /**
     * Looks up the quotation header's children once; the header itself is attached only when a
     * quotation arrives.
     */
    private void initHeadView() {

        tv_brand = headView.findViewById(R.id.tv_brand);
        tv_guidancePrice = headView.findViewById(R.id.tv_guidancePrice);
        tv_model = headView.findViewById(R.id.tv_model);

        tv_country = headView.findViewById(R.id.tv_Country);
        iv_country = headView.findViewById(R.id.iv_Country);

        tv_east = headView.findViewById(R.id.tv_East);
        iv_east = headView.findViewById(R.id.iv_East);

        tv_west = headView.findViewById(R.id.tv_West);
        iv_west = headView.findViewById(R.id.iv_West);

        tv_south = headView.findViewById(R.id.tv_South);
        iv_south = headView.findViewById(R.id.iv_South);

        tv_north = headView.findViewById(R.id.tv_North);
        iv_north = headView.findViewById(R.id.iv_North);

        ll_guidance = headView.findViewById(R.id.ll_guidance);

    }

    private void initFindViewID() {
        iv_back =  findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_search =  findViewById(R.id.tv_common_title_search);
        iv_common_title_search_close = findViewById(R.id.iv_common_title_search_close);
        iv_back.setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.ll_common_title_search)).setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        rv = findViewById(R.id.rv);
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // Must follow the rv lookup, because the state view is created around rv, and must come
        // before tv_seekCar is taken from its empty layout.
        initLoadView();
        tv_seekCar = (TextView) mStateView.getEmptyView().findViewById(R.id.tv_seekCar);
        // The find-car button lives in the empty-state layout, so it is only reachable while that
        // state is shown.
        BgUtils.setRadiusShape(tv_seekCar,22f,R.color.lib_007AFF);

    }

    private void initRecyclerView() {

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarShopAdapter(this);
        // The adapter is wrapped so the quotation header can be added and removed above the rows
        // without changing CarShopAdapter.
        headerViewAdapter = new HeaderViewAdapter(mAdapter);
        headView = mInflater.inflate(R.layout.carshop_head_market, rv, false);
        rv.setAdapter(headerViewAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_common_title_search_close.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        tv_seekCar.setOnClickListener(this);

    }

    /**
     * Creates the map and list before the first request; requestNet would fail on a null map.
     */
    @Override
    public void initData() {
        map = new HashMap<>();
        mData = new ArrayList<>();
        mAdapter.setData(mData);

        requestNet(REFRESH);
    }

    @Override
    protected void initLoadView() {
        // Built only once; the retry callback shows the full loading state and refreshes from page
        // 1.
        if (mStateView == null)
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.carshop_empty, rv, v -> {
                        showStateView(RequestState.STATE_LOADING);
                        requestNet(REFRESH);
                    });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_common_title_search) {
            Bundle bundle = new Bundle();
            bundle.putString("搜索_跳转来源","搜索_车源列表");
            ARouterUtils.navigation("/search/main/SearchActivity", bundle);
        } else if (id == R.id.iv_common_title_search_close) {
            brand = null;
            series = null;
            model = null;
            modelId = null;
            guidancePrice = 0;
            searchInfo = null;
            partyName = null;
            requestNet(REFRESH);
        } else if (id == R.id.tv_seekCar) {
            // Passes the current filters to the find-car screen so it can start from the failed
            // search.
            NavigationExtensionKt.publishSeekCar(this,brand,series,model,modelId,guidancePrice);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        List<CarShopBean.Car> carList = mData;
        if (carList == null)
            return;
        // Guards against a click position beyond the loaded list, for example while a refresh is
        // replacing it.
        if (position >= carList.size()) {
            return;
        }
        CarShopBean.Car car = carList.get(position);
        // Rows without an id do not open the detail screen.
        if (TextUtils.isEmpty(car.id))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("车辆详情ID", car.id);
        ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet(REFRESH);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestNet(LOADMORE);
    }

    @Override
    public void onResultCar(BaseData<CarShopBean> busData, RetrofitThrowable retrofitThrowable, int type) {
        // Clears the loading overlay first; the cases below may then switch to the empty or error
        // state.
        showStateView(RequestState.STATE_FINISH);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                List<CarShopBean.Car> carShopBeans = busData.data.list;
                // A refresh replaces the list with the server's list object and rebuilds the
                // header, then scrolls to the top and lets load-more work again.
                if (type == REFRESH) {
                    curRowNum=1;
                    mData = carShopBeans;
                    carQuotation = busData.data.carQuotation;
                    setHeadViewMarket();
                    mAdapter.setData(mData);
                    rv.scrollToPosition(0);
                    smartRefreshLayout.resetNoMoreData();
                } else if (type == LOADMORE) {
                    if (carShopBeans != null && carShopBeans.size() != 0) {
                        mData.addAll(busData.data.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page rolls the page back: after a refresh at page 1,
                        // load-more asks for page 2; if it is empty curRowNum returns to 1, so the
                        // next load-more asks for page 2 again.
                        curRowNum--;
                    }
                }

                // Also reached after a load-more that added nothing, so an empty list keeps
                // showing the empty state.
                if (mData == null || mData.size() == 0) {
                    // The tip names what was searched: the free text if present, or else the
                    // non-empty brand, series and model joined by slashes, so brand A and model M
                    // with no series give A/M.
                    String searchTag = searchInfo;
                    if (TextUtils.isEmpty(searchInfo)){
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(brand)) {
                            stringBuilder.append(brand);
                        }
                        if (!TextUtils.isEmpty(series)) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("/");
                            }
                            stringBuilder.append(series);
                        }
                        if (!TextUtils.isEmpty(model)) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("/");
                            }
                            stringBuilder.append(model);
                        }
                        searchTag = stringBuilder.toString();
                    }
                    if (TextUtils.isEmpty(searchTag)){
                        mStateView.setEmptyTips(Html.fromHtml("暂无车源，您可以发布寻车快速获取车源信息"));
                    }else {
                        // searchTag is placed inside HTML markup to color it, so the text passes
                        // through Html.fromHtml.
                        mStateView.setEmptyTips(Html.fromHtml("您搜索的“<font color='#007AFF'>" + searchTag + "</font>”暂无结果，您可以发布寻车快速获取车源信息"));
                    }

                    showStateView(RequestState.STATE_EMPTY);
                }
                break;
            default:
                // Any other state shows the server message, then falls through to the load-more
                // page rollback, the error view and toast.
                if (busData != null && busData.getInfo() != null) {
                    ToastUtils.showShort(busData.getInfo().msg);
                }
                // falls through
            case STATE_ERROR:
                if (type == LOADMORE) {
                    curRowNum--;
                }
                showStateView(RequestState.STATE_ERROR);
                ToastUtils.showShort(retrofitThrowable.getMessage());
                break;
        }
        // Both indicators are closed whatever the request type, so neither stays spinning after
        // any result.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private void setHeadViewMarket() {
        // Removing first keeps the header from being added twice across refreshes, and hides it
        // when the new result has no quotation.
        headerViewAdapter.removeHeaderView(headView);
        if (carQuotation != null) {

            headerViewAdapter.addHeaderView(headView);

            // tv_brand and tv_model both get the model name, and the guidance block is hidden
            // although its text is set.
            tv_brand.setText(carQuotation.model);
            ll_guidance.setVisibility(View.GONE);
            tv_guidancePrice.setText("指导价" + carQuotation.guidancePrice + "万");
            tv_model.setText(carQuotation.model);

            setView(carQuotation.country, tv_country, iv_country);
            setView(carQuotation.east, tv_east, iv_east);
            setView(carQuotation.west, tv_west, iv_west);
            setView(carQuotation.south, tv_south, iv_south);
            setView(carQuotation.north, tv_north, iv_north);
        }

    }

    /**
     * 设置行情价
     */
    private void setView(double price, TextView tv_price, ImageView iv_price) {
        if (price == 0) {
            tv_price.setText("--");
            iv_price.setVisibility(View.INVISIBLE);
            tv_price.setTextColor(mResources.getColor(R.color.lib_666));
        } else if (price < 0) {
            price = Math.abs(price);
            iv_price.setImageResource(R.mipmap.map_market_down);
            iv_price.setVisibility(View.VISIBLE);
            tv_price.setTextColor(mResources.getColor(R.color.lib_01AC19));
            tv_price.setText(price + carQuotation.unit);
        } else {
            iv_price.setImageResource(R.mipmap.map_market_up);
            iv_price.setVisibility(View.VISIBLE);
            tv_price.setTextColor(mResources.getColor(R.color.lib_F92510));
            tv_price.setText(price + carQuotation.unit);
        }
    }

    /**
     * Page number is reset to 1 for a refresh and moved forward before a load-more; onResultCar
     * moves it back if that page fails or is empty.
     */
    private void requestNet(int type) {
        curType = type;
        if (type == REFRESH) {
            curRowNum = 1;
        } else if (type == LOADMORE) {
            curRowNum++;
        }
        map.clear();
        // The hint and close button are reset on every request and set again below only when a
        // search or filter is active.
        tv_search.setText("搜索指导价、车型、车辆、品牌");
        iv_common_title_search_close.setVisibility(View.GONE);
        // Free-text search and the structured filters never go out together. In the filter branch
        // the title shows the model if set, else the series, and brand, model id, price or dealer
        // alone leave the close button hidden.
        if (TextUtils.isEmpty(searchInfo)) {
            if (!TextUtils.isEmpty(brand)) {
                map.put("brand", brand);
            }
            if (!TextUtils.isEmpty(series)) {
                map.put("series", series);
                tv_search.setText(series);
                iv_common_title_search_close.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(model)) {
                map.put("model", model);
                tv_search.setText(model);
                iv_common_title_search_close.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(modelId)) {
                map.put("modelId", modelId);
            }
            if (guidancePrice != 0) {
                map.put("guidancePrice", guidancePrice + "");
            }
            if (!TextUtils.isEmpty(partyName)) {
                map.put("partyName", partyName);
            }
        } else {
            map.put("carInformation", searchInfo);
            tv_search.setText(searchInfo);
            iv_common_title_search_close.setVisibility(View.VISIBLE);
        }
        map.put("current", curRowNum + "");
        map.put("pageSize", LENGTH);
        // Full-screen loading is shown only for a refresh with nothing yet on screen; a refresh
        // over existing rows uses the light loader, and load-more shows no overlay and relies on
        // the refresh layout's footer.
        if (curType == REFRESH && (mData == null || mData.size() == 0)) {
            showStateView(RequestState.STATE_LOADING);
        } else if (curType == REFRESH) {
            showStateView(RequestState.STATE_SIMPLE_LOADING);
        }
        mPresenter.getResultCar(map, curType);
    }

    /**
     * Each delivered intent replaces every filter with its extras. A missing price key reads as 0,
     * which turns the price filter off, and a missing string key reads as null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        brand = bundle.getString("车源列表_车品牌");
        series = bundle.getString("车源列表_车系");
        model = bundle.getString("车源列表_车型");
        modelId = bundle.getString("车源列表_车型ID");
        searchInfo = bundle.getString("车源列表_搜索内容");
        partyName = bundle.getString("车源列表_车商名称");
        guidancePrice = bundle.getDouble("车源列表_指导价");
        requestNet(REFRESH);
    }

}
