/*
 * Shows a pull-to-refresh list of RegulatoryBean entries fetched through RegulatoryPresenter.
 * initData starts an automatic refresh, which reaches onRefresh and then requestNet. requestNet
 * puts the current token into the shared map and asks the presenter. The answer comes back to
 * onRegulatory, which fills the adapter, picks the empty, finished or error state view and ends
 * the refresh animation. The state view's retry button and the LiveEventBus event observed in
 * initData also run requestNet. Tapping a row child opens the edit screen through ARouter with the
 * chosen bean.
 */
package cn.com.belvotra.map.Regulatory.List;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;
import cn.com.belvotra.map.adapter.RegulatoryAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class RegulatoryActivity extends BaseActivity<RegulatoryPresenter> implements RegulatoryContract.View,View.OnClickListener, BaseRecyclerAdapter.OnItemChildClickListener, OnRefreshListener{
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private RegulatoryAdapter adapter;
    /**
     * Last list given to the adapter; onItemChildClick reads positions from it, so it has to match
     * what the adapter shows.
     */
    private List<RegulatoryBean> userPartyVOList;

    /**
     * Request parameters reused by every request; only the token entry is written, and each call
     * replaces the previous value.
     */
    HashMap<String,String>map=new HashMap<>();

    @Override
    public int getContentView() {
        return R.layout.map_activity_regulatory;
    }

    @Override
    public RegulatoryPresenter getPresenter() {
        return new RegulatoryPresenter();
    }

    @Override
    public void initView() {
        // Views have to be found first, because initSmart and initRv call methods on the fields it
        // assigns.
        initFindViewID();
        initSmart();
        initRv();
    }

    private void initFindViewID(){
        iv_back=findViewById(R.id.iv_common_title_back);
        tv_title=findViewById(R.id.tv_common_title_text);
        smartRefreshLayout=findViewById(R.id.smart);
        rv=findViewById(R.id.rv);

    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
    }

    private void initRv() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // Draws a 10dp line with a 10dp bottom offset under each item, in the same color the
        // status bar uses.
        rv.addItemDecoration(new YLDividerItemDecoration(this)
                .setLineColor(R.color.lib_F8F9FB)
                .setLineHeight(SizeUtils.dp2px(10))
                .setLineOffsetRect(new Rect(0,0,0,SizeUtils.dp2px(10))));
        adapter=new RegulatoryAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Depends on initView having run, since iv_back and adapter are still null before it.
        iv_back.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setOnRefreshListener(RegulatoryActivity.this);

    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("监管店管理");
        // Starts the refresh animation and fires onRefresh, which performs the first load.
        smartRefreshLayout.autoRefresh();
        // Observed with this activity as lifecycle owner; each post under this key reloads the
        // list.
        LiveEventBus.get ("刷新监管员列表").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestNet();
            }
        });
    }

    @Override
    public void onRegulatory(BaseData<List<RegulatoryBean>> data, RetrofitThrowable throwable) {
        // Needs a non-null throwable, because its requestState chooses the branch even when the
        // request succeeds.
        switch (throwable.requestState){
            case STATE_SUCCESS:
                userPartyVOList=data.data;
                // The adapter gets the list even when it is null or empty, and the state view then
                // reports empty for both cases.
                adapter.setData(userPartyVOList);
                if ((userPartyVOList==null)|| userPartyVOList.size()==0){
                    showStateView(RequestState.STATE_EMPTY);
                }else{
                    showStateView(RequestState.STATE_FINISH);
                }
                break;
            default:
                showStateView(throwable.requestState);
                break;
        }
        // Runs after every branch, so the refresh header stops spinning after an error as well as
        // after success.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back){
            finish();
        }

    }


    /**
     * The token is read again on each call, so a token change between refreshes reaches the next
     * request.
     */
    private void requestNet(){
        map.put("token", TokenUtils.getInstance().getToken());
        mPresenter.getRegulatory(map);
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public void onItemChildClick(View view, View childView, int position) {
        Bundle bundle = new Bundle();
        // Stored under this key for the edit screen; position indexes userPartyVOList, the list
        // last handed to the adapter.
        bundle.putSerializable("4S店信息",userPartyVOList.get(position));
        ARouterUtils.navigation("/map/Regulatory/RegulatoryEditActivity",bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }


    @Override
    protected void initLoadView() {
        // Builds the state view only once; its layouts sit over fl_Main, and retry runs requestNet
        // again with a fresh token.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading,
                    R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty,
                    findViewById(R.id.fl_Main), new StateView.OnRetryClickListener() {
                        @Override
                        public void onRetry(View v) {
                            requestNet();

                        }
                    });
        }
    }
}
