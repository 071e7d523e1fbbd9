/*
 * Walks cloud orders through their states by setting codeStatus and balances in the server's
 * store, then reopening the order screen. Each state shows one action on the commit button, and
 * waitForButton waits for that text before acting. The action button takes one tap every 2 s, so
 * taps go through tap, which keeps the time of the last tap in a field. Payments go through the
 * password panel, and some also need the SMS code. Every store read or write holds the store's
 * lock.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.warecloud.R;
import com.android.warecloud.ValidateCar.ValidateWareCarDetailActivity;
import com.android.warecloud.advance.AdvanceActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;

/**
 * Following a cloud order with a deposit: signing, paying the deposit and the tail from the wallet, validating and
 * collecting the car; and one paid in full, which the platform's inspection moves on to the buyer's validation.
 */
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
        // The order screen is opened with type "1" for these cloud orders.
        bundle.putString("金融订单详情TYPE", "1");
        ARouterUtils.navigation("/ware/order/OrderDetailCreateActivity", bundle);
        OrderDetailCreateActivity order = open(OrderDetailCreateActivity.class);
        // Returns only after the screen shows the expected action, so callers may act on it at
        // once.
        waitForButton(order, button);
        return order;
    }

    /**
     * Passes only when the button is visible and reads exactly the given text.
     */
    public static void waitForButton(OrderDetailCreateActivity order, String button) {
        TextView commit = order.findViewById(R.id.tv_commit);
        waitFor("the order's action " + button, () -> commit.getVisibility() == View.VISIBLE && button.contentEquals(commit.getText()));
    }

    /** The first row of the order's inspection photos (验车照片), once shown. */
    private static View firstCar(OrderDetailCreateActivity order) {
        // The photo list sits inside the inspected-cars block, so it is looked up through that
        // block.
        RecyclerView cars = order.findViewById(R.id.ll_validate_car).findViewById(R.id.rv);
        waitFor("the inspected cars", () -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0);
        // Rows exist only after layout, so the view holder for position 0 is not null once this
        // has run.
        AppRun.layout(order);
        return cars.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void signsThenPaysTheDeposit() {
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "签署合同");
        // The booked car's VIN is shown on the order before signing.
        assertTrue("the booked car's VIN", AppRun.shows(order, "LWC00000000000201"));
        // Time of the signing tap, used to space out the next tap.
        long signed = System.currentTimeMillis();
        click(order, R.id.tv_commit);
        waitForButton(order, "支付定金");
        // the button takes one tap in 2 s
        waitFor("2 s after the tap", () -> System.currentTimeMillis() - signed > 2100);

        // Pays the deposit once the button accepts a tap again.
        click(order, R.id.tv_commit);
        waitFor("the password keypad", () -> order.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(order, R.id.et_SafePW, "135790");
        waitForButton(order, "确认验车");
        // Once the deposit is paid, the inspection block shows the car's photo and its waiting
        // sign is gone.
        assertEquals("the car's inspection photo, not the waiting sign", View.GONE, firstCar(order).findViewById(R.id.rl_waitting).getVisibility());
        synchronized (run.server.store()) {
            // The 3000 deposit is taken from the wallet's 120000.
            assertEquals(120000 - 3000, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            // Status 62 is the one that shows the validate action.
            assertEquals("62", run.server.store().table("wareOrder").get("6750000000000000002").get("codeStatus").getAsString());
        }
    }

    @Test
    public void paysTheTailLessTheChosenCarCoupon() {
        synchronized (run.server.store()) {
            // Status 91 opens the order at its tail payment, and the 300000 balance covers the
            // tail.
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
        // The tail needs both the wallet password and the SMS code.
        run.walletPasswordAndSmsCode(order);
        waitForButton(order, "确认收车");
        synchronized (run.server.store()) {
            // 265800 less 5000 intention money, 3000 deposit and 200 coupon gives 257600 paid.
            assertEquals(300000 - 257600, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            assertEquals("true", run.server.store().table("coupon").get("8800000000000000001").get("used").getAsString());
        }
    }

    @Test
    public void validatesThenCollectsTheCar() {
        synchronized (run.server.store()) {
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("codeStatus", "62");
            // With num 4 the inspected cars fold, which is why "more" shows below.
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("num", 4);
        }
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "确认验车");
        assertEquals("4 cars fold into more", View.VISIBLE, order.findViewById(R.id.ll_validate_car).findViewById(R.id.tv_more).getVisibility());
        tap(order);
        // Validating moves the order to its tail payment.
        waitForButton(order, "支付尾款");

        synchronized (run.server.store()) {
            // Status 101 is set on the server only, so a fresh screen is opened to show it.
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("codeStatus", "101");
        }
        OrderDetailCreateActivity again = openOrder("6750000000000000002", "确认收车");
        // tap waits out the 2 s since the validate tap, although this is a new screen.
        tap(again);
        // Finishing is checked in the store, where collecting sets status 111.
        waitFor("the order finished", () -> {
            synchronized (run.server.store()) {
                return "111".equals(run.server.store().table("wareOrder").get("6750000000000000002").get("codeStatus").getAsString());
            }
        });
    }

    /**
     * Starts at 0, so the first tap in a test does not wait.
     */
    private long tapped;

    /** Taps the order's action; the button takes one tap in 2 s. */
    private void tap(OrderDetailCreateActivity order) {
        waitFor("2 s after the last tap", () -> System.currentTimeMillis() - tapped > 2100);
        click(order, R.id.tv_commit);
        // Recorded after the click, so the next tap waits 2 s from this one.
        tapped = System.currentTimeMillis();
    }

    /** Paid in full: once the contract is signed the platform inspects the car, and the buyer validates it and pays. */
    @Test
    public void paysInFullThroughThePlatformsInspection() {
        synchronized (run.server.store()) {
            JsonObject full = run.server.store().table("wareOrder").get("6750000000000000001");
            // An isDk and a useBondAmount of 0 make the order one paid in full, with no deposit
            // step.
            full.addProperty("isDk", 0);
            full.addProperty("useBondAmount", 0);
            // 300000 covers the full payment after the intention money.
            run.server.store().table("walletAccount").get("6100000000000000002").addProperty("balance", 300000);
        }
        OrderDetailCreateActivity order = openOrder("6750000000000000001", "支付意向金");
        tap(order);
        AdvanceActivity advance = open(AdvanceActivity.class);
        waitFor("the coupon", () -> advance.<TextView>findViewById(R.id.tv_coupon_value).getText().toString().startsWith("-200"));
        click(advance, R.id.tv_commit);
        waitFor("the password keypad", () -> advance.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(advance, R.id.et_SafePW, "135790");
        // The order screen stays open behind the payment screen and moves on to signing.
        waitForButton(order, "签署合同");

        tap(order);
        // signed, the platform inspects the car: its photos are in 验车照片 and their viewer
        waitForButton(order, "验车并支付");
        // The first inspected car opens the photo viewer.
        firstCar(order).performClick();
        ValidateWareCarDetailActivity photos = open(ValidateWareCarDetailActivity.class);
        assertEquals("LWC00000000000101", photos.<YLJustifyTextView>findViewById(R.id.tv_Vin).getRightText());
        // Two main photos, one accessory photo and one damage photo are shown for the car.
        assertEquals(2, photos.<android.view.ViewGroup>findViewById(R.id.vc_PicMain).getChildCount());
        assertEquals(1, photos.<android.view.ViewGroup>findViewById(R.id.vc_PicAccessory).getChildCount());
        assertEquals(1, photos.<android.view.ViewGroup>findViewById(R.id.vc_PicDamage).getChildCount());

        // This tap is still on the order screen, which stays behind the photo viewer.
        tap(order);
        waitFor("the password keypad", () -> order.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        // Waits 3 s for the same reason as in the tail payment test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        run.walletPasswordAndSmsCode(order);
        waitForButton(order, "确认收车");
        tap(order);
        // A finished order shows no action button.
        waitFor("the finished order, with no action", () -> order.findViewById(R.id.tv_commit).getVisibility() != View.VISIBLE);
        synchronized (run.server.store()) {
            // The full-payment path ends at status 81, not the 111 of the deposit path.
            assertEquals("81", run.server.store().table("wareOrder").get("6750000000000000001").get("codeStatus").getAsString());
        }
    }

    @Test
    public void showsTheTailAmountToPay() {
        synchronized (run.server.store()) {
            // Status 91 is the tail payment step, where the amount to pay is shown.
            run.server.store().table("wareOrder").get("6750000000000000002").addProperty("codeStatus", "91");
        }
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "支付尾款");
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_OrderPayMoney).getVisibility());
    }
}
