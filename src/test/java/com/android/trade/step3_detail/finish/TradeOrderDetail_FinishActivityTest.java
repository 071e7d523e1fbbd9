/*
 * Tests the detail of an order whose intention money is paid, opened with the extras each caller
 * route sends. setUp sets orderStatus 6 without logging in, so each test picks its own account.
 * The seller confirms delivery; the buyer confirms pickup; and, with the status set back to 5, the
 * seller starts financing. Each test waits for the loaded order or the button state before
 * tapping, then checks the new status in the store or the intent that was started.
 */
package com.android.trade.step3_detail.finish;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.trade.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.UseFin.UseFinEditActivity;

/** An order whose intention money is paid: the seller delivers the car, the buyer picks it up; an order goes on to financing. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderDetail_FinishActivityTest {
    static final String ORDER = "6400000000000000002";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("orderStatus", 6);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private int status() {
        synchronized (run.server.store()) {
            return run.server.store().table("tradeOrder").get(ORDER).get("orderStatus").getAsInt();
        }
    }

    @Test
    public void sellerDeliversTheCar() {
        run.loginAs("13800000002");
        // As the customer-order list opens it.
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        // This caller sends type "1", ownership as the int 1, and status 6.
        bundle.putString("金融订单详情TYPE", "1");
        bundle.putInt("贸易订单详情_订单归属", 1);
        bundle.putInt("贸易订单详情_订单状态", 6);
        ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
        TradeOrderDetail_FinishActivity detail = open(TradeOrderDetail_FinishActivity.class);
        View deliver = detail.findViewById(R.id.tv_confirm_delivery);
        // The order number appears only after the server answers. The delivery button is checked
        // after that, so its visibility comes from the loaded order and not from the layout's
        // default.
        waitFor("the order", () -> detail.findViewById(R.id.tv_OrderNo) != null
                && "JY000000000002".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_OrderNo)).getText()));
        assertEquals(View.VISIBLE, deliver.getVisibility());

        click(detail, R.id.tv_confirm_delivery);
        // After delivery the screen reloads the order, and the button disappearing marks that
        // reload. Only then are the toast and status 7 checked.
        waitFor("the reloaded order without the delivery button", () -> deliver.getVisibility() == View.GONE);
        assertEquals("交车成功", AppRun.lastToast());
        assertEquals(7, status());
    }

    @Test
    public void buyerPicksTheCarUpFromThePayState() {
        run.loginAs("13800000001");
        // As the pay state screen opens it: no type.
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        // This route sends ownership as a String and no type, unlike the int form used by the
        // other two tests.
        bundle.putString("贸易订单详情_订单归属", "1");
        ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
        TradeOrderDetail_FinishActivity detail = open(TradeOrderDetail_FinishActivity.class);
        View pickUp = detail.findViewById(R.id.tv_Confirm);
        waitFor("the pickup button", () -> pickUp.getVisibility() == View.VISIBLE);

        click(detail, R.id.tv_Confirm);
        // Pickup closes the screen and moves the order to status 8.
        waitFor("the screen closed", detail::isFinishing);
        assertEquals("提车成功", AppRun.lastToast());
        assertEquals(8, status());
    }

    @Test
    public void orderGoesToFinancing() {
        // Status 5, not 6, is the state in which the seller is shown the financing button.
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("orderStatus", 5);
        }
        run.loginAs("13800000002");
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        bundle.putString("金融订单详情TYPE", "1");
        bundle.putInt("贸易订单详情_订单归属", 1);
        ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
        TradeOrderDetail_FinishActivity detail = open(TradeOrderDetail_FinishActivity.class);
        View financing = detail.findViewById(R.id.tv_Financial);
        waitFor("the financing button", () -> financing.getVisibility() == View.VISIBLE);

        click(detail, R.id.tv_Financial);
        Intent form = AppRun.nextStarted();
        assertEquals(UseFinEditActivity.class.getName(), form.getComponent().getClassName());
        // The financing form gets the order id and entry 1. The default of 0 makes a missing entry
        // fail the check.
        assertEquals(ORDER, form.getStringExtra("金融_车辆订单ID"));
        assertEquals(1, form.getIntExtra("金融_订单入口", 0));
    }
}
