/*
 * Tests the warehouse picker, which goes from province to city to warehouse list and back to the
 * car detail screen that started it. The main test builds each screen from the intent the previous
 * first-row tap started and checks the province and city ids carried forward. It then compares the
 * returned warehouse item with its row in the server store. A second test opens the list directly
 * for one city id and waits for the empty view.
 */
package cn.com.belvotra.library.base.WareHouse;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.WareHouse.City.WareHouseCityActivity;
import cn.com.belvotra.library.base.WareHouse.List.WareHouseListActivity;
import cn.com.belvotra.library.base.WareHouse.Province.WareHouseProvinceActivity;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.testing.AppRun;

/** Province (each row one line on the screen), then city, then warehouse: the chosen warehouse goes to the car detail that asked. */
@RunWith(RobolectricTestRunner.class)
public class WareHousePickerTest {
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

    @Test
    public void chosenWarehouseGoesBackToTheCarDetail() {
        Bundle extras = new Bundle();
        extras.putString("跳转来源", "/carshop/CarDetailActivity");
        WareHouseProvinceActivity provinces = Robolectric.buildActivity(WareHouseProvinceActivity.class,
                new Intent().putExtras(extras)).setup().get();
        RecyclerView rows = provinces.findViewById(R.id.rv);
        // More than one province is needed so that row 1 exists; layout then gives the rows real
        // sizes, since unlaid views report a height of 0.
        waitFor("the provinces", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        AppRun.layout(provinces);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 must have nonzero height and its bottom must stay below 1920, so at least two rows
        // fit within that span.
        assertTrue(second.getHeight() > 0 && second.getBottom() < 1920);
        tapFirstRow(provinces, R.id.rv);

        Intent toCities = nextStarted();
        // The first province row must carry "110000" and the first city row "110100", which ties
        // the test to the order of the seeded rows.
        assertEquals("110000", toCities.getStringExtra("仓库_省ID"));
        WareHouseCityActivity cities = Robolectric.buildActivity(WareHouseCityActivity.class, toCities).setup().get();
        tapFirstRow(cities, R.id.rv);

        Intent toList = nextStarted();
        assertEquals("110100", toList.getStringExtra("仓库_城市ID"));
        WareHouseListActivity list = Robolectric.buildActivity(WareHouseListActivity.class, toList).setup().get();
        tapFirstRow(list, R.id.rv);

        Intent back = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", back.getComponent().getClassName());
        // The pick comes back serialized; its id keys the store's warehouse table, and a missing
        // row would leave stored null and make the next line throw.
        WareHouseBean.WareHouseItem item = (WareHouseBean.WareHouseItem) back.getSerializableExtra("仓库信息对象");
        synchronized (run.server.store()) {
            com.google.gson.JsonObject stored = run.server.store().table("warehouse").get(item.id);
            assertEquals(stored.get("locationAddress").getAsString(), item.address);
            // The warehouse must belong to the city chosen above.
            assertEquals("110100", stored.get("cityId").getAsString());
        }
    }

    @Test
    public void aCityWithoutWarehousesShowsTheEmptyView() {
        Bundle extras = new Bundle();
        extras.putString("跳转来源", "/carshop/CarDetailActivity");
        // A city id handed straight to the list, skipping the province and city screens; the test
        // expects no warehouse for it.
        extras.putString("仓库_城市ID", "440300");
        WareHouseListActivity list = Robolectric.buildActivity(WareHouseListActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // The view is looked up on every poll and must exist and be shown; isShown is true only
        // when every ancestor is visible too.
        waitFor("the empty view", () -> list.findViewById(R.id.tv_emptyTips) != null && list.findViewById(R.id.tv_emptyTips).isShown());
    }
}
