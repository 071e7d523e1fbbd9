/*
 * Checks one dealer's warehouse screen end to end. It opens with a stored task id, waits for three
 * tab fragments and five unchecked vehicles, and filters the list by a VIN suffix. It then scans a
 * VIN through CameraActivity: it types the VIN, takes a photo and a video with the fake camera,
 * and hands the camera's result back to the screen by hand. Submitting through the confirm dialog
 * must move the car to the checked tab. The store must then hold the detail row's status and
 * result fields and two file rows. CarInventroyActivityTest also uses the takePicture helper.
 */
package com.android.inventory;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Checking one dealer's warehouse: the lists, VIN search, a VIN scanned by the camera screen, submit. */
@RunWith(RobolectricTestRunner.class)
public class InventoryActivityTest {
    private static final String VIN = "LFV2A21K8N4100003";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
        run.vfsLoginAs("pk_zhang");
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(AppRun.app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The device's camera: answers the picture screen's request with a file it made. */
    static void takePicture(Activity camera, String name) throws IOException {
        // The request answered is the last intent started, so takePicture must be called right
        // after the tap that opens the picture screen.
        Intent request = nextStarted();
        // The test writes a small real file into the cache directory, so the path handed back
        // names a file that exists.
        File file = new File(AppRun.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // receiveResult delivers RESULT_OK and the picture library's result intent to camera,
        // carrying the single LocalMedia, as if the started screen had returned it.
        shadowOf(camera).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        long again = System.currentTimeMillis() + 1200; // the picture library ignores a second open within a second
        // This is a wall-clock wait, not looper time, so each call to takePicture costs at least
        // 1.2 s.
        waitFor("the camera to be free", () -> System.currentTimeMillis() > again);
    }

    /**
     * Depth-first pre-order search: the root itself counts, children are tried in index order and
     * the first match wins; it returns null when no view in the tree has that type.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int rows(InventoryActivity screen, int tab) {
        // The fragment's view must already exist, so call this only after the fragments have
        // loaded; tab 0 is the first list.
        RecyclerView list = screen.getFragments().get(tab).getView().findViewById(R.id.rv);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void scansAVinAndSubmitsIt() throws IOException {
        String task;
        synchronized (run.server.store()) {
            // Takes whichever task id the key set yields first; an empty table would make next()
            // throw NoSuchElementException.
            task = run.server.store().table("vfsTask").keySet().iterator().next();
        }
        Bundle extras = new Bundle();
        extras.putString("INVENTORY_SHOP_NAME", "北京朝阳瑞丰汽车");
        extras.putString("INVENTORY_SHOP_ID", "SHOP-2");
        extras.putString("INVENTORY_TASK_ID", task);
        ARouterUtils.navigation("/inventory/InventoryActivity", extras);
        InventoryActivity screen = AppRun.open(InventoryActivity.class);
        // The wait covers all three fragments and the count of 5 together, so that rows() below
        // finds a fragment view with its list.
        waitFor("the vehicles", () -> screen.getFragments().size() == 3 && AppRun.shows(screen, "全部(5 )"));
        assertTrue(AppRun.shows(screen, "未盘(5 )"));

        ((EditText) screen.findViewById(R.id.tv_search)).setText("100003");
        // "100003" is the tail of VIN, so the filter leaves only that car in the first tab.
        assertEquals(1, rows(screen, 0));

        click(screen, R.id.iv_scan_vin);
        Intent scan = nextStarted();
        // The camera screen is built from the intent the scan button started and run up to the
        // resumed state, because the test drives it directly.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, scan).setup().get();
        ((EditText) find(camera.getWindow().getDecorView(), EditText.class)).setText(VIN);
        AppRun.clickText(camera, "拍摄车架号照片");
        takePicture(camera, "vin.jpg");
        AppRun.clickText(camera, "录制车架号视频");
        takePicture(camera, "vin.mp4");
        AppRun.clickText(camera, "确定");
        assertTrue(camera.isFinishing());
        // Finishing the camera only records a result; the test passes it to the waiting screen by
        // hand, with the scan intent as the request.
        shadowOf(screen).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        TextView count = screen.findViewById(R.id.tv_count);
        // contentEquals is used because getText returns a CharSequence; "1 台" is the count of
        // scanned cars kept on the device before the submit.
        waitFor("the scan kept on the device", () -> "1 台".contentEquals(count.getText()));
        click(screen, R.id.tv_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.layout(screen);
        // After the layout pass, the confirm button is found by its text inside the dialog's
        // window and clicked.
        AppRun.withText(confirm.getWindow().getDecorView(), "确认").performClick();
        waitFor("the submit", () -> "提交成功".equals(lastToast()));
        // The checked tab now counts the one submitted car.
        assertTrue(AppRun.shows(screen, "已盘(1 )"));

        synchronized (run.server.store()) {
            for (JsonObject row : run.server.store().table("vfsDetail").values()) {
                // Only the scanned VIN's row is checked; rows for other cars in vfsDetail are
                // passed over.
                if (VIN.equals(row.get("vin").getAsString())) {
                    assertEquals(1, row.get("checkStatus").getAsInt());
                    assertEquals("1120001", row.get("resultUnit").getAsString());
                    assertTrue(row.has("scanTimeUnit"));
                }
            }
            // The two file rows are the VIN photo and the VIN video taken above.
            assertEquals(2, run.server.store().table("vfsFile").size());
        }
    }
}
