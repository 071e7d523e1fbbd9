/*
 * Binds a second bank card to the personal wallet end to end. The card list and the bind form are
 * built with Robolectric.buildActivity from the intents the app started. Keeping their controllers
 * lets the test deliver new intents later: the form receives the chosen bank that way, and the
 * list receives the intent started after the final dialog. In between, the test passes the wallet
 * password screen and the bank's code screen, with the code read from the in-process server.
 */
package com.android.wallet.IndividualType.BankCardManager;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.IndividualType.IndividualCard.IndividualCardActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivityTest;
import com.android.wallet.IndividualType.VerifyBankCode.VerifyBankCodeActivity;
import com.android.wallet.R;
import com.android.wallet.WalletPassWord.WalletUsePassWordActivity;

/** The personal wallet's cards: the list, and binding another card with the wallet password and the bank's code. */
@RunWith(RobolectricTestRunner.class)
public class BankCardManagerActivityTest {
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
    public void bindsAnotherCard() {
        IndividualDetailActivity home = IndividualDetailActivityTest.openPersonalWallet();
        click(home, R.id.tv_BankCardManager);
        // Building from nextStarted keeps the controller, where open returns only the activity;
        // the controller is reused at the end to deliver a new intent.
        ActivityController<BankCardManagerActivity> manager = Robolectric.buildActivity(BankCardManagerActivity.class, nextStarted()).setup();
        RecyclerView cards = manager.get().findViewById(R.id.rv);
        // The seeded account starts with one bound card; the end of the test waits for two.
        waitFor("the bound card", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);

        click(manager.get(), R.id.tv_common_title_right);
        ActivityController<IndividualCardActivity> card = Robolectric.buildActivity(IndividualCardActivity.class, nextStarted()).setup();
        BanksBean.BanksType.BankItem bank = new BanksBean.BanksType.BankItem();
        bank.bank_code = "01040000";
        bank.bank_name = "中国银行";
        // The bank arrives as a new intent under the selected-bank extra, with only its code and
        // name set.
        card.newIntent(new Intent().putExtra("选择的银行", bank));
        type(card.get(), R.id.et_idExp, "2035-01-01");
        type(card.get(), R.id.et_Phone, "13922223333");
        type(card.get(), R.id.et_BankCard, "6216610200016587010");
        ((CheckBox) card.get().findViewById(R.id.cb_Agreement)).setChecked(true);
        click(card.get(), R.id.tv_Commit);

        WalletUsePassWordActivity password = open(WalletUsePassWordActivity.class);
        // The loading view, laid over the form beside it, closes once the app has handled the random factor.
        android.view.ViewGroup states = (android.view.ViewGroup) ((android.view.ViewGroup) password.findViewById(R.id.main).getParent()).getChildAt(1);
        // Both of the first two children of that container must be GONE before the password is
        // typed.
        waitFor("the random factor", () -> states.getChildAt(0).getVisibility() == android.view.View.GONE
                && states.getChildAt(1).getVisibility() == android.view.View.GONE);
        type(password, R.id.et_passWord, "135790");
        click(password, R.id.tv_Commit);

        VerifyBankCodeActivity verify = open(VerifyBankCodeActivity.class);
        // The code is the last SMS the server recorded for the phone typed on the card form, not
        // the login number.
        type(verify, R.id.et_Code, run.server.lastSmsCode("13922223333"));
        click(verify, R.id.tv_Commit);
        // After the dialog is confirmed, the next started intent is handed to the card list's
        // controller.
        confirmDialog();

        manager.newIntent(nextStarted());
        // Reusing the first controller means the same RecyclerView is watched, now expected to
        // hold the old card and the new one.
        waitFor("both cards", () -> cards.getAdapter().getItemCount() == 2);
    }
}
