/*
 * Opens both wallets of a login whose two wallet rows are still to be opened, following the user's
 * path. upToTheCode taps a row, ticks the terms on the process screen the test names, and enters
 * the SMS code read from the in-process server. Each test then completes its own form, sets the
 * wallet password with setPassword, and waits until the stored walletAccount record reaches the
 * expected status. account looks the record up by owner and userType and returns a deep copy, so
 * callers read it outside the store lock. The enterprise test supplies bank, city and branch as
 * one new intent.
 */
package com.android.wallet.IndividualType;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchBean;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.BusinessType.BusinessAccount.BusinessCorporateAccountActivity;
import com.android.wallet.BusinessType.BusinessProcess.BusinessProcessActivity;
import com.android.wallet.IndividualType.IndividualCard.IndividualCardActivity;
import com.android.wallet.IndividualType.IndividualProcess.IndividualProcessActivity;
import com.android.wallet.IndividualType.VerifyBankCode.VerifyBankCodeActivity;
import com.android.wallet.Main.WalletMainActivity;
import com.android.wallet.R;
import com.android.wallet.SMSCode.WalletSMSCodeActivity;
import com.android.wallet.WalletPassWord.WalletInitPassWordActivity;

/** Opening a wallet from its pre-open row: terms, SMS code, card or corporate account, password. */
@RunWith(RobolectricTestRunner.class)
public class OpenWalletTest {
    /**
     * This login differs from the one most wallet tests use; WalletMainActivityTest shows both of
     * its rows as pre-open.
     */
    private static final String MOBILE = "13800000002";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs(MOBILE);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** From the wallet list, taps the row and gets through the terms and the SMS code. */
    private void upToTheCode(int row, Class<? extends android.app.Activity> process) {
        ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
        WalletMainActivity wallets = open(WalletMainActivity.class);
        LinearLayout rows = wallets.findViewById(R.id.main);
        // Exactly two rows are expected, so both row 0 and row 1 exist when clicked.
        waitFor("the wallet rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(row).performClick();
        android.app.Activity terms = open(process);
        ((CheckBox) terms.findViewById(R.id.cb_Agreement)).setChecked(true);
        click(terms, R.id.tv_Commit);

        WalletSMSCodeActivity sms = open(WalletSMSCodeActivity.class);
        // The code may not be recorded yet when the screen opens, so the test polls until the
        // server has one for the login's number.
        waitFor("the SMS code", () -> run.server.lastSmsCode(MOBILE) != null);
        type(sms, R.id.et_Code, run.server.lastSmsCode(MOBILE));
        click(sms, R.id.tv_Commit);
    }

    /**
     * Scans every walletAccount record for one owned by the user with MOBILE and of the given
     * userType, and returns null if none matches. The tests pass 1 after the personal flow and 2
     * after the enterprise one.
     */
    private JsonObject account(String userType) {
        synchronized (run.server.store()) {
            for (JsonObject a : run.server.store().table("walletAccount").values()) {
                // The owner's user id is looked up for each record, inside the same lock as the
                // scan.
                if (a.get("ownerId").getAsString().equals(run.server.store().userByMobile(MOBILE).get("userId").getAsString())
                        && a.get("userType").getAsString().equals(userType)) {
                    return a.deepCopy();
                }
            }
        }
        return null;
    }

    private void setPassword(String password) {
        WalletInitPassWordActivity init = open(WalletInitPassWordActivity.class);
        // The keyboards get their input limits only once the app has handled the random factor.
        waitFor("the random factor", () -> ((android.widget.EditText) init.findViewById(R.id.et_passWord)).getFilters().length > 0);
        type(init, R.id.et_passWord, password);
        type(init, R.id.et_passWordAgain, password);
        click(init, R.id.tv_Commit);
    }

    @Test
    public void personalWalletIsOpenedWithACardAndPassword() {
        upToTheCode(0, IndividualProcessActivity.class);
        // The controller is kept so the chosen bank can be delivered later with newIntent.
        ActivityController<IndividualCardActivity> card = Robolectric.buildActivity(IndividualCardActivity.class, nextStarted()).setup();
        BanksBean.BanksType.BankItem bank = new BanksBean.BanksType.BankItem();
        bank.bank_code = "01030000";
        bank.bank_name = "中国农业银行";
        // After AppRun.layout, the bank-name row must have a height above zero; this is checked
        // before any bank is chosen.
        AppRun.layout(card.get());
        assertTrue(card.get().findViewById(R.id.tv_BankName).getHeight() > 0);
        card.newIntent(new Intent().putExtra("选择的银行", bank));
        type(card.get(), R.id.et_idExp, "2036-05-01");
        type(card.get(), R.id.et_Phone, "13911112222");
        type(card.get(), R.id.et_BankCard, "6228480011223344");
        ((CheckBox) card.get().findViewById(R.id.cb_Agreement)).setChecked(true);
        click(card.get(), R.id.tv_Commit);

        // For the personal wallet the password is set before the bank's code is entered, and the
        // code goes to the phone typed on the card form.
        setPassword("258147");
        VerifyBankCodeActivity verify = open(VerifyBankCodeActivity.class);
        type(verify, R.id.et_Code, run.server.lastSmsCode("13911112222"));
        click(verify, R.id.tv_Commit);

        // Status 5 on the personal record marks the wallet as opened; the password is then read
        // from that same record.
        waitFor("the wallet opened", () -> account("1").get("accountStatus").getAsInt() == 5);
        assertEquals("258147", account("1").get("password").getAsString());
    }

    @Test
    public void enterpriseWalletGoesToReview() {
        upToTheCode(1, BusinessProcessActivity.class);
        // The controller is built from the started intent so the bank, city and branch can arrive
        // later as one new intent.
        ActivityController<BusinessCorporateAccountActivity> corp = Robolectric.buildActivity(BusinessCorporateAccountActivity.class, nextStarted()).setup();
        BanksBean.BanksType.BankItem bank = new BanksBean.BanksType.BankItem();
        bank.bank_code = "01020000";
        CitysBean.Region.RegionEntity city = new CitysBean.Region.RegionEntity();
        city.code = "310100";
        BankBranchBean.BankBranchItem branch = new BankBranchBean.BankBranchItem();
        branch.cnaps_code = "102290000011";
        branch.brabank_name = "中国工商银行股份有限公司上海分行";
        BusinessCorporateAccountActivity screen = corp.get();
        // Waits until the form shows the company's legal representative from the server before
        // measuring and typing.
        waitFor("the company data", () -> "李娜".equals(((YLJustifyTextView) screen.findViewById(R.id.tv_legalPerson)).getRightText()));
        AppRun.layout(screen);
        // After layout, both the bank row and the bank-city row must have a height, before any
        // selection arrives.
        assertTrue(screen.findViewById(R.id.bankName).getHeight() > 0 && screen.findViewById(R.id.bankCity).getHeight() > 0);
        // One intent carries the bank, city and branch under their selection keys, each holding
        // only the fields set above.
        corp.newIntent(new Intent().putExtra("选择的银行", bank).putExtra("选择的城市", city).putExtra("选择的开户行", branch));
        type(screen, R.id.et_idCard, "91310101MA1FPX1234");
        type(screen, R.id.et_idExp, "2040-01-01");
        type(screen, R.id.et_Address, "上海市黄浦区中山东一路1号");
        type(screen, R.id.et_regEmail, "finance@hengda.example");
        type(screen, R.id.et_AccountName, "上海恒达汽车销售服务有限公司");
        type(screen, R.id.etAccountNumber, "03110000998877");
        type(screen, R.id.et_legalreptIdexp, "2033-03-03");
        click(screen, R.id.tv_Commit);

        // Unlike the personal flow, no bank code follows the password. The enterprise record must
        // reach status 3 and keep the typed account number in linkedAcctno.
        setPassword("369258");
        waitFor("the application sent", () -> account("2").get("accountStatus").getAsInt() == 3);
        assertEquals("03110000998877", account("2").get("linkedAcctno").getAsString());
    }
}
