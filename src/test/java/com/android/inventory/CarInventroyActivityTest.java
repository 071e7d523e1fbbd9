/*
 * Records one car's inventory by photos, in a simulated run with location granted and GPS enabled.
 * A first commit with no photos is refused with a toast. Each of the three picture slots is then
 * tapped and answered by the shared fake camera from InventoryActivityTest, and the test waits
 * each time for that slot's upload URL. Once the commit debounce has passed, the screen must
 * finish and keep a local TaskDetail under the VIN in MMKV. The store must then hold one uploaded
 * file per photo type, each tied to the detail id passed in the extras.
 */
package com.android.inventory;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.util.MMKVExtensionKt;
import cn.com.belvotra.testing.AppRun;
import com.android.inventory.bean.InventoryResult;
import com.android.inventory.bean.TaskDetail;
import com.blankj.utilcode.util.GsonUtils;

/** Recording one car by three watermarked photos: each is uploaded under the car's row, the result kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class CarInventroyActivityTest {
    private static final String VIN = "LSVAU2185N2100001";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
        run.vfsLoginAs("pk_zhang");
        // Both location permissions and an enabled GPS provider are set up for the fence check
        // that the test waits on below.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(AppRun.app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void photographsAndKeepsTheResult() throws IOException {
        Bundle extras = new Bundle();
        extras.putString("INVENTORY_VIN", VIN);
        extras.putString("INVENTORY_COLOR", "白色");
        extras.putString("INVENTORY_WAREHID", "WH-1");
        extras.putString("INVENTORY_TAST_DETAIL_ID", "D-1");
        ARouterUtils.navigation("/inventory/CarInventroyActivity", extras);
        CarInventroyActivity screen = AppRun.open(CarInventroyActivity.class);
        click(screen, R.id.tv_commit);
        // The toast asks for the front-left 45° photo, the first slot, so a commit with no photos
        // stops before the screen finishes.
        assertEquals("请上传左前方45°照片", lastToast());

        // mIsInFence lives on the companion object, so it is read statically rather than from the
        // screen instance.
        waitFor("the fence check of the first fix", () -> CarInventroyActivity.Companion.getMIsInFence());
        RecyclerView slots = screen.findViewById(R.id.rv_car_pic);
        for (int i = 0; i < 3; i++) {
            // The layout is repeated on every pass so that a view holder exists for slot i after
            // the previous photo's result has come in.
            AppRun.layout(screen);
            slots.findViewHolderForAdapterPosition(i).itemView.performClick();
            InventoryActivityTest.takePicture(screen, "car" + i + ".jpg");
            int slot = i;
            // slot copies i because a lambda may only capture an effectively final local; an empty
            // URL means that slot's upload has not finished.
            waitFor("photo " + i + " uploaded", () -> !screen.getMCarPicList().get(slot).getUrl().isEmpty());
        }

        // This uses wall-clock time, not the looper clock: 2100 ms clears the two-second window
        // with 100 ms to spare.
        long free = System.currentTimeMillis() + 2100; // commit takes one tap in two seconds
        waitFor("commit to take taps", () -> System.currentTimeMillis() > free);
        click(screen, R.id.tv_commit);
        assertTrue(screen.isFinishing());
        // The kept record is read back from MMKV with the VIN as its key and parsed into a
        // TaskDetail with Gson.
        TaskDetail kept = GsonUtils.fromJson(MMKVExtensionKt.getMyMMKV().getString(VIN, null), TaskDetail.class);
        assertEquals(InventoryResult.PIC, kept.getResultUnit());
        assertTrue(kept.isOnlyLocal());
        synchronized (run.server.store()) {
            Set<String> types = new HashSet<>();
            for (JsonObject f : run.server.store().table("vfsFile").values()) {
                // Every stored file must refer to D-1, the value sent as INVENTORY_TAST_DETAIL_ID.
                assertEquals("D-1", f.get("referId").getAsString());
                types.add(f.get("busiType").getAsString());
            }
            // Three distinct busiType values mean one file per photo slot; an empty vfsFile table
            // would give a size of 0 and fail here.
            assertEquals(3, types.size());
        }
    }
}
