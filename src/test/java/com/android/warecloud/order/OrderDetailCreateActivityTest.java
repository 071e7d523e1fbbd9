package com.android.warecloud.order;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.warecloud.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Following a cloud order with a deposit: signing, paying the deposit and the tail from the wallet, validating and collecting the car. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailCreateActivityTest {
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

    /** Opens the order as the cloud car detail does after ordering. */
    public static OrderDetailCreateActivity openOrder(String id, String button) {
        Bundle bundle = new Bundle();
        bundle.putString("金融订单详情ID", id);
        bundle.putString("金融订单详情TYPE", "1");
        ARouterUtils.navigation("/ware/order/OrderDetailCreateActivity", bundle);
        OrderDetailCreateActivity order = open(OrderDetailCreateActivity.class);
        waitForButton(order, button);
        return order;
    }

    public static void waitForButton(OrderDetailCreateActivity order, String button) {
        TextView commit = order.findViewById(R.id.tv_commit);
        waitFor("the order's action " + button, () -> commit.getVisibility() == View.VISIBLE && button.contentEquals(commit.getText()));
    }

    @Test
    public void signsThenPaysTheDeposit() {
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "签署合同");
        assertTrue("the booked car's VIN", AppRun.shows(order, "LWC00000000000201"));
        long signed = System.currentTimeMillis();
        click(order, R.id.tv_commit);
        waitForButton(order, "支付定金");
        // the button takes one tap in 2 s
        waitFor("2 s after the tap", () -> System.currentTimeMillis() - signed > 2100);

        click(order, R.id.tv_commit);
        waitFor("the password keypad", () -> order.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(order, R.id.et_SafePW, "135790");
        waitForButton(order, "确认验车");
        synchronized (run.server.store()) {
            assertEquals(120000 - 3000, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            assertEquals("62", run.server.store().table("wareOrder").get("6750000000000000002").get("codeStatus").getAsString());
        }
    }

    @Test
    public void paysTheTailLessTheChosenCarCoupon() {
        synchronized (run.server.store()) {
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("codeStatus", "91");
            run.server.store().table("walletAccount").get("6100000000000000002").addProperty("balance", 300000);
        }
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "支付尾款");
        // the first car coupon (200) is chosen: 265,800 less the intention money and the deposit, less 200
        assertEquals("-200元", ((TextView) order.findViewById(R.id.tv_coupon_value)).getText().toString());
        click(order, R.id.tv_commit);
        waitFor("the password keypad", () -> order.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        // the pay fragment ignores an answer within 2 s of the host clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        run.walletPasswordAndSmsCode(order);
        waitForButton(order, "确认收车");
        synchronized (run.server.store()) {
            assertEquals(300000 - 257600, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            assertEquals("true", run.server.store().table("coupon").get("8800000000000000001").get("used").getAsString());
        }
    }

    @Test
    public void validatesThenCollectsTheCar() {
        synchronized (run.server.store()) {
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("codeStatus", "62");
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("num", 4);
        }
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "确认验车");
        assertEquals("4 cars fold into more", View.VISIBLE, order.findViewById(R.id.ll_validate_car).findViewById(R.id.tv_more).getVisibility());
        long validated = System.currentTimeMillis();
        click(order, R.id.tv_commit);
        waitForButton(order, "支付尾款");

        synchronized (run.server.store()) {
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("codeStatus", "101");
        }
        OrderDetailCreateActivity again = openOrder("6750000000000000002", "确认收车");
        // the button takes one tap in 2 s
        waitFor("2 s after the tap", () -> System.currentTimeMillis() - validated > 2100);
        click(again, R.id.tv_commit);
        waitFor("the order finished", () -> {
            synchronized (run.server.store()) {
                return "111".equals(run.server.store().table("wareOrder").get("6750000000000000002").get("codeStatus").getAsString());
            }
        });
    }
}
