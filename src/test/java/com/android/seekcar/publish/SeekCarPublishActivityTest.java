/*
 * Exercises the seek-car publish form from two entry points, along with the pickers that feed it.
 * One test opens the form prefilled through publishSeekCar with brand, series and model. It waits
 * for the market quote, sets colour, city and price, commits, and reads the carSearch row that was
 * written. The other opens an empty form, picks a model through the brand, series and type
 * screens, then picks a warehouse through province, city and list. Each answer goes to the same
 * form controller through newIntent, so the form never gets recreated.
 */
package com.android.seekcar.publish;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.seekcar.R;
import com.android.seekcar.state.SeekCarSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.base.Brand_Series_Type.LibBrandActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibSeriesActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibTypeActivity;
import cn.com.belvotra.library.base.WareHouse.City.WareHouseCityActivity;
import cn.com.belvotra.library.base.WareHouse.List.WareHouseListActivity;
import cn.com.belvotra.library.base.WareHouse.Province.WareHouseProvinceActivity;
import cn.com.belvotra.library.bean.LocalCityBean;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.testing.AppRun;

/** "Car wanted" for a model with its brand and series: its market quote shows, the request is stored, the success page follows; a model picked in the brand chain loads its quote too, and a picked warehouse goes back to the open form, not to a second empty one. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarPublishActivityTest {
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

    /** Taps the form's warehouse field, picks the first province, city and warehouse; the answer goes to the open form. */
    public static WareHouseBean.WareHouseItem pickWarehouse(ActivityController<? extends Activity> form, int field) throws Exception {
        // Tapping the field starts the province screen. Each screen in the loop is built from the
        // intent started by the step before it, so the list must follow the chain in this order.
        form.get().findViewById(field).performClick();
        for (Class<? extends Activity> step : java.util.Arrays.asList(WareHouseProvinceActivity.class,
                WareHouseCityActivity.class, WareHouseListActivity.class)) {
            tapFirstRow(Robolectric.buildActivity(step, nextStarted()).setup().get(), cn.com.belvotra.library.R.id.rv);
        }
        // The last pick sends its answer as a new intent aimed at the form, not as an activity
        // result.
        Intent back = nextStarted();
        // The answer's target is resolved through the package manager so its class and launch mode
        // can be checked against the manifest.
        ActivityInfo target = AppRun.app().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(form.get().getClass().getName(), target.name);
        // a routed answer reaches the form already open only when the form is its task's single instance
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        // The answer is handed to the form instance that is already running, as a singleTask
        // activity would receive it.
        form.newIntent(back);
        // The picked item is returned from the answer's "仓库信息对象" extra so the caller can compare
        // it with what the form shows.
        return (WareHouseBean.WareHouseItem) back.getSerializableExtra("仓库信息对象");
    }

    @Test
    public void aPrefilledRequestIsPostedWithItsMarketQuote() {
        // Config loading is started and then waited for through isConfig before the form is routed
        // to.
        ConfigManager.getInstance().initData();
        waitFor("the config", () -> ConfigManager.getInstance().isConfig());
        // A bare AppCompatActivity is the caller that publishSeekCar is given.
        AppCompatActivity shop = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavigationExtensionKt.publishSeekCar(shop, "奥迪", "奥迪A4L", "2023款 40 TFSI 时尚动感型", "10101", 32.18, "1", "101");
        SeekCarPublishActivity publish = open(SeekCarPublishActivity.class);
        TextView country = publish.findViewById(R.id.tv_Country);
        // The market quote is filled in after a load, so the test waits until "5.2万" shows.
        waitFor("the market quote", () -> "5.2万".contentEquals(country.getText()));

        // the colour swatches carry no text: the second one is black
        RecyclerView colours = publish.findViewById(R.id.rv_color);
        // Layout creates the swatch view holders so position 1 can be tapped; it is saved as "黑色".
        layout(publish);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        publish.findViewById(R.id.tv_city).performClick();
        // The city screen is never run. receiveResult returns RESULT_OK with a LocalCityBean under
        // "DATA", as if it had been picked.
        Intent toCity = nextStarted();
        LocalCityBean city = new LocalCityBean();
        city.provinceCode = "310000";
        city.cityCode = "310100";
        city.cityName = "上海市";
        shadowOf(publish).receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("DATA", city));
        ((TextView) publish.findViewById(R.id.et_EarnestPrice)).setText("260000");
        publish.findViewById(R.id.tv_commit).performClick();
        // A dialog may or may not appear after commit. When one is showing, its affirm button is
        // tapped so the commit goes on.
        Dialog outOfHours = ShadowDialog.getLatestDialog();
        if (outOfHours != null && outOfHours.isShowing()) {
            outOfHours.findViewById(R.id.tv_Dialog_Affirm).performClick();
        }
        open(SeekCarSuccessActivity.class);

        synchronized (run.server.store()) {
            JsonObject saved = null;
            for (JsonObject s : run.server.store().table("carSearch").values()) {
                // The saved request is found by its userId. If several rows match, the last one
                // iterated is kept.
                if ("5021883260943204002".equals(s.get("userId").getAsString())) saved = s;
            }
            assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", saved.get("modelInfo").getAsString());
            assertEquals("黑色", saved.get("exteriorColor").getAsString());
            assertEquals("上海市", saved.get("city").getAsString());
            assertEquals("260000", saved.get("intentionPrice").getAsString());
            // A new request is stored with status "0".
            assertEquals("0", saved.get("status").getAsString());
        }
    }

    @Test
    public void theModelAndWarehousePickedGoToTheOpenForm() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavigationExtensionKt.publishSeekCar(home);
        // The form is kept as a controller built from the started intent, so later answers can be
        // passed in with newIntent.
        ActivityController<SeekCarPublishActivity> form = Robolectric.buildActivity(SeekCarPublishActivity.class, nextStarted()).setup();
        // The model tap leads into the brand, series and type screens; the first row is picked at
        // each one.
        form.get().findViewById(R.id.tv_Model).performClick();
        tapFirstRow(open(LibBrandActivity.class), R.id.rv);
        tapFirstRow(open(LibSeriesActivity.class), R.id.rv);
        tapFirstRow(open(LibTypeActivity.class), R.id.rv);

        // The type pick comes back as a new intent to the open form, which then loads the market
        // quote for that model.
        form.newIntent(nextStarted());
        TextView country = form.get().findViewById(R.id.tv_Country);
        waitFor("the market quote", () -> "5.2万".contentEquals(country.getText()));
        assertNotNull(AppRun.withText(form.get().findViewById(R.id.ll_JC), "仓库"));
        WareHouseBean.WareHouseItem picked = pickWarehouse(form, R.id.tv_CarPointAddress);
        // The warehouse field must show the address of the item that pickWarehouse returned.
        assertEquals(picked.address, ((TextView) form.get().findViewById(R.id.tv_CarPointAddress)).getText().toString());
    }
}
