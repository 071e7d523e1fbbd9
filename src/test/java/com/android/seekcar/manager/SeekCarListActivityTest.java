/*
 * Covers the seek-car request list in the two modes chosen by the "寻车_用户类型" int sent with the
 * route. Mode 1 shows the logged-in user's own requests split by state tabs. Mode 2 shows
 * customers' requests to a dealer. The first test cancels a waiting request, checks the store,
 * then follows the request across tabs. The second checks the new mark on a title, opens that
 * request so the server records the dealer's read, and reloads the list to see the mark gone.
 */
package com.android.seekcar.manager;

import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.shows;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.seekcar.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** My seek-car requests by state: a request without offers is cancelled and moves to the ended tab; a customer's request is new to a dealer until that dealer opens it, and read on the next load. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarListActivityTest {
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
    public void aWaitingRequestIsCancelled() {
        Bundle mine = new Bundle();
        mine.putInt("寻车_用户类型", 1);
        // The list is reached through its route with the mode bundle, then taken with open. Each
        // later list in this file is opened the same way.
        ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity", mine);
        SeekCarListActivity list = open(SeekCarListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        // The list fills after a load, so the test waits for the model text to show; exactly one
        // waiting request is then expected in this tab.
        waitFor("the waiting request", () -> shows(list, "宝马3系 2023款 325Li M运动套装"));
        assertEquals(1, rows.getAdapter().getItemCount());

        layout(list);
        // The cancel tap raises a confirmation dialog, and the row leaves the tab only after
        // confirmDialog accepts it.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_Cancel).performClick();
        confirmDialog();
        waitFor("the emptied tab", () -> rows.getAdapter().getItemCount() == 0);
        synchronized (run.server.store()) {
            // After the cancel, the request's store row carries status "-1".
            assertEquals("-1", run.server.store().table("carSearch").get("6300000000000000002").get("status").getAsString());
        }

        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Tab index 2 holds ended requests and must count 2 rows, the cancelled one among them.
        // Tab index 1 holds the request that has offers.
        tabs.getTabAt(2).select();
        waitFor("the ended requests", () -> rows.getAdapter().getItemCount() == 2);
        tabs.getTabAt(1).select();
        waitFor("the offered request", () -> shows(list, "奥迪A4L 2023款 40 TFSI 时尚动感型"));
    }

    @Test
    public void aDealerReadsACustomersRequest() {
        // Logging in again here replaces the user from setUp, so this test sees the other user's
        // request as a customer's.
        run.loginAs("13800000002");
        synchronized (run.server.store()) { // the owner's own mark, as publishing sets it
            // The owner's isRead flag is set to 1 so the test shows that this flag alone does not
            // hide the new mark from the dealer.
            run.server.store().table("carSearch").get("6300000000000000002").addProperty("isRead", 1);
        }
        Bundle customers = new Bundle();
        customers.putInt("寻车_用户类型", 2);
        ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity", customers);
        SeekCarListActivity list = open(SeekCarListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        waitFor("the customers' requests", () -> rows.getAdapter().getItemCount() == 2);
        layout(list);
        // Position 1 is the BMW request. The left compound drawable of its title is the new mark,
        // so index 0 must be non-null before the read.
        TextView title = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_seek_car_item_title);
        assertNotNull(title.getCompoundDrawables()[0]); // new to this dealer
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // the new BMW request
        // The detail intent started by the row tap is consumed here. The read is recorded on the
        // server, and the wait polls the store for the readBy field.
        nextStarted();
        waitFor("the dealer's read mark", () -> {
            synchronized (run.server.store()) {
                return run.server.store().table("carSearch").get("6300000000000000002").has("readBy");
            }
        });

        // A fresh list is opened with the same bundle. On this load, position 1's title must carry
        // no left drawable.
        ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity", customers); // the next load
        SeekCarListActivity again = open(SeekCarListActivity.class);
        RecyclerView reloaded = again.findViewById(R.id.rv);
        waitFor("the customers' requests", () -> reloaded.getAdapter().getItemCount() == 2);
        layout(again);
        assertNull(((TextView) reloaded.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_seek_car_item_title)).getCompoundDrawables()[0]);
    }
}
