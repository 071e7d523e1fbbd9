/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens a tapped item as
 * a shareable web page. initView finds the views and builds the refresh layout and RecyclerView.
 * initData sets the title and requests the first page, and each refresh or load-more sets the page
 * number and mode before calling requestNet. onNews then either replaces or extends the list
 * according to curRefreshType, rolls the page number back when a load-more brings nothing or
 * fails, and finishes both refresh animations.
 */
package cn.com.belvotra.map.p3_news;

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
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.NewsAdapter;
import cn.com.belvotra.map.bean.NewsBean;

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

public class NewsActivity extends BaseActivity<NewsPresenter> implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, NewsContract.View, View.OnClickListener {

    //region 控件和数据
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    //刷新分页相关
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    /**
     * Starts as REFRESH on page 1, so the first request from initData is handled like a refresh
     * and replaces the list.
     */
    private int curRefreshType = REFRESH;
    private int curPageNum = 1;
    //adapter
    private NewsAdapter newsAdapter;
    //数据 集合
    List<NewsBean> list = new ArrayList<>();

    //endregion

    //region 重写
    @Override
    public int getContentView() {
        return R.layout.map_activity_news;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        initRv();
    }

    /**
     * 初始化Id
     */
    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    //region smart
    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new YLDividerItemDecoration(this)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(1))
                .setLineOffsetRect(new Rect(0, 0, 0, SizeUtils.dp2px(1)))
                .setLineColor(R.color.lib_F2F2F2));
        // newsAdapter is assigned here and initListener dereferences it, so initRv has to run
        // before initListener.
        rv.setAdapter(newsAdapter = new NewsAdapter(this));
    }

    //endregion

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        newsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("资讯");
        requestNet();
    }

    private void requestNet() {
        Map<String, String> params = new HashMap<>();
        // Only the page number is sent; NewsModel adds the page size.
        params.put("pageNum", "" + curPageNum);

        mPresenter.getNews(params);
    }

    @Override
    public NewsPresenter getPresenter() {
        return new NewsPresenter();
    }

    //endregion

    //region 接口回调区域。外部多是网络请求回来了
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        curPageNum = 1;
        curRefreshType = REFRESH;
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request and onNews undoes it if nothing comes back, e.g.
        // page 3 goes to 4 and back to 3 on an empty result.
        curPageNum += 1;
        curRefreshType = LOADMORE;
        requestNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        NewsBean bean = list.get(position);
        List<String> bannerImage = bean.bannerImage;
        String url = ConstantH5.NewsInformationDetails + bean.id;
        Bundle bundle = new Bundle();
        // These string keys are what the target page receives. A share image is added only when
        // the item has at least one banner image, and only the first one is used.
        bundle.putBoolean("是否分享", true);
        bundle.putString("网页网址", url);
        bundle.putString("网页标题", bean.title);
        if (bannerImage != null && bannerImage.size() > 0)
            bundle.putString("分享的图片地址", bannerImage.get(0));
        ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
    }

    @Override
    public void onNews(BaseData<List<NewsBean>> data, RetrofitThrowable throwable) {
        // throwable is read even on success, so every caller has to pass one; the presenter does
        // on both paths.
        switch (throwable.requestState) {
            case STATE_SUCCESS://成功
                List<NewsBean> newData = data.data;
                switch (curRefreshType) {
                    case REFRESH://刷新
                        // Refresh keeps the new list object itself, hands it to the adapter and
                        // scrolls to the top, so later load-more pages append into that same list.
                        list = newData;
                        rv.scrollToPosition(0);
                        newsAdapter.setData(list);
                        break;
                    case LOADMORE://加载更多
                        // An empty page is not kept: the page number steps back, so the next
                        // load-more asks for the same page again.
                        if (newData.size() == 0) {
                            curPageNum -= 1;
                        } else {
                            list.addAll(newData);
                            newsAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            default:
                switch (curRefreshType) {
                    case LOADMORE://加载更多
                        // A failed load-more also rolls the page back, while a failed refresh
                        // leaves the current list on screen.
                        curPageNum -= 1;
                        break;
                }
                break;
        }
        // Both animations are finished on every outcome, whichever gesture started the request.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    //region 点击回调
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    //endregion
    //endregion

}
