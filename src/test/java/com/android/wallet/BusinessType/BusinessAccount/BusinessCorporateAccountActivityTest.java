/*
 * Tests the enterprise wallet's settlement-account form. openAccountForm goes through the wallet
 * list's second row and the enterprise wallet home, then waits until the form shows the stored
 * account number. confirm adds an e-mail, submits, waits for the password keyboard, types the
 * wallet password and expects the success screen. Two tests each edit one field and then read the
 * enterprise walletAccount record from the server's store. The third registers a shared route
 * handler that records the accountType parameter of the account-info request.
 */
package com.android.wallet.BusinessType.BusinessAccount;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.BusinessType.BusinessDetail.BusinessDetailActivity;
import com.android.wallet.Main.WalletMainActivity;
import com.android.wallet.R;
import com.android.wallet.WalletSuccessActivity;

/** Changing the enterprise wallet's settlement account, confirmed with the wallet password. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCorporateAccountActivityTest {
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

    /** The enterprise wallet's account form, from the wallet list, once it shows the current account. */
    private static BusinessCorporateAccountActivity openAccountForm() {
        ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
        WalletMainActivity wallets = open(WalletMainActivity.class);
        LinearLayout rows = wallets.findViewById(R.id.main);
        // The wait demands exactly two rows, so the click on index 1 reaches the second,
        // enterprise, wallet.
        waitFor("the wallet rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        click(open(BusinessDetailActivity.class), R.id.tv_BankCardManager);

        BusinessCorporateAccountActivity screen = open(BusinessCorporateAccountActivity.class);
        EditText number = screen.findViewById(R.id.etAccountNumber);
        // The form counts as loaded once the account number field holds the stored account; the
        // tests type only after that.
        waitFor("the current account", () -> number.getText().toString().equals("0200001234567890123"));
        return screen;
    }

    /** Sends the form with an e-mail and confirms it with the wallet password. */
    private static void confirm(BusinessCorporateAccountActivity screen) {
        type(screen, R.id.et_regEmail, "finance@xingtu.example");
        click(screen, R.id.tv_Commit);
        waitFor("the password keyboard", () -> screen.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(screen, R.id.et_SafePW, "135790");
        // Opening the success screen is the check that the password was accepted; the store is
        // read only after it.
        open(WalletSuccessActivity.class);
    }

    @Test
    public void changesTheSettlementAccount() {
        BusinessCorporateAccountActivity screen = openAccountForm();
        type(screen, R.id.etAccountNumber, "0200009876543210987");
        confirm(screen);
        synchronized (run.server.store()) {
            // The typed number must replace the old one in linkedAcctno of the enterprise wallet
            // record.
            assertEquals("0200009876543210987", run.server.store().table("walletAccount").get("6100000000000000002").get("linkedAcctno").getAsString());
        }
    }

    @Test
    public void sendsTheEditedAccountName() {
        BusinessCorporateAccountActivity screen = openAccountForm();
        type(screen, R.id.et_AccountName, "星途结算专户");
        confirm(screen);
        synchronized (run.server.store()) {
            // The edited name, not the one the form loaded, must reach linkedAcctname.
            assertEquals("星途结算专户", run.server.store().table("walletAccount").get("6100000000000000002").get("linkedAcctname").getAsString());
        }
    }

    @Test
    public void asksForTheAccountOfItsType() {
        AtomicReference<String> asked = new AtomicReference<>();
        // The handler records the accountType query value and returns null.
        run.server.router().addShared("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/fetchEnterpriseAccountInfo", req -> {
            asked.set(req.p("accountType"));
            return null;
        });
        openAccountForm();
        // openAccountForm still completed its wait for the stored account, and the recorded type
        // must be INNERCOMPANY.
        assertEquals("INNERCOMPANY", asked.get());
    }
}
