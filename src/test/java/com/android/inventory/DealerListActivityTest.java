/*
 * Tests the dealer list reached from the inventory main screen's two cards, regular and temporary.
 * Most tests go through dealers(), which opens the list and waits for rows. Tapping "start" on a
 * dealer or bank row must start InventoryActivity with that row's ids. The task id carried in that
 * intent is then looked up in the store's vfsTask table to check which shop, bank and flag the
 * task was made for. The empty-warehouse case changes the user record, logs in again and opens the
 * list by hand, since dealers() waits for at least one row.
 */
package com.android.inventory;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Regular and temporary tasks: the dealers with their tasks, and "start" opens the tapped dealer's check. */
@RunWith(RobolectricTestRunner.class)
public class DealerListActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
        run.vfsLoginAs("pk_zhang");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Opens the list through the given card's click. The adapter can still be null when the screen
     * first shows, so the wait checks it before counting. The closing layout gives callers view
     * holders to tap. The method never returns for a list that stays empty.
     */
    private static DealerListActivity dealers(int card) {
        ARouterUtils.navigation("/inventory/InventoryMainActivity");
        InventoryMainActivity main = AppRun.open(InventoryMainActivity.class);
        click(main, card);
        DealerListActivity list = AppRun.open(DealerListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        waitFor("the dealers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        AppRun.layout(list);
        return list;
    }

    /** An empty regular list has the server make the tasks; "start" on the second dealer opens its check. */
    @Test
    public void startOpensTheTappedDealer() {
        DealerListActivity list = dealers(R.id.cv_inventory);
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Position 1 is the second dealer; the tap goes to its start button, not to the row
        // itself.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_start).performClick();
        // nextStarted returns the intent the tap started, so its component and extras can be
        // inspected without running the check screen.
        Intent check = nextStarted();
        assertEquals(InventoryActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("SHOP-2", check.getStringExtra("INVENTORY_SHOP_ID"));
        synchronized (run.server.store()) {
            // The intent's task id is the key into vfsTask, tying the tapped row to the stored
            // task.
            JsonObject task = run.server.store().table("vfsTask").get(check.getStringExtra("INVENTORY_TASK_ID"));
            assertEquals("SHOP-2", task.get("ptlShopId").getAsString());
            assertEquals("1", task.get("flag").getAsString());
        }
    }

    /** A dealer financed by two banks: "start" on its second bank row opens that bank's task alone. */
    @Test
    public void bankRowOpensItsOwnTask() {
        DealerListActivity list = dealers(R.id.cv_inventory);
        RecyclerView rows = list.findViewById(R.id.rv);
        // Expanding row 0 reveals its nested bank list; a layout follows so the expanded row's
        // inner RecyclerView gets bound.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_extend).performClick();
        AppRun.layout(list);
        RecyclerView banks = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_bank);
        // A second layout pass gives the inner bank list its own view holders.
        AppRun.layout(list);
        assertEquals(2, banks.getAdapter().getItemCount());

        banks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_start).performClick();
        Intent check = nextStarted();
        assertEquals("1", check.getStringExtra("INVENTORY_IS_FROM_Protocol_Library"));
        synchronized (run.server.store()) {
            JsonObject task = run.server.store().table("vfsTask").get(check.getStringExtra("INVENTORY_TASK_ID"));
            assertEquals("SHOP-1", task.get("ptlShopId").getAsString());
            // The task carries the first dealer, SHOP-1, and the tapped bank, B-2, so each bank
            // row of one dealer gets its own task.
            assertEquals("B-2", task.get("bankId").getAsString());
        }
    }

    /** The temporary list shows only the seeded temporary task and makes none. */
    @Test
    public void temporaryTasksAreListedAsTheyAre() {
        DealerListActivity list = dealers(R.id.cv_inventory_temporary);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        // shows checks only that the dealer's name appears somewhere on the list screen.
        assertEquals(true, AppRun.shows(list, "北京朝阳瑞丰汽车"));
        synchronized (run.server.store()) {
            // A single row in vfsTask means opening the temporary list added no task to the seeded
            // one.
            assertEquals(1, run.server.store().table("vfsTask").size());
        }
    }

    /** A warehouse with no dealers: the server makes no tasks once, and the empty list is shown. */
    @Test
    public void anEmptyWarehouseShowsTheEmptyList() {
        synchronized (run.server.store()) {
            // The record is changed under the lock, and the second vfsLoginAs comes after the
            // change; setUp's login ran before it.
            run.server.store().table("vfsUser").get("vfs-u-1").addProperty("officeAddress", "UW-SH-09");
        }
        run.vfsLoginAs("pk_zhang");
        ARouterUtils.navigation("/inventory/InventoryMainActivity");
        InventoryMainActivity main = AppRun.open(InventoryMainActivity.class);
        click(main, R.id.cv_inventory);
        DealerListActivity list = AppRun.open(DealerListActivity.class);
        // Waiting for rl_empty to become visible replaces dealers(), which would wait forever for
        // a row.
        waitFor("the empty list", () -> list.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        synchronized (run.server.store()) {
            // The task count is still one after the empty list loads, so no task was added.
            assertEquals(1, run.server.store().table("vfsTask").size());
        }
    }
}
