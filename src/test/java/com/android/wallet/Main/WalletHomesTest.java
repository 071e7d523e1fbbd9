package com.android.wallet.Main;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.BusinessType.BusinessDetail.BusinessDetailActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.R;
import com.android.wallet.RechargeMoney.RechargeMoneyOnlineActivity;

/** The wallets' homes and the online top-up page show every row, labelled, within the screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletHomesTest {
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

    /** The view is laid out, with some height, within a 1920 px phone screen. */
    public static void onScreen(Activity screen, int id) {
        AppRun.layout(screen);
        View view = screen.findViewById(id);
        int bottom = view.getHeight();
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            bottom += v.getTop();
        }
        assertTrue(view.getHeight() > 0 && bottom < 1920);
    }

    private <T extends Activity> T home(int row, Class<T> type) {
        ((LinearLayout) WalletMainActivityTest.openWallets().findViewById(R.id.main)).getChildAt(row).performClick();
        T home = open(type);
        TextView available = home.findViewById(R.id.tv_AvailableMoneyNum);
        waitFor("the balance", () -> available.getText().toString().contains(","));
        assertEquals("银行卡管理", ((YLJustifyTextView) home.findViewById(R.id.tv_BankCardManager)).getLeftText());
        onScreen(home, R.id.tv_RechargeMoney);
        return home;
    }

    @Test
    public void personalAndEnterpriseHomesAndTheOnlineTopUp() {
        home(1, BusinessDetailActivity.class);
        click(home(0, IndividualDetailActivity.class), R.id.tv_RechargeMoney);
        RechargeMoneyOnlineActivity online = open(RechargeMoneyOnlineActivity.class);
        onScreen(online, R.id.tv_LargeBankCode);
        assertEquals("账号", ((YLJustifyTextView) online.findViewById(R.id.tv_Number)).getRightText());
        assertEquals("户名", ((YLJustifyTextView) online.findViewById(R.id.tv_Name)).getRightText());
        assertEquals("开户行", ((YLJustifyTextView) online.findViewById(R.id.tv_BankBranchName)).getRightText());
    }
}
