/*
 * Lists car models for the series ID received from CarSeriesActivity and opens
 * /edit/EditCarSourceActivity2 with the chosen model. initView prepares the views and the
 * RecyclerView, initListener wires back and refresh, and initData sets the title and makes the
 * first request. requestNet shows the loading state and asks CarTypePresenter for models.
 * onCarTypes flattens each TypeBean's models into typeList for the adapter and decoration. A tap
 * copies the chosen model's IDs, names, jklx and guide price into a Bundle, together with a fixed
 * page-type value.
 */
package com.android.publish.type;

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
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.publish.R;
import com.android.publish.adapter.TypeAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型
 */
public class CarTypeActivity extends BaseActivity<CarTypePresenter> implements CarTypeContract.View, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    private YLDividerItemDecoration mDecoration;
    private TypeAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The series ID sent by CarSeriesActivity, and the only request key passed to getCarTypes.
     */
    @Autowired(name = "车系ID")
    String series;
    /**
     * Models from all groups of the last successful response, in adapter order. It is null until
     * the first success.
     */
    private List<TypeBean.Type> typeList;

    @Override
    public int getContentView() {
        return R.layout.publish_type_activity;
    }

    @Override
    public CarTypePresenter getPresenter() {
        return new CarTypePresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Same decoration settings as the series screen: 0.5dp lines with 12dp side insets, and a
        // group offset of 12dp sides and 30dp top.
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(RecyclerView.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12f), SizeUtils.dp2px(30f), SizeUtils.dp2px(12f), 0))
                .setLineColor(R.color.lib_E8E8E8)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000, SizeUtils.sp2px(16f)));

        rv.setAdapter(adapter = new TypeAdapter(this));
        adapter.setOnItemClickListener(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_common_title_text);
        rv = findViewById(R.id.rv);
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // Load-more is disabled; refresh reloads everything through requestNet.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // tv_title must already have been found by initFindViewID, or this call throws.
        tv_title.setText("选择车型");
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Built only once, from the loading, error and empty layouts together with rv.
        if (mStateView == null) {

            mStateView = new StateView(this)
                    .create(R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rv
                    );
        }
    }

    @Override
    public void onCarTypes(BaseData<List<TypeBean>> data, RetrofitThrowable throwable) {
        boolean result = false;
        // Only STATE_SUCCESS reads data. Other states, including the null-data error path, only
        // update the state view and end the refresh as failed.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                result = true;

                List<TypeBean> bodyList = data.data;
                // A fresh list replaces the old one on each load. Example: groups of 4 and 1
                // models give 5 rows in group order.
                typeList = new ArrayList<>();
                for (int j = 0, bodyListSize = bodyList.size(); j < bodyListSize; j++) {
                    typeList.addAll(bodyList.get(j).models);
                }

                mDecoration.setData(typeList);
                adapter.setData(typeList);

                break;
        }
        showStateView(throwable.requestState);
        smartRefreshLayout.finishRefresh(result);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps before any successful load, and positions beyond the current list.
        if (typeList == null) {
            return;
        }

        if (position >= typeList.size()) {
            return;
        }

        // position indexes typeList directly because the adapter was given this same list.
        TypeBean.Type type = typeList.get(position);

        //typeList是从getCarTypes的返回，并且带有seriesId和brandId，无需重新传

        String seriesId =         type.seriesId;
        String brandId =          type.brandId;

        String modelId =          type.modelId;

        String brandName =        type.brandName;
        String seriesName =       type.seriesName;
        String modelName =        type.modelName;
        String jklx =             type.jklx;
        double guidancePrice =    type.guidancePrice;

        Bundle bundle = new Bundle();

        // The editor reads each value under its own key; a null string field is stored as null.
        bundle.putString("发布车源车_品牌ID", brandId);
        bundle.putString("发布车源_车系ID", seriesId);
        bundle.putString("发布车源_车型ID", modelId);
        bundle.putString("发布车源车_品牌名称", brandName);
        bundle.putString("发布车源_车系名称", seriesName);
        bundle.putString("发布车源_车型Name", modelName);
        bundle.putString("发布车源_车型规格", jklx);
        // The guide price is a primitive double, so it goes in with putDouble.
        bundle.putDouble("发布车源_指导价", guidancePrice);

        // Fixed page-type value that marks this navigation as the publish flow.
        bundle.putString("车源页面类型", "车源页面类型_发布车源");

        ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_common_title_back){
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    private void requestNet() {
        // The loading state is shown first and stays until onCarTypes reports the result.
        showStateView(RequestState.STATE_LOADING);
        mPresenter.getCarTypes(series);
    }
}
