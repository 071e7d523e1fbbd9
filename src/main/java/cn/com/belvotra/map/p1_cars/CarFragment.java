package cn.com.belvotra.map.p1_cars;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.bean.trade2.BrotherBean;
import cn.com.belvotra.library.bean.trade2.Trade2MapCarsBean;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.requestData.SearchResultMap.SearchResultMapData;
import cn.com.belvotra.library.util.MMKVExtensionKt;
import cn.com.belvotra.library.widget.Fragment.FilterBeanData;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.http.HomePageApi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The car-source map of MapActivity: the car sources around the current point (the located city,
 * or the city picked in the activity) as markers on the Baidu map, each titled with its car and
 * guidance price and, when it has one, its price change. The filter drawer narrows the sources
 * (filter), the activity's clear button drops that (clearSearch), and the search bar starts from
 * this map's point (getSearchResultMapData). Tapping a marker selects it and asks the activity to
 * open its dealer (EVENT_OPEN_Dealer with the Trade2MapCarsBean.MapCar). The supervising (brother)
 * dealers around the point are marked too, of the picked brand when there is one; tapping one opens
 * its brands (EVENT_OPEN_Brother with the BrotherBean). Its filter button opens the filter drawer
 * (EVENT_FIlTER "1": brand, series and model).
 * <p>
 * It uses the search-result map layout: its map, without that screen's search bar, market head
 * and bottom sheet.
 */
public class CarFragment extends BaseFragment<BasePresenter> {

    /**
     * Search radius around the point, in metres (as the home page's car search).
     */
    private static final int RADIUS = 150000;
    /**
     * Zoom level the map shows a city at.
     */
    private static final int CITY_ZOOM = 10;
    /**
     * Where the map starts without a cached location (Beijing).
     */
    private static final double DEFAULT_LAT = 39.904211;
    private static final double DEFAULT_LNG = 116.407394;

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;

    private LatLng curLatLng;

    /**
     * The filter picked in the drawer; null when the map shows every car source.
     */
    private FilterBeanData mFilter;

    /**
     * Counts the loads; only the replies of the latest one are shown.
     */
    private int mRequestSeq;

    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private final List<InfoWindow> brotherWindows = new ArrayList<>();
    private InfoWindow curInfoWindow;
    private View curInfoWindowView;

    @Override
    public int getContentView() {
        return R.layout.search_result_map_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        // Parts of the search-result screen that this map does not use.
        hide(R.id.ll_search);
        hide(R.id.ll_bottomSheet);
        hide(R.id.ll_HeadMarket);

        if (mMapView == null) {
            mMapView = findViewById(R.id.mapView);
            mBaiduMap = mMapView.getMap();
            initMapView();
        }
    }

    private void hide(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void initMapView() {
        // The map takes the space the hidden bottom sheet leaves.
        ViewGroup.LayoutParams params = mMapView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
            mMapView.setLayoutParams(params);
        }
        // Hides the Baidu logo/zoom child, as the search-result map does.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(CITY_ZOOM));
        mBaiduMap.setMyLocationEnabled(true);

        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    @Override
    public void initListener() {
        View filter = findViewById(R.id.tv_filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(v -> LiveEventBus.get("EVENT_FIlTER").post("1"));
    }

    @Override
    public void initData() {
        if (curLatLng == null) {
            curLatLng = cachedLocation();
        }
        moveMap();
        requestNet();
    }

    /**
     * The last located point, cached by the home page (EVENT_LOCALlat / EVENT_LOCALlng); Beijing
     * when there is none.
     */
    private LatLng cachedLocation() {
        try {
            MMKV mmkv = MMKVExtensionKt.getMyMMKV();
            String lat = mmkv.getString("EVENT_LOCALlat", null);
            String lng = mmkv.getString("EVENT_LOCALlng", null);
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            }
        } catch (RuntimeException ignored) {
            // No user store yet, or a value that is not a number: start from the default.
        }
        return new LatLng(DEFAULT_LAT, DEFAULT_LNG);
    }

    /**
     * Centres the map on lat/lng and loads the car sources around it.
     */
    public void setLatLng(double lat, double lng) {
        curLatLng = new LatLng(lat, lng);
        if (mBaiduMap == null) {
            // Not shown yet: initData starts from this point.
            return;
        }
        moveMap();
        requestNet();
    }

    /**
     * Shows only the car sources matching the filter picked in the drawer; its point, when it has
     * one, becomes the map's point.
     */
    public void filter(FilterBeanData beanData) {
        mFilter = beanData;
        if (beanData != null && beanData.latitude != 0 && beanData.longitude != 0) {
            curLatLng = new LatLng(beanData.latitude, beanData.longitude);
            moveMap();
        }
        requestNet();
    }

    /**
     * Drops the filter and shows every car source again.
     */
    public void clearSearch() {
        mFilter = null;
        requestNet();
    }

    /**
     * The point, radius and filter of this map, for the search screen.
     */
    public SearchResultMapData getSearchResultMapData() {
        LatLng latLng = curLatLng != null ? curLatLng : cachedLocation();
        SearchResultMapData params = new SearchResultMapData();
        params.lat = latLng.latitude;
        params.lng = latLng.longitude;
        params.radius = "" + RADIUS;
        if (mFilter != null) {
            params.brand = mFilter.brand;
            params.series = mFilter.series;
            params.model = mFilter.model;
            params.modelId = mFilter.modelId;
            params.guidancePrice = mFilter.guidancePrice;
        }
        return params;
    }

    private void moveMap() {
        if (mBaiduMap == null || curLatLng == null) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(curLatLng).zoom(CITY_ZOOM);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Loads the car sources around the current point. With a model picked, they are matched by
     * model id; else by the picked brand and series as text. The brothers are matched by brand.
     */
    private void requestNet() {
        if (curLatLng == null || getView() == null) {
            return;
        }
        final int seq = ++mRequestSeq;
        String modelId = mFilter == null ? null : mFilter.modelId;
        String carInformation = mFilter == null ? null : join(mFilter.brand, mFilter.series, mFilter.model);
        HomePageApi.Companion.get()
                .selectRealCarList(curLatLng.longitude + "", curLatLng.latitude + "", RADIUS + "", modelId, carInformation)
                .observe(getViewLifecycleOwner(), new BaseObserver<List<Trade2MapCarsBean.MapCar>>() {
                    @Override
                    public void sucess(List<Trade2MapCarsBean.MapCar> data) {
                        if (seq == mRequestSeq) {
                            showCars(data);
                        }
                    }
                });
        String brandId = mFilter == null ? null : mFilter.brandId;
        HomePageApi.Companion.get()
                .selectBrotherList(curLatLng.longitude + "", curLatLng.latitude + "", RADIUS + "", 3, brandId, null, null, null)
                .observe(getViewLifecycleOwner(), new BaseObserver<List<BrotherBean>>() {
                    @Override
                    public void sucess(List<BrotherBean> data) {
                        if (seq == mRequestSeq) {
                            showBrothers(data);
                        }
                    }
                });
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(part);
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * Replaces the markers with one per car source; none when the list is empty.
     */
    private void showCars(List<Trade2MapCarsBean.MapCar> cars) {
        if (mBaiduMap == null) {
            return;
        }
        infoWindows.clear();
        curInfoWindow = null;
        curInfoWindowView = null;
        if (cars != null) {
            for (Trade2MapCarsBean.MapCar car : cars) {
                if (car == null) {
                    continue;
                }
                View markerView = getInfoWindow(car);
                InfoWindow infoWindow = new InfoWindow(markerView, new LatLng(car.lat, car.lng), 0);
                markerView.setOnClickListener(v -> onMarkerClick(infoWindow, v, car));
                infoWindows.add(infoWindow);
            }
        }
        showMarkers();
    }

    /**
     * Replaces the brother markers with one per supervising dealer, titled with its short name.
     */
    private void showBrothers(List<BrotherBean> brothers) {
        if (mBaiduMap == null) {
            return;
        }
        brotherWindows.clear();
        if (brothers != null) {
            for (BrotherBean brother : brothers) {
                View markerView = mInflater.inflate(R.layout.map_search_mark_item_up_down, mMapView, false);
                ((TextView) markerView.findViewById(R.id.map_mark_item_title)).setText(brother.shortName);
                markerView.findViewById(R.id.map_mark_item_status).setVisibility(View.GONE);
                markerView.findViewById(R.id.map_mark_item_price).setVisibility(View.GONE);
                markerView.setOnClickListener(v -> LiveEventBus.get("EVENT_OPEN_Brother").post(brother));
                brotherWindows.add(new InfoWindow(markerView, new LatLng(brother.latitude, brother.longitude), 0));
            }
        }
        showMarkers();
    }

    private void showMarkers() {
        mBaiduMap.clear();
        if (!infoWindows.isEmpty()) {
            mBaiduMap.showInfoWindows(infoWindows);
        }
        if (!brotherWindows.isEmpty()) {
            mBaiduMap.showInfoWindows(brotherWindows);
        }
    }

    private void onMarkerClick(InfoWindow infoWindow, View markerView, Trade2MapCarsBean.MapCar car) {
        if (curInfoWindow != infoWindow) {
            // The previous marker goes back to the plain style, the tapped one is highlighted.
            if (curInfoWindow != null && curInfoWindowView != null) {
                changeInfoWindowView(curInfoWindowView, false);
                curInfoWindow.setView(curInfoWindowView);
            }
            curInfoWindow = infoWindow;
            curInfoWindowView = markerView;
            changeInfoWindowView(markerView, true);
            infoWindow.setView(markerView);
        }
        LiveEventBus.get("EVENT_OPEN_Dealer").post(car);
    }

    /**
     * A marker: the car (short name, else model) and its guidance price, and the price change
     * with an up or down arrow when lifting is set.
     */
    private View getInfoWindow(Trade2MapCarsBean.MapCar car) {
        View view = mInflater.inflate(R.layout.map_search_mark_item_up_down, mMapView, false);
        TextView textView = view.findViewById(R.id.map_mark_item_title);
        ImageView imageViewStatus = view.findViewById(R.id.map_mark_item_status);
        TextView textViewPrice = view.findViewById(R.id.map_mark_item_price);

        String name = !TextUtils.isEmpty(car.shortName) ? car.shortName : (car.model == null ? "" : car.model);
        textView.setText(car.guidancePrice == 0 ? name : name + " " + car.guidancePrice);

        if (TextUtils.isEmpty(car.lifting)) {
            imageViewStatus.setVisibility(View.GONE);
            textViewPrice.setVisibility(View.GONE);
        } else {
            imageViewStatus.setVisibility(View.VISIBLE);
            textViewPrice.setVisibility(View.VISIBLE);
            imageViewStatus.setImageResource("上".equals(car.lifting) ? R.mipmap.map_ic_mark_item_price_up : R.mipmap.map_ic_mark_item_price_down);
            textViewPrice.setText(car.discount);
        }
        return view;
    }

    private void changeInfoWindowView(View view, boolean isChoose) {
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
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // BaseFragment keeps its root view (and so the map) until the fragment itself goes.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
