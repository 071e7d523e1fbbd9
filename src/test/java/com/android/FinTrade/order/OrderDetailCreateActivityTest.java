/*
 * Robolectric tests for the 订单宝 order detail screen, driven against one order row in the
 * in-process server's store. status and setStatus read and write that row's codeStatus under the
 * store's monitor. A test sets a code before openOrder, which waits until the commit button shows
 * the label for that step. The tests then act through the screen and check the code the server
 * moved the order to: signing, wallet deposit payment, cancel with a reason, resubmitting a
 * rejected order, and editing a saved certificate recipient.
 */
package com.android.FinTrade.order;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.testing.AppRun;
import com.android.FinTrade.Create.FinTradeCreateActivity;
import com.android.FinTrade.R;

/** Following a 订单宝 order: each step's button moves the server's order, the title popup cancels it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailCreateActivityTest {
    /**
     * Package-private, so other tests in this package can refer to the same order id.
     */
    static final String ORDER = "6300000000000000001";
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
     * Reads the order's current step code straight from the server's table, bypassing the screen.
     */
    private int status() {
        synchronized (run.server.store()) {
            return run.server.store().table("finTradeOrder").get(ORDER).get("codeStatus").getAsInt();
        }
    }

    /**
     * Must run before openOrder so that the screen loads the order already in the given step.
     */
    private void setStatus(int code) {
        synchronized (run.server.store()) {
            run.server.store().table("finTradeOrder").get(ORDER).addProperty("codeStatus", code);
        }
    }

    /**
     * Returns only once the commit button is visible and shows the given label, which proves the
     * detail has loaded in the expected step.
     */
    private static OrderDetailCreateActivity openOrder(String button) {
        NavigationExtensionKt.navigationFinTradeOderDetail(ORDER, "DDB202012010930000001");
        OrderDetailCreateActivity screen = open(OrderDetailCreateActivity.class);
        TextView commit = screen.findViewById(R.id.tv_commit);
        // contentEquals compares the String with the view's CharSequence text without converting
        // it.
        waitFor("the button " + button, () -> commit.getVisibility() == View.VISIBLE && button.contentEquals(commit.getText()));
        return screen;
    }

    @Test
    public void signingMovesTheOrderToTheDeposit() {
        OrderDetailCreateActivity screen = openOrder("签署合同");
        // Model, guiding price and creation time come from the server's order data.
        assertTrue("the car's model", AppRun.shows(screen, "奥迪A4L 2023款 40 TFSI 时尚动感型"));
        assertTrue("the guiding price", AppRun.shows(screen, "32.18万"));
        assertTrue("the creation time", AppRun.shows(screen, "2020-12-01 09:30:00"));
        screen.findViewById(R.id.tv_commit).performClick();
        TextView commit = screen.findViewById(R.id.tv_commit);
        waitFor("the deposit step", () -> "支付保证金".contentEquals(commit.getText()));
        // Signing moves the code to 31, which the deposit test sets directly.
        assertEquals(31, status());
    }

    @Test
    public void theDepositIsPaidFromTheWalletAndTheOrderMovesToInspection() {
        // Starts in step 31, the deposit step that signing leads to.
        setStatus(31);
        OrderDetailCreateActivity screen = openOrder("支付保证金");
        AppRun.type(screen, R.id.et_pay_remark, "保证金");
        screen.findViewById(R.id.tv_commit).performClick();
        // Picks the wallet as the payment method, which brings up the password keypad.
        AppRun.payByWallet(screen);
        // a wrong password first: the same keypad (its random factor) takes the right one after it
        AppRun.type(screen, R.id.et_SafePW, "123456");
        waitFor("the refusal", () -> "交易密码错误".equals(AppRun.lastToast()));
        // 10% of 2 x 32.18万 is over the wallet's SMS limit.
        run.walletPasswordAndSmsCode(screen);
        waitFor("the payment", () -> "支付成功".equals(AppRun.lastToast()));
        // The user pulls the page down to see the order's new state.
        ((SmartRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).autoRefresh();

        TextView commit = screen.findViewById(R.id.tv_commit);
        waitFor("the inspection step", () -> "确认验车".contentEquals(commit.getText()));
        // After payment and refresh the order is in step 42.
        assertEquals(42, status());
    }

    @Test
    public void cancelFromTheTitlePopupWithAReason() {
        // The config is loaded and awaited before the screen opens.
        ConfigManager.getInstance().initData();
        waitFor("the config", () -> ConfigManager.getInstance().isConfig());
        OrderDetailCreateActivity screen = openOrder("签署合同");
        screen.findViewById(R.id.rv_common_title_right_service).performClick();
        // The title popup is the screen's own EasyPopup, reached through its getter and not
        // through the shadow app.
        screen.getMOlderEasyPopup().getContentView().findViewById(R.id.tv_cancel_order).performClick();

        // A one-element array lets the lambda keep the fragment it found, since a lambda cannot
        // assign a local variable.
        DialogFragment[] cancel = new DialogFragment[1];
        waitFor("the cancel dialog", () -> (cancel[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CancelOrderView")) != null
                && cancel[0].getDialog() != null && cancel[0].getDialog().isShowing());
        AlertDialog dialog = (AlertDialog) cancel[0].getDialog();
        // Picks the first reason in the list; position 0 and id 0 are passed, with no view.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server moves the cancelled order to 13, and the screen then hides the next-step
        // button.
        waitFor("the order cancelled", () -> status() == 13);
        waitFor("no next step", () -> screen.findViewById(R.id.tv_commit).getVisibility() == View.GONE);
        synchronized (run.server.store()) {
            JsonObject o = run.server.store().table("finTradeOrder").get(ORDER);
            // Cancelling stores a remark on the order, so it must not be absent.
            assertNotNull(o.get("cancelRemark"));
        }
    }

    @Test
    public void aRejectedOrderIsReSubmittedAsTheSameOrder() {
        // 12 is the rejected step, whose button reads "重新提交".
        setStatus(12);
        OrderDetailCreateActivity screen = openOrder("重新提交");
        screen.findViewById(R.id.tv_commit).performClick();
        Intent intent = nextStarted();
        assertEquals(FinTradeCreateActivity.class.getName(), intent.getComponent().getClassName());
        // The form is built from the intent the detail screen started, since Robolectric does not
        // launch it.
        FinTradeCreateActivity form = Robolectric.buildActivity(FinTradeCreateActivity.class, intent).setup().get();
        // The entry notice unlocks after its countdown.
        TextView ok = form.findViewById(R.id.tv_Dialog_BTN);
        // The notice button is looked for in the form's own views first and then in the latest
        // dialog.
        if (ok == null) {
            ok = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_Dialog_BTN);
        }
        TextView entryOk = ok;
        // Waits until the countdown has made the button clickable.
        waitFor("the notice's button", entryOk::isClickable);
        entryOk.performClick();

        form.findViewById(R.id.tv_commit).performClick();
        // Resubmitting moves the order back to 21.
        waitFor("the order audited again", () -> status() == 21);
        synchronized (run.server.store()) {
            // The table still has two rows, so resubmission updated this order instead of adding a
            // new one.
            assertEquals(2, run.server.store().table("finTradeOrder").size());
        }
    }

    @Test
    public void aSavedCertificateRecipientCanBeEdited() {
        synchronized (run.server.store()) {
            // A certificate recipient is saved under the order id before the screen opens;
            // Json.obj takes alternating keys and values.
            run.server.store().table("orderCertificate").put(ORDER, stub.server.Json.obj("orderId", ORDER, "name", "张伟",
                    "mobile", "13800000001", "province", "北京市", "city", "北京市", "area", "朝阳区", "address", "东坝南二街 1 号"));
        }
        OrderDetailCreateActivity screen = openOrder("签署合同");
        // A saved recipient shows the recipient block with its edit button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_certificate_receiver_info_root).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_edit).getVisibility());
    }
}
