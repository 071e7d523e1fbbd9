/*
 * Loads upstream history records for the current token once, when the screen opens, and forwards a
 * tapped record to the route held in from. There is no pull-to-refresh or retry hook here. The
 * wrapper's pre callback shows the full loading view. The result callback stores the list on
 * success and then shows the state matching the request.
 */
package com.android.FinTrade.Create;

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

import com.alibaba.android.arouter.utils.TextUtils;
import com.android.FinTrade.Net.UpperHistory.UpperHistoryWrapper;
import com.android.FinTrade.R;
import com.android.FinTrade.adapter.FinTradeUpperHistoryAdapter;
import com.android.FinTrade.bean.FinTradeUpperHistoryBean;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinTradeUpperHistoryActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, UpperHistoryWrapper.UpperHistoryListener {

    /**
     * Package-private so the injector in this package can fill it. When null or empty, taps only
     * show a toast.
     */
    String from;
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    private RecyclerView.LayoutManager manager;
    private FinTradeUpperHistoryAdapter adapter;


    private UpperHistoryWrapper upperHistoryWrapper;
    /**
     * Holds the last successfully loaded records. onItemClick reads from it by adapter position.
     */
    private List<FinTradeUpperHistoryBean.FinTradeUpperHistoryItem> list;

    @Override
    public int getContentView() {
        return R.layout.fintrade_activity_history_upper;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
        upperHistoryWrapper = new UpperHistoryWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        rv = findViewById(R.id.rv);
    }

    private void initRv() {
        manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter = new FinTradeUpperHistoryAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("上游信息");
        // Called once from initData, so the list is fetched only when the screen is first set up.
        getUpperHistory();
    }

    private void getUpperHistory() {
        Map<String, String> body = new HashMap<>();
        body.put("token", TokenUtils.getInstance().getToken());
        upperHistoryWrapper.getUpperHistory(body);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View holderView, int index) {
        // ARouter's TextUtils.isEmpty treats both null and an empty string as empty.
        if (TextUtils.isEmpty(from)) {
            ToastUtils.showShort(getClass().getSimpleName() + " From 字段 跳入来源为空");
        } else {
            FinTradeUpperHistoryBean.FinTradeUpperHistoryItem item = list.get(index);
            Bundle bundle = new Bundle();
            // The record goes to the target route as a Serializable extra, and this screen stays
            // open underneath.
            bundle.putSerializable("创建订单宝--上游数据对象", item);
            ARouterUtils.navigation(from, bundle);
        }
    }

    @Override
    public void getUpperHistoryPre() {
        // The full loading view is always used, since this screen loads only once.
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onUpperHistory(BaseData<FinTradeUpperHistoryBean> data, RetrofitThrowable throwable) {
        // The list is stored before the state view changes. A successful but empty result still
        // shows the success state here, with no empty view.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                list = data.data.list;
                adapter.setData(list);
                break;
        }
        showStateView(throwable.requestState);
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
