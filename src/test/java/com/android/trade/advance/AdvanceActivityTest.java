/*
 * Pays the intention-money step of a trade order from the wallet. The order is set to codeStatus
 * 31, and its detail screen's pay button leads to AdvanceActivity. There, an empty remark is
 * refused with a toast. After a 2 s pause, a remark, the wallet choice and the pay password
 * complete the payment. The store must then show the wallet debited by the total, the order at
 * codeStatus 41, and the order coupon used.
 */
package com.android.trade.advance;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import com.example.trade2.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.testing.AppRun;
import com.android.trade.order.OrderDetailCreateActivity;

/** v2 intention money + platform fee, with the order coupon, paid from the wallet; the remark (附言) starts empty and an untouched one is asked for. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceActivityTest {
    /**
     * ORDER is the trade order row that the test moves through its steps.
     */
    static final String ORDER = "6400000000000000001";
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
     * Reads the order's current codeStatus from the store under its lock.
     */
    private int code() {
        synchronized (run.server.store()) {
            return run.server.store().table("tradeOrder").get(ORDER).get("codeStatus").getAsInt();
        }
    }

    /**
     * Routes to the order and waits until tv_commit shows the given label. An empty label instead
     * waits until the button is gone.
     */
    private static OrderDetailCreateActivity openOrder(String button) {
        Trade2ExtesionKt.navigationOderDetail(ORDER, "");
        OrderDetailCreateActivity detail = open(OrderDetailCreateActivity.class);
        TextView commit = detail.findViewById(R.id.tv_commit);
        waitFor("the button " + button, () -> button.isEmpty() ? commit.getVisibility() == View.GONE
                : commit.getVisibility() == View.VISIBLE && button.contentEquals(commit.getText()));
        return detail;
    }

    @Test
    public void intentionMoneyAndFeeLessTheCouponArePaidFromTheWallet() throws Exception {
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("codeStatus", 31);
        }
        OrderDetailCreateActivity detail = openOrder("支付意向金");
        // The order screen's remark field must start empty with the "附言" hint; AdvanceActivity's
        // field is checked the same way.
        AppRun.emptyWithHints(detail, new int[]{R.id.et_pay_remark}, "附言");
        detail.findViewById(R.id.tv_commit).performClick();
        AdvanceActivity screen = open(AdvanceActivity.class);
        // 5,000 intention money less the 200 order coupon, and the 800 platform fee
        waitFor("the total", () -> ((TextView) screen.findViewById(R.id.tv_price)).getText().toString().contains("5,600"));
        assertEquals("北京市", ((TextView) screen.findViewById(R.id.tv_address_receive)).getText().toString()); // 上牌城市
        AppRun.emptyWithHints(screen, new int[]{R.id.et_pay_remark}, "附言");
        screen.findViewById(R.id.tv_commit).performClick();
        // Committing with the remark untouched is refused, and the toast asks for it.
        assertEquals("请您输入附言", AppRun.lastToast());
        Thread.sleep(2100); // the button takes one tap in 2 s

        AppRun.type(screen, R.id.et_pay_remark, "意向金");
        screen.findViewById(R.id.tv_commit).performClick();
        // After the wallet is chosen, typing the pay password completes the payment and the screen
        // finishes.
        AppRun.payByWallet(screen);
        AppRun.type(screen, R.id.et_SafePW, "135790");
        waitFor("the screen closed", screen::isFinishing);
        synchronized (run.server.store()) {
            // The account starts at 120000, so it must hold 120000 - 5600 = 114400 afterwards.
            assertEquals(120000 - 5600, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }

        // Back on the order: it waits for the seller's lock, and the coupon is used up.
        openOrder("");
        // With the button hidden, the order stands at codeStatus 41.
        assertEquals(41, code());
        synchronized (run.server.store()) {
            assertTrue(run.server.store().table("coupon").get("8800000000000000001").get("used").getAsBoolean());
        }
    }
}
