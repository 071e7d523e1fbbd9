/*
 * Exercises the v1 order detail screen for an order waiting for payment, logged in for each test.
 * openDetail routes there with the order id and number and waits until the title reads "等待确认",
 * which shows the order has loaded. Each test taps one action and accepts its confirm dialog. It
 * then checks the new orderStatus in the store and, where the screen moves on, the activity
 * started. Cancel gives 9 and closes the screen; supervision payment gives 3 and the car check;
 * paying for the car gives 4 and the invoice.
 */
package com.android.trade.step3_detail.wait;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.trade.R;
import com.android.trade.step3_detail.check.PayCheckCarActivity;
import com.android.trade.step4_invoice.InvoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** A v1 order waiting for payment: cancel it, pay into supervision or pay for the car. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderDetailActivityTest {
    static final String ORDER = "6400000000000000002";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Reads under the store lock so it sees the server's latest write.
     */
    private int status() {
        synchronized (run.server.store()) {
            return run.server.store().table("tradeOrder").get(ORDER).get("orderStatus").getAsInt();
        }
    }

    private TradeOrderDetailActivity openDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        // Both extras of the route table: nothing in the app opens this screen, and Retrofit refuses a null query value.
        bundle.putString("贸易订单详情_订单编号", "JY000000000002");
        ARouterUtils.navigation("/trade/step3_detail/wait/TradeOrderDetailActivity", bundle);
        TradeOrderDetailActivity detail = open(TradeOrderDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_common_title_text);
        // The title is set from the loaded order, so waiting on it keeps every tap from running
        // before the data arrives.
        waitFor("the order", () -> title.getText().toString().equals("等待确认"));
        return detail;
    }

    @Test
    public void cancelClosesTheOrder() {
        TradeOrderDetailActivity detail = openDetail();
        click(detail, R.id.tv_common_title_right);
        confirmDialog();
        waitFor("the screen closed", detail::isFinishing);
        assertEquals(9, status());
    }

    @Test
    public void payIntoSupervisionGoesOnToTheCarCheck() {
        TradeOrderDetailActivity detail = openDetail();
        click(detail, R.id.tv_PayCheck);
        confirmDialog();
        assertEquals(PayCheckCarActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(3, status());
    }

    @Test
    public void payForTheCarGoesOnToTheInvoice() {
        TradeOrderDetailActivity detail = openDetail();
        click(detail, R.id.tv_PayCar);
        confirmDialog();
        Intent invoice = nextStarted();
        assertEquals(InvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        // The invoice screen must be handed the same order id key that the detail was opened with.
        assertEquals(ORDER, invoice.getStringExtra("贸易订单详情_订单号ID"));
        assertEquals(4, status());
    }
}
