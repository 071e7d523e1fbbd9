/*
 * Drives a two-level car filter panel: a grid of brand tiles loaded through FilterBrandWrapper,
 * then a list of series, each holding its model types, loaded through FilterSeriesWrapper for the
 * tapped brand. The wrappers report back through the callbacks implemented here, which switch the
 * shared state view between loading, result and finish. Selection lives in paired fields, a
 * highlighted view plus its data item, for brand, series and model. The confirm button copies
 * whichever items are set into a FilterBeanData for FilterConfirmListener. Hosts switch between
 * full mode and brand-only mode by posting strings to a LiveData, so every mode reset runs on the
 * main thread through one observer.
 */
package cn.com.belvotra.library.widget.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Filter.FilterBrand.FilterBrandBean;
import cn.com.belvotra.library.global.Filter.FilterBrand.FilterBrandWrapper;
import cn.com.belvotra.library.global.Filter.FilterSeries.FilterSeriesBean;
import cn.com.belvotra.library.global.Filter.FilterSeries.FilterSeriesWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.YLFlowerView;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for both wrappers and for the reset and confirm buttons; getPresenter
 * returns null, so data arrives only through the wrapper callbacks.
 */
public class FilterFragment extends BaseFragment<BasePresenter> implements FilterBrandWrapper.FilterBrandListener, FilterSeriesWrapper.FilterSeriesListener, View.OnClickListener {

    private YLFlowerView ylFlowerView;
    private TextView tv_moreFilterBrand;
    private NestedScrollView nestedScrollView;
    private TextView tv_seriesH2;
    private LinearLayout ll_series;
    private TextView tv_reset, tv_confirm;

    /**
     * Set by the host; the trailing tile of the brand grid forwards its clicks here, while
     * setMoreFilterBrand accepts a brand picked outside the grid.
     */
    private FilterBrandMoreListener filterBrandMoreListener;
    private FilterConfirmListener filterConfirmListener;
    /**
     * Highlighted tile in the brand grid; null when nothing in the grid is highlighted, including
     * after setMoreFilterBrand, while curFilterBrandItem may still hold a brand.
     */
    private View curSelectBrandView;
    private TextView curTypeSelectView;//当前车型选择View
    private FilterSeriesBean.FilterSeriesItem.FilterSeriesItemType curFilterSeriesItemType;//当前车型
    private FilterSeriesBean.FilterSeriesItem curFilterSeriesItem;//当前车系
    private View curSeriesSelectView;//当前车系选择
    private List<FilterBrandBean.FilterBrandItem> carBrandList;
    private FilterBrandBean.FilterBrandItem curFilterBrandItem;

    private FilterBrandWrapper filterBrandWrapper;
    private FilterSeriesWrapper filterSeriesWrapper;

    /**
     * Query parameters for the series request; only the brandId key is ever put, so each brand
     * choice overwrites the previous id and the same map instance is passed every time.
     */
    private HashMap<String, String> filterSeriesMap = new HashMap<>();

    /**
     * Carries mode requests from the public request methods to the observer in initData; postValue
     * lets callers use any thread, and if several values are posted before dispatch only the
     * latest is delivered.
     */
    private MutableLiveData<String> liveData = new MutableLiveData<>();
    @Override
    public int getContentView() {
        return R.layout.lib_fragment_filter;
    }

    @Override
    public void initView(View root) {
        initFindViewID();
    }

    private void initFindViewID() {
        ylFlowerView = findViewById(R.id.ylFlowerView);
        tv_moreFilterBrand = findViewById(R.id.tv_MoreFilterBrand);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        tv_seriesH2 = findViewById(R.id.tv_SeriesH2);
        ll_series = findViewById(R.id.ll_Series);
        tv_reset = findViewById(R.id.tv_Reset);
        tv_confirm = findViewById(R.id.tv_Confirm);

        filterBrandWrapper = new FilterBrandWrapper(this);
        filterSeriesWrapper = new FilterSeriesWrapper(this);
    }

    @Override
    public void initListener() {
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void initLoadView() {
        // The state view is created once and reused; its retry callback reloads the brand list,
        // covering a failure shown by onFilterBrand.
        if (mStateView == null) {
            mStateView = new StateView(mContext).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_Main), view -> {
                filterBrandWrapper.getFilterBrand();
            });
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Observing with the fragment as lifecycle owner means changes are handled only while it
        // is active, and a value posted before this runs is still delivered once the observer
        // attaches.
        liveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switch (s){
                    // Empty string selects full mode but rebuilds only when the series header is
                    // hidden; when a series list is already showing, the current selections are
                    // kept.
                    case "":
                        isOnlyShowBrand = false;
                        if(tv_seriesH2.getVisibility()==View.GONE){
                            setInit();
                        }
                        break;
                    // "3" selects brand-only mode and rebuilds only if a series list is showing,
                    // clearing the series rows left from full mode.
                    case "3":
                        isOnlyShowBrand = true;
                        if(tv_seriesH2.getVisibility()==View.VISIBLE){
                            setOnlyShowBrandInit();
                        }
                        break;
                    // The two named requests always rebuild, whatever is on screen.
                    case "筛选品牌":
                        isOnlyShowBrand = false;
                        setInit();
                        break;
                    case "仅显示筛选品牌":
                        isOnlyShowBrand = true;
                        setOnlyShowBrandInit();
                        break;
                }
            }
        });
    }

    /**
     * Clears all three selection levels, empties the brand grid and series list and reloads
     * brands; the caller sets the mode flag first, since later brand taps read it to decide
     * whether to fetch series.
     */
    private void setInit() {
        curSelectBrandView = null;
        curFilterBrandItem = null;
        curSeriesSelectView = null;
        curFilterSeriesItem = null;
        curTypeSelectView = null;
        curFilterSeriesItemType = null;

        ylFlowerView.removeAllViews();
        ll_series.removeAllViews();

        tv_seriesH2.setVisibility(View.GONE);
        tv_moreFilterBrand.setText("");

        filterBrandWrapper.getFilterBrand();
    }

    /**
     * Same reset as setInit; the two differ only in the isOnlyShowBrand value the observer sets
     * before calling them.
     */
    private void setOnlyShowBrandInit() {
        curSelectBrandView = null;
        curFilterBrandItem = null;
        curSeriesSelectView = null;
        curFilterSeriesItem = null;
        curTypeSelectView = null;
        curFilterSeriesItemType = null;

        ylFlowerView.removeAllViews();
        ll_series.removeAllViews();

        tv_seriesH2.setVisibility(View.GONE);
        tv_moreFilterBrand.setText("");

        filterBrandWrapper.getFilterBrand();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Performs the same clearing as setInit but leaves isOnlyShowBrand unchanged, so the
        // current mode survives a reset.
        if (id == R.id.tv_Reset) {//重置
            curSelectBrandView = null;
            curFilterBrandItem = null;
            curSeriesSelectView = null;
            curFilterSeriesItem = null;
            curTypeSelectView = null;
            curFilterSeriesItemType = null;

            ylFlowerView.removeAllViews();
            ll_series.removeAllViews();

            tv_seriesH2.setVisibility(View.GONE);
            tv_moreFilterBrand.setText("");

            filterBrandWrapper.getFilterBrand();

        } else if (id == R.id.tv_Confirm) {//确定
            // Each part is copied only if selected; unset parts keep FilterBeanData's defaults.
            // Brand comes from curFilterBrandItem, so a brand chosen through setMoreFilterBrand is
            // included even though no grid tile is highlighted.
            FilterBeanData data = new FilterBeanData();
            if (curFilterBrandItem != null) {
                data.brandId = curFilterBrandItem.brandId;
                data.brand = curFilterBrandItem.brandName;
            }
            if (curFilterSeriesItem != null) {
                data.series = curFilterSeriesItem.seriesName;
            }
            // A model can only be tapped inside a series row, and collapsing that series or
            // reloading the list clears the model, so a model here comes with its series.
            if (curFilterSeriesItemType != null) {
                data.model = curFilterSeriesItemType.modelName;
                data.modelId = curFilterSeriesItemType.modelId;
                data.guidancePrice = curFilterSeriesItemType.guidancePrice;
            }
            if (filterConfirmListener != null) {
                filterConfirmListener.onConfirm(data);
            }
        }
    }

    @Override
    public void getFilterBrandPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFilterBrand(BaseData<FilterBrandBean> data, RetrofitThrowable throwable) {
        // The state view mirrors whatever state the wrapper reports, and requestState is read even
        // on success, so every callback needs a non-null throwable carrying the state.
        showStateView(throwable.requestState);
        // Only success rebuilds the grid; on any other state the old tiles stay and the state view
        // shows the outcome.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                carBrandList = data.data.carBrandList;
                setYLFlowerView();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the grid from carBrandList and always appends the more tile last, even when the
     * list is null; for five brands the grid ends with six children.
     */
    private void setYLFlowerView() {
        ylFlowerView.removeAllViews();
        if (carBrandList != null) {
            for (FilterBrandBean.FilterBrandItem item : carBrandList) {
                //inflater
                View view = mInflater.inflate(R.layout.lib_fragment_filter_brand_item, ylFlowerView, false);
                ImageView view1 = view.findViewById(R.id.iv_BrandIcon);
                TextView view2 = view.findViewById(R.id.tv_BrandName);
                Glide.with(this).load(item.brandUrl).into(view1);
                view2.setText(item.brandName);
                //select
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the label written by setMoreFilterBrand, since a grid brand now
                        // replaces that choice.
                        tv_moreFilterBrand.setText("");
                        setCurSelectBrandView(view, item);
                        // In brand-only mode the tap only highlights. Otherwise series are
                        // requested on every tap, even for the already highlighted brand, and the
                        // response replaces the series list and clears series and model
                        // selections.
                        if (isOnlyShowBrand) return;
                        filterSeriesMap.put("brandId", item.brandId);
                        filterSeriesWrapper.getFilterSeries(filterSeriesMap);
                        if (filterConfirmListener != null) {
                            FilterBeanData data = new FilterBeanData();
                            if (curFilterBrandItem != null) {
                                data.brand = curFilterBrandItem.brandName;
                            }
                        }
                    }
                });
                ylFlowerView.addView(view);
            }
        }
        // Trailing tile that hands its click to filterBrandMoreListener; with no listener set the
        // tap does nothing.
        View view = mInflater.inflate(R.layout.lib_fragment_filter_brand_item_more, ylFlowerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterBrandMoreListener != null) {
                    filterBrandMoreListener.onClick(v);
                }
            }
        });
        ylFlowerView.addView(view);
    }

    private void setCurSelectBrandView(View brandView, FilterBrandBean.FilterBrandItem item) {
        // Moves the highlight: the old tile goes back to the normal text color and outline, the
        // new one gets the accent text and filled background. Tapping the highlighted tile again
        // changes nothing, so a grid brand is only unselected by a reset or by setMoreFilterBrand.
        if (curSelectBrandView != brandView) {
            if (curSelectBrandView != null) {
                ((TextView) curSelectBrandView.findViewById(R.id.tv_BrandName)).setTextColor(mResources.getColor(R.color.lib_333));
                curSelectBrandView.setBackground(mResources.getDrawable(R.drawable.lib_2_radius_stroke_e8_bg));
            }
            ((TextView) brandView.findViewById(R.id.tv_BrandName)).setTextColor(mResources.getColor(R.color.lib_FF8500));
            brandView.setBackground(mResources.getDrawable(R.drawable.lib_2_radius_stroke_f8f9fb_solid_feefde_bg));
            curSelectBrandView = brandView;
            curFilterBrandItem = item;
        }
    }

    /**
     * Each request method only posts a value; the rebuild happens later on the main thread in the
     * observer.
     */
    public void requestFilterBrand(){
        liveData.postValue("筛选品牌");
    }

    /**
     * 仅显示筛选品牌
     */
    public void requestFilterOnlyByBrand(){
        liveData.postValue("仅显示筛选品牌");
    }
    /**
     * Read by brand taps and setMoreFilterBrand; true stops them before the series request.
     */
    boolean isOnlyShowBrand = false;
    public void requestFilterOnly(){
        liveData.postValue("");
    }
    public void requestFilterOnly(String s){
        // Any argument other than "3", including null, falls back to the empty string, which is
        // full mode.
        if("3".equals(s)){
            liveData.postValue(s);
        }else {
            liveData.postValue("");
        }
    }
    /**
     * Shows the loading state; onFilterSeries ends every response with STATE_FINISH whatever the
     * outcome.
     */
    @Override
    public void getFilterSeriesPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFilterSeries(BaseData<FilterSeriesBean> data, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                setSeries(data.data);
                break;
            // Failure clears the series list and both series-level selections, so nothing from the
            // previous brand can be confirmed, and shows a retry toast.
            default:
                ll_series.removeAllViews();
                tv_seriesH2.setVisibility(View.GONE);
                curSeriesSelectView = null;
                curTypeSelectView = null;
                curFilterSeriesItem = null;
                curFilterSeriesItemType = null;
                ToastUtils.showShort("车系数据请求失败，请重新请求");
                break;
        }
        showStateView(RequestState.STATE_FINISH);
    }

    private void setSeries(FilterSeriesBean data) {
        tv_seriesH2.setVisibility(View.VISIBLE);
        ll_series.removeAllViews();
        // Starts from no series or model selection because the old row views are discarded and the
        // fields would otherwise point at views no longer on screen.
        curSeriesSelectView = null;
        curTypeSelectView = null;
        curFilterSeriesItem = null;
        curFilterSeriesItemType = null;
        // One row per series, each holding its own line of model chips; tapping the row goes to
        // setCurSeriesSelectView, tapping a chip to setCurTypeSelectView.
        for (FilterSeriesBean.FilterSeriesItem filterSeriesItem : data.seriesModelList) {
            View inflate = mInflater.inflate(R.layout.lib_fragment_filter_series, ll_series, false);
            TextView tv_SeriesName = inflate.findViewById(R.id.tv_SeriesName);
            LinearLayout ll_Type = inflate.findViewById(R.id.ll_Type);
            tv_SeriesName.setText(filterSeriesItem.seriesName);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurSeriesSelectView(inflate, filterSeriesItem);
                }
            });
            for (FilterSeriesBean.FilterSeriesItem.FilterSeriesItemType carModel : filterSeriesItem.carModelList) {
                TextView typeView = (TextView) mInflater.inflate(R.layout.lib_fragment_filter_type, ll_Type, false);
                typeView.setText(carModel.modelName);
                // Chips start unselected; the chosen model is shown by text color in
                // setCurTypeSelectView, not by the selected state.
                typeView.setSelected(false);
                ll_Type.addView(typeView);
                typeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurTypeSelectView(typeView, carModel);
                    }
                });
            }
            ll_series.addView(inflate);
        }
    }

    private void setCurSeriesSelectView(View seriesView, FilterSeriesBean.FilterSeriesItem item) {
        // The row tag records expansion: 0 expanded, 1 collapsed. A different row collapses the
        // current one, clearing its model selection, and expands the new one. A row's first tap
        // always lands here, since it differs from curSeriesSelectView, so the tag is set before
        // the cast below ever reads it.
        if (curSeriesSelectView != seriesView) {
            if (curSeriesSelectView != null) {
                curSeriesSelectView.setTag(1);
                ((TextView) curSeriesSelectView.findViewById(R.id.tv_SeriesName)).setTextColor(mResources.getColor(R.color.lib_000));
                curSeriesSelectView.findViewById(R.id.ll_Type).setVisibility(View.GONE);
                curSeriesSelectView.findViewById(R.id.viewLine2).setVisibility(View.GONE);
                curFilterSeriesItem = null;
                if (curTypeSelectView != null) {
                    curTypeSelectView.setTextColor(mResources.getColor(R.color.lib_000));
                    curTypeSelectView = null;
                    curFilterSeriesItemType = null;
                }
            }
            seriesView.setTag(0);
            ((TextView) seriesView.findViewById(R.id.tv_SeriesName)).setTextColor(mResources.getColor(R.color.lib_FF5B33));
            seriesView.findViewById(R.id.ll_Type).setVisibility(View.VISIBLE);
            seriesView.findViewById(R.id.viewLine2).setVisibility(View.VISIBLE);
            curFilterSeriesItem = item;
            curSeriesSelectView = seriesView;
        } else {
            // The same row tapped again toggles on its tag. Example: tap A, tag 0 and expanded;
            // tap A, tag 1, collapsed and curFilterSeriesItem null while curSeriesSelectView still
            // points at A; tap A, tag 0, expanded and selected again.
            switch ((int) seriesView.getTag()) {
                case 0:
                    curSeriesSelectView.setTag(1);
                    ((TextView) curSeriesSelectView.findViewById(R.id.tv_SeriesName)).setTextColor(mResources.getColor(R.color.lib_000));
                    curSeriesSelectView.findViewById(R.id.ll_Type).setVisibility(View.GONE);
                    curSeriesSelectView.findViewById(R.id.viewLine2).setVisibility(View.GONE);
                    curFilterSeriesItem = null;
                    if (curTypeSelectView != null) {
                        curTypeSelectView.setTextColor(mResources.getColor(R.color.lib_000));
                        curTypeSelectView = null;
                        curFilterSeriesItemType = null;
                    }
                    break;
                case 1:
                    seriesView.setTag(0);
                    ((TextView) seriesView.findViewById(R.id.tv_SeriesName)).setTextColor(mResources.getColor(R.color.lib_FF5B33));
                    seriesView.findViewById(R.id.ll_Type).setVisibility(View.VISIBLE);
                    seriesView.findViewById(R.id.viewLine2).setVisibility(View.VISIBLE);
                    curFilterSeriesItem = item;
                    curSeriesSelectView = seriesView;
                    break;
            }
        }
    }

    private void setCurTypeSelectView(TextView typeView, FilterSeriesBean.FilterSeriesItem.FilterSeriesItemType item) {
        // No toggle: tapping the selected model again keeps it. The previous chip goes back to
        // lib_333 here, while a series collapse resets a chip to lib_000.
        if (curTypeSelectView != null) {
            curTypeSelectView.setTextColor(mResources.getColor(R.color.lib_333));
        }
        typeView.setTextColor(mResources.getColor(R.color.lib_FF5B33));
        curTypeSelectView = typeView;
        curFilterSeriesItemType = item;
    }

    public void setFilterBrandMoreListener(FilterBrandMoreListener filterBrandMoreListener) {
        this.filterBrandMoreListener = filterBrandMoreListener;
    }

    public void setFilterConfirmListener(FilterConfirmListener filterConfirmListener) {
        this.filterConfirmListener = filterConfirmListener;
    }

    public void setMoreFilterBrand(FilterBrandBean.FilterBrandItem data) {
        // Accepts a brand chosen outside the grid; null is ignored. The grid highlight is removed
        // and curSelectBrandView cleared, so a later tap on any tile, even the one last
        // highlighted, counts as a change, while curFilterBrandItem holds this brand for confirm.
        if (data != null) {
            tv_moreFilterBrand.setText("已选品牌 " + data.brandName);

            if (curSelectBrandView != null) {
                ((TextView) curSelectBrandView.findViewById(R.id.tv_BrandName)).setTextColor(mResources.getColor(R.color.lib_333));
                curSelectBrandView.setBackground(mResources.getDrawable(R.drawable.lib_2_radius_stroke_e8_bg));
            }
            curSelectBrandView = null;
            curFilterBrandItem = data;
            // Brand-only mode keeps the label and stored brand but skips the series request.
            if (isOnlyShowBrand)return;
            filterSeriesMap.put("brandId", data.brandId);
            filterSeriesWrapper.getFilterSeries(filterSeriesMap);
        }
    }

    public interface FilterBrandMoreListener {
        public void onClick(View view);
    }

    /**
     * Receives the data built by the confirm button; fields for levels left unselected keep their
     * defaults.
     */
    public interface FilterConfirmListener {
        public void onConfirm(FilterBeanData data);
    }
}
