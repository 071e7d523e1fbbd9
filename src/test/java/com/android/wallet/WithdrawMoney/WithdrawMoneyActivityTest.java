/*
 * Tests withdrawing from the personal wallet to its bound card, on a screen reached through the
 * personal wallet test's opening helper. An amount above what can be withdrawn is refused with a
 * toast. A smaller amount goes on to the password and the success page, and the store's balance is
 * then checked. The two static helpers open the screen once the card shows and type into the
 * password field once it is visible.
 */
package com.android.wallet.WithdrawMoney;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.testing.AppRun;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivityTest;
import com.android.wallet.R;
import com.android.wallet.WalletSuccessActivity;

/** Withdrawing to the bound card: within what is withdrawable, with the wallet password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {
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
     * Opens the withdrawal screen from the personal wallet home and returns it only after the
     * bound card ending 3445 is shown.
     */
    static WithdrawMoneyActivity openWithdraw() {
        IndividualDetailActivity home = IndividualDetailActivityTest.openPersonalWallet();
        click(home, R.id.tv_WithdrawMoney);
        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity.class);
        TextView card = screen.findViewById(R.id.tv_BankCardNum);
        waitFor("the card", () -> card.getText().toString().contains("3445"));
        return screen;
    }

    /**
     * Waits for the password panel before typing, because typing earlier would go into a hidden
     * field.
     */
    static void enterPassword(WithdrawMoneyActivity screen, String password) {
        waitFor("the password keyboard", () -> screen.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(screen, R.id.et_SafePW, password);
    }

    @Test
    public void withdrawsPartOfTheBalance() {
        WithdrawMoneyActivity screen = openWithdraw();
        type(screen, R.id.et_WithDrawMoneyNum, "6000");
        click(screen, R.id.tv_Commit);
        // The toast is read right after the tap, with no wait, and no password is asked for this
        // amount.
        assertEquals("超出提现额度", lastToast());

        // Retyping replaces the refused 6000 in the same field.
        type(screen, R.id.et_WithDrawMoneyNum, "1200");
        click(screen, R.id.tv_Commit);
        enterPassword(screen, "135790");
        WalletSuccessActivity done = open(WalletSuccessActivity.class);
        assertEquals("提现申请成功，等待银行处理！", ((TextView) done.findViewById(R.id.tv_Tip)).getText().toString());
        synchronized (run.server.store()) {
            // 3800 left after 1200 means the wallet held 5000, which is also why 6000 was over the
            // limit.
            assertEquals(3800, run.server.store().table("walletAccount").get("6100000000000000001").get("balance").getAsDouble(), 0.001);
        }
    }
}
