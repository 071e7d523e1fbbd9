/*
 * Drives the bank picker's screens in Robolectric: bank list, then city list, then branch list,
 * each built from the intent that the previous first-row tap started. The bank screen is opened
 * with a caller route and a flag asking for bank, city and branch in one pass. The first test
 * checks that the branch tap starts the caller's class with all three choices attached. The second
 * checks that the branch search can empty the list and that clearing it restores the full count.
 */
package cn.com.belvotra.library.base.Bank;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchActivity;
import cn.com.belvotra.library.base.Bank.Banks.BanksActivity;
import cn.com.belvotra.library.base.Bank.Citys.CitysActivity;
import cn.com.belvotra.testing.AppRun;

/** Bank, then city, then branch in one go: the three choices are sent to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class BankPickerTest {
    /**
     * Sent as "跳转来源"; the first test expects the branch tap to start the class registered at this
     * route, so the two must change together.
     */
    private static final String CALLER = "/Wallet/IndividualType/IndividualCardActivity";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Started and logged in anew before every test, and stopped in tearDown after it.
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The first bank, then the first city: the branch screen that follows. */
    private static BankBranchActivity openBranches() {
        Bundle extras = new Bundle();
        extras.putString("跳转来源", CALLER);
        extras.putBoolean("选择银行-城市-开户行，三个业务一次选择完成", true);
        // The bank screen reads both extras; nextStarted then yields the intent its first-row tap
        // started.
        BanksActivity banks = Robolectric.buildActivity(BanksActivity.class, new Intent().putExtras(extras)).setup().get();
        tapFirstRow(banks, R.id.recyclerView);

        // Each screen is built from the intent the previous tap started, so every tap must come
        // before the build that uses its intent.
        CitysActivity citys = Robolectric.buildActivity(CitysActivity.class, nextStarted()).setup().get();
        tapFirstRow(citys, R.id.recyclerView);

        return Robolectric.buildActivity(BankBranchActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void bankCityAndBranchGoBackToTheCaller() {
        BankBranchActivity branches = openBranches();
        tapFirstRow(branches, R.id.recyclerView);

        Intent back = nextStarted();
        assertEquals("com.android.wallet.IndividualType.IndividualCard.IndividualCardActivity", back.getComponent().getClassName());
        assertNotNull(back.getSerializableExtra("选择的银行"));
        assertNotNull(back.getSerializableExtra("选择的城市"));
        assertNotNull(back.getSerializableExtra("选择的开户行"));
    }

    @Test
    public void clearingASearchWithoutBranchesShowsTheBranchesAgain() {
        BankBranchActivity branches = openBranches();
        RecyclerView list = branches.findViewById(R.id.recyclerView);
        // The branches load asynchronously, so the count is read only once it is above zero;
        // clearing the search must bring back exactly this number.
        waitFor("the branches", () -> list.getAdapter().getItemCount() > 0);
        int branchCount = list.getAdapter().getItemCount();

        // Text matching no branch, so the filtered list must drop to 0 rows.
        type(branches, R.id.et_Search, "没有这家支行");
        waitFor("no branch", () -> list.getAdapter().getItemCount() == 0);
        type(branches, R.id.et_Search, "");
        waitFor("the branches again", () -> list.getAdapter().getItemCount() == branchCount);
    }
}
