/*
 * Shows a paged market list in a draggable RecyclerView, filtered either by the brand, series and
 * model ids injected through routing or by the user's followed main brands. In initData, a
 * logged-in user first has the followed brands fetched; onMainBrand then shows either the logo
 * strip or the "no brand" prompt and requests the first market page. A logged-out user gets the
 * market page directly. Pull-to-refresh and load-more both go through requestMarketNet, which
 * moves curRowNum before putMap builds the request; onMarket then either applies the page or rolls
 * curRowNum back. After a save, the brand picker returns here through onNewIntent with the new
 * brand list.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.drag.YLDragView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.MarketAdapter;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBean;
import cn.com.belvotra.map.p5_market.MarketContract;
import cn.com.belvotra.map.p5_market.MarketPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Route(path = "/p5_market/activity/MarketMainActivity")
public class MarketMainActivity extends BaseActivity<MarketPresenter> implements OnRefreshListener, OnLoadMoreListener, MarketContract.View, View.OnClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private YLDragView ylDragView;

    /**
     * Replaced by the response list on a successful refresh and appended to on a successful load
     * more. Its size decides whether the empty state is shown.
     */
    private List<MarketBean> mData = new ArrayList<>();

    private MarketAdapter marketAdapter;

    private LinearLayout ll_dragTitleView;

    /**搜索相关*/
    @Autowired
    String brandId,seriesId,modelId;//品牌,车系,车型
    /**
     * Recomputed by every putMap call; it is true when any of the three injected ids is non-empty,
     * and then the followed-brand filter is left out of the request.
     */
    private boolean isSearch;

    /**下拉刷新网络请求相关*/
    private static final int REFRESH = 0;
    /**
     * REFRESH (0) and LOADMORE (1) are passed to the presenter as the load type and come back in
     * onMarket, where they choose the branch, the rollback and the refresh-layout finish call.
     */
    private static final int LOADMORE = 1;
    /**
     * This is the 1-based page sent as "pageNum". REFRESH resets it to 1 and LOADMORE advances it
     * before the request. A failed request steps it back.
     */
    private int curRowNum = 1;
    /**
     * Page that was current before the latest refresh, kept so that a failed refresh can restore
     * it. Example: after page 3 has loaded, a refresh sets lastRowNum to 3 and curRowNum to 1. If
     * the refresh fails, curRowNum goes back to 3, so the next load more asks for page 4.
     */
    private int lastRowNum = 1;
    /**
     * One map instance reused for every market request; putMap clears and refills it each time.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**公共头_布局编辑*/
    private ImageView iv_back;
    private TextView tv_title,tv_search;
    private ImageView iv_search_close;

    /**------------选择主营品牌模块------------**/
    private TextView tv_NoMainBrand;
    private ConstraintLayout cl_MainBrand;
    private TextView tv_SelectMainBrand;
    private LinearLayout ll_MainBrand;
    /**
     * Followed brands, replaced by onMainBrand and by onNewIntent. putMap turns their ids into the
     * brandIds filter, and the list is handed to the brand picker so it can preselect them.
     */
    private ArrayList<MainBrandBean> mMainBrandData = new ArrayList<>();




    /*************布局************/
    @Override
    public int getContentView() {
        return R.layout.map_market_main_activity;
    }

    /*************初始化View************/
    @Override
    public void initView() {
        // View lookup must come first because the later steps use those fields; initLoadView wraps
        // ylDragView, so it needs the list view to exist.
        initFindViewID();
        initDragTitleView();
        initSmartRefreshView();
        initYLDragView();
        initLoadView();
    }

    private void initFindViewID(){
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        tv_search = findViewById(R.id.tv_Search);
        iv_search_close = findViewById(R.id.iv_search_close);


        tv_NoMainBrand = findViewById(R.id.tv_NoMainBrand);
        cl_MainBrand = findViewById(R.id.cl_MainBrand);
        tv_SelectMainBrand = findViewById(R.id.tv_SelectMainBrand);
        ll_MainBrand = findViewById(R.id.ll_MainBrand);

        ll_dragTitleView = findViewById(R.id.ll_dragTitleView);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ylDragView = findViewById(R.id.ylDragView);
    }

    private void initDragTitleView(){
    }

    private void initSmartRefreshView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initYLDragView() {
        ylDragView.setDragTitleView(ll_dragTitleView);
        ylDragView.setLayoutManager(new LinearLayoutManager(this));
        marketAdapter = new MarketAdapter(this);
        //分割线
        YLDividerItemDecoration mDecoration = new YLDividerItemDecoration(this);
        // Half-dp vertical divider inset 13dp on both sides so lines do not touch the screen
        // edges.
        mDecoration.setOrientation(RecyclerView.VERTICAL)//设置方向
                .setLineHeight(SizeUtils.dp2px(0.5f))//设置线宽
                .setLineColor(R.color.lib_F2F2F2)//设置线颜色
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(13), 0, SizeUtils.dp2px(13),0));//设置ItemView偏移
        ylDragView.addItemDecoration(mDecoration);

        ylDragView.setAdapter(marketAdapter);
    }




    /**
     * 判断本地用户是否已经关注了主营品牌
     * Y：展示关注的主营品牌
     * N：还没有关注
     * */
    private void initMainBrand(){
        // Logged-in users get their followed brands first, and that callback starts the market
        // request. Logged-out users have no followed brands, so the market is requested straight
        // away with no brand filter.
        if (UserManagerUtils.getInstance().isLogin()){//已登录
            requestMainBrandNet();
        }else {//未登录
            requestMarketNet(REFRESH);
        }
    }

    //未关注主营品牌
    private void showNoBrandView(){
        tv_NoMainBrand.setVisibility(View.VISIBLE);
        cl_MainBrand.setVisibility(View.GONE);

        requestMarketNet(REFRESH);
    }



    /**显示添加的主营品牌*/
    private void showMainBrandView(List<MainBrandBean> data){
        //布局内存处理
        ll_MainBrand.removeAllViews();
        // A null list still clears the old logos, but it changes no visibility and starts no
        // market request.
        if (data == null) return;
        int dataSize = data.size();

        for (int i = 0; i < dataSize; i++){
            MainBrandBean brandBean = data.get(i);
            // Each logo is inflated against ll_MainBrand with attachToRoot false so its layout
            // params resolve for that parent. It is then added explicitly, one per brand in list
            // order.
            ImageView iv = (ImageView) mInflater.inflate(R.layout.map_market_mainbrand_img, ll_MainBrand, false);
            Glide.with(this).load(brandBean.brandUrl).into(iv);
            ll_MainBrand.addView(iv);
        }
        // An empty list shows the "no brand" prompt in place of the logo row. A non-empty one does
        // the reverse.
        tv_NoMainBrand.setVisibility(dataSize == 0 ? View.VISIBLE : View.GONE);
        cl_MainBrand.setVisibility(dataSize == 0 ? View.GONE : View.VISIBLE);
        requestMarketNet(REFRESH);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);

        tv_SelectMainBrand.setOnClickListener(this);
        tv_NoMainBrand.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("行情");

        initMainBrand();
    }

    @Override
    protected void initLoadView() {
        // Created only once and wrapped around ylDragView, which supplies the loading, error and
        // empty layouts that onMarket switches between.
        if (mStateView == null) mStateView = (new StateView(this)).create(R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, ylDragView);
    }

    /**
     * A refresh remembers the current page in lastRowNum and restarts at page 1. A load more
     * advances the page first, so from page 2 it requests page 3. The type is forwarded so that
     * onMarket knows which change to undo on failure.
     */
    private void requestMarketNet(int type){
        switch (type) {
            case REFRESH:
                lastRowNum = curRowNum;
                curRowNum = 1;
                break;
            case LOADMORE:
                ++curRowNum;
                break;
        }
        mPresenter.getMarket(putMap(), type);
    }

    private void requestMainBrandNet(){
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        mPresenter.getMainBrand(map);
    }

    //入参封装
    private Map putMap(){
        // Clearing first drops keys left from the previous request. For example, brandIds from an
        // earlier unfiltered call would otherwise still be sent alongside a new search id.
        map.clear();
        map.put("pageNum", curRowNum + "");
        isSearch = false;
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brandId", brandId);
            isSearch = true;
        }
        if (!TextUtils.isEmpty(seriesId)) {
            map.put("seriesId", seriesId);
            isSearch = true;
        }
        if (!TextUtils.isEmpty(modelId)) {
            map.put("modelId", modelId);
            isSearch = true;
        }

        int brandSize = mMainBrandData.size();
        // Search ids take precedence over followed brands, and brandIds is sent only when there is
        // no search id and at least one brand is followed. With no search and followed brands A
        // and B, the map holds pageNum and brandIds [A, B].
        if (!isSearch) {//没有搜索条件时按关注品牌获取
            if (brandSize > 0) {//获取限制品牌行情
                LinkedList<String> brandIds = new LinkedList<>();
                for (int i = 0; i < brandSize; i++){
                    brandIds.add(mMainBrandData.get(i).brandId);
                }
                map.put("brandIds", brandIds);
            }
        }
        return map;
    }

    @Override
    public MarketPresenter getPresenter() {
        return new MarketPresenter();
    }

    /***************刷新**************/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMarketNet(REFRESH);
    }

    /*************加载更多************/
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestMarketNet(LOADMORE);
    }

    /*************请求返回************/
    @Override
    public void onMarket(BaseData<List<MarketBean>> s, RetrofitThrowable error, int loadType) {
        // The state view's loading display is finished before any branch, whatever the result.
        mStateView.finishView();
        switch (error.requestState) {
            case STATE_SUCCESS:
                switch (loadType) {
                    case REFRESH:
                        // A successful refresh returns to page 1, replaces the whole list, scrolls
                        // to the top and clears any earlier no-more-data mark so that load more
                        // works again.
                        curRowNum = 1;
                        mData = s.data;
                        marketAdapter.setData(mData);
                        ylDragView.scrollToPosition(0);
                        smartRefreshLayout.resetNoMoreData();
                        break;
                    case LOADMORE:
                        // An empty page marks the end of the data so the layout stops offering
                        // load more, and the shown list is left as it was.
                        if (s.data.size() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mData.addAll(s.data);
                            marketAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Checked after both branches, so an empty first page or an already-empty list
                // shows the empty layout.
                if (mData.size() == 0) mStateView.showEmpty();
                break;
            default:
                // Any non-success state, including an empty one, undoes the page change made in
                // requestMarketNet. A refresh restores lastRowNum and a load more steps back one
                // page, so a retry asks for the same page again.
                switch (loadType) {
                    case REFRESH:
                        curRowNum = lastRowNum;
                        break;
                    case LOADMORE:
                        curRowNum--;
                        break;
                }
                break;
        }

        // Ends the matching animation and passes whether the request succeeded, so the layout can
        // show a success or failure finish.
        switch(loadType) {
            case REFRESH:
                smartRefreshLayout.finishRefresh(error.requestState == RequestState.STATE_SUCCESS);
                break;
            case LOADMORE:
                smartRefreshLayout.finishLoadMore(error.requestState == RequestState.STATE_SUCCESS);
                break;
        }
    }


    /**关注的主营品牌*/
    @Override
    public void onMainBrand(BaseData<List<MainBrandBean>> s, RetrofitThrowable error) {
        // Only success and empty states are handled. Success stores the list for putMap and the
        // picker, then shows either the prompt or the logos; both paths request the first market
        // page. Other states request nothing further.
        switch (error.requestState) {
            case STATE_SUCCESS:
                mMainBrandData = (ArrayList<MainBrandBean>) s.data;
                if (mMainBrandData.size() == 0){//未关注品牌
                    showNoBrandView();
                }else {//已关注品牌
                    showMainBrandView(s.data);
                }
                break;
            case STATE_EMPTY:
                showNoBrandView();//返回数据结果是空的
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {//关闭按钮
            finish();
        } else if (id == R.id.tv_Search) {//搜索
            Bundle b1 = new Bundle();
            b1.putString("搜索_跳转来源", "Fragment_行情");
            b1.putInt("请求Code 1开头", 261);
            ARouterUtils.navigation("/search/main/SearchActivity", b1);
        } else if (id == R.id.tv_NoMainBrand || id == R.id.tv_SelectMainBrand) {//未选择品牌文案 / 选择主营品牌
            // Choosing brands requires login. The current followed list is passed under the key
            // that BrandActivity's injector reads into mainBrandBeans.
            if (UserManagerUtils.getInstance().isLogin()){//已登录
                Bundle b = new Bundle();
                b.putSerializable("行情_品牌_主营品牌", mMainBrandData);
                b.putInt("请求Code 1开头", 261);
                ARouterUtils.navigation("/p5_market/BrandActivity", b);
            }else {//未登录
                ToolUtils.startLogin();
            }
        } else if (id == R.id.iv_search_close) {//搜索条件取消
            // Clearing all three ids makes the refresh's putMap fall back to the followed-brand
            // filter.
            brandId = null;
            seriesId = null;
            modelId = null;
            tv_search.setText("搜索品牌");
            requestMarketNet(REFRESH);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // BrandActivity's onSave routes here with the saved list under this key. The new list
        // replaces mMainBrandData and redraws the logo strip before the list is reloaded from page
        // 1.
        mMainBrandData = (ArrayList<MainBrandBean>) intent.getSerializableExtra("Fragment_行情_主品牌");
        showMainBrandView(mMainBrandData);
        requestMarketNet(REFRESH);
    }
}
