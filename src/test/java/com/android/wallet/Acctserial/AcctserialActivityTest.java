/*
 * Walks the personal wallet's transaction history. From the wallet home, the title's right button
 * opens the list, and the test waits until it holds three entries. Tapping the debit filter must
 * cut the list to one entry. Tapping that row opens the detail screen, whose amount and serial
 * number are read as YLJustifyTextView right-hand text once loaded.
 */
package com.android.wallet.Acctserial;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivityTest;
import com.android.wallet.R;

/** The wallet's history: all entries, only the money out, and one entry's detail. */
@RunWith(RobolectricTestRunner.class)
public class AcctserialActivityTest {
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
    public void listsTheEntriesFiltersThemAndOpensOne() {
        IndividualDetailActivity home = IndividualDetailActivityTest.openPersonalWallet();
        click(home, R.id.tv_common_title_right);
        AcctserialActivity history = open(AcctserialActivity.class);
        RecyclerView list = history.findViewById(R.id.rv);
        // The adapter is checked for null before its count, because it may not be set when the
        // screen first opens. Three is the count this account's seeded entries give.
        waitFor("the entries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        click(history, R.id.tv_SerialTypeDebit);
        waitFor("the money out", () -> list.getAdapter().getItemCount() == 1);
        // After the debit filter only one row is left, so the first row is the 500.00 entry the
        // detail screen is checked for.
        tapFirstRow(history, R.id.rv);

        AcctserialDetailActivity detail = open(AcctserialDetailActivity.class);
        YLJustifyTextView amount = detail.findViewById(R.id.tv_flagDc);
        waitFor("the entry", () -> amount.getRightText() != null && amount.getRightText().contains("500.00"));
        // The serial number is read directly, relying on the wait above for the entry to have
        // loaded.
        assertEquals("6300000000000000003", ((YLJustifyTextView) detail.findViewById(R.id.tv_jno)).getRightText());
    }
}
