/*
 * Pays an order's intention money through AdvanceActivity against the fake server, with the test
 * playing WeChat's side. setUp sets orderStatus 5 and marks the contract agreed. The first test
 * waits for the price and coupon, commits, waits for the payment record and for the screen to stop
 * loading, then marks the payment paid and posts the WXPayEvent the screen listens for, expecting
 * the pay state screen. The second test moves the order to status 6 with a transaction number and
 * expects the commit, after a dialog, to open the finished order detail.
 */
package com.android.trade.step1_advance;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.trade.R;
import com.android.trade.step2_pay.PayStateActivity;
import com.android.trade.step3_detail.finish.TradeOrderDetail_FinishActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.Event.WXPayEvent;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The intention money of an order with its contract agreed, less the coupon, paid by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceActivityTest {
    static final String ORDER = "6400000000000000002";
    private AppRun run;
    /**
     * Set by each test once the screen opens; it stays null if opening fails, and tearDown checks
     * for that before unregistering.
     */
    private AdvanceActivity advance;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            JsonObject order = run.server.store().table("tradeOrder").get(ORDER);
            order.addProperty("orderStatus", 5);
            order.addProperty("contractAgreed", 1);
        }
    }

    @After
    public void tearDown() {
        // Robolectric doesn't destroy a finished screen: its WeChat-result subscription would outlive the test.
        if (advance != null) EventBus.getDefault().unregister(advance);
        run.stop();
    }

    /**
     * The payment record the server stores under the order id once the app asks to pay; it is null
     * until then.
     */
    private JsonObject payment() {
        synchronized (run.server.store()) {
            return run.server.store().table("walletPayment").get(ORDER);
        }
    }

    /**
     * Walks the view tree depth-first and reports whether any visible ProgressBar is found. The
     * walk stops at a view that is not VISIBLE, since its children cannot show either.
     */
    private static boolean loading(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ProgressBar) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (loading(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void paidIntentionMoneyShowsThePayState() {
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        ARouterUtils.navigation("/trade/step1_advance/AdvanceActivity", bundle);
        advance = open(AdvanceActivity.class);
        TextView price = advance.findViewById(R.id.tv_price);
        TextView coupon = advance.findViewById(R.id.tv_coupon_value);
        // 2 cars at 5000 yuan each; the 200 yuan coupon of the buyer is taken.
        waitFor("the intention money", () -> price.getText().toString().equals("¥10000.00"));
        waitFor("the coupon", () -> coupon.getText().toString().startsWith("-200"));

        click(advance, R.id.tv_commit);
        // The commit makes the app create the payment on the server. The screen must then stop
        // showing any progress bar, meaning it has handled the server's answer, before the amount
        // is checked.
        waitFor("the payment", () -> payment() != null);
        waitFor("the app handled the payment's answer", () -> {
            layout(advance);
            return !loading(advance.getWindow().getDecorView());
        });
        // 10000 yuan of intention money less the 200 yuan coupon leaves 9800 charged.
        assertEquals(9800, payment().get("amount").getAsDouble(), 0.001);

        // The WeChat app's answer (test side): the payment is reported to the backend and to the app.
        synchronized (run.server.store()) {
            // The payment is marked paid before the event is posted, so any server query the
            // screen makes in response already finds it paid.
            payment().addProperty("status", 1);
        }
        // This is the event the screen subscribes to. On receiving it, the screen starts
        // PayStateActivity for the order.
        EventBus.getDefault().post(new WXPayEvent(0));
        Intent state = nextStarted();
        assertEquals(PayStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals(ORDER, state.getStringExtra("贸易订单详情_订单号ID"));
    }

    @Test
    public void intentionMoneyPaidBeforeOffersTheOrderDetail() {
        // Status 6 plus a transaction sequence number make the commit show a confirm dialog that
        // leads to the order detail instead of paying.
        synchronized (run.server.store()) {
            JsonObject order = run.server.store().table("tradeOrder").get(ORDER);
            order.addProperty("orderStatus", 6);
            order.addProperty("txnSeqno", "9100000000000000001");
        }
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        ARouterUtils.navigation("/trade/step1_advance/AdvanceActivity", bundle);
        advance = open(AdvanceActivity.class);
        TextView price = advance.findViewById(R.id.tv_price);
        waitFor("the intention money", () -> price.getText().toString().equals("¥10000.00"));

        click(advance, R.id.tv_commit);
        confirmDialog();
        TradeOrderDetail_FinishActivity detail = open(TradeOrderDetail_FinishActivity.class);
        TextView orderNo = detail.findViewById(R.id.tv_OrderNo);
        // The detail loads the order from the server; its number appearing shows the load is done.
        waitFor("the paid order's detail", () -> orderNo.getText().toString().equals("JY000000000002"));
    }
}
