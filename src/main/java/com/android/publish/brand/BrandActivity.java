/*
 * Shows brands in a RecyclerView with sticky letter headers and a side index bar, loading them
 * through BrandPresenter on start and on pull-to-refresh. requestNet shows the loading state and
 * asks the presenter, and the result comes back in onBrands, which stores mData and gives that
 * same list to the index bar, adapter and header decoration. initListener and initData use views
 * that initView finds, so initView has to run first. Tapping a row opens the series route with
 * that brand's id and name.
 */
package com.android.publish.brand;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.indexlib.IndexBar.widget.LibIndexBar;
import cn.com.belvotra.library.widget.indexlib.suspension.SuspensionDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.publish.R;
import com.android.publish.adapter.BrandAdapter;
import com.android.publish.bean.BrandBean;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述：选择品牌
 */
public class BrandActivity extends BaseActivity<BrandPresenter> implements
        View.OnClickListener, BrandContract.View, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView rv;
    /**
     * Kept as a field so the index bar can be given the same layout manager the list scrolls with.
     */
    private LinearLayoutManager mManager;
    private LibIndexBar indexBar;
    private TextView tvSideBarHint;
    /**
     * Kept so onBrands can hand new data to the header decoration after each load.
     */
    private SuspensionDecoration mDecoration;
    private SmartRefreshLayout smartRefreshLayout;
    private BrandAdapter brandAdapter;

    private ImageView iv_back;
    private TextView tv_title;


    /**
     * Null until the first successful load; onItemClick checks it before indexing.
     */
    private List<BrandBean.Brand> mData;


    @Override
    public int getContentView() {
        return R.layout.publish_brand_activity;
    }

    @Override
    public BrandPresenter getPresenter() {
        return new BrandPresenter();
    }

    @Override
    public void initView() {
        // initRecyclerView uses rv and indexBar, so the views must be found first.
        initFindViewID();
        initRecyclerView();
        initRefresh();
    }

    /**
     * 初始化资源ID
     */
    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        // The back icon is shown here; onClick finishes the activity when it is tapped.
        iv_back.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_common_title_text);

        rv = findViewById(R.id.rv);

        indexBar = findViewById(R.id.indexBar);
        tvSideBarHint =  findViewById(R.id.tvSideBarHint);
        smartRefreshLayout =  findViewById(R.id.mSmartRefreshLayout);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // The brand request takes no paging arguments, so only pull-to-refresh is enabled.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        // 触摸索引栏时禁用下拉刷新，松开后恢复
        indexBar.setOnTouchListener((view, event) -> {
            // ACTION_MOVE and other actions change nothing, so refresh stays disabled for the
            // whole drag along the index bar until it is lifted or cancelled.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    smartRefreshLayout.setEnableRefresh(true);
                    break;
                case MotionEvent.ACTION_DOWN:
                    smartRefreshLayout.setEnableRefresh(false);
                    break;
            }
            return super.onTouchEvent(event);
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        rv.setLayoutManager(mManager = new LinearLayoutManager(this));
        rv.setAdapter(brandAdapter =new BrandAdapter(this));
        // mData is still null when the decoration is built; onBrands later supplies the list
        // through setmDatas.
        rv.addItemDecoration(mDecoration = new SuspensionDecoration(this,mData)
                .setmTitleHeight(SizeUtils.dp2px(23))
                .setColorTitleBg(mResources.getColor(R.color.lib_F7F7F7))
                .setColorTitleFont(mResources.getColor(R.color.lib_000))
                .setTitleFontSize(SizeUtils.sp2px(16)));
        // Draws 0.5dp dividers inset 12dp on both sides, under the sticky headers.
        rv.addItemDecoration(new YLDividerItemDecoration(this).setOrientation(DividerItemDecoration.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineColor(R.color.lib_F2F2F2)
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0)));

        // The list is marked as already sorted and is never sorted in this class, so the letters,
        // headers and rows all follow the order the server returns.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager)
                .setSourceDatasAlreadySorted(true);

        brandAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        tv_title.setText("选择品牌");
        requestNet();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestNet();
    }

    private void requestNet() {
        // Every request, including a pull-to-refresh, first switches the state view to loading.
        showStateView(RequestState.STATE_LOADING);
        mPresenter.getBrands();
    }

    @Override
    protected void initLoadView() {
        // Builds the StateView once, over the view with id relativeLayout, using the shared
        // loading, error and empty layouts.
        if(mStateView==null){
            mStateView=new StateView(this)
                    .create(R.layout.lib_loading,R.layout.lib_error,R.layout.lib_empty,
                            findViewById(R.id.relativeLayout));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }



    @Override
    public void onBrands(BaseData<List<BrandBean.Brand>> dataBaseData, RetrofitThrowable throwable) {
        // Only the success branch reads dataBaseData, which matters because the presenter passes
        // null data on errors; on error or no network only a toast appears and the previous list
        // stays on screen.
        switch (throwable.requestState){
            case STATE_SUCCESS:
                mData=dataBaseData.data;
                // One list instance goes to the index bar, adapter and decoration, so positions
                // stay aligned; requestLayout makes the bar redraw its letters for the new data.
                indexBar.setmSourceDatas(mData).requestLayout();
                brandAdapter.setData(mData);
                mDecoration.setmDatas(mData);
                break;
            case STATE_ERROR:
            case STATE_NO_NET:
                ToastUtils.showShort(throwable.msg);
                break;
            default:
                break;
        }
        // The state view then follows the request state, and the refresh indicator ends with
        // success only for STATE_SUCCESS.
        showStateView(throwable.requestState);
        smartRefreshLayout.finishRefresh(throwable.requestState == RequestState.STATE_SUCCESS);
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes mData directly, relying on the adapter showing exactly mData in the
        // same order; for example, tapping the third row reads mData.get(2).
        if(mData!=null){
            BrandBean.Brand brand=mData.get(position);
            Bundle bundle=new Bundle();
            // The brand id and name go under these exact string keys, which the screen behind the
            // route must read with the same spelling.
            bundle.putString("车系ID",brand.brandId);
            bundle.putString("车系名称",brand.brandName);
            ARouterUtils.navigation("/series/CarSeriesActivity", bundle);
        }
    }
}
