/*
 * Drives the payment desk through one full fee payment in a simulated app run. It opens the list,
 * reads the single awaiting order's amount and pays it with the wallet password. It then refreshes
 * both tabs and checks the result twice: on screen (the toast, an emptied first tab and two rows
 * in the second) and in the server's store, where the order status and the wallet balance must
 * both have changed.
 */
package com.android.financialdepartment;

import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The payment desk lists the orders awaiting the fee; paying one from the wallet moves it to the second tab (seen on a pull). */
@RunWith(RobolectricTestRunner.class)
public class FinancialDepartmentListActivityTest {
    /**
     * A fresh harness for each test, built in setUp and stopped in tearDown; the assertions read
     * run.server's store through it.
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

    @Test
    public void paysAnOrderFromTheWallet() {
        ARouterUtils.navigation("/financialdepartment/FinancialDepatMentActivity");
        FinancialDepartmentListActivity desk = open(FinancialDepartmentListActivity.class);
        ViewPager pager = desk.findViewById(R.id.viewpager);
        // ViewPager child 0 is the first page's view; child 1 is used later, which works because
        // the pager by default keeps the page next to the shown one alive.
        RecyclerView fees = pager.getChildAt(0).findViewById(R.id.rv);
        waitFor("the orders awaiting the fee", () -> fees.getAdapter().getItemCount() == 1);
        // RecyclerView creates view holders only in a layout pass, so without this the holder
        // lookup below returns null.
        layout(desk);
        View row = fees.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4260.00元", ((TextView) row.findViewById(R.id.tv_payMoney)).getText().toString());
        row.findViewById(R.id.tv_pay_action).performClick();

        waitFor("the password keypad", () -> desk.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        // The host's clock starts near 0, and the pay fragment ignores an answer within 2 s of time 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        type(desk, R.id.et_SafePW, "135790");
        waitFor("the payment", () -> "支付成功".equals(lastToast()));
        ((SmartRefreshLayout) pager.getChildAt(0).findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // autoRefresh reloads the first tab; a count of 0 shows the paid order has left the
        // awaiting list.
        waitFor("the list refreshed", () -> fees.getAdapter().getItemCount() == 0);
        // Holding the store's own monitor keeps these reads from interleaving with any code that
        // locks the same object.
        synchronized (run.server.store()) {
            assertEquals(82, run.server.store().table("finOrder").get("6600000000000000003").get("orderStatus").getAsInt());
            // 115740 is the wallet balance the store must hold once the 4260.00 fee is paid; the
            // doubles are compared within 0.001.
            assertEquals(115740, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
        RecyclerView loans = pager.getChildAt(1).findViewById(R.id.rv);
        ((SmartRefreshLayout) pager.getChildAt(1).findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // The second tab is refreshed the same way, and its two rows must now include the order
        // just paid.
        waitFor("both orders awaiting the loan", () -> loans.getAdapter().getItemCount() == 2);
    }
}
