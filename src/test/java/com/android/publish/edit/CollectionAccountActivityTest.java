/*
 * Opens the publish form by route, taps its payee-account row and works the account picker it
 * starts: the used-accounts list, a name search whose results grow by one load-more call, and a
 * row pick that starts the form again with the account. The lists fill only when the server
 * answers, so each count is polled with waitFor instead of read at once. A fresh logged-in AppRun
 * is started and stopped around each test.
 */
package com.android.publish.edit;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.publish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;
import cn.com.belvotra.testing.AppRun;

/** The payee account: the used ones first, a search by name paged on, a picked row back to the form. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAccountActivityTest {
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
    public void searchPagesOnAndThePickGoesBack() {
        ARouterUtils.navigation("/edit/EditCarSourceActivity2");
        EditCarSourceActivity2 form = Robolectric.buildActivity(EditCarSourceActivity2.class, nextStarted()).setup().get();
        click(form, R.id.tv_CollectionAccount);
        CollectionAccountActivity accounts = Robolectric.buildActivity(CollectionAccountActivity.class, nextStarted()).setup().get();
        RecyclerView history = accounts.findViewById(R.id.rv_History);
        // The logged-in user has exactly two used accounts in the test data.
        waitFor("the used accounts", () -> history.getAdapter().getItemCount() == 2);

        AppRun.type(accounts, R.id.et_Search, "星途");
        RecyclerView found = accounts.findViewById(R.id.rv_Search);
        // Ten rows is the full first page; only because it is full does a second page exist to
        // load.
        waitFor("the first page", () -> found.getAdapter().getItemCount() == 10);
        SmartRefreshLayout more = accounts.findViewById(R.id.smart_Search);
        // onLoadMore is called directly instead of by a pull-up gesture; the second page brings
        // the remaining 2 of 12 matches, so the adapter must append them rather than replace the
        // first 10.
        accounts.onLoadMore(more);
        waitFor("the second page", () -> found.getAdapter().getItemCount() == 12);

        // The first search row is the account whose ID is checked below.
        AppRun.tapFirstRow(accounts, R.id.rv_Search);
        Intent back = nextStarted();
        assertEquals(EditCarSourceActivity2.class.getName(), back.getComponent().getClassName());
        // The pick goes back as one serialized CollectionAccountItem under the key the form reads,
        // not as separate fields.
        assertEquals("6500000000000000001", ((CollectionAccountItem) back.getSerializableExtra("收款账户Item")).collectionAccountId);
    }
}
