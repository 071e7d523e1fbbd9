/*
 * Shows news items as a paged vertical list with pull-to-refresh and load-more. Each gesture sets
 * the page number and the refresh type, and requestNet sends the page through the presenter.
 * onNews reads that stored type back to replace or extend the list, and always stops the loading
 * indicator and both refresh animations. loadData makes the first lazy request with page 1 as a
 * refresh. Tapping an item opens the shared web screen on that item's detail page.
 */
package cn.com.belvotra.map.p3_news;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.LazyLoadFragment;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.NewsAdapter;
import cn.com.belvotra.map.bean.NewsBean;
import cn.com.belvotra.map.main.MapActivity;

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

public class NewsFragment extends LazyLoadFragment<NewsPresenter> implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener , NewsContract.View{

    private static final int REFRESH = 0;  // 下拉刷新
    private static final int LOADMORE = 1;  // 上拉加载更多
    /**
     * Set by onRefresh and onLoadMore just before each request and read back in onNews. Only the
     * latest gesture is remembered, so a reply is handled as whichever type was set last.
     */
    private int curRefreshType = REFRESH;  // 当前刷新类型（下拉/上拉）
    /**
     * Load-more raises it before requesting, and onNews lowers it again on an empty or failed
     * page. For example, a page 3 attempt that returns nothing leaves it at 2, so the next
     * load-more asks for page 3 again.
     */
    private int curPageNum = 1;  // 当前请求的页面请求
    private RecyclerView rv;
    private NewsAdapter newsAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private MapActivity mapActivity;
    /**
     * onItemClick indexes this list by adapter position, so it must hold the same items, in the
     * same order, as the adapter shows.
     */
    List<NewsBean> list =new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.map_fragment_news;
    }

    @Override
    public void initView(View mView) {
        // Must run first, because initSmart and initRv use the fields it sets.
        initFindViewID();
        initSmart();
        initRv();
    }

    private void initFindViewID() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new YLDividerItemDecoration(mContext)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(1))
                .setLineOffsetRect(new Rect(0, 0, 0, SizeUtils.dp2px(1)))
                .setLineColor(R.color.lib_F2F2F2));
        // initListener dereferences newsAdapter, so this must have run before it.
        rv.setAdapter(newsAdapter = new NewsAdapter(mContext));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        newsAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
       requestNet();
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The host must be a MapActivity or this cast throws ClassCastException. onNews uses the
        // reference to hide the loading indicator.
        mapActivity=(MapActivity)context;
    }

    private void requestNet() {
        Map map = new HashMap();
        // Sent as a string, e.g. "2" on the first load-more after a refresh.
        map.put("pageNum",curPageNum+"");
        mPresenter.getNews(ToolUtils.generateRequestBody(map));
    }

    @Override
    protected NewsPresenter getPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        curPageNum = 1;
        curRefreshType = REFRESH;
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        curPageNum += 1;
        curRefreshType = LOADMORE;
        requestNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        NewsBean newsBean=list.get(position);
        List<String> bannerImage = newsBean.bannerImage;
        // The detail page address is a fixed base path with the item id appended.
        String webUrl="https://www.99chequan.com/loan/index.html#/informationDetails/"+newsBean.id;
        Bundle bundle = new Bundle();
        // These keys must match exactly what the web screen reads.
        bundle.putBoolean("是否分享",true);  // 是否显示分享按钮
        bundle.putString("网页网址",webUrl);  // 网页跳转地址
        bundle.putString("网页标题",newsBean.title);  // 网页标题
        // A share image is added only when there is at least one banner image, and only the first
        // one is used.
        if(bannerImage!=null&&bannerImage.size()>0){
            bundle.putString("分享的图片地址",bannerImage.get(0));  // 分享的图片地址
        }
        ARouterUtils.navigation("/library/web/SimpleWebActivity",bundle);
    }

    @Override
    public void onNews(BaseData<List<NewsBean>> data, RetrofitThrowable throwable) {
        List<NewsBean> newsList =null;
        switch (throwable.requestState){
            case STATE_SUCCESS:
                 newsList = data.data;
                switch (curRefreshType){
                    case REFRESH:
                        // A refresh replaces the list reference instead of copying into it, then
                        // jumps back to the top.
                        list = newsList;
                        rv.scrollToPosition(0);
                        newsAdapter.setData(list);
                        break;
                    case LOADMORE:
                        // An empty page means no more items. Rolling the page back makes the next
                        // load-more ask for the same page again.
                        if(newsList.size()==0){
                            curPageNum--;
                        }else {
                            list.addAll(newsList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            default:
                // A failed refresh keeps page 1. A failed load-more rolls the page back so a retry
                // asks for the same page.
                if(curRefreshType==LOADMORE) curPageNum--;
                break;
        }


        // Runs after success and failure alike, and calls both finish methods whatever the type.
        mapActivity.showLoading(false);
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
}
