/*
 * Works the "my car sources" screen over the server's test data: the online and offline counts in
 * the tab titles, a row's title, taking a car down and putting it up, refreshing listing dates and
 * deleting a car. setUp opens the screen by route; the helpers poll the tab titles, find a tab's
 * first row once laid out, and copy cars out of the store under its lock. The second test adds a
 * cloud-warehouse entry and reopens the screen before changing that car's prices through the cloud
 * dialog. A fresh logged-in AppRun is started and stopped around each test.
 */
package com.android.publish.manager;

import static cn.com.belvotra.testing.AppRun.confirmDialog;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.publish.R;
import com.android.publish.manager.offline.ManagerCarOffLineFragment;
import com.android.publish.manager.online.ManagerCarOnLineFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** My car sources: their titles; take one down, put it up again, refresh the listing dates, delete one. */
@RunWith(RobolectricTestRunner.class)
public class ManagerCarActivityTest {
    private AppRun run;
    private ManagerCarActivity screen;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        ARouterUtils.navigation("/manager/ManagerCarActivity");
        screen = open(ManagerCarActivity.class);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Polls until both titles show the expected counts, e.g. 2 and 1 give "在线车辆(2)" and "下架车辆(1)".
     */
    private void waitForTabs(int online, int offline) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        waitFor("the counts", () -> ("在线车辆(" + online + ")").equals(String.valueOf(tabs.getTabAt(0).getText()))
                && ("下架车辆(" + offline + ")").equals(String.valueOf(tabs.getTabAt(1).getText())));
    }

    /** The first row of the tab's list, once shown. */
    private View firstRow(Class<?> tab) {
        // Picks the tab's list out of the attached fragments; get() throws if that tab's fragment
        // is not attached.
        RecyclerView list = screen.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get().getView().findViewById(R.id.rv);
        // Rows come only after the server answers; the layout then binds a view holder at position
        // 0.
        waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
        layout(screen);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the button of the first row of the tab's list. */
    private void tapInFirstRow(Class<?> tab, int button) {
        firstRow(tab).findViewById(button).performClick();
    }

    /**
     * A deep copy taken under the lock, so later store changes don't alter what the assertions
     * read.
     */
    private JsonObject car(String id) {
        synchronized (run.server.store()) {
            return run.server.store().table("carSource").get(id).deepCopy();
        }
    }

    @Test
    public void takeDownPutUpRefreshAndDelete() {
        // The user starts with 3 online cars and none offline.
        waitForTabs(3, 0);
        TextView title = firstRow(ManagerCarOnLineFragment.class).findViewById(R.id.car_item_title);
        assertEquals("奔驰C级 2023款 C 260 L", title.getText().toString());
        tapInFirstRow(ManagerCarOnLineFragment.class, R.id.tv_off);
        waitForTabs(2, 1);
        String id;
        // The taken-down car is found in the store by its shelfStatus 1, since its ID is not read
        // from the row.
        synchronized (run.server.store()) {
            id = run.server.store().table("carSource").values().stream()
                    .filter(c -> c.has("shelfStatus") && c.get("shelfStatus").getAsInt() == 1).findFirst().get().get("id").getAsString();
        }

        tapInFirstRow(ManagerCarOffLineFragment.class, R.id.tv_on);
        waitForTabs(3, 0);
        // Putting the car up again stores shelfStatus 2, not its earlier value.
        assertEquals(2, car(id).get("shelfStatus").getAsInt());

        // The dates are checked on a car other than the one just put up: if that was …004, …006 is
        // checked, else …004.
        String other = id.equals("6100000000000000004") ? "6100000000000000006" : "6100000000000000004";
        String before = car(other).get("createTime").getAsString();
        AppRun.click(screen, R.id.ll_update_online);
        // The refresh is checked by the stored createTime changing, polled until the server has
        // handled it.
        waitFor("the new listing date", () -> !before.equals(car(other).get("createTime").getAsString()));

        tapInFirstRow(ManagerCarOnLineFragment.class, R.id.tv_delete);
        confirmDialog();
        waitForTabs(2, 0);
        synchronized (run.server.store()) {
            assertEquals(1, run.server.store().table("carSource").values().stream()
                    .filter(c -> c.has("shelfStatus") && c.get("shelfStatus").getAsInt() == -1).count());
        }
    }

    /** Job 9: a cloud-warehouse car of the store gets its own prices through the cloud dialog. */
    @Test
    public void changeCloudPrice() {
        // Cloud-warehouse entries are keyed "userId:carSourceId"; adding one for car …005 raises
        // the online count from 3 to 4.
        synchronized (run.server.store()) {
            run.server.store().table("cloudStoreCar").put("5021883260943204001:6100000000000000005",
                    JsonParser.parseString("{id: '5021883260943204001:6100000000000000005', userId: '5021883260943204001',"
                            + " carSourceId: '6100000000000000005', price: '234900', earnestPrice: '3000'}").getAsJsonObject());
        }
        ARouterUtils.navigation("/manager/ManagerCarActivity");
        // The screen is reopened so its lists are loaded with the new entry.
        screen = open(ManagerCarActivity.class);
        waitForTabs(4, 0);
        RecyclerView list = screen.getSupportFragmentManager().getFragments().stream()
                .filter(ManagerCarOnLineFragment.class::isInstance).findFirst().get().getView().findViewById(R.id.rv);
        waitFor("the rows", () -> list.getAdapter().getItemCount() == 4);
        // Scrolls so that position 3 gets a bound view holder after the layout.
        list.scrollToPosition(3);
        layout(screen);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_Icon).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the C price option, then fills its deposit and transaction amounts.
        dialog.findViewById(R.id.cb_Cloud_PriceC).performClick();
        ((EditText) dialog.findViewById(R.id.et_Cloud_PriceC_Deposit)).setText("3500");
        ((EditText) dialog.findViewById(R.id.et_Cloud_PriceC_Transaction)).setText("240000");
        dialog.findViewById(R.id.tv_Cloud_Commit).performClick();
        // The dialog answers with a toast once the server has stored the prices.
        waitFor("the answer", () -> "修改成功".equals(AppRun.lastToast()));
        synchronized (run.server.store()) {
            JsonObject s = run.server.store().table("cloudStoreCar").get("5021883260943204001:6100000000000000005");
            assertEquals("240000", s.get("price").getAsString());
            assertEquals("3500", s.get("earnestPrice").getAsString());
        }
    }
}
