/*
 * Opens a dealer's offer to a seek request and checks that its button tracks the service-fee
 * order. openOffer routes with OFFER, "1" and SEEK, then waits for the title. On the first visit
 * the button leads to the fee confirmation, which creates the order. Once that order is marked
 * 199, a fresh visit shows 查看订单详情, and the button starts SeekCarOrderDetailActivity with the
 * order's id.
 */
package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivityTest.OFFER;
import static cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivityTest.SEEK;
import static cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivityTest.feeOrder;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** A dealer's offer to a seek-car request: its button confirms the service fee, then opens the paid order. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarSourceDetailActivityTest {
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

    private static SeekCarSourceDetailActivity openOffer() {
        NavigationExtensionKt.navToSeakCarSourceDetail(OFFER, "1", SEEK);
        SeekCarSourceDetailActivity offer = open(SeekCarSourceDetailActivity.class);
        TextView title = offer.findViewById(R.id.car_detail_title);
        waitFor("the offer", () -> title.getText().length() > 0);
        return offer;
    }

    @Test
    public void theButtonFollowsTheServiceFee() {
        SeekCarSourceDetailActivity offer = openOffer();
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", ((TextView) offer.findViewById(R.id.car_detail_title)).getText().toString());
        offer.findViewById(R.id.tv_look).performClick();
        // Opening the confirmation screen is what creates the fee order that feeOrder then waits
        // for.
        open(ConfirmServiceChargeActivity.class);
        JsonObject order = feeOrder(run);
        synchronized (run.server.store()) {
            // Marking the order 199 under the store lock is the change the offer's button must
            // follow.
            order.addProperty("status", "199");
        }

        // A new offer screen is opened so its button is set from the changed order rather than
        // from the first visit.
        SeekCarSourceDetailActivity paid = openOffer();
        TextView button = paid.findViewById(R.id.tv_look);
        waitFor("the paid state", () -> "查看订单详情".contentEquals(button.getText()));
        button.performClick();
        Intent detail = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.SeekCarOrderDetailActivity", detail.getComponent().getClassName());
        // The order detail receives the order id under 车辆详情ID, the same key the car detail uses
        // for a car ID.
        assertEquals(order.get("id").getAsString(), detail.getStringExtra("车辆详情ID"));
    }
}
