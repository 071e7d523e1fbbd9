/*
 * Robolectric tests for the 订单宝 entry screen under three accounts. One account has credit left and
 * goes on to the order form, one has no credit left, and one has no real-name certification. Each
 * test logs in through the shared AppRun, opens the screen by its router path and taps the commit
 * button. It then checks either the activity that started next or the dialog that is showing.
 */
package com.android.FinTrade.Main;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.FinTrade.Create.FinTradeCreateActivity;
import com.android.FinTrade.R;
import com.android.seekcar.publish.SeekCarPublishActivityTest;

/** 订单宝 entry: the credit line, and the server's trade permission before a new order (whose picked warehouse goes back to the open form). */
@RunWith(RobolectricTestRunner.class)
public class FinTradeMainActivityTest {
    /**
     * Harness for one test: it is created in setUp and stopped in tearDown, so no session carries
     * over between tests.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Navigates by the screen's router path first and then builds the activity, so the screen gets
     * whatever the router put into its start intent.
     */
    private static FinTradeMainActivity openMain() {
        ARouterUtils.navigation("/FinTrade/Main/FinTradeMainActivity");
        return open(FinTradeMainActivity.class);
    }

    @Test
    public void creditLeftOpensANewOrder() throws Exception {
        // This account's credit line still has room for a new order.
        run.loginAs("13800000001");
        FinTradeMainActivity screen = openMain();
        TextView usable = screen.findViewById(R.id.tv_UsableCreditAmount);
        // The credit line arrives asynchronously, so the test polls until the text view is filled
        // before comparing.
        waitFor("the credit line", () -> usable.getText().length() > 0);
        // 3,000,000 less the open seeded order (2 x 32.18万).
        assertEquals(ToolUtils.dataFormat(2356400.0), usable.getText().toString());

        click(screen, R.id.tv_commit);
        // Robolectric only records started intents, so the form is built by hand from the intent
        // the commit tap produced.
        ActivityController<FinTradeCreateActivity> form = Robolectric.buildActivity(FinTradeCreateActivity.class, nextStarted()).setup();
        // the entry notice unlocks its button after a countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Only after the six idle seconds is the notice's button enabled; clicking it earlier
        // would leave the notice blocking the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Dialog_BTN).performClick();
        // Reuses the warehouse-picking helper from the seek-car publish tests against this form's
        // storage row.
        WareHouseBean.WareHouseItem picked = SeekCarPublishActivityTest.pickWarehouse(form, R.id.tv_storage);
        assertEquals(picked.address, ((YLJustifyTextView) form.get().findViewById(R.id.tv_storage)).getRightText());
    }

    @Test
    public void withoutRealNameTheServerSends104AndTheDialogLeadsToCertification() {
        // This account has no real-name certification, so the server answers the order request
        // with 104.
        run.loginAs("13800000003");
        FinTradeMainActivity screen = openMain();
        // Waits for the layout that the screen shows when there is no credit, before tapping
        // commit.
        waitFor("the no-credit layout", () -> screen.findViewById(R.id.fl_DisableCredit).getVisibility() == View.VISIBLE);

        click(screen, R.id.tv_commit);
        waitFor("the real-name dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Dialog_Authenticity).performClick();
        // The certification screen is checked by its class name string.
        assertEquals("cn.com.belvotra.map.BQP.BQPActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void noCreditLeftBlocksANewOrder() {
        // This account's credit is used up.
        run.loginAs("13800000002");
        FinTradeMainActivity screen = openMain();
        TextView usable = screen.findViewById(R.id.tv_UsableCreditAmount);
        waitFor("the credit line", () -> usable.getText().length() > 0);

        click(screen, R.id.tv_commit);
        // With no credit the tap only shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null next started activity proves that no order form or other screen was opened.
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
    }
}
