/*
 * Tests the payment-tool sheet shown by PayToolViewControl for an amount of 8000.00. A callback is
 * registered to capture the chosen PayToolType, and the sheet is shown on a bare activity. The
 * test waits for the balances, checks the not-enough-money notice, and opens the personal wallet's
 * account screen. It then commits and expects the public wallet, with its account id, to be handed
 * back.
 */
package cn.com.belvotra.library.global.Wallet.controller;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.extension.PayAccount;
import cn.com.belvotra.library.extension.PayToolType;
import cn.com.belvotra.library.extension.PayToolViewControl;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.RechargeMoney.RechargeMoneyOnlineActivity;
import kotlin.Unit;

/** Choosing the payment tool: the wallets that can cover the amount are offered, the chosen one handed back. */
@RunWith(RobolectricTestRunner.class)
public class PayToolFragmentTest {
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
    public void offersTheWalletThatCoversTheAmount() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda store the pick; the Kotlin callback's function type
        // must return Unit, hence Unit.INSTANCE.
        PayToolType[] chosen = new PayToolType[1];
        PayToolViewControl control = new PayToolViewControl();
        control.setMGoPayCommitCallBack(t -> {
            chosen[0] = t;
            return Unit.INSTANCE;
        });
        // Every PayAccount field except the amount is null, false or empty; the amount appears
        // both as the text "8000.00" and as the number 8000.
        control.show(host, new PayAccount(null, null, null, null, false, null, "8000.00", "", 8000));

        PayToolFragment sheet = control.getDialogFragment();
        // The sheet's view exists only once it is shown, so each poll checks for it before looking
        // up the wallet button.
        waitFor("the balances", () -> sheet.getView() != null && sheet.getView().findViewById(R.id.rb_my_wallet).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.ll_no_enough_private_money).getVisibility());
        sheet.getView().findViewById(R.id.tv_show_private_account_info).performClick(); // 查看账户信息: the personal wallet's bank account
        // The account-info tap starts the recharge screen, which is opened here to read the
        // account number shown on it.
        assertEquals("32365301000000000001", ((YLJustifyTextView) open(RechargeMoneyOnlineActivity.class).findViewById(com.android.wallet.R.id.tv_Number)).getLeftText());
        // The wallet radio button is already checked, so the commit below runs without a tap on
        // it.
        assertEquals(true, ((RadioButton) sheet.getView().findViewById(R.id.rb_my_wallet)).isChecked());

        sheet.getView().findViewById(R.id.tv_commit_pay).performClick();
        waitFor("the chosen tool", () -> chosen[0] != null);
        // The checked radio is rb_my_wallet, yet the tool handed back is MY_WALLET_PUBLIC,
        // carrying the seeded account id.
        assertEquals(PayToolType.MY_WALLET_PUBLIC, chosen[0]);
        assertEquals("6100000000000000002", chosen[0].getAccountId());
    }
}
