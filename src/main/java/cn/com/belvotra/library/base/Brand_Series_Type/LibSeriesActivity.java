/*
 * Lists the car series of one brand, as the middle step of the brand → series → type picker. It
 * requests the series through SeriesWrapper using the brand id received from the brand screen. It
 * then flattens the sub-brand groups into one row list, tagging each series with its group's
 * sub-brand name. Tapping a series opens the type screen with the brand and series details and the
 * routing extras. In result mode, an OK result from the type screen is passed back up and this
 * screen closes.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/library/base/Brand_Series_Type/LibSeriesActivity")
public class LibSeriesActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener, SeriesWrapper.SeriesWrapperListener {
    private SeriesAdapter adapter;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private YLDividerItemDecoration mDecoration;
    private RecyclerView rv;
    @Autowired(name = "Lib_品牌_ID") String brandID;
    @Autowired(name = "Lib_品牌_名称") String brandName;
    @Autowired(name = "Lib_品牌_图片地址") String brandUrl;
    @Autowired(name = "LIB_IS_STAET_FOR_RESULT") boolean isStartForResult = false;
    @Autowired(name = "LIB_JSON_STR") String mJson = "";
    /**
     * Null or "默认状态" means no source was given, and taps then only show a toast.
     */
    @Autowired(name = "跳转来源") String from = "默认状态" ;
    private SeriesWrapper seriesWrapper;
    /**
     * Holds the grouped response as received; while it is null, the next request shows the full
     * loading layout.
     */
    private List<SeriesBean> seriesBeans;
    /**
     * The flat list of every series in all groups, in group order; adapter positions index into
     * it.
     */
    private List<SeriesBean.Series> seriesList;

    @Override
    protected void initLoadView() {
        if(mStateView == null){
            // The state view is built over the RecyclerView, and its retry action runs the same
            // request as the first load and a pull-to-refresh.
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading
                            , R.layout.lib_loading
                            , R.layout.lib_error
                            , R.layout.lib_empty
                            , rv
                            , view -> requestNet());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.lib_activity_series;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
        seriesWrapper  = new SeriesWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        rv = findViewById(R.id.rv);
        iv_back.setVisibility(View.VISIBLE);
        // Load-more is turned off because the whole series list arrives in one request.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(RecyclerView.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12),0,SizeUtils.dp2px(12),0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(0),SizeUtils.dp2px(30),SizeUtils.dp2px(0),0))
                .setLineColor(R.color.line_color2)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000,SizeUtils.sp2px(16)));
        rv.setAdapter(adapter = new SeriesAdapter(this));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The title is set here rather than in initView, but both run before the first request.
        tv_title.setText("选择车系");
        requestNet();
    }

    private void requestNet() {
        showStateView(seriesBeans == null?RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
        // The brand id comes from the Intent extras filled in by the injector before this runs.
        seriesWrapper.getSeries(brandID);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the flat list, which is the same list given to the adapter.
        SeriesBean.Series series= seriesList.get(position);
        switch (this.from == null ? "默认状态" : this.from){
            case "默认状态":
                ToastUtils.showShort("缺少跳转路径来源，请检查");
            break;
            default:
                Bundle bundle = new Bundle();
                // The image URL and brand id are passed on unchanged from the brand screen. The
                // brand-name key carries the series' sub-brand name instead of the original brand
                // name.
                bundle.putString("Lib_品牌_图片地址",brandUrl);
                bundle.putString("Lib_车型_ID",series.seriesId);
                bundle.putString("Lib_品牌_名称",series.subBrandName);
                bundle.putString("Lib_车系_名称",series.seriesName);
                bundle.putString("Lib_品牌_ID",brandID);
                bundle.putString("跳转来源",this.from);
                bundle.putBoolean("LIB_IS_STAET_FOR_RESULT",isStartForResult);
                bundle.putString("LIB_JSON_STR",mJson);
                // In result mode, request code 100 lets the type screen's OK result return to
                // onActivityResult here.
                if(isStartForResult){
                    ARouterUtils.navigation("/library/base/Brand_Series_Type/LibTypeActivity",bundle,this,100);
                }else {
                    ARouterUtils.navigation("/library/base/Brand_Series_Type/LibTypeActivity",bundle);
                }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    @Override
    public void onSeriesPre() {

    }

    @Override
    public void onSeries(BaseData<List<SeriesBean>> seriesModel, RetrofitThrowable throwable) {
        // The loading state and the refresh spinner end on every outcome; only a successful
        // response replaces the list.
        showStateView(RequestState.STATE_FINISH);
        smartRefreshLayout.finishRefresh();
        switch (throwable.requestState){
            case  STATE_SUCCESS:
                seriesBeans = seriesModel.data;
                // Flattens the groups in order. For example, groups with 3 and 2 series give 5
                // rows, and each row is tagged with its own group's subBrandName. addAll copies
                // references, so names set afterwards in the inner loop still show in seriesList.
                seriesList = new ArrayList<>();
                for (int i = 0, size = seriesBeans.size(); i <size ; i++) {
                    seriesList.addAll(seriesBeans.get(i).carSeries);
                    int seriesIndex = seriesBeans.get(i).carSeries.size();
                    String brandName = seriesBeans.get(i).subBrandName;
                    for (int j = 0; j <seriesIndex ; j++) {
                        seriesBeans.get(i).carSeries.get(j).subBrandName = brandName;
                    }
                }
                // The decoration and the adapter get the same flat list, so group headers line up
                // with the rows.
                mDecoration.setData(seriesList);
                adapter.setData(seriesList);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result in result mode is handed to this screen's caller, the brand screen, which
        // in turn passes it on and closes.
        if(resultCode == Activity.RESULT_OK && isStartForResult){
            setResult(Activity.RESULT_OK,data);
            finish();
        }
    }
}
