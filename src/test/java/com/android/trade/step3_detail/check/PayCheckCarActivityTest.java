/*
 * Covers the car-check screen of an order paid into supervision. setUp sets orderStatus 3 and,
 * holding the store lock, gives the order two check photo paths. openCheck routes to the screen
 * with the order id and waits until both photos are listed. One test confirms through the dialog
 * and expects status 4 and the invoice screen started. The other cancels from the title bar and
 * expects status 9 and the screen finishing.
 */
package com.android.trade.step3_detail.check;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.trade.R;
import com.android.trade.step4_invoice.InvoiceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** A car checked under fund supervision: its photos, then confirm (on to the invoice) or cancel. */
@RunWith(RobolectricTestRunner.class)
public class PayCheckCarActivityTest {
    static final String ORDER = "6400000000000000002";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            JsonObject order = run.server.store().table("tradeOrder").get(ORDER);
            order.addProperty("orderStatus", 3);
            JsonArray photos = new JsonArray();
            photos.add("/files/seed/check-front.png");
            photos.add("/files/seed/check-vin.png");
            order.add("checkImages", photos);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Reads orderStatus under the store lock, so it sees the server's latest write.
     */
    private int status() {
        synchronized (run.server.store()) {
            return run.server.store().table("tradeOrder").get(ORDER).get("orderStatus").getAsInt();
        }
    }

    private PayCheckCarActivity openCheck() {
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        ARouterUtils.navigation("/trade/step3_detail/check/PayCheckCarActivity", bundle);
        PayCheckCarActivity check = open(PayCheckCarActivity.class);
        RecyclerView photos = check.findViewById(R.id.rv);
        // Two rows match the two paths seeded in setUp, which shows the order has loaded before
        // any button is tapped.
        waitFor("the inspection photos", () -> photos.getAdapter().getItemCount() == 2);
        return check;
    }

    @Test
    public void confirmedCheckGoesOnToTheInvoice() {
        PayCheckCarActivity check = openCheck();
        click(check, R.id.tv_Confirm);
        // The dialog has to be accepted before the screen acts. The status is read only after the
        // invoice screen was started.
        confirmDialog();
        Intent invoice = nextStarted();
        assertEquals(InvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals(4, status());
    }

    @Test
    public void cancelFromTheTitleClosesTheOrder() {
        PayCheckCarActivity check = openCheck();
        // Cancel is the title bar's right-hand action. After its dialog the screen finishes and
        // the order ends in status 9.
        click(check, R.id.tv_common_title_right);
        confirmDialog();
        waitFor("the screen closed", check::isFinishing);
        assertEquals(9, status());
    }
}
