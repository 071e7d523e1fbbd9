/*
 * Places transport orders through the whole chain of screens. start() takes each next screen from
 * the last started intent, checks its class and builds it through Robolectric. openForm goes from
 * quote to order summary to the fill form. send types the two contacts, commits, and returns the
 * order number from the success screen's intent; each test then reads that order from the store's
 * transportOrder table. One test adds a car through the brand, series and model pickers. The other
 * feeds in two cars directly through new intents, removes the first and edits the one that is
 * left.
 */
package com.android.logistics.lgt_1_Fill;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.android.logistics.R;
import com.android.logistics.Main.LgtMainActivity;
import com.android.logistics.lgt_0_place.PlaceOrderActivity;
import com.android.logistics.lgt_2_Success.LgtOrderSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Brand_Series_Type.LibBrandActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibSeriesActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibTypeActivity;
import cn.com.belvotra.library.extension.CAR_SIZE;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.testing.AppRun;

/** Placing a transport order: quote -> order summary -> sender, receiver and a car picked by brand/series/model -> success. */
@RunWith(RobolectricTestRunner.class)
public class PlaceTransportOrderTest {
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
     * Fails at once if the next started screen is not the expected class; setup() then runs the
     * activity through create, start and resume until it is visible.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The quoted route's order summary, then the form for sender, receiver and cars. */
    private static ActivityController<FillLogisticsInfoActivity> openForm() {
        ARouterUtils.navigation("/logistics/Main/LgtMainActivity");
        LgtMainActivity quote = AppRun.open(LgtMainActivity.class);
        waitFor("the regions", () -> ConfigManager.getInstance().isConfig());
        click(quote, R.id.tv_logistics_search);
        // The order summary screen is needed only for its commit, which starts the fill form.
        click(start(PlaceOrderActivity.class).get(), R.id.tv_commit);
        return start(FillLogisticsInfoActivity.class);
    }

    /** Fills in sender and receiver, sends the form and returns the order number the success screen gets. */
    private static String send(ActivityController<FillLogisticsInfoActivity> fill) {
        type(fill.get(), R.id.et_Name_UP, "李娜");
        type(fill.get(), R.id.et_Phone_UP, "13800000002");
        type(fill.get(), R.id.et_Name_DOWN, "钱进");
        type(fill.get(), R.id.et_Phone_DOWN, "13700000066");
        // Commit is tapped only after all four contact fields are filled; the success screen's
        // start is then taken as the next intent.
        click(fill.get(), R.id.tv_commit);

        Intent success = nextStarted();
        assertEquals(LgtOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The order number comes from the success intent's extra and serves as the key into
        // transportOrder.
        return success.getStringExtra("物流_订单号");
    }

    @Test
    public void placesAnOrderForTheQuotedRoute() {
        ActivityController<FillLogisticsInfoActivity> fill = openForm();

        // tv_carH2 opens the car screen for a new car row.
        click(fill.get(), R.id.tv_carH2);
        ActivityController<AddCarInfoActivity> car = start(AddCarInfoActivity.class);
        click(car.get(), R.id.tv_CarSeries);
        // Each picker screen is answered by tapping its first row, which starts the next picker in
        // turn.
        tapFirstRow(start(LibBrandActivity.class).get(), cn.com.belvotra.library.R.id.rv);
        tapFirstRow(start(LibSeriesActivity.class).get(), cn.com.belvotra.library.R.id.rv);
        tapFirstRow(start(LibTypeActivity.class).get(), cn.com.belvotra.library.R.id.rv);
        // Picking a model starts AddCarInfoActivity again; newIntent delivers that intent to the
        // existing controller, so the car screen being edited is reused rather than rebuilt.
        Intent picked = nextStarted();
        assertEquals(AddCarInfoActivity.class.getName(), picked.getComponent().getClassName());
        car.newIntent(picked);
        click(car.get(), R.id.tv_CarModel);
        AppRun.layout(car.get());
        // The model tap shows a picker in the window; after a layout pass, its confirm button
        // accepts the choice shown, which the stored carSize "1" reflects.
        AppRun.pickerConfirm(car.get().getWindow().getDecorView()).performClick();
        // One tap on iv_Add; with the stored quantity of 2 below, the count started at 1.
        click(car.get(), R.id.iv_Add);
        type(car.get(), R.id.et_Price, "150000");
        click(car.get(), R.id.tv_commit);
        Intent carBack = nextStarted();
        assertEquals(FillLogisticsInfoActivity.class.getName(), carBack.getComponent().getClassName());
        // The car screen sends its result back as a started intent for the form, and newIntent
        // hands it to the open form as a new car row.
        fill.newIntent(carBack);

        String orderNo = send(fill);
        synchronized (run.server.store()) {
            JsonObject order = run.server.store().table("transportOrder").get(orderNo);
            assertEquals(301, order.get("orderStatus").getAsInt());
            assertEquals("5021883260943204002", order.get("userId").getAsString());
            assertEquals("110100", order.get("startingCityId").getAsString());
            assertEquals("610100", order.get("targetCityId").getAsString());
            JsonObject first = order.getAsJsonArray("logisticsOrderCarList").get(0).getAsJsonObject();
            assertEquals(2, first.get("quantity").getAsInt());
            assertEquals("1", first.get("carSize").getAsString());
            assertEquals("钱进", order.getAsJsonObject("receivePerson").get("name").getAsString());
        }
    }

    /** A car as the car screen sends it back for a new row. */
    private static Intent newCar(String series, String seriesId) {
        // Builds the car with a count of 1 and the small size, put under 物流_托运汽车信息 so that
        // newIntent on the form adds it as a row.
        TransportInfo.TransportCarInfo car = new TransportInfo.TransportCarInfo();
        car.carBrand = "宝马";
        car.carSeries = series;
        car.carSeriesId = seriesId;
        car.carSize = CAR_SIZE.MIN;
        car.carSizeName = "小型车";
        car.valuation = "150000";
        car.carCount = 1;
        return new Intent().putExtra("物流_托运汽车信息", car);
    }

    @Test
    public void editsTheCarLeftAfterTheFirstIsRemoved() {
        ActivityController<FillLogisticsInfoActivity> fill = openForm();
        // Two new intents add two rows, 3系 and then 5系, without opening the car screen.
        fill.newIntent(newCar("3系", "9001"));
        fill.newIntent(newCar("5系", "9002"));

        LinearLayout cars = fill.get().findViewById(R.id.ll_cars);
        // Removing row 0 asks for confirmation, and confirmDialog accepts it.
        cars.getChildAt(0).findViewById(R.id.iv_close).performClick();
        AppRun.confirmDialog();
        // After the removal, child 0 is the 5系 row, so tapping its tv_cars edits the car that is
        // left.
        cars.getChildAt(0).findViewById(R.id.tv_cars).performClick();
        ActivityController<AddCarInfoActivity> car = start(AddCarInfoActivity.class);
        // iv_Add raises that car's count from newCar's 1 to 2.
        click(car.get(), R.id.iv_Add);
        click(car.get(), R.id.tv_commit);
        // The edited car comes back as the next started intent and is handed to the form.
        fill.newIntent(nextStarted());

        String orderNo = send(fill);
        synchronized (run.server.store()) {
            JsonObject order = run.server.store().table("transportOrder").get(orderNo);
            // One car is left, the 5系 one with its series id and raised count, which shows the
            // edit went to the remaining row and not to the removed one.
            assertEquals(1, order.getAsJsonArray("logisticsOrderCarList").size());
            JsonObject only = order.getAsJsonArray("logisticsOrderCarList").get(0).getAsJsonObject();
            assertEquals("5系", only.get("carSeries").getAsString());
            assertEquals("9002", only.get("carSeriesId").getAsString());
            assertEquals(2, only.get("quantity").getAsInt());
        }
    }
}
