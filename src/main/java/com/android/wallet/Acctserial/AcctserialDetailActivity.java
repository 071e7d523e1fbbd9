/*
 * Shows the detail of one account ledger entry. initView finds the views and creates the wrapper
 * with this activity as its listener. initData sets the title and calls requestNet, which sends
 * three identifiers from the injected acctserialDetailData. The wrapper reports the start through
 * acctserialDetailPre, which shows the loading state, and the outcome through onAcctserialDetail,
 * which sets the state view and, on success, fills the four justified text rows.
 */
package com.android.wallet.Acctserial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail.AcctserialDetailBean;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail.AcctserialDetailWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;

import java.util.HashMap;
import java.util.Map;

public class AcctserialDetailActivity extends BaseActivity implements AcctserialDetailWrapper.AcctserialDetailListener, View.OnClickListener {

    private TextView tv_title;
    private ImageView iv_back;


    private AcctserialDetailWrapper acctserialDetailWrapper;

    // injected from the intent by AcctserialDetailActivity$$ARouter$$Autowired
    AcctserialDetailData acctserialDetailData;
    private YLJustifyTextView tv_jno;
    private YLJustifyTextView tv_type;
    private YLJustifyTextView tv_flagDc;
    private YLJustifyTextView tv_time;



    @Override
    public int getContentView() {
        return R.layout.wallet_activity_acct_serial_detail;
    }

    @Override
    public void initView() {
        initFindViewID();
        // Passing this registers the activity as the receiver of acctserialDetailPre and
        // onAcctserialDetail. The wrapper must exist before initData calls requestNet.
        acctserialDetailWrapper = new AcctserialDetailWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_jno = findViewById(R.id.tv_jno);
        tv_type = findViewById(R.id.tv_type);
        tv_flagDc = findViewById(R.id.tv_flagDc);
        tv_time = findViewById(R.id.tv_time);

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);

        tv_title.setText("收支详情");

        requestNet();
    }




    @Override
    protected void initLoadView() {
        // Creates the state view only once. Its retry action reruns requestNet, so a failed load
        // is repeated with the same three parameters.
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
     * Requires acctserialDetailData to have been injected; a null field throws
     * NullPointerException here.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("lianlianId", acctserialDetailData.lianlianId);
        map.put("userType", acctserialDetailData.userType);
        map.put("jnoAcct", acctserialDetailData.jnoAcct);
        acctserialDetailWrapper.acctserialDetail(map);

    }



    /**
     * No presenter is used; the network call goes through acctserialDetailWrapper instead.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void acctserialDetailPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAcctserialDetail(BaseData<AcctserialDetailBean> baseData, RetrofitThrowable throwable) {
        // The throwable carries the request state even on success, so it must be non-null. The
        // state view is updated before any data is read.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                AcctserialDetailBean data = baseData.data;
                tv_type.setRightText(data.txnType);
                tv_jno.setRightText(data.jnoAcct);
                tv_time.setRightText(ToolUtils.dateConvertion2(data.txnTime));
                String flagDc = data.flagDc;
                // Sets the row label by direction and appends 元 to the amount. For example, CREDIT
                // with amt 30 gives the label "入账" and the text "30元". Any other flag leaves this
                // row unchanged.
                switch (flagDc) {
                    case "DEBIT"://支出
                        tv_flagDc.setLeftText("出账");
                        tv_flagDc.setRightText(data.amt + "元");
                        break;
                    case "CREDIT"://收入
                        tv_flagDc.setLeftText("入账");
                        tv_flagDc.setRightText(data.amt + "元");
                        break;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is wired to this listener, and it closes the screen.
        if (v.getId() == R.id.iv_common_title_back) {//返回
            finish();
        }

    }
}
