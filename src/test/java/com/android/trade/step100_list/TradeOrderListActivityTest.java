/*
 * Opens the trade order list for the logged-in account and checks its tabs, the read mark a tap
 * leaves, and which detail a row leads to. rows() reads the adapter count and gives 0 before an
 * adapter is set, so waitFor can poll it until the server's answer is shown. Taps only record
 * intents: each test reads the started intent with nextStarted and asserts its target class and
 * extras.
 */
package com.android.trade.step100_list;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static cn.com.belvotra.testing.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.trade.R;
import com.android.trade.order.OrderDetailCreateActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** My trade orders: the tabs, a row marked read, and the detail its trade type names. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderListActivityTest {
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
     * Returns 0 until the first load has set an adapter, so callers can poll it safely.
     */
    static int rows(TradeOrderListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void tabsListTheOrdersAndARowOpensItsDetail() {
        ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
        TradeOrderListActivity list = open(TradeOrderListActivity.class);
        waitFor("the orders in progress", () -> rows(list) == 3);

        tapFirstRow(list, R.id.rv);
        Intent detail = nextStarted();
        assertEquals(OrderDetailCreateActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6400000000000000001", detail.getStringExtra("金融订单详情ID"));
        // Opening a row also marks that order read on the server. The wait polls isRead, under the
        // store lock, until it becomes 1.
        waitFor("the row marked read", () -> {
            synchronized (run.server.store()) {
                return run.server.store().table("tradeOrder").get("6400000000000000001").get("isRead").getAsInt() == 1;
            }
        });

        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Selecting a tab reloads the list, so the counts are awaited rather than asserted: tab
        // index 2 shows one cancelled order and index 1 shows one finished order.
        tabs.getTabAt(2).select();
        waitFor("the cancelled orders", () -> rows(list) == 1);
        tabs.getTabAt(1).select();
        waitFor("the finished orders", () -> rows(list) == 1);
    }

    @Test
    public void aFinTradeRowOpensItsDetailAndThePayerChange() {
        ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
        TradeOrderListActivity list = open(TradeOrderListActivity.class);
        waitFor("the orders in progress", () -> rows(list) == 3);
        layout(list);
        // The row at index 2 opens the FinTrade detail checked below. None of the five button
        // labels in the loop may appear on it; withText returns null when a label is absent.
        android.view.View row = ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView;
        for (String button : new String[]{"申请金融", "取消订单", "重新认证", "开票信息", "去支付"}) {
            assertNull(button, withText(row, button));
        }
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(com.android.FinTrade.order.OrderDetailCreateActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6300000000000000001", detail.getStringExtra("金融订单详情ID"));

        // The change-contract button on the same row starts the payment-proof screen with proof
        // state 1. The default of 0 passed to getIntExtra makes a missing extra fail the check.
        row.findViewById(R.id.tv_ChangeContract).performClick();
        Intent change = nextStarted();
        assertEquals(com.android.FinTrade.ProofPayment.ProofPaymentActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getIntExtra("订单宝--订单的待付款证明状态", 0));
    }
}
