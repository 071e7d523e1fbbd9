/*
 * Shows one dealer's car listings in a paged, pull-to-refresh list and opens a car's detail page
 * on tap. requestNet builds the query (dealer name, page number, page size) and hands it to the
 * presenter tagged REFRESH or LOADMORE. The result comes back to onCarList with the same tag,
 * which replaces or appends rows and closes the matching refresh or load-more indicator. curRowNum
 * is the shared page state: it moves forward before a load-more request and moves back if that
 * request fails.
 */
package com.android.cardealer.carlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.cardealer.R;
import com.android.cardealer.adapter.CarListAdapter;
import com.android.cardealer.bean.CarListBean;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class CarListActivity extends BaseActivity<CarListPresenter>
        implements OnRefreshListener,
        OnLoadMoreListener,
        View.OnClickListener,
        CarListContract.View, BaseRecyclerAdapter.OnItemClickListener {

    //刷新
    private static final int REFRESH = 0;
    //加载更多
    private static final int LOADMORE = 1;

    /**
     * Page size is sent as text because the query map holds only strings.
     */
    private static final String LENGTH = "10";
    /**
     * Reused for every request; it is cleared and refilled in requestNet, so no value from an
     * earlier page's query carries over.
     */
    private HashMap<String, String> map = new HashMap<>();
    //当前第几页
    private int curRowNum = 1;
    private CarListAdapter carListAdapter;
    /**
     * Current rows; item clicks index into it, so it has to stay in step with what the adapter
     * displays.
     */
    private List<CarListBean.Car> mData;

    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;

    //标题
    String title;
    //车商名称
    String partyName;
    //类型
    int viewType;

    @Override
    public int getContentView() {
        return R.layout.cardealer_carlist_activity;
    }

    @Override
    public CarListPresenter getPresenter() {
        return new CarListPresenter();
    }

    @Override
    public void initView() {
        // Views are looked up first because the title, refresh header and list setup all use them.
        initFindViewID();
        initTitle();
        initSmart();
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new YLDividerItemDecoration(this)
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
                .setLineHeight(SizeUtils.dp2px(1))
                .setLineColor(R.color.lib_F8F8F8));
        // The adapter gets viewType at construction, so the injected value must already be
        // present.
        rv.setAdapter(carListAdapter = new CarListAdapter(this,viewType));
        carListAdapter.setOnItemClickListener(this);
    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initLoadView() {
        // Created once; its loading, error and empty layouts are attached over the RecyclerView.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(cn.com.belvotra.library.R.layout.lib_simpleloading, cn.com.belvotra.library.R.layout.lib_loading, cn.com.belvotra.library.R.layout.lib_error, cn.com.belvotra.library.R.layout.lib_empty,
                            rv);
        }
    }

    @Override
    public void initData() {
        // Only the first load shows the full-screen loading state; later refreshes rely on the
        // pull header.
        showStateView(RequestState.STATE_LOADING);
        requestNet(REFRESH);
    }

    private void requestNet(int type) {
        // REFRESH restarts at page 1; LOADMORE advances before sending, e.g. with pages 1 and 2
        // shown, curRowNum becomes 3 and page 3 is requested.
        if (type == REFRESH) {
            curRowNum = 1;
        } else if (type == LOADMORE) {
            curRowNum++;
        }
        map.clear();
        // partyName is put as is, even if its extra was missing and the field is null.
        map.put("partyName", partyName);
        //     当前第几页
        map.put("current", curRowNum + "");
        //     每页显示数量
        map.put("pageSize", LENGTH);
        mPresenter.getCarList(map, type);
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
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps that arrive before any data or at a position past the end of the list.
        if (mData != null && position < mData.size()) {
            CarListBean.Car car = mData.get(position);
            // A car without an id cannot be opened, so the tap does nothing.
            if (TextUtils.isEmpty(car.id)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("车辆详情ID", car.id);
            ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
        }
    }


    @Override
    public void onCarList(BaseData<CarListBean> data, RetrofitThrowable throwable, int type) {
        // The loading state is cleared before the outcome is checked, so it also ends on failure.
        showStateView(RequestState.STATE_FINISH);
        // throwable is read on every path; the presenter passes one both on success and on error,
        // where data is null.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                switch (type) {
                    case REFRESH:
                        // Reset again so the page counter matches the freshly replaced list.
                        curRowNum = 1;
                        mData = data.data.list;
                        carListAdapter.setData(mData);
                        // Jumps back to the top because the old rows have been replaced.
                        rv.scrollToPosition(0);
                        smartRefreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        // A load-more result can arrive with no earlier data, e.g. after the first
                        // refresh failed; that page then becomes the whole list.
                        if (mData == null) {
                            mData = data.data.list;
                            carListAdapter.setData(mData);
                        } else {
                            mData.addAll(data.data.list);
                        }
                        carListAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadMore();
                        break;
                }
                break;
            default:
                switch (type) {
                    case REFRESH:
                        // A failed refresh keeps the rows already shown.
                        smartRefreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment from requestNet so the next attempt asks for the
                        // same page, e.g. page 3 fails, curRowNum drops back to 2, and the retry
                        // requests 3 again.
                        curRowNum--;
                        smartRefreshLayout.finishLoadMore();
                        break;
                }
                break;
        }
    }
}
