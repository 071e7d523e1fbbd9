/*
 * Checks the wallet list for two logins. setUp starts AppRun without logging in, so each test
 * picks its own user. openWallets routes to the list and waits for at least one row, and status
 * reads the tv_Status text inside a given row. A new dealer sees two rows marked pre-open, and row
 * 0 opens the personal process screen. An opened wallet shows as in use, and its row opens the
 * wallet home.
 */
package com.android.wallet.Main;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.IndividualType.IndividualProcess.IndividualProcessActivity;
import com.android.wallet.R;

/** My wallets: one row per account with its status; a row opens the screen its status calls for. */
@RunWith(RobolectricTestRunner.class)
public class WalletMainActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // There is no login here; each test calls loginAs itself with a different number.
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    static WalletMainActivity openWallets() {
        ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
        WalletMainActivity screen = open(WalletMainActivity.class);
        LinearLayout rows = screen.findViewById(R.id.main);
        // Waits for any row at all; tests that need an exact count assert it afterwards.
        waitFor("the wallet rows", () -> rows.getChildCount() > 0);
        return screen;
    }

    static String status(WalletMainActivity screen, int row) {
        LinearLayout rows = screen.findViewById(R.id.main);
        // Reads the status text inside the row view, so row must be below the row count or
        // getChildAt returns null.
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_Status)).getText().toString();
    }

    @Test
    public void aNewDealerGetsTwoWalletsToOpen() {
        run.loginAs("13800000002");
        WalletMainActivity screen = openWallets();
        LinearLayout rows = screen.findViewById(R.id.main);
        assertEquals(2, rows.getChildCount());
        assertEquals("预开户", status(screen, 0));
        assertEquals("预开户", status(screen, 1));

        rows.getChildAt(0).performClick();
        // The open call succeeding is the check that the row started the process screen.
        open(IndividualProcessActivity.class);
    }

    @Test
    public void anOpenWalletIsInUseAndOpensItsHome() {
        run.loginAs("13800000001");
        WalletMainActivity screen = openWallets();
        assertEquals("使用中", status(screen, 0));
        ((LinearLayout) screen.findViewById(R.id.main)).getChildAt(0).performClick();
        open(IndividualDetailActivity.class);
    }
}
