/*
 * Walks from the home screen's my tab to the certification centre and checks the states the server
 * returns. For a user logged in with home data, the test builds Map2Activity, selects the my tab,
 * clicks 认证管理 and takes up BQPActivity with open. The enterprise row is polled until it reads 已认证,
 * because states arrive asynchronously. The other rows are then read at once. Tapping the wallet
 * and credit rows must start the named activities of other modules.
 */
package cn.com.belvotra.map.BQP;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** The certification centre: each certification's state from the server; a row's button opens its next step. */
@RunWith(RobolectricTestRunner.class)
public class BQPActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void statesShownAndWalletAndCreditRowsOpenTheirScreens() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        AppRun.clickText(home, "认证管理");
        BQPActivity centre = AppRun.open(BQPActivity.class);

        TextView enterprise = centre.findViewById(R.id.tv_StatusTip0);
        waitFor("the enterprise state", () -> "已认证".equals(enterprise.getText().toString()));
        // Once row 0 has loaded, rows 2 and 3 are read without waiting. The test expects row 2
        // unverified and row 3 verified for this seeded user.
        assertEquals("未认证", ((TextView) centre.findViewById(R.id.tv_StatusTip2)).getText().toString());
        // the user's wallets are open
        assertEquals("已认证", ((TextView) centre.findViewById(R.id.tv_StatusTip3)).getText().toString());

        centre.findViewById(R.id.tv_Status3).performClick();
        assertEquals("com.android.wallet.Main.WalletMainActivity", nextStarted().getComponent().getClassName());
        // an admitted user's credit row opens the quota
        centre.findViewById(R.id.tv_Status4).performClick();
        assertEquals("com.android.financial.Main.FinLimitMainActivity", nextStarted().getComponent().getClassName());
    }
}
