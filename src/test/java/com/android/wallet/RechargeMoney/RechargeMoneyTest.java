/*
 * Tops up the personal wallet in two ways within one test. It first checks the wallet home's
 * card-manager label and top-up button. It then checks the online page: the large bank code is
 * masked, with an eye icon and a copy icon, and the account, name and branch rows have their
 * labels on the right and values on the left. Next it routes to the top-up type screen, carrying
 * over the online page's account extra, chooses the card top-up, views the bank limits, submits
 * 800, and passes the password and SMS code. The stored balance and unsettled amount are read at
 * the end.
 */
package com.android.wallet.RechargeMoney;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivityTest;
import com.android.wallet.R;
import com.android.wallet.WalletSuccessActivity;

/** Topping up (every row of the wallet home and the online page labelled and on the screen): the account to transfer to by online banking, and a top-up from the bound card. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMoneyTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        // The permissions are granted on the shadow application in setUp, before any screen opens.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET, Manifest.permission.CHANGE_WIFI_STATE);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void topsUpOnlineOrFromTheCard() {
        IndividualDetailActivity home = IndividualDetailActivityTest.openPersonalWallet();
        assertEquals("银行卡管理", ((YLJustifyTextView) home.findViewById(R.id.tv_BankCardManager)).getLeftText());
        AppRun.onScreen(home, R.id.tv_RechargeMoney);
        click(home, R.id.tv_RechargeMoney);
        RechargeMoneyOnlineActivity online = open(RechargeMoneyOnlineActivity.class);
        AppRun.onScreen(online, R.id.tv_LargeBankCode);
        TextView largeBankCode = online.findViewById(R.id.tv_LargeBankCode);
        assertNotNull(AppRun.withText((View) largeBankCode.getParent(), "大额行号"));
        // The code starts masked as twelve asterisks, and the eye icon is created from
        // wallet_large_bankcode_eye_c.
        assertEquals("************", largeBankCode.getText().toString());
        assertEquals(R.mipmap.wallet_large_bankcode_eye_c, shadowOf(((ImageView) online.findViewById(R.id.iv_LargeBankCodeEye)).getDrawable()).getCreatedFromResId());
        assertNotNull(((ImageView) online.findViewById(R.id.iv_LargeBankCodeCopy)).getDrawable());
        // On this page the labels sit in the right text and the values in the left, so getLeftText
        // holds the account number.
        assertEquals("账号", ((YLJustifyTextView) online.findViewById(R.id.tv_Number)).getRightText());
        assertEquals("户名", ((YLJustifyTextView) online.findViewById(R.id.tv_Name)).getRightText());
        assertEquals("开户行", ((YLJustifyTextView) online.findViewById(R.id.tv_BankBranchName)).getRightText());
        assertEquals("32365301000000000001", ((YLJustifyTextView) online.findViewById(R.id.tv_Number)).getLeftText());

        Bundle extras = new Bundle();
        // The account extra is copied from the online page's own intent, so the type screen gets
        // the account the online page was opened with.
        extras.putSerializable("钱包_当前账户信息", online.getIntent().getSerializableExtra("钱包_当前账户信息"));
        ARouterUtils.navigation("/Wallet/RechargeMoney/RechargeMoneyTypeActivity", extras);
        click(open(RechargeMoneyTypeActivity.class), R.id.cl_Recharge_1);
        RechargeMoneyBankCardActivity screen = open(RechargeMoneyBankCardActivity.class);
        TextView card = screen.findViewById(R.id.tv_BankCardNum);
        // Waits for the bound card, whose shown number contains 3445.
        waitFor("the card", () -> card.getText().toString().contains("3445"));
        click(screen, R.id.tv_BankMoneyLimit);
        RecyclerView limits = open(com.android.wallet.BankQuota.BankQuotaActivity.class).findViewById(R.id.rv);
        // The limits list must load at least one bank before the test goes back to typing on the
        // top-up form.
        waitFor("the banks' limits", () -> limits.getAdapter() != null && limits.getAdapter().getItemCount() > 0);
        type(screen, R.id.et_RechargeMoneyNum, "800");
        click(screen, R.id.tv_Commit);
        waitFor("the password keyboard", () -> screen.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        // walletPasswordAndSmsCode enters both the wallet password and the SMS code on this
        // screen.
        run.walletPasswordAndSmsCode(screen);

        WalletSuccessActivity done = open(WalletSuccessActivity.class);
        assertEquals("充值成功", ((TextView) done.findViewById(R.id.tv_Tip)).getText().toString());
        synchronized (run.server.store()) {
            // The seeded 5,000.00 plus the 800 top-up gives 5800, and the same 800 is held as
            // unsettled; both are compared within 0.001.
            assertEquals(5800, run.server.store().table("walletAccount").get("6100000000000000001").get("balance").getAsDouble(), 0.001);
            assertEquals(800, run.server.store().table("walletAccount").get("6100000000000000001").get("unsettled").getAsDouble(), 0.001);
        }
    }
}
