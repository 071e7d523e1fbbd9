/*
 * Lists per-bank card limits in a RecyclerView. initView finds the views, sets up the list with a
 * divider and a BankQuotaAdapter, and creates the wrapper with this activity as its listener.
 * initData then sets the title and calls requestNet. The wrapper's bankQuotaPre shows the loading
 * state, and onBankQuota updates the state view and, on success, gives the returned
 * lianlianBankQuotaList to the adapter. The state view's retry action repeats the same request.
 */
package com.android.wallet.BankQuota;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.BankQuota.BankQuotaBean;
import cn.com.belvotra.library.global.Wallet.Account.BankQuota.BankQuotaWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.blankj.utilcode.util.SizeUtils;

/**
 * <pre>
 *     desc   : 银行卡限额查询
 * </pre>
 */
public class BankQuotaActivity extends BaseActivity implements BankQuotaWrapper.BankQuotaListener, View.OnClickListener {

    /**
     * Created after initRv in initView, so the adapter exists before any response can arrive.
     */
    private BankQuotaWrapper bankQuotaWrapper;
    private TextView tv_title;
    private ImageView iv_back;
    private RecyclerView rv;
    /**
     * Kept as a field so onBankQuota can hand it new data.
     */
    private BankQuotaAdapter adapter;


    @Override
    public int getContentView() {
        return R.layout.wallet_activity_bank_quota;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
        bankQuotaWrapper = new BankQuotaWrapper(this);


    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        rv = (RecyclerView) findViewById(R.id.rv);

    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a thin divider between rows: half a density-independent pixel converted to pixels,
        // with no inset, in lib_E8E8E8.
        rv.addItemDecoration(new YLDividerItemDecoration(this)
                .setOrientation(1)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(0,0,0,0))
                .setLineColor(R.color.lib_E8E8E8));
        rv.setAdapter(adapter = new BankQuotaAdapter(this));
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);

        tv_title.setText("银行卡限额查询");

        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Builds the state view once; its retry action calls requestNet again.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(cn.com.belvotra.library.R.layout.lib_simpleloading,
                            cn.com.belvotra.library.R.layout.lib_loading,
                            cn.com.belvotra.library.R.layout.lib_error,
                            cn.com.belvotra.library.R.layout.lib_empty,
                            findViewById(cn.com.belvotra.library.R.id.ll_main),
                            v -> requestNet());
        }
    }

    /**
     * No presenter is used; the request goes through bankQuotaWrapper.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bankQuotaPre() {
        showStateView(RequestState.STATE_LOADING);

    }

    /**
     * Sends no parameters. The wrapper reports back through bankQuotaPre and onBankQuota.
     */
    private void requestNet() {
        bankQuotaWrapper.bankQuota();

    }

    @Override
    public void onBankQuota(BaseData<BankQuotaBean> baseData, RetrofitThrowable throwable) {
        // throwable must be non-null because the state comes from it. The list is only touched on
        // STATE_SUCCESS, so on other states the adapter keeps whatever rows it already had.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:

                BankQuotaBean data = baseData.data;
                adapter.setData(data.lianlianBankQuotaList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {//返回
            finish();
        }

    }
}
