/*
 * Checks the finance entry screens for an admitted dealer. The test opens the credit limit screen
 * and waits for the quota, then opens the dashboard. It checks the usable amount worked out from
 * the quota and the open orders, and what tapping an order row and the commit button start. Each
 * screen loads asynchronously, so every check waits for its text or item count first.
 */
package com.android.financial.Main;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.R;

/** An admitted dealer sees the credit limit, then the dashboard: quota less what open orders hold, and the orders. */
@RunWith(RobolectricTestRunner.class)
public class FinMainActivityTest {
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
    public void creditLimitAndDashboard() {
        ARouterUtils.navigation("/Fin/Main/FinLimitMainActivity");
        FinLimitMainActivity limit = open(FinLimitMainActivity.class);
        TextView quota = limit.findViewById(R.id.tv_creditQuota);
        // The quota appears with two decimals and thousands separators once the load returns.
        waitFor("the credit quota", () -> "2,000,000.00".equals(quota.getText().toString()));

        ARouterUtils.navigation("/Fin/Main/FinMainActivity");
        FinMainActivity main = open(FinMainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv);
        // the head and the four open orders (45.8万 + 46.2万 + 42.6万 + 39.5万 held)
        waitFor("the orders", () -> list.getAdapter().getItemCount() == 5);
        layout(main);
        // 458000 + 462000 + 426000 + 395000 = 1741000 held, and 2000000 − 1741000 = 259000 is
        // usable.
        assertEquals("259,000.00", ((TextView) main.findViewById(R.id.tv_UsableCreditAmount)).getText().toString());
        layout(main);
        // Tapping the first order row starts its detail screen, and the intent carries that
        // order's id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("com.android.financial.Detail.FinCreditDetailActivityCreate", detail.getComponent().getClassName());
        assertEquals("6600000000000000004", detail.getStringExtra("金融订单详情ID"));

        click(main, R.id.tv_commit);
        // The commit button starts the brand picker of the shared library, which begins a new
        // order.
        assertEquals("cn.com.belvotra.library.base.Brand_Series_Type.LibBrandActivity", nextStarted().getComponent().getClassName());
    }
}
