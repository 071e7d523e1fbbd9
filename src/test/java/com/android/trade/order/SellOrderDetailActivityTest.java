/*
 * Runs the seller's side of a v2 order through the lock-photo flow, against the fake server that
 * AppRun starts fresh in setUp and stops in tearDown. Every read or write of the server's store
 * holds the store's monitor, so the test does not race the server's handling of app requests. The
 * first test checks that a commit with no photos is refused. It then fills the photo slots and the
 * certificate on the upload screen and confirms the lock on the detail screen. The second test
 * checks that an upload landing after another slot is tapped still fills the slot that started it.
 */
package com.android.trade.order;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.trade2.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.testing.AppRun;

/** The seller of a v2 order waiting for the lock: a photo set for the car, then the lock confirmed. */
@RunWith(RobolectricTestRunner.class)
public class SellOrderDetailActivityTest {
    /**
     * Id of the seeded row in the store's "tradeOrder" table that both tests act on.
     */
    static final String ORDER = "6400000000000000001";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Takes a deep copy while holding the store lock, so assertions read a snapshot that later
     * server writes cannot change.
     */
    private JsonObject order() {
        synchronized (run.server.store()) {
            return run.server.store().table("tradeOrder").get(ORDER).deepCopy();
        }
    }

    /** The list of cars in the lock-photo fragment (its views are built in code). */
    private static RecyclerView cars(SellOrderDetailActivity screen) {
        // Returns null until the fragment is attached and has a view, which lets waitFor poll it.
        // The cast relies on the RecyclerView being child index 1 of the fragment's root, so
        // reordering that root breaks this lookup.
        Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.fl_lock_car);
        return f == null || f.getView() == null ? null : (RecyclerView) ((ViewGroup) f.getView()).getChildAt(1);
    }

    @Test
    public void lockPhotosOfTheCarThenTheLockIsConfirmed() throws Exception {
        // The status is set before the screen opens, because the detail reads it from the server
        // when it loads. The test expects it to move from 41 to 43 once the lock is confirmed.
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("codeStatus", 41);
        }
        Trade2ExtesionKt.navigationOderDetailSell(ORDER, true, "");
        SellOrderDetailActivity sell = open(SellOrderDetailActivity.class);
        // A one-element array lets the lambda passed to waitFor store the list it found, so the
        // list can be used after the wait.
        RecyclerView[] cars = new RecyclerView[1];
        waitFor("one car to lock", () -> (cars[0] = cars(sell)) != null
                && cars[0].getAdapter() != null && cars[0].getAdapter().getItemCount() == 1);
        // Not every car has its photos yet.
        sell.findViewById(R.id.tv_commit).performClick();
        assertEquals("请上传全部锁车图片", AppRun.lastToast());

        // A layout pass makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null.
        layout(sell);
        cars[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        LockPicUploadActivity upload = open(LockPicUploadActivity.class);
        RecyclerView slots = upload.findViewById(R.id.rv_car_pic);
        layout(upload);
        // Fills the first three car-photo slots. Each pass taps a slot, feeds back a picked
        // picture as the picker would, and waits for that slot's URL to be non-empty before
        // tapping the next, so uploads never overlap.
        for (int i = 0; i < 3; i++) {
            // An effectively final copy of the loop index, for use in the lambda.
            int slot = i;
            slots.findViewHolderForAdapterPosition(slot).itemView.performClick();
            upload.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, AppRun.pickedPicture());
            waitFor("photo " + slot + " uploaded", () -> !upload.mPicSmartAdapter.getList().get(slot).getUrl().isEmpty());
        }
        // and the certificate, which a dealer must send
        ((RecyclerView) upload.findViewById(R.id.rv_follow_car_pic)).findViewHolderForAdapterPosition(0).itemView.performClick();
        upload.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, AppRun.pickedPicture());
        waitFor("the certificate uploaded", () -> !upload.mFoolowCarPicSmartAdapter.getList().get(0).getUrl().isEmpty());
        AppRun.type(upload, R.id.et, "LFV2A24K5P3000001");
        upload.findViewById(R.id.tv_commit).performClick();
        waitFor("the photos sent", upload::isFinishing);
        // Read from the store after the upload screen has finished: the VIN typed in the form must
        // be saved on the first lock picture.
        assertEquals("LFV2A24K5P3000001", order().getAsJsonArray("lockPictures").get(0).getAsJsonObject().get("vin").getAsString());

        ((SmartRefreshLayout) sell.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitFor("the car's VIN on its row", () -> AppRun.shows(sell, "LFV2A24K5P3000001"));
        Thread.sleep(2100); // the button takes one tap per 2 s
        sell.findViewById(R.id.tv_commit).performClick();
        waitFor("the lock confirmed", sell::isFinishing);
        // Confirming moves codeStatus from 41 to 43 and also stores the VIN on the order itself.
        assertEquals(43, order().get("codeStatus").getAsInt());
        assertEquals("LFV2A24K5P3000001", order().get("vin").getAsString());
    }

    @Test
    public void aPhotoFillsItsOwnSlotWhenAnotherIsTappedBeforeItIsUp() throws Exception {
        // Opens the upload screen directly through the router with the two extras it reads,
        // skipping the detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("体系内订单Id", ORDER);
        bundle.putBoolean("体系内是卖方", true);
        ARouterUtils.navigation("/trade2/order/LockPicUploadActivity", bundle);
        LockPicUploadActivity upload = open(LockPicUploadActivity.class);
        RecyclerView slots = upload.findViewById(R.id.rv_car_pic);
        layout(upload);
        // Tapping slot 0 and returning a picture starts its upload. Tapping slot 1 before that
        // upload finishes changes the selected slot. The checks below require the finished URL to
        // land in slot 0 and slot 1 to stay "".
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        upload.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, AppRun.pickedPicture());
        // the nameplate slot is tapped while the front photo is still on its way up
        slots.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the front photo in its slot", () -> !upload.mPicSmartAdapter.getList().get(0).getUrl().isEmpty());
        assertEquals("", upload.mPicSmartAdapter.getList().get(1).getUrl());
    }
}
