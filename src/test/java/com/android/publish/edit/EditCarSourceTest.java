/*
 * Edits an online car source through the path "my car sources" uses: its edit button routes to the
 * publish screen, which on setup starts the real edit form. setUp gives the car one stored
 * picture, and the tests check what the form shows, then change fields and submit, reading the
 * stored car back through deep copies. The second test does the same for the car location, whose
 * answer also passes through the publish screen before reaching the edit form by newIntent. A
 * fresh logged-in AppRun is started and stopped around each test.
 */
package com.android.publish.edit;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.publish.R;
import com.android.publish.edit.carLocation.CarLocationActivity;
import com.android.publish.manager.ManagerCarActivity;
import com.android.publish.manager.online.ManagerCarOnLineFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.widget.pic9.Picture9Group;
import cn.com.belvotra.testing.AppRun;

/** Editing a listed car from "my car sources": the form shows its data and photo, the change is stored. */
@RunWith(RobolectricTestRunner.class)
public class EditCarSourceTest {
    /**
     * The car source edited by both tests; it is the first online row of the logged-in user's
     * list.
     */
    private static final String CAR = "6100000000000000004";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        // Every store access in these tests holds the store's monitor, so the change is never made
        // halfway through another holder's access.
        synchronized (run.server.store()) {
            JsonArray pictures = new JsonArray();
            pictures.add("front.jpg");
            // With this one stored picture the form's picture group has 2 children, as the first
            // test asserts; after one upload it has 3.
            run.server.store().table("carSource").get(CAR).add("pictures", pictures);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Returns a deep copy taken under the lock, so assertions read a fixed snapshot after the lock
     * is released.
     */
    private JsonObject car() {
        synchronized (run.server.store()) {
            return run.server.store().table("carSource").get(CAR).deepCopy();
        }
    }

    /** Taps 编辑 on the first online row of my car sources; the routed publish screen hands on to the edit form. */
    private ActivityController<EditCarSourceActivity> openEditForm() {
        ARouterUtils.navigation("/manager/ManagerCarActivity");
        ManagerCarActivity manager = open(ManagerCarActivity.class);
        // Picks the online tab's list out of the manager's fragments; get() throws if no such
        // fragment is attached.
        RecyclerView list = manager.getSupportFragmentManager().getFragments().stream()
                .filter(ManagerCarOnLineFragment.class::isInstance).findFirst().get().getView().findViewById(R.id.rv);
        // Rows appear only after the server answers; the layout then gives position 0 a bound view
        // holder to tap.
        waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
        layout(manager);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();

        // The edit tap lands on the publish screen first; building it is what starts the edit
        // form's intent, so the two builds cannot be swapped.
        Intent routed = nextStarted();
        assertEquals(EditCarSourceActivity2.class.getName(), routed.getComponent().getClassName());
        Robolectric.buildActivity(EditCarSourceActivity2.class, routed).setup();
        Intent edit = nextStarted();
        assertEquals(EditCarSourceActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditCarSourceActivity.class, edit).setup();
    }

    @Test
    public void editedPriceAndRemarkAreStored() throws Exception {
        EditCarSourceActivity form = openEditForm().get();
        assertEquals("编辑车源", ((TextView) form.findViewById(R.id.tv_common_title_text)).getText().toString());
        assertEquals("2023款 C 260 L", ((TextView) form.findViewById(R.id.tv_typeName)).getText().toString());
        // The price field shows the stored price divided by 10,000; the typed 30.5 below is stored
        // as 305000.
        assertEquals("31.28", ((TextView) form.findViewById(R.id.et_DiscountsAndAdd)).getText().toString());
        assertEquals(2, ((Picture9Group) form.findViewById(R.id.picture9Group)).getChildCount());

        // Feeds a picked picture straight to onActivityResult under the picture library's request
        // code, instead of opening the picker.
        form.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, AppRun.pickedPicture());
        // The new photo appears only after its upload is answered, which takes the group from 2
        // children to 3.
        waitFor("the uploaded photo", () -> ((Picture9Group) form.findViewById(R.id.picture9Group)).getChildCount() == 3);
        type(form, R.id.et_DiscountsAndAdd, "30.5");
        type(form, R.id.et_des, "急售");
        AppRun.click(form, R.id.tv_commit);
        assertEquals(PublishSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(305000, car().get("price").getAsInt());
        assertEquals("急售", car().get("remark").getAsString());
        // The picture stored before stays first, and the list holds 2 entries: it and the upload.
        assertEquals("front.jpg", car().getAsJsonArray("pictures").get(0).getAsString());
        assertEquals(2, car().getAsJsonArray("pictures").size());
    }

    /** Job 7: the car location page answers by the publish route; the edit form gets it and submits it. */
    @Test
    public void pickedLocationIsStored() {
        ActivityController<EditCarSourceActivity> screen = openEditForm();
        // ConfigManager is a singleton, so the tree may already be loaded; then a single tap opens
        // the location page.
        if (!ConfigManager.getInstance().isConfig()) {
            AppRun.click(screen.get(), R.id.tv_carLocation); // only starts loading the province tree
            waitFor("the province tree", () -> ConfigManager.getInstance().isConfig());
        }
        AppRun.click(screen.get(), R.id.tv_carLocation);
        CarLocationActivity location = open(CarLocationActivity.class);
        RecyclerView provinces = location.findViewById(R.id.rv_content);
        layout(location);
        // Position 2 of the province list is 上海 in the test data, and the first start row under it
        // is 上海市.
        provinces.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRun.tapFirstRow(location, R.id.rv_start);

        // The location page answers through the publish screen's route; building that screen
        // starts the intent that reaches the open edit form.
        Intent answer = nextStarted();
        assertEquals(EditCarSourceActivity2.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(EditCarSourceActivity2.class, answer).setup();
        screen.newIntent(nextStarted());
        assertEquals("上海/上海市", ((TextView) screen.get().findViewById(R.id.tv_carLocation)).getText().toString());

        AppRun.click(screen.get(), R.id.tv_commit);
        assertEquals(PublishSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Province and city are stored as separate fields, though the form shows them joined by a
        // slash.
        assertEquals("上海", car().get("provinceName").getAsString());
        assertEquals("上海市", car().get("cityName").getAsString());
    }
}
