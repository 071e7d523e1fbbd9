/*
 * Checks the paging of the finance order list. setUp adds 21 copies of a seeded order to the
 * store's 4, so the list holds 25 orders: 20 on the first page and 5 on the next. openFirstPage
 * waits for the first page and scrolls to its end. Each test then pulls up the refresh layout and
 * waits for all 25 rows. One test checks the last row, the other which adapter notifications the
 * load sends.
 */
package com.android.financial.Manager;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.R;

/** My finance orders come 20 a page, newest first; loading more appends the rest. */
@RunWith(RobolectricTestRunner.class)
public class FinOrderManagerActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            // 21 more orders of the user beside the 4 seeded: 25 in all
            JsonObject seeded = run.server.store().table("finOrder").get("6600000000000000001");
            for (int i = 1; i <= 21; i++) {
                JsonObject order = seeded.deepCopy();
                // 10 + i gives ids from ...011 to ...031 of equal length, all distinct from each
                // other.
                order.addProperty("id", "67000000000000000" + (10 + i));
                order.addProperty("orderNo", "FO-" + i);
                // Keyed by the copy's own id, so each copy is a new entry and replaces no seeded
                // order.
                run.server.store().table("finOrder").put(order.get("id").getAsString(), order);
            }
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Opens my orders, waits for the first page of 20 and scrolls to its last row. */
    private FinOrderManagerActivity openFirstPage() {
        ARouterUtils.navigation("/Fin/Manager/FinOrderManagerActivity");
        FinOrderManagerActivity screen = open(FinOrderManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        // The list must be laid out before scrolling, and again after it, so that row 19 is bound
        // and the load more can trigger.
        AppRun.layout(screen);
        list.scrollToPosition(19);
        AppRun.layout(screen);
        return screen;
    }

    @Test
    public void pagesOfMyOrders() {
        FinOrderManagerActivity screen = openFirstPage();
        RecyclerView list = screen.findViewById(R.id.rv);
        AppRun.pullUp(screen.findViewById(R.id.smartRefreshLayout));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 25);
        AppRun.layout(screen);
        // With newest first, the last row holds one of the seeded orders, not an added copy.
        list.scrollToPosition(24);
        AppRun.layout(screen);
        assertEquals("订单号：FO202612010001", ((android.widget.TextView) list.findViewHolderForAdapterPosition(24)
                .itemView.findViewById(R.id.tv_orderid)).getText().toString());
    }

    @Test
    public void loadingMoreTellsTheListOfTheInsertedRows() {
        FinOrderManagerActivity screen = openFirstPage();
        RecyclerView list = screen.findViewById(R.id.rv);
        // Collects every insert and change notification, in order, for the exact check at the end.
        List<String> told = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart + " +" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart + " +" + itemCount);
            }
        });
        AppRun.pullUp(screen.findViewById(R.id.smartRefreshLayout));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 25);
        // A single insert of 5 rows at position 20 and no change notice, so the 20 rows already
        // bound are not rebound.
        assertEquals(Arrays.asList("inserted 20 +5"), told);
    }
}
