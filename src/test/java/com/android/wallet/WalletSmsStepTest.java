/*
 * Drives a large withdrawal from the wallet list into the second wallet's detail screen and on to
 * the withdrawal screen. A first wrong password is refused and the tap is repeated. The right
 * password brings up the SMS code panel, and the balance moves only once that code is typed. The
 * AppRun started in setUp owns the server and its store, the test reads that store only while
 * holding its lock, and tearDown stops the run.
 */
package com.android.wallet;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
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
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.BusinessType.BusinessDetail.BusinessDetailActivity;
import com.android.wallet.Main.WalletMainActivity;
import com.android.wallet.WithdrawMoney.WithdrawMoneyActivity;

/**
 * From the enterprise wallet's home (its rows labelled and on the screen): the wallet password is checked by the server (a wrong one is refused and can be typed again);
 * a large amount needs the SMS step (8888) before it is booked; the result page follows.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSmsStepTest {
    /**
     * A fresh run for each test, so store changes made by one test do not reach the next.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Later reads the SMS code sent to this same phone number.
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void largeWithdrawalNeedsTheRightPasswordAndTheSmsCode() {
        ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
        WalletMainActivity wallets = open(WalletMainActivity.class);
        LinearLayout rows = wallets.findViewById(R.id.main);
        // Exactly two rows must be built, so index 1 below is the second wallet row.
        waitFor("the wallet rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        BusinessDetailActivity home = open(BusinessDetailActivity.class);
        TextView withdrawable = home.findViewById(R.id.tv_WalletDrawMoneyNum);
        // The screen formats the stored balance of 120000 with a thousands separator and two
        // decimals.
        waitFor("the balance", () -> withdrawable.getText().toString().equals("120,000.00"));
        // This row's label is the left text of the justified view, not its plain text.
        assertEquals("银行卡管理", ((YLJustifyTextView) home.findViewById(R.id.tv_BankCardManager)).getLeftText());
        AppRun.onScreen(home, R.id.tv_RechargeMoney);
        click(home, R.id.tv_WithdrawMoney);

        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity.class);
        TextView card = screen.findViewById(R.id.tv_BankCardNum);
        // Waits for the settlement account to show, so the amount is typed into a loaded screen.
        waitFor("the settlement account", () -> card.getText().toString().contains("0123"));
        type(screen, R.id.et_WithDrawMoneyNum, "12000");
        click(screen, R.id.tv_Commit);
        waitFor("the password keyboard", () -> screen.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(screen, R.id.et_SafePW, "111222");
        // The refusal arrives as a toast, and the amount field keeps its 12000 for the retry
        // below.
        waitFor("the refusal", () -> "交易密码错误".equals(lastToast()));

        click(screen, R.id.tv_Commit);
        waitFor("the password keyboard", () -> screen.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(screen, R.id.et_SafePW, "135790");
        waitFor("the SMS code panel", () -> screen.findViewById(R.id.fl_VerifyACCPCode).getVisibility() == View.VISIBLE);
        // The password has been accepted but the SMS step is still open, so the balance must still
        // be the full 120000.
        synchronized (run.server.store()) {
            assertEquals(120000, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
        // Takes the code straight from the server for the logged-in phone rather than hard-coding
        // it.
        type(screen, R.id.et_VerifyACCPCode, run.server.lastSmsCode("13800000001"));

        WalletSuccessActivity done = open(WalletSuccessActivity.class);
        assertEquals("提现申请成功，等待银行处理！", ((TextView) done.findViewById(R.id.tv_Tip)).getText().toString());
        synchronized (run.server.store()) {
            // 120000 less the 12000 withdrawn leaves 108000, booked only after the SMS code.
            assertEquals(108000, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
        click(done, R.id.tv_Commit);
        // The view was taken from the detail screen earlier, so this waits for that screen to
        // refresh after the result page is left.
        waitFor("the balance refreshed", () -> withdrawable.getText().toString().equals("108,000.00"));
    }
}
