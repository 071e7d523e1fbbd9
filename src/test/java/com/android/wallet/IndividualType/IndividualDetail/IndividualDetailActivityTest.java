/*
 * Checks the personal wallet home against the seeded ledger for the login used in setUp.
 * openPersonalWallet is shared with other wallet tests. It routes to the wallet list, waits for
 * rows, clicks the first, and waits until the available balance shows a thousands separator, its
 * sign that the balance has loaded. The test then reads the three amounts, checks that the top-up
 * and withdraw buttons are visible, and reads the class of the screen the title's right button
 * starts.
 */
package com.android.wallet.IndividualType.IndividualDetail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.Main.WalletMainActivity;
import com.android.wallet.R;

/** The wallet home: balances from the ledger and the buttons the account's operations allow. */
@RunWith(RobolectricTestRunner.class)
public class IndividualDetailActivityTest {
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

    /** Opens the personal wallet's home from the wallet list, as the user does. */
    public static IndividualDetailActivity openPersonalWallet() {
        ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
        WalletMainActivity wallets = open(WalletMainActivity.class);
        LinearLayout rows = wallets.findViewById(R.id.main);
        // Any row count above zero is enough here; for the logins these tests use, row 0 is the
        // personal wallet.
        waitFor("the wallet rows", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        IndividualDetailActivity home = open(IndividualDetailActivity.class);
        TextView available = home.findViewById(R.id.tv_AvailableMoneyNum);
        // A comma appears only once a formatted amount such as 5,000.00 is shown, so this waits
        // out the loading state. A balance under 1,000 would never satisfy it.
        waitFor("the balance", () -> available.getText().toString().contains(","));
        return home;
    }

    @Test
    public void showsTheBalanceAndTheAllowedOperations() {
        IndividualDetailActivity home = openPersonalWallet();
        assertEquals("5,000.00", ((TextView) home.findViewById(R.id.tv_AllMoneyNum)).getText().toString());
        assertEquals("5,000.00", ((TextView) home.findViewById(R.id.tv_WalletDrawMoneyNum)).getText().toString());
        // Total and withdrawable both show 5,000.00, so nothing is unavailable and the third
        // amount is 0.00.
        assertEquals("0.00", ((TextView) home.findViewById(R.id.tv_UnAvailableMoneyNum)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_WithdrawMoney).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_RechargeMoney).getVisibility());
        click(home, R.id.tv_common_title_right);
        // The history screen is checked by class name only; AcctserialActivityTest drives it.
        assertEquals("com.android.wallet.Acctserial.AcctserialActivity", AppRun.nextStarted().getComponent().getClassName());
    }
}
