/*
 * Checks the pickup step of a financed order. openPickup routes to the order's detail, waits for
 * the pickup label and taps it, which opens the inspection screen. The first test opens one car's
 * photos by section, confirms the pickup through a dialog and expects the order at status 9. The
 * second test adds an inspected car that the order lacks and uses the RxJava error handler to show
 * that loading does not fail. It also checks that the screen shows one row and no confirm button.
 */
package com.android.financial.ValidateCar;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.Detail.FinCreditDetailActivityCreate;
import com.android.financial.R;

/** An inspected order: its photos open by car and section, and confirming the pickup moves it to the balance step. */
@RunWith(RobolectricTestRunner.class)
public class ValidateCarActivityTest {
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

    /** The financed order's detail at 待验车提车, whose button opens the pickup check. */
    private static void openPickup() {
        // Order 6600000000000000002 is the seeded order waiting at the inspection and pickup step.
        Bundle bundle = new Bundle();
        bundle.putString("金融订单详情ID", "6600000000000000002");
        bundle.putString("金融订单详情TYPE", "2");
        ARouterUtils.navigation("/Fin/Detail/FinCreditDetailActivity", bundle);
        FinCreditDetailActivityCreate detail = open(FinCreditDetailActivityCreate.class);
        TextView commit = detail.findViewById(R.id.tv_commit);
        waitFor("the pickup step", () -> "待验车提车".equals(commit.getText().toString()));
        // Only the tap is made here; each test opens the screen this tap starts.
        click(detail, R.id.tv_commit);
    }

    @Test
    public void viewThePhotosThenConfirmThePickup() {
        openPickup();

        ValidateCarActivity screen = open(ValidateCarActivity.class);
        // The confirm button becomes visible once the inspection data has loaded, so the rows
        // below are ready.
        waitFor("the confirm button", () -> screen.findViewById(R.id.tv_Agree).getVisibility() == View.VISIBLE);
        ViewGroup cars = screen.findViewById(R.id.ll_PicMain);
        assertEquals("LE4ZG8DB1NL000002", ((TextView) cars.getChildAt(0).findViewById(R.id.tv_VIN)).getText().toString());
        cars.getChildAt(0).performClick();
        ValidateCarDetailActivity photos = open(ValidateCarDetailActivity.class);
        // The photos screen groups the car's photos into sections: two main photos and one damage
        // photo.
        assertEquals(2, ((ViewGroup) photos.findViewById(R.id.vc_PicMain)).getChildCount());
        assertEquals(1, ((ViewGroup) photos.findViewById(R.id.vc_PicDamage)).getChildCount());

        // The click goes to the inspection screen, still open under the photos screen.
        click(screen, R.id.tv_Agree);
        confirmDialog();
        waitFor("the screen closed", screen::isFinishing);
        synchronized (run.server.store()) {
            // Status 9 is the one the balance payment step starts from.
            assertEquals(9, run.server.store().table("finOrder").get("6600000000000000002").get("orderStatus").getAsInt());
        }
    }

    /** The server sends more inspected cars than the order has: one row per ordered car, and no confirm button. */
    @Test
    public void extraInspectedCarsAreLeftOut() {
        synchronized (run.server.store()) {
            com.google.gson.JsonArray inspection = run.server.store().table("finOrder").get("6600000000000000002").getAsJsonArray("inspection");
            // A copy of the first entry makes the inspection list longer than the order's list of
            // cars.
            inspection.add(inspection.get(0).deepCopy());
        }
        openPickup();

        // RxJava hands a crash in the load's callback to its error handler, not to the looper.
        Throwable[] crash = new Throwable[1];
        // Records the crash instead of letting it go unseen, so the assertion below can report it.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        try {
            ValidateCarActivity screen = open(ValidateCarActivity.class);
            ViewGroup cars = screen.findViewById(R.id.ll_PicMain);
            // The wait also ends on a crash, so a failure is reported at once and the test does
            // not wait out the whole timeout.
            waitFor("the car's photo", () -> crash[0] != null || cars.getChildCount() == 1
                    && cars.getChildAt(0).findViewById(R.id.ll_ItemIcon).getVisibility() == View.GONE);
            assertNull(crash[0]);
            assertEquals(View.GONE, screen.findViewById(R.id.tv_Agree).getVisibility());
        } finally {
            // Resetting in finally restores the default handler for later tests even when an
            // assertion fails.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }
}
