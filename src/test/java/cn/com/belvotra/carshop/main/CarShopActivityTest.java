/*
 * Routes to the car-source list with a brand, series, model and model ID, as the search does, and
 * checks both outcomes. When cars match, position 0 is a market header with the guidance price and
 * model name, each matching car follows, and a car row opens its detail. When none match, an empty
 * view offers seek-car. Its button starts the publish screen with the series and model ID carried
 * over.
 */
package cn.com.belvotra.carshop.main;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The car-source list as the search opens it: filtered rows with the market header, or the offer to seek the car. */
@RunWith(RobolectricTestRunner.class)
public class CarShopActivityTest {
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

    /**
     * Each argument goes under its own 车源列表 key; the screen is opened from the intent the route
     * started.
     */
    private static CarShopActivity search(String brand, String series, String model, String modelId) {
        Bundle bundle = new Bundle();
        bundle.putString("车源列表_车品牌", brand);
        bundle.putString("车源列表_车系", series);
        bundle.putString("车源列表_车型", model);
        bundle.putString("车源列表_车型ID", modelId);
        ARouterUtils.navigation("/carshop/CarShopActivity", bundle);
        return open(CarShopActivity.class);
    }

    @Test
    public void filteredCarsWithTheMarketOpenTheirDetail() {
        CarShopActivity list = search("奥迪", "奥迪A4L", "2023款 40 TFSI 时尚动感型", "10101");
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("the cars", () -> rv.getAdapter().getItemCount() > 0);
        // 5 rows: position 0 is the header and positions 1 to 4 are the four matching cars.
        assertEquals("the market header and 4 cars", 5, rv.getAdapter().getItemCount());
        AppRun.layout(list);
        TextView guidance = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_guidancePrice);
        // The header's price reads 指导价 followed by the amount in 万, here 32.18万.
        assertEquals("指导价32.18万", guidance.getText().toString());
        // Looked up over the whole list after layout, tv_brand resolves to the first such view,
        // the header's model name.
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", ((TextView) rv.findViewById(R.id.tv_brand)).getText().toString());

        // Position 1 is the first car row, not the header, and it must open car
        // 6100000000000000002.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", detail.getComponent().getClassName());
        assertEquals("6100000000000000002", detail.getStringExtra("车辆详情ID"));
    }

    @Test
    public void noCarOffersToSeekItPrefilled() {
        CarShopActivity list = search("奔驰", "奔驰GLC", "2023款 GLC 300 L 4MATIC 动感型", "30201");
        // The empty result is detected by the seek-car button becoming shown; isShown also
        // requires every parent to be visible.
        waitFor("the empty result", () -> list.findViewById(R.id.tv_seekCar).isShown());
        // Only the brand/series/ prefix of the tip is checked.
        assertTrue(((TextView) list.findViewById(R.id.tv_emptyTips)).getText().toString().contains("奔驰/奔驰GLC/"));

        list.findViewById(R.id.tv_seekCar).performClick();
        Intent publish = nextStarted();
        assertEquals("com.android.seekcar.publish.SeekCarPublishActivity", publish.getComponent().getClassName());
        // The series and model ID reach the publish screen under 寻车 keys, so its form starts
        // filled.
        assertEquals("奔驰GLC", publish.getStringExtra("寻车_车系"));
        assertEquals("30201", publish.getStringExtra("寻车_车型ID"));
    }
}
