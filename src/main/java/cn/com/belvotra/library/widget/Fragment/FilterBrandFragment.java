/*
 * Shows an indexed brand list and reports the tapped brand to a host. A host calls requestBrand,
 * which posts a key to liveData; the observer set in initData then calls BrandWrapper.getBrand.
 * onBrand feeds the returned list to the adapter, the side index bar and the group divider
 * decoration. A tap copies the chosen brand into a FilterBrandItem and passes it to the
 * OnBrandSelectListener, while onRefresh and the state view's retry call getBrand directly.
 */
package cn.com.belvotra.library.widget.Fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.Brand_Series_Type.BrandAdapter;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandWrapper;
import cn.com.belvotra.library.global.Filter.FilterBrand.FilterBrandBean;
import cn.com.belvotra.library.global.Filter.FilterSeries.FilterSeriesWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.indexlib.IndexBar.widget.LibIndexBar;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * Registered under this ARouter path so it can be obtained by route.
 */
@Route(name = "品牌列表",path = "/widget/Fragment/FilterBrandFragment")
public class FilterBrandFragment extends BaseFragment implements BrandWrapper.BrandListener , View.OnClickListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    private LinearLayoutManager mManager;
    private YLDividerItemDecoration mDecoration;
    private LibIndexBar indexBar;
    private TextView tvSideBarHint;
    private RecyclerView rv;


    /**
     * ARouter fills this from the extras key of this name when injection is performed; otherwise
     * the default value stays.
     */
    @Autowired(name = "跳转来源")
    String from = "默认状态";
    private BrandAdapter brandAdapter;

    private BrandWrapper brandWrapper;
    /**
     * Holds the last successful list; positions reported by the adapter index directly into it.
     */
    private List<BrandBean.Brand> brands;
    private FilterSeriesWrapper filterSeriesWrapper;
    private MutableLiveData<String> liveData=new MutableLiveData<>();
    private HashMap<String, String> filterSeriesMap = new HashMap<>();

    @Override
    public int getContentView() {
        return R.layout.lib_fragment_filter_brand;
    }

    @Override
    public void initView(View view)
    {
        initFindViewID();
        initRecyclerView();

        brandWrapper=new BrandWrapper(this);
    }

    @Override
    protected void initLoadView() {
        if(mStateView == null)
        mStateView = new StateView(mContext).create(R.layout.lib_simpleloading,R.layout.lib_loading,R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.relativeLayout), view -> {
            brandWrapper.getBrand();
        });
    }


    private void initFindViewID() {

        rv =(RecyclerView) findViewById(R.id.rv);
        indexBar =(LibIndexBar) findViewById(R.id.indexBar);
        tvSideBarHint =(TextView) findViewById(R.id.tvSideBarHint);
    }

    private void initRecyclerView()
    {
        mManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(mManager);
        // Draws 0.5dp dividers inset 12dp on each side, plus group headers with 12dp sides, a 30dp
        // top offset and 16sp text. onBrand later gives it the list to group by.
        mDecoration = new YLDividerItemDecoration(mContext)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12),0,SizeUtils.dp2px(12),0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12),SizeUtils.dp2px(30),SizeUtils.dp2px(12),0))
                .setLineColor(R.color.lib_E8E8E8)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000,SizeUtils.sp2px(16));
        rv.addItemDecoration(mDecoration);

        // The index bar scrolls rv through mManager and shows the pressed entry in tvSideBarHint.
        // onBrand later hands it the same list as the adapter.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setSourceDatasAlreadySorted(true);
        brandAdapter = new BrandAdapter( mContext);
        rv.setAdapter(brandAdapter);

    }

    @Override
    public void initListener() {
        // initRecyclerView must have run first, because it creates brandAdapter.
        brandAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData()
    {
        // Lifecycle-bound, so a key posted by requestBrand is handled on the main thread while the
        // fragment is active. This includes a key posted before this observer was added.
        liveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switch (s)
                {
                    case "请求品牌":
                        brandWrapper.getBrand();
                        break;
                }
            }
        });
    }

    @Override
    public void onBrandPre() {
    }

    @Override
    public void onBrand(BaseData<List<BrandBean.Brand >> data, RetrofitThrowable throwable) {
        // Only success is handled; other states keep the previous list and show no new layout from
        // here.
        switch (throwable.requestState)
        {
            case STATE_SUCCESS:
                brands = data.data;
                // The same list instance goes to the adapter, the index bar and the decoration, so
                // item positions, index entries and group headers line up.
                brandAdapter.setData(brands);
                indexBar.setmSourceDatas(brands).requestLayout();
                mDecoration.setData(brands);
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        brandWrapper.getBrand();
    }

    private OnBrandSelectListener onBrandSelectListener;
    @Override
    public void onItemClick(View view, int position)
    {
        // position comes from the adapter, which was given this same list, so it indexes brands
        // directly.
        BrandBean.Brand brand = brands.get(position);
        // The host receives a new FilterBrandItem holding copied fields, not the adapter's Brand
        // object.
        FilterBrandBean.FilterBrandItem filterBrandItem = new FilterBrandBean.FilterBrandItem();
        filterBrandItem.brandId = brand.brandId;
        filterBrandItem.brandName = brand.brandName;
        filterBrandItem.brandUrl = brand.brandUrl;
        filterBrandItem.en = brand.en;
        filterBrandItem.isShow = brand.isShow;
        filterBrandItem.isParallelImport = brand.isParallelImport;
        if(onBrandSelectListener!=null)
        {
            onBrandSelectListener.onBrandSelect(filterBrandItem);
        }
    }

    /**
     * Can be called from any thread; postValue hands the key to the main thread, and calls made
     * before dispatch collapse into one request.
     */
    public void requestBrand()
    {
        liveData.postValue("请求品牌");
    }

    public void setOnBrandSelectListener(OnBrandSelectListener onBrandSelectListener) {
        this.onBrandSelectListener = onBrandSelectListener;
    }

    /**
     * Callback for the chosen brand; with no listener set, taps do nothing.
     */
    public interface OnBrandSelectListener
    {
        void onBrandSelect(FilterBrandBean.FilterBrandItem pw_brand_list);
    }

    /**
     * Returns no presenter; loading goes through brandWrapper.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
