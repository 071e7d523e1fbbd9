/*
 * Opens a cloud order at its intention-money step and goes to the payment screen, which shows the
 * car, the count and the user's 200 coupon. One test pays with the wallet password and then checks
 * that the order screen now asks for the contract. It also checks that the store took the
 * discounted amount from the wallet and marked the coupon used. The other test checks only the
 * price shown after the coupon.
 */
package com.android.warecloud.advance;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.android.warecloud.R;
import com.android.warecloud.order.OrderDetailCreateActivity;
import com.android.warecloud.order.OrderDetailCreateActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.testing.AppRun;

/** A cloud order's intention money, less the user's coupon, paid from the wallet; the order then waits for its contract. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceActivityTest {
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
    public void paysTheIntentionMoneyWithACoupon() {
        // The order must show its intention-money action before it is tapped.
        OrderDetailCreateActivity order = OrderDetailCreateActivityTest.openOrder("6750000000000000001", "支付意向金");
        click(order, R.id.tv_commit);
        AdvanceActivity advance = open(AdvanceActivity.class);
        assertEquals(" 指导价：¥ 32.18万", ((TextView) advance.findViewById(R.id.tv_guidancePrice)).getText().toString());
        assertEquals("1台", ((TextView) advance.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("奥迪 2023款 40 TFSI 时尚动感型", ((TextView) advance.findViewById(R.id.tv_carName)).getText().toString());
        TextView coupon = advance.findViewById(R.id.tv_coupon_value);
        // The coupon loads after the screen opens, so its -200 is waited for before paying.
        waitFor("the coupon", () -> coupon.getText().toString().startsWith("-200"));

        click(advance, R.id.tv_commit);
        waitFor("the password keypad", () -> advance.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(advance, R.id.et_SafePW, "135790");
        // Closing the payment screen is the sign that the payment went through.
        waitFor("the screen closed", advance::isFinishing);
        // The order screen, still open behind, moves on to its next action.
        OrderDetailCreateActivityTest.waitForButton(order, "签署合同");
        synchronized (run.server.store()) {
            // The wallet is charged 4800, the intention money less the 200 coupon.
            assertEquals(120000 - 4800, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            assertEquals("true", run.server.store().table("coupon").get("8800000000000000001").get("used").getAsString());
        }
    }

    @Test
    public void showsThePriceLessTheCoupon() {
        OrderDetailCreateActivity order = OrderDetailCreateActivityTest.openOrder("6750000000000000001", "支付意向金");
        click(order, R.id.tv_commit);
        AdvanceActivity advance = open(AdvanceActivity.class);
        TextView coupon = advance.findViewById(R.id.tv_coupon_value);
        waitFor("the coupon", () -> coupon.getText().toString().startsWith("-200"));
        // The price shown is already the amount after the coupon, and it matches the 4800 charged
        // in the test above.
        assertEquals("¥4800.00", ((TextView) advance.findViewById(R.id.tv_price)).getText().toString());
    }
}
