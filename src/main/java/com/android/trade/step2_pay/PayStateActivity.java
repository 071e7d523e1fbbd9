/*
 * Shows the payment-complete screen: it finds its views, titles the page, styles the two buttons,
 * and shows the paid amount from the injected moneyNum. A tap routes to the order detail or to the
 * map. It has no presenter and makes no requests. This class only reads orderID and moneyNum and
 * never sets them.
 */
package com.android.trade.step2_pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.util.BgUtils;

import com.android.trade.R;

public class PayStateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentView() {
        return R.layout.trade_step2_pay_activity;
    }

    @Override
    public void initView() {
        // Views are looked up before the title is set, since initTitle writes to tv_title;
        // initListener and initData also depend on these fields.
        initFindViewID();
        initTitle();
    }

    /**
     * 【初始化】【标题】
     */
    private TextView tv_title,tv_payState,tv_payMoney,tv_orderDetail,tv_backMap;
    private void initTitle() {
        tv_title.setText("支付完成");
    }

    /**
     * 【初始化】【FindViewByID】
     */
    private void initFindViewID() {
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        tv_payState = (TextView) findViewById(R.id.tv_PayState);
        tv_payMoney = (TextView) findViewById(R.id.tv_PayMoney);
        tv_orderDetail = (TextView) findViewById(R.id.tv_OrderDetail);
        tv_backMap = (TextView) findViewById(R.id.tv_BackMap);


        BgUtils.setRadiusShape(tv_orderDetail,15f,R.color.lib_00A0E9);
        BgUtils.setRadiusShape(tv_backMap,15f,0.5f,R.color.lib_00A0E9);

    }
    /**
     * 【初始化】【Listener】
     */
    @Override
    public void initListener() {
        tv_orderDetail.setOnClickListener(this);
        tv_backMap.setOnClickListener(this);
    }
    @Override
    public void initData() {
        // String concatenation turns a missing amount into the text null after the currency sign.
        tv_payMoney.setText("¥"+moneyNum);


    }
/**
 * 【点击事件】
 */
@Override
public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_OrderDetail) {
        //订单详情
        Bundle bundle = new Bundle();
        // Sends the same order ID onward with ownership flag 1, then finishes this screen so that
        // going back from the detail skips it.
        bundle.putString("贸易订单详情_订单号ID", orderID);
        bundle.putString("贸易订单详情_订单归属", "1");
        ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
        finish();
    } else if (id == R.id.tv_BackMap) {
        //返回首页
        ARouterUtils.navigation("/map/MapActivity");
    }
}

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    String orderID;
    String moneyNum;

}
