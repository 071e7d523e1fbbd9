/*
 * Shows a paged list of market items filtered by brand, series and model ids, inside a draggable
 * list with pull-to-refresh and load-more. Refresh resets the page to 1 and load-more advances it.
 * Both go through MarketPresenter.getMarket with a type flag, and onMarket uses that flag to
 * replace or append data and close the matching indicator. onNewIntent takes new filter ids and
 * title names, then refreshes. The title and close icon open the search screen.
 */
package cn.com.belvotra.map.p5_market.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.drag.YLDragView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.MarketAdapter;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBean;
import cn.com.belvotra.map.p5_market.MarketContract;
import cn.com.belvotra.map.p5_market.MarketPresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 市场列表
 */
public class MarketActivity extends BaseActivity<MarketPresenter> implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, MarketContract.View {
    /**
     * REFRESH and LOADMORE travel through the presenter as type and come back unchanged in
     * onMarket.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    /**
     * The page number sent as pageNum, starting at 1. It is rolled back if a load-more fails.
     */
    private int curRowNum = 1;

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_close;
    private LinearLayout ll_dragTitleView;
    private SmartRefreshLayout smartRefreshLayout;
    private YLDragView ylDragView;
    private MarketAdapter marketAdapter;

    /**
     * Reused for every request and cleared in putMap, so filters from earlier requests never
     * linger.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Replaced by each successful refresh result, which later load-more pages are appended to.
     */
    private List<MarketBean> mData = new ArrayList<>();


    @Override
    public int getContentView() {
        return R.layout.map_market_activity;
    }

    @Override
    public MarketPresenter getPresenter() {
        return new MarketPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmartLayout();
        initYLDragView();
        initLoadView();
    }


    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_dragTitleView = (LinearLayout) findViewById(R.id.ll_dragTitleView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        ylDragView = (YLDragView) findViewById(R.id.ylDragView);
    }

    private void initSmartLayout() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this)); //刷新头
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        //刷新、加载时禁止操作内容
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
    }

    private void initYLDragView() {
        //拖动布局
        ylDragView.setDragTitleView(ll_dragTitleView);

        //布局
        ylDragView.setLayoutManager(new LinearLayoutManager(this));

        //分割线
        marketAdapter = new MarketAdapter(this);
        // Divider of 0.5dp, inset 13dp on the left and right.
        ylDragView.addItemDecoration(new YLDividerItemDecoration(this)
                .setOrientation(LinearLayout.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineColor(R.color.lib_F2F2F2)
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(13),0,SizeUtils.dp2px(13),0)));


        //填充
        ylDragView.setAdapter(marketAdapter);

    }


    @Override
    protected void initLoadView() {
        // Created only once, even if initLoadView runs again.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, ylDragView);

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_title.setOnClickListener(this);
    }


        /**
         * These filter values are set only in onNewIntent. Missing extras leave them null, and
         * null is skipped in putMap.
         */
        String seriesId;
        String seriesName;
        String modelId;
        String modelName;
        String brandId;

    @Override
    public void initData() {

        // If modelName is empty or null, the series name becomes the title. If both are unset, the
        // title is set to null.
        tv_title.setText(TextUtils.isEmpty(modelName) ? seriesName : modelName);

        requestMarketNet(REFRESH);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMarketNet(REFRESH);
    }

    //加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestMarketNet(LOADMORE);
    }

    /**
     * Example: after page 3, a load-more asks for page 4. If it fails, onMarket drops curRowNum
     * back to 3.
     */
    private void requestMarketNet(int boo) {
        switch (boo) {
            case REFRESH:
                curRowNum = 1;
                break;
            case LOADMORE:
                curRowNum += 1;
                break;
        }
        // The same map object is passed each time and refilled by putMap before every request.
        mPresenter.getMarket(putMap(), boo);
    }

    /**
     * Only non-empty ids are sent. For example, with only brandId set, the map holds pageNum and
     * brandId.
     */
    private Map putMap() {
        map.clear();
        map.put("pageNum", curRowNum + "");
        if (!TextUtils.isEmpty(brandId))
            map.put("brandId", brandId);
        if (!TextUtils.isEmpty(seriesId))
            map.put("seriesId", seriesId);
        if (!TextUtils.isEmpty(modelId))
            map.put("modelId", modelId);
        return map;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            //返回
            finish();
        } else if (id == R.id.iv_close || id == R.id.tv_title) {
            //跳转搜索页面
            Bundle bundle = new Bundle();
            // The search screen receives this int under the given key.
            bundle.putInt("请求Code 1开头", 0x106);
            ARouterUtils.navigation("/search/main/SearchActivity", bundle);
        }
    }


    @Override
    public void onMarket(BaseData<List<MarketBean>> listBaseData, RetrofitThrowable throwable, int type) {


        // The loading state is finished before branching, so it closes on both success and
        // failure.
        mStateView.finishView();

        switch (throwable.requestState) {
            case STATE_SUCCESS:
                switch (type) {
                    case REFRESH:
                        // A successful refresh resets the page and no-more-data state, and scrolls
                        // back to the top.
                        curRowNum = 1;
                        mData = listBaseData.data;
                        marketAdapter.setData(mData);
                        ylDragView.scrollToPosition(0);
                        smartRefreshLayout.resetNoMoreData();
                        break;
                    case LOADMORE:
                        // An empty page marks the end with finishRefreshWithNoMoreData. curRowNum
                        // keeps the incremented value.
                        if (listBaseData.data.size() == 0) {
                            //加载完成
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mData.addAll(listBaseData.data);

                            marketAdapter.notifyDataSetChanged();
                        }

                        break;
                }
                // Runs after both branches. The empty view appears only when the whole list is
                // empty, not when an empty extra page arrives.
                if (mData.size() == 0) {
                    //空
                    mStateView.showEmpty();
                }

                break;
            default:
                // A failed refresh keeps curRowNum at 1 and the current list. A failed load-more
                // rolls the page back so the same page is asked again.
                if (type == LOADMORE) curRowNum--;
                break;
        }


        // Closes only the indicator that started this request, passing whether it succeeded.
        switch (type) {
            case REFRESH:
                smartRefreshLayout.finishRefresh(throwable.requestState == RequestState.STATE_SUCCESS);
                break;
            case LOADMORE:
                smartRefreshLayout.finishLoadMore(throwable.requestState == RequestState.STATE_SUCCESS);
                break;
        }


    }

    @Override
    public void onMainBrand(BaseData<List<MainBrandBean>> listBaseData, RetrofitThrowable throwable) {

    }


    /**
     * 按新传入的车源条件刷新列表
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Each extra is read fresh, so an extra missing from the new intent clears the earlier
        // filter to null.
        super.onNewIntent(intent);

        brandId = intent.getStringExtra("车源列表_车品牌ID");
        seriesId = intent.getStringExtra("车源列表_车系ID");
        seriesName = intent.getStringExtra("车源列表_车系名称");
        modelName = intent.getStringExtra("车源列表_车型名称");
        modelId = intent.getStringExtra("车源列表_车型ID");

        tv_title.setText(TextUtils.isEmpty(modelName) ? seriesName : modelName);

        // Reloads from page 1 under the new filters.
        requestMarketNet(REFRESH);
    }


}
