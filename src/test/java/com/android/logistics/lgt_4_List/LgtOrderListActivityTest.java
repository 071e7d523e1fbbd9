/*
 * Works through the open-order list for a user with two open transport orders: it cancels the
 * first row, confirms the next, then opens that order in the detail screen. Every action goes
 * through tapInFirstRow, which always acts on position 0, so the order of steps matters: after the
 * cancel, the quoted order becomes row 0. status() reads store statuses while holding the store
 * lock.
 */
package com.android.logistics.lgt_4_List;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.logistics.R;
import com.android.logistics.lgt_3_Detail.LgtOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;

/** My open transport orders: cancel one awaiting its quote, confirm the quoted one, then open it. */
@RunWith(RobolectricTestRunner.class)
public class LgtOrderListActivityTest {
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
     * Lays out first so row 0 has a view holder, taps the given button in it, then accepts the
     * confirmation dialog that the button raises.
     */
    private static void tapInFirstRow(Activity screen, RecyclerView list, int button) {
        AppRun.layout(screen);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        AppRun.confirmDialog();
    }

    /**
     * Reads the order's status while holding the store lock; waitFor calls it again and again
     * until the expected value appears.
     */
    private int status(String orderId) {
        synchronized (run.server.store()) {
            return run.server.store().table("transportOrder").get(orderId).get("orderStatus").getAsInt();
        }
    }

    @Test
    public void cancelsConfirmsAndOpensOrders() {
        ARouterUtils.navigation("/logistics/lgt_4_List/LgtOrderListActivity");
        LgtOrderListActivity screen = AppRun.open(LgtOrderListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv);
        waitFor("the open orders", () -> list.getAdapter().getItemCount() == 2);

        // newest first: the order still awaiting its quote, then the quoted one
        tapInFirstRow(screen, list, R.id.tv_cancel);
        waitFor("the list without the cancelled order", () -> list.getAdapter().getItemCount() == 1);
        // 398 is the status the cancelled order must hold in the store.
        assertEquals(398, status("6100000000000000003"));

        tapInFirstRow(screen, list, R.id.tv_affirm);
        // The confirm is waited on through the store and not the list, because what changes is the
        // order's status.
        waitFor("the confirmed order", () -> status("6100000000000000001") == 303);

        // Opens the confirmed order, which is now the only row.
        AppRun.tapFirstRow(screen, R.id.rv);
        LgtOrderDetailActivity detail = AppRun.open(LgtOrderDetailActivity.class);
        YLJustifyTextView orderNo = detail.findViewById(R.id.tv_lgtOrderID);
        // The detail loads asynchronously, so the test waits for the order number first and checks
        // the price only after it appears.
        waitFor("the order", () -> "WL202012011030150001".equals(orderNo.getRightText()));
        assertEquals("¥3700", ((YLJustifyTextView) detail.findViewById(R.id.tv_price)).getRightText());
    }
}
