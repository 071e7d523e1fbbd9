/*
 * Robolectric tests for changing an order's payer on the payment-proof screen, with the
 * payer-change state and one order id passed as extras. After the signing tip is confirmed, the
 * tests check the screen, the server's order row and the SMS resend countdown. A last test checks
 * the customer-service entry in the title menu. Every test logs in as the same account in setUp.
 */
package com.android.FinTrade.ProofPayment;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.controller.CountDownViewController;
import cn.com.belvotra.testing.AppRun;
import com.android.FinTrade.R;

/** Changing the payer of an order: name and ID number go to the server, the signing tip is shown. */
@RunWith(RobolectricTestRunner.class)
public class ProofPaymentActivityTest {
    /**
     * Started fresh per test and stopped in tearDown.
     */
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
     * The bundle keys must match the ones the screen reads, including the Chinese state key; the
     * value 1 opens the payer-change state.
     */
    private static ProofPaymentActivity openChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("订单宝--订单的待付款证明状态", 1);
        bundle.putString("FIN_TRADE_ORDER_ID", "6300000000000000001");
        ARouterUtils.navigation("/FinTrade/ProofPayment/ProofPaymentActivity", bundle);
        return open(ProofPaymentActivity.class);
    }

    @Test
    public void theNewPayerIsSubmittedAndLocked() {
        ProofPaymentActivity screen = openChange();

        type(screen, R.id.et_Name, "周明");
        type(screen, R.id.et_Card, "110101199003071234");
        click(screen, R.id.tv_commit);
        // Submission is asynchronous, so the test polls until the tip dialog is showing instead of
        // checking it right after the tap.
        waitFor("the signing tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The tip repeats the entered payer name.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_Dialog_Content)).getText().toString().contains("周明"));
        dialog.findViewById(R.id.tv_Dialog_Affirm).performClick();

        // Once confirmed, the SMS button appears and the name field is disabled, so the new payer
        // cannot be edited.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_SMS).getVisibility());
        assertEquals(false, screen.findViewById(R.id.et_Name).isEnabled());
        // Reads under the store's monitor, the same object every store access in these tests
        // synchronizes on.
        synchronized (run.server.store()) {
            assertEquals("周明", run.server.store().table("finTradeOrder").get("6300000000000000001").get("payerName").getAsString());
        }
    }

    /** A countdown left by a screen closed minutes ago does not cut the new resend's countdown short. */
    @Test
    public void resendAfterAnOldCountdownLapsedCountsDownAgain() {
        ProofPaymentActivity screen = openChange();
        type(screen, R.id.et_Name, "周明");
        type(screen, R.id.et_Card, "110101199003071234");
        click(screen, R.id.tv_commit);
        waitFor("the signing tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Dialog_Affirm).performClick();

        // an earlier screen's countdown was 30 s in when it closed, 200 s ago
        CountDownViewController.Companion.setCounted(30);
        // With 30 counted seconds and a start 200 s back, the old countdown has long lapsed, so
        // the resend below must start a full new one.
        CountDownViewController.Companion.setMOlderStartedTime(System.currentTimeMillis() - 200_000);
        try {
            TextView sms = screen.findViewById(R.id.tv_SMS);
            click(screen, R.id.tv_SMS);
            // The button text ends with the "seconds until resend" suffix only while a countdown
            // is running.
            waitFor("the countdown", () -> sms.getText().toString().endsWith("秒后重新获取"));
            assertFalse(sms.isEnabled());
        } finally {
            // The counted value lives in a companion (static) object, so it is reset here even
            // when an assertion fails, to keep it from reaching later tests.
            CountDownViewController.Companion.setCounted(0);
        }
    }

    /** The title's menu (TitleServiceImpl, /base/title/service) offers customer service. */
    @Test
    public void customerServiceFromTheTitleMenu() {
        ProofPaymentActivity screen = openChange();
        // Tapping the title's service icon shows a popup window, which Robolectric exposes as the
        // latest popup.
        click(screen, R.id.rv_common_title_right_service);
        View menu = shadowOf(AppRun.app()).getLatestPopupWindow().getContentView();
        // On this screen the menu hides the cancel-order entry.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_cancel_order).getVisibility());
        menu.findViewById(R.id.tv_kf).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The customer-service dialog offers a call button.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).getVisibility());
    }
}
