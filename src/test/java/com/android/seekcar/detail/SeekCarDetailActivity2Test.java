/*
 * Runs the offers screen of the logged-in user's own seek-car request against the test server. A
 * deal row is written into the store first, then the screen is routed to and opened. The test
 * checks its single offer row and taps the row's two links in turn. Each tap is checked through
 * the intent that nextStarted returns right after it, so the taps and their checks must stay
 * paired in this order.
 */
package com.android.seekcar.detail;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.seekcar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;
import stub.server.Json;

/** The offers on my request: a paid offer shows the deal, opens its car and its order. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarDetailActivity2Test {
    /**
     * SEEK is the request the screen is routed to and the seeded deal points at. OFFER is the car
     * source named by that deal, and it is expected back as the car detail's extra.
     */
    private static final String SEEK = "6300000000000000001";
    private static final String OFFER = "6200000000000000001";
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
    public void aPaidOfferOpensItsCarAndOrder() {
        // The deal row is written under the store's lock, like every store access in these tests.
        // It ties SEEK to OFFER with status "199", and the screen is then expected to show that as
        // the dealt state.
        synchronized (run.server.store()) {
            run.server.store().table("searchServiceOrder").put("9000000000000000001", Json.obj("id", "9000000000000000001",
                    "searchId", SEEK, "carSourceId", OFFER, "userId", "5021883260943204001", "status", "199"));
        }
        NavigationExtensionKt.navToSeakCarDetail(SEEK, "1");
        SeekCarDetailActivity2 detail = open(SeekCarDetailActivity2.class);
        RecyclerView offers = detail.findViewById(R.id.rv);
        // Offers arrive after an asynchronous load, so the wait first requires an adapter and then
        // exactly the one seeded offer before any view is read.
        waitFor("the offers", () -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 1);
        assertEquals("已成交", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        // Laying out the screen makes the RecyclerView create its view holders; without it,
        // findViewHolderForAdapterPosition(0) would have no row to return.
        layout(detail);
        View row = offers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2台", ((TextView) row.findViewById(R.id.tv_count_offer)).getText().toString());

        row.findViewById(R.id.tv_show_detail).performClick();
        Intent car = nextStarted();
        // The car detail is matched by its class name string, and it must carry OFFER under the
        // "车辆详情ID" extra.
        assertEquals("cn.com.belvotra.carshop.detail.SeekCarSourceDetailActivity", car.getComponent().getClassName());
        assertEquals(OFFER, car.getStringExtra("车辆详情ID"));

        View toOrder = row.findViewById(R.id.tv_show_order_detail);
        assertEquals(View.VISIBLE, toOrder.getVisibility());
        toOrder.performClick();
        Intent order = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.SeekCarOrderDetailActivity", order.getComponent().getClassName());
    }
}
