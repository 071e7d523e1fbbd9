/*
 * Shows a car-source search on a Baidu map, with a bottom sheet that groups the results by city.
 * initView sets up the views, bottom sheet, list and map, and initData builds the request from
 * searchResultMapData. It then asks SearchResultMapWrapper for results, which come back through
 * searchResultPre and onSearchResult. On success the quotation header is filled, and initList
 * creates one city tab per result entry and one info-window marker per car source. Tabs, markers,
 * the card list and the map camera share selection through curListBean, curSelectCityView,
 * curInfoWindow/curInfoWindowView and curCarSourcePosition. moveMap reframes the camera from the
 * sheet state and the current city.
 */
package cn.com.belvotra.map.searchResult;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.map.SearchResultMap.SearchResultMapBean;
import cn.com.belvotra.library.global.map.SearchResultMap.SearchResultMapWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.requestData.SearchResultMap.SearchResultMapData;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.TopSnapLayoutManager;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.SearchResultMapAdapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultMapActivity extends BaseActivity implements View.OnClickListener,
        SearchResultMapWrapper.SearchResultMapListener,
        BaseRecyclerAdapter.OnItemClickListener {

    private LinearLayout ll_search;
    private ImageView iv_back;
    private TextView tv_search;

    LinearLayout ll_bottomSheet;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private LinearLayout ll_city;
    /**
     * City tab currently marked selected; initList sets it to the first tab, and the tab and
     * marker click handlers dereference it without a null check.
     */
    private View curSelectCityView;

    private LinearLayout ll_headMarket;
    private TextView tv_brand;
    private TextView tv_guidancePrice;
    private TextView tv_model;
    private TextView tv_country, tv_east, tv_west, tv_south, tv_north;
    private ImageView iv_country, iv_east, iv_west, iv_south, iv_north;

    private RecyclerView rv;

    private View emptyView;

    private ImageView iv_emptyClose;
    private TextView tv_emptyTips, tv_emptySeekCar;
    private View viewBg;

    /**
     * Built once by initRequestMap and reused for every request, including retries from the state
     * view.
     */
    private Map<String, String> requestBodyMap;
    private SearchResultMapWrapper searchResultMapWrapper;
    /**
     * Filled from the intent extra by the companion injector; initData and onClick dereference it
     * directly, while requestNet checks it for null.
     */
    SearchResultMapData searchResultMapData;
    private SearchResultMapBean data;
    private SearchResultMapBean.CarQuotation carQuotation;
    private List<SearchResultMapBean.ListBean> list;

    /**
     * Every marker window built by initList, handed to the map together in one call.
     */
    private List<InfoWindow> infoWindows = new ArrayList<>();

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private View markViewCarNum;
    private TextView map_mark_item_cluster_num;
    private ImageView markImg;
    private SearchResultMapAdapter searchResultMapAdapter;
    /**
     * Selected marker window and its view; both are null until a marker is clicked, and both are
     * reset when the city tab changes.
     */
    private InfoWindow curInfoWindow;
    private View curInfoWindowView;
    /**
     * City entry whose car sources fill the card list and which moveMap frames.
     */
    private SearchResultMapBean.ListBean curListBean;
    /**
     * Bottom padding in pixels used when framing a city's car sources with the sheet expanded.
     */
    private int offsetY;
    private LatLng curLatLng;


    private int EXPANDED = 8;
    /**
     * Zoom level used for the initial map status and for centring on a city when the sheet is
     * collapsed.
     */
    private int COLLAPSED = 10;
    /**
     * Index of the selected car within curListBean.listCarSource, or -1 when no marker is
     * selected; it marks and scrolls to the card.
     */
    private int curCarSourcePosition = -1;


    //Activity
    @Override
    public void initStateBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public int getContentView() {
        return R.layout.search_result_map_activity;
    }

    /**
     * Order matters: initLoadView must create mStateView before initFindViewID reads its empty
     * view, and views must be found before the sheet, list and map are set up.
     */
    @Override
    public void initView() {
        initLoadView();
        initFindViewID();
        initBottomSheet();
        initRv();
        initMapView();

        int screenHeight = ScreenUtils.getScreenHeight();
        // Sheet height (two-thirds of the screen) minus 200 dp, e.g. 2400 px screen at density 3
        // gives 1600 - 600 = 1000 px.
        offsetY = 2 * screenHeight / 3 - SizeUtils.dp2px(200);

        // Results are reported back to this activity through its SearchResultMapListener methods.
        searchResultMapWrapper = new SearchResultMapWrapper(this);
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(ll_bottomSheet);
        // Every sheet state change reframes the map; moveMap ignores states other than expanded
        // and collapsed, and sliding does nothing.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                moveMap();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    private void initFindViewID() {
        mMapView = findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();

        ll_search = findViewById(R.id.ll_search);
        iv_back = findViewById(R.id.iv_back);
        tv_search = findViewById(R.id.tv_search);
        BgUtils.setRadiusShape(ll_search, 5, R.color.lib_FFF);

        ll_bottomSheet = findViewById(R.id.ll_bottomSheet);
        int screenHeight = ScreenUtils.getScreenHeight();
        ViewGroup.LayoutParams layoutParams = ll_bottomSheet.getLayoutParams();
        // Sheet height is fixed to two-thirds of the screen height, e.g. 2400 px gives 1600 px.
        layoutParams.height = 2 * screenHeight / 3;
        ll_bottomSheet.setLayoutParams(layoutParams);
        ll_city = findViewById(R.id.ll_city);

        ll_headMarket = findViewById(R.id.ll_HeadMarket);
        BgUtils.setRadiusShape(ll_headMarket, 5, R.color.lib_F8F8F8);
        tv_brand = findViewById(R.id.tv_brand);
        tv_guidancePrice = findViewById(R.id.tv_guidancePrice);
        tv_model = findViewById(R.id.tv_model);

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

        rv = findViewById(R.id.rv);

        // The empty-state layout belongs to mStateView, so its buttons and tip text are looked up
        // inside that view.
        emptyView = mStateView.getEmptyView();
        viewBg = emptyView.findViewById(R.id.view_bg);
        iv_emptyClose = emptyView.findViewById(R.id.iv_emptyClose);
        tv_emptyTips = emptyView.findViewById(R.id.tv_emptyTips);
        tv_emptySeekCar = emptyView.findViewById(R.id.tv_emptySeekCar);
        BgUtils.setRadiusShape(viewBg, 10, R.color.lib_FFF);
        BgUtils.setRadiusShape(tv_emptySeekCar, 22, R.color.lib_007AFF);
    }

    private void initRv() {
        rv.setLayoutManager(new TopSnapLayoutManager(this));
        searchResultMapAdapter = new SearchResultMapAdapter(this);
        rv.setAdapter(searchResultMapAdapter);
        searchResultMapAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        iv_emptyClose.setOnClickListener(this);
        tv_emptySeekCar.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without a model the label is just the series; otherwise it is model, price and "万" run
        // together, e.g. model "X5" and price "45.9" give "X545.9万".
        String modelName = TextUtils.isEmpty(searchResultMapData.model) ?
                searchResultMapData.series :
                searchResultMapData.model + searchResultMapData.guidancePrice + "万";

        // The search bar shows the model, falling back to the series, without the price.
        tv_search.setText(TextUtils.isEmpty(searchResultMapData.model) ?
                searchResultMapData.series :
                searchResultMapData.model);

        // The label is wrapped in a font tag so Html.fromHtml renders it in blue inside the
        // empty-state tip.
        tv_emptyTips.setText(Html.fromHtml("您搜索的 “<font color='#007FF3'>" + modelName + "</font>” 暂无结果，您可以发布寻车快速获取车源信息。"));

        // Parameters must exist before the first request, since requestNet only passes the field
        // along.
        initRequestMap();
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Created only once; the retry lambda re-sends the same request with the same parameters.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.search_result_empty,
                    findViewById(android.R.id.content),
                    v -> {
                        requestNet();
                    }
            );

        }
    }

    private void initRequestMap() {
        Map<String, String> requestBodyMap = new HashMap<>();
        // Coordinates are turned into strings by concatenating with an empty string.
        ToolUtils.putMapParam("longitude", searchResultMapData.lng + "", requestBodyMap);
        ToolUtils.putMapParam("latitude", searchResultMapData.lat + "", requestBodyMap);
        ToolUtils.putMapParam("radius", searchResultMapData.radius, requestBodyMap);
        ToolUtils.putMapParam("modelId", searchResultMapData.modelId, requestBodyMap);
        // The field is assigned only after every parameter has been put.
        this.requestBodyMap = requestBodyMap;
    }

    private void requestNet() {
        // Guards the retry path from the state view as well as the first call.
        if (searchResultMapData != null) {
            searchResultMapWrapper.searchResultMap(requestBodyMap);
        }
    }

    //Click
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow and the empty-state close button both leave the screen.
        if (id == R.id.iv_back || id == R.id.iv_emptyClose) {
            finish();
        } else if (id == R.id.tv_emptySeekCar) {
            // With a model the seek-car page is prefilled; Double.valueOf throws
            // NumberFormatException when guidancePrice is not numeric.
            if (!TextUtils.isEmpty(searchResultMapData.model)) {
                NavigationExtensionKt.publishSeekCar(this, searchResultMapData.brand, searchResultMapData.series, searchResultMapData.model, searchResultMapData.modelId, Double.valueOf(searchResultMapData.guidancePrice));
            } else {
                NavigationExtensionKt.publishSeekCar(this);
            }
        }
    }

    //Post
    @Override
    public void searchResultPre() {
        // Shows the loading layout while the request is in flight.
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onSearchResult(BaseData<SearchResultMapBean> result, RetrofitThrowable throwable) {
        // throwable is read even on success, so it must be non-null. A successful call with an
        // empty list then overrides the state to empty.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                data = result.data;
                carQuotation = data.carQuotation;
                list = data.list;
                // The quotation header is filled even when no car sources came back.
                showMarketView();
                if (list == null || list.size() == 0) {
                    showStateView(RequestState.STATE_EMPTY);
                    // No cars means no sheet, so the map gets back its full height.
                    bottomSheetHide();
                } else {
                    initList();
                }
                break;
            case STATE_EMPTY:
                bottomSheetHide();
                break;
            default:
                break;
        }
    }

    private void bottomSheetHide() {
        // Clears the map's bottom margin so the map fills the space the sheet leaves.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMapView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mMapView.setLayoutParams(layoutParams);
        ll_bottomSheet.setVisibility(View.GONE);
    }

    private void bottomSheetShow() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMapView.getLayoutParams();
        // Reserves 200 dp under the map before showing the sheet, the reverse of bottomSheetHide.
        layoutParams.bottomMargin = SizeUtils.dp2px(200);
        mMapView.setLayoutParams(layoutParams);
        ll_bottomSheet.setVisibility(View.VISIBLE);
    }

    //Data 数据
    private void moveMap() {
        // Needs curListBean to be set. Expanded fits all of the city's cars above the sheet,
        // collapsed centres on the city, and every other state leaves the camera alone.
        switch (bottomSheetBehavior.getState()) {
            case BottomSheetBehavior.STATE_EXPANDED: {
                // Bounds grow to include each car source of the current city.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                List<SearchResultMapBean.ListBean.ListCarSourceBean> listCarSource = curListBean.listCarSource;
                for (SearchResultMapBean.ListBean.ListCarSourceBean bean : listCarSource) {
                    builder.include(new LatLng(bean.lat, bean.lng));
                }
                LatLngBounds latLngBounds = builder.build();
                curLatLng = latLngBounds.getCenter();
                // Paddings are 50 dp, 65 dp and 50 dp, with offsetY at the bottom so the framed
                // cars stay above the two-thirds-high sheet.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds, SizeUtils.dp2px(50), SizeUtils.dp2px(65), SizeUtils.dp2px(50), offsetY));
            }
            break;
            case BottomSheetBehavior.STATE_COLLAPSED: {
                // Collapsed view centres on the city entry's own coordinates at zoom COLLAPSED.
                curLatLng = new LatLng(curListBean.lat, curListBean.lng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(curLatLng).zoom(COLLAPSED);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            break;
        }
    }

    /**
     * Scrolls to the top before swapping data, so a later smooth scroll starts from the first
     * card. The selection is set before the data so the cards bind with it.
     */
    private void showCarData() {
        if (curListBean != null) {
            rv.scrollToPosition(0);
        }
        searchResultMapAdapter.setSelectItem(curCarSourcePosition);
        searchResultMapAdapter.setData(curListBean.listCarSource);
        // Only a marker click sets a position, so only then does the list glide to that card.
        if (curCarSourcePosition != -1) {
            rv.smoothScrollToPosition(curCarSourcePosition);
        }
    }

    /**
     * For each city entry it adds a tab, wires the tab click, selects the first city, and builds
     * that city's markers. Finally it clears the map and shows all windows at once.
     */
    private void initList() {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SearchResultMapBean.ListBean bean = list.get(i);
            List<SearchResultMapBean.ListBean.ListCarSourceBean> listCarSource = bean.listCarSource;


            // 创建城市标签
            View view = mInflater.inflate(R.layout.search_result_bottom_sheet_city, ll_city, false);
            // Tabs are added in list order, so a tab's child index in ll_city equals its entry's
            // index in list; the marker click relies on this.
            ll_city.addView(view);
            ((TextView) view).setText(bean.city + " " + bean.num + "台");
            // The lambda parameter is the clicked tab and shadows the field, so the field is
            // reached through this.
            view.setOnClickListener(curSelectCityView -> {
                // Clicking the already selected tab skips the reset, but the map is still reframed
                // below.
                if (this.curSelectCityView != curSelectCityView) {
                    curListBean = bean;

                    //切换城市选中状态
                    this.curSelectCityView.setSelected(false);
                    this.curSelectCityView = curSelectCityView;
                    this.curSelectCityView.setSelected(true);

                    //上一个marker 恢复未选中样式
                    if (curInfoWindowView != null && curInfoWindow != null) {
                        changeInfoWindowView(curInfoWindowView, false);
                        curInfoWindow.setView(curInfoWindowView);
                        curInfoWindow = null;
                        curInfoWindowView = null;
                    }
                    // With -1 the new city's list shows no selected card and does not auto-scroll.
                    curCarSourcePosition = -1;
                    //展示数据
                    showCarData();
                }
                moveMap();
            });
            // The first city is selected while tabs are still being built; moveMap and showCarData
            // work from data, so they do not need the markers yet.
            if (i == 0) {
                //初始选中第一个数据
                curListBean = bean;
                this.curSelectCityView = view;
                this.curSelectCityView.setSelected(true);
                moveMap();

                //展示数据
                showCarData();
            }


            //创建Marker
            if (listCarSource != null && listCarSource.size() >= 0) {
                int sizeCar = listCarSource.size();
                for (int j = 0; j < sizeCar; j++) {
                    SearchResultMapBean.ListBean.ListCarSourceBean item = listCarSource.get(j);
                    // Back-links each car to its city and index, which the marker click uses to
                    // switch city and select the card.
                    item.listBean = bean;
                    item.position = j;

                    View markerView = getInfoWindow(item);
                    // The window sits at the car's coordinates with a y offset of 0, and its
                    // inflated view is what receives the click.
                    InfoWindow infoWindow = new InfoWindow(markerView, new LatLng(item.lat, item.lng), 0);
                    markerView.setOnClickListener(curMarkViewItem -> {
                        // Clicking the already selected marker does nothing.
                        if (curInfoWindow == infoWindow) {
                            return;
                        }
                        if (curInfoWindowView == curMarkViewItem) {
                            return;
                        }

                        //上一个marker 恢复未选中样式
                        if (curInfoWindow != null && curInfoWindowView != null) {
                            changeInfoWindowView(curInfoWindowView, false);
                            curInfoWindow.setView(curInfoWindowView);
                        }
                        curInfoWindow = infoWindow;
                        curInfoWindowView = curMarkViewItem;
                        //当前点击的 marker 设为选中样式
                        changeInfoWindowView(curInfoWindowView, true);
                        curInfoWindow.setView(curInfoWindowView);

                        //设置当前卡片位置
                        curCarSourcePosition = item.position;
                        //获取此车的城市
                        SearchResultMapBean.ListBean listBean = item.listBean;
                        //判断是否是一个城市，不是换一下数据
                        if (listBean != curListBean) {
                            curListBean = listBean;
                            //切换城市选中状态
                            this.curSelectCityView.setSelected(false);
                            // bean is the city this marker was built for, and its index in list
                            // matches its tab's position in ll_city.
                            this.curSelectCityView = ll_city.getChildAt(list.indexOf(bean));
                            this.curSelectCityView.setSelected(true);
                            //moveMap
                            moveMap();
                            //展示数据
                            showCarData();
                        } else {
                            //展示数据
                            showCarData();
                        }
                    });
                    infoWindows.add(infoWindow);
                }
            }
        }
        // Existing overlays are removed before all windows are shown together.
        mBaiduMap.clear();
        mBaiduMap.showInfoWindows(infoWindows);
    }

    /**
     * Toggles between the selected style (select drawables, white text) and the normal style
     * (normal drawables, dark title, blue price). It returns the same view.
     */
    private View changeInfoWindowView(View view, boolean isChoose) {
        LinearLayout llMain = view.findViewById(R.id.map_mark_main);
        TextView textView = view.findViewById(R.id.map_mark_item_title);
        TextView textViewPrice = view.findViewById(R.id.map_mark_item_price);
        View markerTriangle = view.findViewById(R.id.map_mark_triangle);

        if (isChoose) {
            llMain.setBackground(mResources.getDrawable(R.drawable.lib_map_mark_item_bg_select));
            markerTriangle.setBackground(mResources.getDrawable(R.drawable.lib_map_mark_item_triangle_select));
            textView.setTextColor(mResources.getColor(R.color.lib_FFF));
            textViewPrice.setTextColor(mResources.getColor(R.color.lib_FFF));

        } else {
            llMain.setBackground(mResources.getDrawable(R.drawable.lib_map_mark_item_bg));
            markerTriangle.setBackground(mResources.getDrawable(R.drawable.lib_map_mark_item_triangle));
            textView.setTextColor(mResources.getColor(R.color.lib_333));
            textViewPrice.setTextColor(mResources.getColor(R.color.lib_007AFF));
        }

        return view;
    }


    private View getInfoWindow(SearchResultMapBean.ListBean.ListCarSourceBean item) {
        // Inflated with the map view as layout parent for its params but not attached; the
        // InfoWindow displays it.
        View view = mInflater.inflate(R.layout.map_search_mark_item_up_down, mMapView, false);
        TextView textView = view.findViewById(R.id.map_mark_item_title);
        ImageView imageViewStatus = view.findViewById(R.id.map_mark_item_status);
        TextView textViewPrice = view.findViewById(R.id.map_mark_item_price);


        String title;
        // A zero guidance price leaves only the car information, e.g. "A" with 20.5 gives "A 20.5"
        // but with 0 gives "A".
        if (item.guidancePrice == 0) {
            title = item.carInformation;
        } else {
            title = item.carInformation + " " + item.guidancePrice;
        }
        textView.setText(title);

        String lifting = item.lifting;
        // An empty lifting hides the arrow and discount. "上" picks the up arrow, and any other
        // non-empty value picks the down arrow.
        if (TextUtils.isEmpty(lifting)) {
            imageViewStatus.setVisibility(View.GONE);
            textViewPrice.setVisibility(View.GONE);
        } else {
            imageViewStatus.setVisibility(View.VISIBLE);
            textViewPrice.setVisibility(View.VISIBLE);
            imageViewStatus.setImageResource(lifting.equals("上") ? R.mipmap.map_ic_mark_item_price_up : R.mipmap.map_ic_mark_item_price_down);
            textViewPrice.setText(item.discount);
        }


        return view;
    }

    /**
     * A null quotation hides the whole market header; otherwise each of the five regions gets its
     * own value.
     */
    private void showMarketView() {
        if (carQuotation == null) {
            ll_headMarket.setVisibility(View.GONE);
        } else {
            ll_headMarket.setVisibility(View.VISIBLE);
            tv_brand.setText(carQuotation.brand);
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
     * Reads carQuotation.unit, so it runs only with a quotation. Zero gives "--" in gray with the
     * icon INVISIBLE, so it keeps its space. A negative value shows its absolute value in green
     * with the down icon, e.g. -1.5 with unit "万" gives "1.5万"; a positive value shows in red with
     * the up icon.
     */
    private void setView(double value, TextView textView, ImageView imageView) {
        if (value == 0) {
            textView.setText("--");
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_666));
        } else if (value < 0) {
            double positive = Math.abs(value);
            imageView.setImageResource(R.mipmap.map_market_down);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_01AC19));
            textView.setText(positive + carQuotation.unit);
        } else {
            imageView.setImageResource(R.mipmap.map_market_up);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mResources.getColor(R.color.lib_F92510));
            textView.setText(value + carQuotation.unit);
        }
    }

    //车源列表---onItemClick
    @Override
    public void onItemClick(View view, int position) {
        // The position is checked against the current city's car sources, the same list the
        // adapter was given in showCarData.
        List<SearchResultMapBean.ListBean.ListCarSourceBean> listCarSource = curListBean.listCarSource;
        if (listCarSource != null && listCarSource.size() > position) {
            SearchResultMapBean.ListBean.ListCarSourceBean carSourceBean = listCarSource.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("车辆详情ID", carSourceBean.id);
            // Opens the car detail page, passing the car's id in the bundle.
            ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
        }
    }

    /**
     * 初始化地图相关
     */
    private void initMapView() {

        // Hides the map view's second child when it is an ImageView or ZoomControls, and also
        // turns off the built-in zoom buttons.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);

        // The map starts at zoom COLLAPSED before any results arrive.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(COLLAPSED);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Compass, overlook and rotate gestures are disabled, so the map stays flat and unrotated.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

    }


    @Override
    protected void onResume() {
        // Forwards the lifecycle to the map view so it resumes drawing.
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        //在离开页面时，删除所有的覆盖物。
        mBaiduMap.clear();
        mMapView.onDestroy();
    }


    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; requests go through SearchResultMapWrapper instead.
        return null;
    }
}
