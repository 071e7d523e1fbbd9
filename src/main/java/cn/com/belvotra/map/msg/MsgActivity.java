/*
 * Shows a paged, pull-to-refresh list of messages and opens the target of a tapped message. Each
 * page request goes from requestNet through MsgPresenter.getMsg, carrying curPageNum and
 * curRefreshType, and returns in onMsg, which replaces or extends pushMsgList and drives the state
 * view and the refresh indicators. A tap first stores the message in curMsg and asks the presenter
 * to mark it read; onMsgRead then decodes curMsg.param and routes by its type. curMsg therefore
 * must stay set between onItemClick and onMsgRead.
 */
package cn.com.belvotra.map.msg;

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
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.service.NotifiBean;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.MsgAdapter;
import cn.com.belvotra.map.bean.MsgBean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 消息列表页面
 */
public class MsgActivity extends BaseActivity<MsgPresenter> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, StateView.OnRetryClickListener, BaseRecyclerAdapter.OnItemClickListener, MsgContract.View {

    /**
     * REFRESH and LOADMORE are passed to the presenter with each request and come back in onMsg,
     * so the reply knows whether to replace or append the list.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private int curRefreshType = REFRESH;  //RV当前刷新类型
    /**
     * Page numbers start at 1; onRefresh resets to 1, onLoadMore adds one, and a failed load-more
     * takes that step back.
     */
    private int curPageNum = 1;//RV当前页码


    private ImageView iv_back;//返回键
    private TextView tv_title;//标题
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;//列表

    @Override
    public int getContentView() {
        return R.layout.msg_activity;
    }

    @Override
    public MsgPresenter getPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void initView() {

        //绑定控件
        initFindViewID();
        //控件设置
        initTitle();
        // initSmart and initRv rely on smartRefreshLayout and rv having been found in
        // initFindViewID above.
        initSmart();
        initRv();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }


    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("消息列表");
    }

    private void initSmart() {
        // This header shows on pull-down; the activity is both the refresh and load-more listener,
        // so each gesture lands in onRefresh or onLoadMore.
        DropBoxHeader smartRefreshHeader = new DropBoxHeader(this);
        smartRefreshHeader.setBackgroundColor(mResources.getColor(R.color.lib_F2F2F2));
        smartRefreshLayout.setRefreshHeader(smartRefreshHeader);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself handles item taps, which arrive in onItemClick.
        msgAdapter = new MsgAdapter(this);
        rv.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(this);
    }


    /**
     * Null until the first successful page; it is then replaced on refresh and grown on load-more,
     * and onItemClick indexes into it.
     */
    private List<MsgBean.Msg> pushMsgList;//列表数据
    private MsgAdapter msgAdapter;
    private MsgBean.Msg curMsg;//点击item对应数据，进入详情页用

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The full loading view shows until onMsg answers; this first request uses page 1 with
        // REFRESH from the field defaults.
        showStateView(RequestState.STATE_LOADING);
        requestNet();
    }


    private void requestNet() {
        Map<String, String> params = new HashMap<>();
        // Only pageNum is sent, as the string form of curPageNum, e.g. "2" after one load-more.
        params.put("pageNum", curPageNum + "");
        mPresenter.getMsg(params, curRefreshType);
    }


    @Override
    protected void initLoadView() {
        // Created once and laid over rv; passing this makes onRetry the retry handler.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    rv,
                    this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down restarts from page 1 and marks the reply to replace the list.
        curPageNum = 1;
        curRefreshType = REFRESH;
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; onMsg undoes this if the request fails, so the
        // same page is asked for again.
        curPageNum += 1;
        curRefreshType = LOADMORE;
        requestNet();
    }


    @Override
    public void onRetry(View v) {
        // Retries with the page and refresh type left by the last request.
        requestNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Kept in curMsg because onMsgRead gets no item reference and reads param and isRead from
        // it.
        curMsg = pushMsgList.get(position);
        // The light loading view stays until onMsgRead sets STATE_FINISH.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
        Map<String, String> map = new HashMap<>();
        map.put("id", curMsg.id);
        mPresenter.msgRead(map);
    }

    @Override
    public void onMsg(BaseData<MsgBean> data, RetrofitThrowable throwable, int refreshType) {
        // Branches on the request state rather than on data, since the error path passes null
        // data.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<MsgBean.Msg> list = data.data.records;
                switch (refreshType) {
                    case REFRESH:
                        // A refresh replaces the list outright and scrolls back to the top.
                        pushMsgList = list;
                        rv.scrollToPosition(0);
                        msgAdapter.setData(pushMsgList);
                        break;
                    case LOADMORE:
                        // Appended only if both the new page and the current list exist; otherwise
                        // nothing changes.
                        if (list != null) {
                            if (pushMsgList != null) {
                                pushMsgList.addAll(list);
                                msgAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            default:
                switch (refreshType) {
                    case LOADMORE:
                        // Rolls back the step taken in onLoadMore, e.g. a failed request for page
                        // 3 leaves curPageNum at 2, so the next load-more asks for page 3 again.
                        curPageNum -= 1;
                        break;
                }
                break;
        }
        // With no list yet the request's own state, such as an error view, is shown; once a list
        // exists the state view is cleared, and an empty list switches to the empty view.
        showStateView(pushMsgList == null ? throwable.requestState : RequestState.STATE_FINISH);
        if (pushMsgList != null) {
            if (pushMsgList.size() == 0) {
                showStateView(RequestState.STATE_EMPTY);
            }
        }
        // Both indicators are closed because onMsg does not check which gesture started the
        // request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void onMsgRead(BaseData data, RetrofitThrowable throwable) {
        // Null data, as the error path sends, skips navigation and the toast; the loading view is
        // still cleared below.
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code == 200) {
                // curMsg.param holds a JSON notification whose type picks the route; an unmatched
                // type navigates nowhere, but the message is still marked read.
                NotifiBean notifiBean = GsonUtils.fromJson(curMsg.param, NotifiBean.class);
                Bundle bundle = new Bundle();
                switch (notifiBean.type) {
                    case "carDetail": //车源详情
                        bundle.putString("车辆详情ID", notifiBean.carDetail.id);
                        ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
                        break;
                    case "searchCarDetail": //寻车详情
                        bundle.putString("寻车_用户类型", String.valueOf(notifiBean.searchCarDetail.searchCarUser));
                        bundle.putString("寻车_寻车信息的ID", notifiBean.searchCarDetail.id);
                        ARouterUtils.navigation("/seekcar/detail/SeekCarDetailActivity2", bundle);
                        break;
                    case "h5": //H5页面
                        bundle.putString("网页网址", notifiBean.h5.url);
                        ARouterUtils.navigation("/map/msg/MsgWebActivity", bundle);
                        break;
                }
                // Updated locally so the list shows the message as read without reloading.
                curMsg.isRead = 1;
                msgAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(data.getInfo().msg);
            }
        }
        // Runs on every outcome to clear the light loading view shown in onItemClick.
        showStateView(RequestState.STATE_FINISH);
    }


    @Override
    public void initStateBar() {
        initStateBar(R.color.lib_lower);
    }
}
