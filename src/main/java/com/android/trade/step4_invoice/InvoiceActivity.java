/*
 * Shows the invoice-type choice screen for one trade order: it fetches the order detail by orderID
 * and reveals only the invoice options the server lists. The fetch runs from initData and again
 * from the error view's retry, so it relies on initView having created orderDetailWrapper first.
 * OrderDetailWrapper reports back through onOrderDetailPre and onOrderDetailResult, which drive
 * the loading state view. A successful result also keeps the order's saved invoice data, which
 * each option click forwards, with the order ID, to the matching invoice form screen. While open,
 * the screen is registered in TradeManager under its route path.
 */
package com.android.trade.step4_invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.order.detail.OrderDetailWrapper;
import cn.com.belvotra.library.global.order.detail.TradeOrderDetailBean;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.manager.trade.TradeManager;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.trade.R;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/trade/step4_invoice/InvoiceActivity")
public class InvoiceActivity extends BaseActivity implements View.OnClickListener, OrderDetailWrapper.OrderDetailListener, StateView.OnRetryClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_privateInvoice;
    private TextView tv_publicInvoice;
    private TextView tv_vatInvoice;
    private OrderDetailWrapper orderDetailWrapper;
    /**
     * Reused for every detail request; put overwrites the same three keys, so a retry sends the
     * current values instead of adding entries.
     */
    private Map<String, String> map = new HashMap<>();
    //订单号
    @Autowired(name = "贸易订单详情_订单号ID")
    String orderID;
    /**
     * Stays null until a detail request succeeds, and also stays null when that result has an
     * empty InvoicesType, because that branch returns before the assignment.
     */
    private TradeOrderDetailBean.CarInvoice carInvoice;


    @Override
    public int getContentView() {
        return R.layout.trade_step4_invoice;
    }

    @Override
    public void initView() {
        initFindViewID();
        initTitle();
        orderDetailWrapper = new OrderDetailWrapper(this);

        // Registers this instance under its own route path; finish and onBackPressed both remove
        // the same key.
        TradeManager.getInstance().put("/trade/step4_invoice/InvoiceActivity", this);
    }

    @Override
    public void finish() {
        super.finish();
        TradeManager.getInstance().remove("/trade/step4_invoice/InvoiceActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TradeManager.getInstance().remove("/trade/step4_invoice/InvoiceActivity");
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("开票类型");
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_privateInvoice = findViewById(R.id.tv_PrivateInvoice);
        tv_publicInvoice = findViewById(R.id.tv_PublicInvoice);
        tv_vatInvoice = findViewById(R.id.tv_VATInvoice);
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // Built only once; the state views cover ll_content, and passing this as the listener
            // routes retry taps to onRetry.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_content), this);
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_privateInvoice.setOnClickListener(this);
        tv_publicInvoice.setOnClickListener(this);
        tv_vatInvoice.setOnClickListener(this);

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private void requestNet() {
        // orderID is the value injected from the launching intent and is null if that extra was
        // absent.
        map.put("id", orderID);
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("type", "1");
        orderDetailWrapper.getOrderDetail(map);
    }

    @Override
    public void initData() {
        requestNet();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle = new Bundle();
        // Every form screen gets the same two extras, the order ID and the stored invoice, under
        // the keys the private form's injector reads.
        bundle.putString("贸易订单详情_订单号ID", orderID);
        bundle.putSerializable("贸易订单详情_发票信息", carInvoice);
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_PrivateInvoice) {
            ARouterUtils.navigation("/trade/step4_invoice/invoice_private/InvoicePrivateActivity", bundle);
        } else if (id == R.id.tv_PublicInvoice) {
            ARouterUtils.navigation("/trade/step4_invoice/invoice_public/InvoicePublicActivity", bundle);
        } else if (id == R.id.tv_VATInvoice) {
            ARouterUtils.navigation("/trade/step4_invoice/invoice_vat/InvoiceVATActivity", bundle);
        }
    }

    @Override
    public void onOrderDetailPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onOrderDetailResult(BaseData<TradeOrderDetailBean> data, RetrofitThrowable throwable) {
        // Whatever the state, it is shown in the state view first; only the success case goes on
        // to change the option views.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // InvoicesType holds comma-separated codes. For example, "0,2" makes the personal
                // and VAT options visible, leaves the company option as laid out, and ignores any
                // other code.
                String invoicesType = data.data.InvoicesType;
                if (TextUtils.isEmpty(invoicesType)) {
                    return;
                }
                String[] split = invoicesType.split(",");
                for (String s : split) {
                    switch (s) {
                        case "0"://个人
                            tv_privateInvoice.setVisibility(View.VISIBLE);
                            break;
                        case "1"://公司
                            tv_publicInvoice.setVisibility(View.VISIBLE);
                            break;
                        case "2"://增值税
                            tv_vatInvoice.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                //存储用户的发票信息
                carInvoice = data.data.carInvoice;
                break;
        }
    }

    @Override
    public void onRetry(View view) {
        // Repeats the same detail request with the current order ID and a freshly read token.
        requestNet();
    }
}
