/*
 * Lists the 4S dealers for `modelId`, fetched through `Edit4SWrapper` with the user's token. Both
 * pull-to-refresh and the error view's retry reissue the same request. `partyList` is shared by
 * the response handler, the click handler and `edit4SPre`, which uses it to choose between a full
 * and a light loading view. Tapping a dealer routes to "/edit/EditCarSourceActivity2" with the
 * item in the bundle.
 */
package com.android.publish.edit;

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
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.publish.R;
import com.android.publish.adapter.Edit4SAdapter;
import com.android.publish.edit.NetWrapper.Edit4S.Edit4SBean;
import com.android.publish.edit.NetWrapper.Edit4S.Edit4SWrapper;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class Edit4SActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, Edit4SWrapper.Edit4SListener, BaseRecyclerAdapter.OnItemClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private Edit4SAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.publish_activity_4s;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        initRV();
        // The wrapper reports to this activity through `edit4SPre` and `onEdit4S`.
        edit4SWrapper = new Edit4SWrapper(this);
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new YLDividerItemDecoration(this).setLineHeight(SizeUtils.dp2px(10)).setLineColor(R.color.lib_F8F9FB));
        adapter = new Edit4SAdapter(this);
        rv.setAdapter(adapter);

    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("4S店");

        requestNet();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    private Edit4SWrapper edit4SWrapper;
    /**
     * Reused for every request, and each call overwrites the same two keys. If `modelId` is unset,
     * HashMap stores its null as the value.
     */
    private HashMap<String, String> map = new HashMap<>();

    private void requestNet() {
        map.put("modelId", modelId);
        map.put("token", TokenUtils.getInstance().getToken());
        edit4SWrapper.edit4S(map);
    }

    @Override
    public void edit4SPre() {
        // The first load shows the full loading view. Later refreshes, once `partyList` exists,
        // show the light overlay above the current list.
        showStateView(partyList == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    private List<Edit4SBean.Edit4SItem> partyList;

    @Override
    public void onEdit4S(BaseData<Edit4SBean> result, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                Edit4SBean data = result.data;

                // Each success replaces the whole list. For example, a response with 0 dealers
                // sets an empty adapter and shows the empty layout.
                partyList = data.partyList;
                adapter.setData(partyList);
                if (partyList.size() == 0) {
                    showStateView(RequestState.STATE_EMPTY);
                }else {
                    showStateView(RequestState.STATE_FINISH);
                }
                break;
            default:
                // Shows whatever state the failure carries, such as the error layout whose retry
                // calls `requestNet`.
                showStateView(throwable.requestState);
                break;
        }
        // Stops the pull-to-refresh animation whatever the outcome.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    /**
     * Model whose dealers are listed, sent as the "modelId" parameter.
     */
    String modelId;

    @Override
    protected void initLoadView() {
        // The state view is built only once, inside fl_Main, with simple loading, loading, error
        // and empty layouts. Its retry reruns the same request.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_Main), new StateView.OnRetryClickListener() {
                        @Override
                        public void onRetry(View retryView) {
                            requestNet();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes `partyList` as last set on the adapter.
        Edit4SBean.Edit4SItem item = partyList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("所属4S店", item);
        ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);
    }
}
