/*
 * Lists car series for the ID passed in the intent and lets the user pick one. initView finds the
 * views and sets up the RecyclerView, adapter and divider decoration. initListener needs those
 * views, and wires the back button and pull-to-refresh. The first load in initData and every
 * refresh go through requestNet, which shows the loading state and asks CarSeriesPresenter for
 * series. The presenter answers through onSeries, which flattens the grouped response into
 * seriesList and shares it with the adapter and decoration; a tap sends the chosen seriesId on to
 * the car type screen.
 */
package com.android.publish.series;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.publish.R;
import com.android.publish.adapter.SeriesAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesActivity extends BaseActivity<CarSeriesPresenter> implements
        BaseRecyclerAdapter.OnItemClickListener,View.OnClickListener, OnRefreshListener, CarSeriesContract.View {

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    /**
     * Kept as a field so onSeries can hand it the same flattened list it gives the adapter.
     */
    private YLDividerItemDecoration mDecoration;
    private SeriesAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Filled from the "车系ID" extra before use, and passed to getSeries as the request key.
     */
    @Autowired(name = "车系ID")
    String brandID;
    @Autowired(name = "车系名称")
    String brandName;
    /**
     * Every series from all groups of the last successful response, in adapter order. It is null
     * until the first success, which onItemClick checks.
     */
    private List<SeriesBean.Series> seriesList;

    @Override
    public int getContentView() {
        return R.layout.publish_series_activity;
    }

    @Override
    public CarSeriesPresenter getPresenter() {
        return new CarSeriesPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        rv = findViewById(R.id.rv);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择车系");

        // Load-more is off; each refresh reloads the whole list through requestNet.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Sizes are converted from dp/sp to pixels. Lines are 0.5dp high and inset 12dp at both
        // sides; the group offset rect is 12dp at the sides and 30dp at the top.
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(RecyclerView.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12f), SizeUtils.dp2px(30f), SizeUtils.dp2px(12f), 0))
                .setLineColor(R.color.lib_E8E8E8)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000, SizeUtils.sp2px(16f)));

        // The activity serves as both the adapter's context and its item click listener.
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
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Created only once, from the loading, error and empty layouts together with rv.
        if (mStateView == null) {

            mStateView = new StateView(this)
                    .create(R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rv
                    );
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    private void requestNet() {
        // The loading state is set before the request, so the first load and every refresh show it
        // until onSeries replaces it.
        showStateView(RequestState.STATE_LOADING);
        mPresenter.getSeries(brandID);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps before the first successful load are ignored, as are positions past the end of the
        // list.
        if (seriesList == null) {
            return;
        }
        if (position >= seriesList.size()) {
            return;
        }
        SeriesBean.Series series = seriesList.get(position);
        String seriesId = series.seriesId;

        Bundle bundle = new Bundle();
        // CarTypeActivity reads this same key into its series field.
        bundle.putString("车系ID", seriesId);
        ARouterUtils.navigation("/type/CarTypeActivity", bundle);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_common_title_back){
            finish();
        }
    }

    @Override
    public void onSeries(BaseData<List<SeriesBean>> data, RetrofitThrowable throwable) {
        boolean result = false;
        // Only STATE_SUCCESS reads data. Any other state, including the error path where data is
        // null, falls through to showStateView and a failed refresh.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                result = true;

                List<SeriesBean> seriesBeans = data.data;
                // A new list is built each time, so a reload replaces the old one instead of
                // appending. Example: groups with 3 and 2 series give 5 items, in group order.
                seriesList = new ArrayList<>();
                for (int j = 0, bodyListSize = seriesBeans.size(); j < bodyListSize; j++) {
                    seriesList.addAll(seriesBeans.get(j).carSeries);
                }

                mDecoration.setData(seriesList);
                adapter.setData(seriesList);

                break;
        }
        // Runs for every outcome, so the loading view set in requestNet is replaced by the
        // reported state.
        showStateView(throwable.requestState);
        // Stops the pull-to-refresh indicator, reporting success only when the data was loaded.
        smartRefreshLayout.finishRefresh(result);
    }
}
