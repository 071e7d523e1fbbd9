/*
 * Shows the enterprise's credit quota. It reloads the quota on first display, on pull-to-refresh,
 * on the state view's retry button and on every EVENT_FIN_ORDER_STATUS_CHANGE bus event. Each
 * reload goes through EnterpriseCreditQuotaWrapper, whose pre-callback picks a loading state based
 * on whether a result is already held. Its result callback stores the data, formats the quota,
 * shows the request state and stops the refresh animation. Tapping tv_bc_fin_limit opens a web
 * page in the shared web activity, built with the user's party ID.
 */
package com.android.financial.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota.EnterpriseCreditQuotaBean;
import cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota.EnterpriseCreditQuotaWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.financial.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 金融 额度
 */
public class FinLimitMainActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        EnterpriseCreditQuotaWrapper.EnterpriseCreditQuotaListener {

    private ImageView iv_back;
    private TextView tv_title;

    private TextView tv_creditQuota;
    private SmartRefreshLayout smartRefreshLayout;

    private EnterpriseCreditQuotaWrapper enterpriseCreditQuotaWrapper;
    /**
     * Last successful quota result. It stays null until the first success, which makes
     * queryEnterpriseCreditQuotaPre choose STATE_LOADING rather than STATE_SIMPLE_LOADING.
     */
    private EnterpriseCreditQuotaBean data;

    private TextView tv_bc_fin_limit;

    private View rl_block_chain;

    @Override
    public int getContentView() {
        return R.layout.fin_limit_main_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();

        enterpriseCreditQuotaWrapper = new EnterpriseCreditQuotaWrapper(this);

        // The block-chain row starts hidden; no code in this class shows it again.
        rl_block_chain.setVisibility(View.GONE);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        tv_creditQuota = findViewById(R.id.tv_creditQuota);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        tv_bc_fin_limit = findViewById(R.id.tv_BC_Fin_Limit);
        rl_block_chain = findViewById(R.id.rl_block_chain);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_bc_fin_limit.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("垫资服务");

        requestNet();

        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestNet();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initLoadView() {
        // Builds the state view only once, over the ll_main container, with layouts for light
        // loading, loading, error and empty states. Its retry button reissues the quota request.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main), new StateView.OnRetryClickListener() {
                        @Override
                        public void onRetry(View v) {
                            requestNet();
                        }
                    });
        }
    }

    private void requestNet() {
        enterpriseCreditQuotaWrapper.queryEnterpriseCreditQuota();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_BC_Fin_Limit) {
            // The user's party ID goes into the page's query string together with event=6. The
            // bundle also sets the page background colour and hides the page's own title bar by
            // passing View.GONE.
            String userID = UserManagerUtils.getInstance().getUserInfo().partyId;
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", "https://www.fin-portal.example:9082/#/witnessTheCertificate?userID=" + userID + "&event=6");
            bundle.putInt("网页背景颜色", com.android.financial.R.color.lib_242E4A);
            bundle.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }


    @Override
    public void queryEnterpriseCreditQuotaPre() {
        showStateView(data == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onQueryEnterpriseCreditQuota(BaseData<EnterpriseCreditQuotaBean> baseData, RetrofitThrowable throwable) {
        // Only STATE_SUCCESS stores data and updates the quota text. For any other state the
        // previous quota stays on screen while the state view shows that state.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                data = baseData.data;
                tv_creditQuota.setText(ToolUtils.dataFormat(data.creditQuota));
                break;
        }
        showStateView(throwable.requestState);

        // The refresh animation is stopped for every outcome, so a failed pull does not leave it
        // running.
        smartRefreshLayout.finishRefresh();
    }

    private void initSmart() {
    }
}
