/*
 * Takes one finance order through its later steps against the fake server's store. The helper
 * openDetail routes to the detail screen and waits until the commit button shows the label of the
 * expected step, which is how each test knows the order's state. The tests then act on the screen
 * and read the stored order or wallet back through a deep copy made under the store's lock. They
 * check status changes and wallet balances, including the wallet password and SMS step.
 */
package com.android.financial.Detail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.R;

/** Following an order: its receiver changed, the agreement signed, the first payment and later the balance paid from the wallet (SMS step). */
@RunWith(RobolectricTestRunner.class)
public class FinCreditDetailActivityCreateTest {
    /**
     * The order that the first test takes from signing to the first payment.
     */
    private static final String ORDER = "6600000000000000001";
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
     * Opens the default order and waits for the given button label.
     */
    private static FinCreditDetailActivityCreate openDetail(String button) {
        return openDetail(ORDER, button);
    }

    private static FinCreditDetailActivityCreate openDetail(String id, String button) {
        Bundle bundle = new Bundle();
        bundle.putString("金融订单详情ID", id);
        // Both extras are needed: the order id and the type value the detail screen reads.
        bundle.putString("金融订单详情TYPE", "2");
        ARouterUtils.navigation("/Fin/Detail/FinCreditDetailActivity", bundle);
        FinCreditDetailActivityCreate detail = open(FinCreditDetailActivityCreate.class);
        TextView commit = detail.findViewById(R.id.tv_commit);
        // Returns only once the label matches, so a test that expects the wrong step fails at this
        // wait.
        waitFor("the order's action " + button, () -> button.equals(commit.getText().toString()));
        return detail;
    }

    private JsonObject order() {
        synchronized (run.server.store()) {
            // A deep copy read under the lock, so later server writes cannot change what the
            // assertions read.
            return run.server.store().table("finOrder").get(ORDER).deepCopy();
        }
    }

    @Test
    public void signThenPayTheFirstPayment() {
        FinCreditDetailActivityCreate detail = openDetail("签订居间协议");
        click(detail, R.id.tv_FinLgtEdit);
        type(detail, R.id.et_DownContacts, "王五");
        type(detail, R.id.et_DownCard, "110105199001011237");
        type(detail, R.id.et_DownPhone, "13900000099");
        click(detail, R.id.tv_FinLgtSave);
        // The edit link shows again once the save has finished, and the test waits for that before
        // it reads the store.
        waitFor("the receiver saved", () -> detail.findViewById(R.id.tv_FinLgtEdit).getVisibility() == View.VISIBLE);
        assertEquals("王五", order().get("downContacts").getAsString());

        click(detail, R.id.tv_commit);
        waitFor("the screen closed", detail::isFinishing);
        // The signing moves the stored order to status 7, and the first-payment step follows.
        assertEquals(7, order().get("orderStatus").getAsInt());

        FinCreditDetailActivityCreate pay = openDetail("支付首付款");
        click(pay, R.id.tv_commit);
        waitFor("the password keypad", () -> pay.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        // 91,600.00 (a fifth of 45.8万) needs the SMS code
        run.walletPasswordAndSmsCode(pay);
        waitFor("the screen closed", pay::isFinishing);
        synchronized (run.server.store()) {
            // A balance of 28400 after 91600 is taken means the wallet held 28400 + 91600 = 120000
            // at the start.
            assertEquals(28400, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
        // Reopening shows the next step's label; the wait inside openDetail is the only check
        // here.
        openDetail("待放款");
    }

    @Test
    public void paysTheBalanceAfterThePickup() {
        synchronized (run.server.store()) {
            // Status 9 is the state that follows the pickup, so the detail screen offers the
            // balance payment.
            run.server.store().table("finOrder").get("6600000000000000003").addProperty("orderStatus", 9);
            // A large balance, so that the wallet holds enough for the payment and the final
            // amount is easy to check.
            run.server.store().table("walletAccount").get("6100000000000000002").addProperty("balance", 400000);
        }
        FinCreditDetailActivityCreate pay = openDetail("6600000000000000003", "支付尾款");
        click(pay, R.id.tv_commit);
        waitFor("the password keypad", () -> pay.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        run.walletPasswordAndSmsCode(pay);
        waitFor("the screen closed", pay::isFinishing);
        synchronized (run.server.store()) {
            // the loan (42.6万 less the first fifth) and the 1 % fee
            assertEquals(400000 - 345060, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
    }
}
