/*
 * Checks a dealer's store page against a fake server's store. Each test edits the store's car
 * sources under its lock, opens the page through the router, and polls until the app's
 * asynchronous loads have filled the views. The first test checks the store's own car rows, what
 * the rows show, and where they lead. It then follows the hidden "more" link to the car list and
 * the car detail. The second test checks the brand chips and how tapping a chip filters the car
 * source list below them.
 */
package com.android.cardealer.detail;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cardealer.R;
import com.android.cardealer.carlist.CarListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.com.belvotra.carshop.detail.CarDetailActivity;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** A dealer's store: its name, address and cars (the float, the distance and freight from the user's dealer; a car opens its detail); its car list ("more") lists the dealer's car sources (name, price in 10k yuan); the brand chips (its cars' brands) stand side by side, and a chip shows that brand's cars (price in yuan). */
@RunWith(RobolectricTestRunner.class)
public class CarDealerDetailActivityTest {
    /**
     * Replaced in setUp and stopped in tearDown, so each test starts from a freshly seeded store
     * and login.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Logs in with the phone number; the first test switches to another account before it
        // opens the page.
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStoreShowsTheDealerAndItsCars() {
        run.loginAs("13800000002"); // the Shanghai dealer looks at the Beijing store
        synchronized (run.server.store()) { // its A4L priced at a guide price of 22.99万 (× 10000 is 229899.99999999997)
            // Both fields change inside one lock on the store, so a request served meanwhile never
            // sees the new guide price without the new price.
            run.server.store().table("carSource").get("6100000000000000006").addProperty("guidingPrice", 22.99);
            run.server.store().table("carSource").get("6100000000000000006").addProperty("price", 229900);
        }
        Bundle store = new Bundle();
        // The page reads the dealer to show from this extra key; a wrong key would leave the page
        // with no dealer to load.
        store.putString("车商ID", "7100000000000000001");
        ARouterUtils.navigation("/cardealer/detail/CarDealerDetailActivity", store);
        // Hands back the activity the navigation call above started, so its views can be queried
        // directly.
        CarDealerDetailActivity dealer = open(CarDealerDetailActivity.class);
        LinearLayout cars = dealer.findViewById(R.id.ll_zg);
        // The rows arrive asynchronously, so every later lookup by child index waits for all three
        // rows to be added.
        waitFor("the dealer's cars", () -> cars.getChildCount() == 3);
        assertEquals("北京星途汽车贸易有限公司", ((TextView) dealer.findViewById(R.id.tv_carDealerName)).getText().toString());
        assertEquals("北京市朝阳区东坝南二街 1 号", ((TextView) dealer.findViewById(R.id.tv_carDealerAddress)).getText().toString());
        // The guide price is 35.38万 and the row sits 4.10万 below it; 35.38 − 4.10 = 31.28, the
        // price the car list's first row shows later.
        assertEquals("指导价：35.38万 | 下4.10万", ((TextView) cars.getChildAt(0).findViewById(R.id.car_item_advice_price)).getText().toString());
        // This is the A4L edited above: the row shows the guide price alone with no "下" part,
        // although 22.99 × 10000 falls a hair below the 229900 price.
        assertEquals("指导价：22.99万", ((TextView) cars.getChildAt(2).findViewById(R.id.car_item_advice_price)).getText().toString());
        assertEquals("距当前位置：1070公里", ((TextView) cars.getChildAt(0).findViewById(R.id.car_item_distance)).getText().toString());
        assertEquals("物流费约为：¥1900", ((TextView) cars.getChildAt(0).findViewById(R.id.car_item_logistics_price)).getText().toString());
        layout(dealer); // on a 360dp phone the row's last line shows its freight and time
        // A zero width would mean the view was squeezed out of the 360dp row, so both the freight
        // and the time views must get real space.
        assertTrue(cars.getChildAt(0).findViewById(R.id.car_item_logistics_price).getWidth() > 0 && cars.getChildAt(0).findViewById(R.id.car_item_dealers_time).getWidth() > 0);
        // Tapping the row must open the detail screen of that same car, whose title loads
        // asynchronously.
        cars.getChildAt(0).performClick();
        TextView shown = open(CarDetailActivity.class).findViewById(cn.com.belvotra.carshop.R.id.car_detail_title);
        waitFor("the dealer's car", () -> "奔驰C级 2023款 C 260 L".equals(shown.getText().toString()));

        // one page of cars, so "more" is hidden; its handler sends the list's intent all the same
        assertEquals(View.GONE, dealer.findViewById(R.id.tv_zgMore).getVisibility());
        // The click still works on a view that is GONE, which lets the test reach the list's
        // handler.
        dealer.findViewById(R.id.tv_zgMore).performClick();
        CarListActivity list = open(CarListActivity.class);
        tapFirstRow(list, R.id.rv);
        View row = ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("奔驰 2023款 C 260 L", ((TextView) row.findViewById(R.id.car_item_title)).getText().toString());
        assertEquals("31.28万", ((TextView) row.findViewById(R.id.car_item_price)).getText().toString());
        // The intent that tapping the list's first row started; its component and extra show which
        // screen opens and for which car.
        Intent car = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", car.getComponent().getClassName());
        synchronized (run.server.store()) {
            // Looks up the car by the id the intent carries and checks that the car belongs to
            // this dealer.
            assertEquals("北京星途汽车贸易有限公司", run.server.store().table("carSource")
                    .get(car.getStringExtra("车辆详情ID")).get("partyName").getAsString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBrandChipShowsThatBrandsCars() {
        synchronized (run.server.store()) { // the dealer publishes a BMW
            // Copies an existing car source so that the store's original entry stays unchanged.
            JsonObject bmw = run.server.store().table("carSource").get("6100000000000000003").deepCopy();
            // Assigning the copy to this dealer adds one car of a new brand to the store: four
            // cars in three brands.
            bmw.addProperty("partyId", "7100000000000000001");
            // Stored under a new id, so it is added beside the other car sources and replaces none
            // of them.
            run.server.store().table("carSource").put("6100000000000000009", bmw);
        }
        Bundle store = new Bundle();
        store.putString("车商ID", "7100000000000000001");
        ARouterUtils.navigation("/cardealer/detail/CarDealerDetailActivity", store);
        CarDealerDetailActivity dealer = open(CarDealerDetailActivity.class);
        RecyclerView brands = dealer.findViewById(R.id.rv_brand);
        RecyclerView cars = dealer.findViewById(R.id.rv_carsource);
        // Both adapters load on their own, so the wait lasts until both counts are reached.
        waitFor("the dealer's brands and cars", () -> brands.getAdapter().getItemCount() == 3 && cars.getAdapter().getItemCount() == 4);

        // on a 360x640dp phone (1080x1920 px) the chips and the list below the store's own rows can be scrolled to
        layout(dealer);
        View part = dealer.findViewById(R.id.fl_content_dealer);
        // Scrolls the store's content part fully into view before any position is measured.
        part.requestRectangleOnScreen(new Rect(0, 0, part.getWidth(), part.getHeight()), true);
        for (View shown : new View[]{brands, cars}) {
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            // Each list must be laid out with a height and must lie within the 1920 px screen
            // height (640dp × 3 at xxhdpi).
            assertTrue(shown.getHeight() > 0 && at[1] >= 0 && at[1] + shown.getHeight() <= 1920);
        }
        View first = brands.findViewHolderForAdapterPosition(0).itemView;
        View second = brands.findViewHolderForAdapterPosition(1).itemView;
        // The second chip starts at or after the first chip's right edge and ends inside the list:
        // the chips stand in one row.
        assertTrue(second.getLeft() >= first.getRight() && second.getRight() <= brands.getWidth());
        assertEquals("宝马", ((TextView) second.findViewById(R.id.tv)).getText().toString());
        first.performClick();
        // Tapping the first chip cuts the list from four cars to that brand's two.
        waitFor("the brand's cars", () -> cars.getAdapter().getItemCount() == 2);
        layout(dealer);
        TextView car = cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.car_item_title);
        assertEquals("奥迪Q5L 2023款 40 TFSI 时尚动感型", car.getText().toString());
        // Unlike the store's own rows, which show prices in 万, this list shows the whole price in
        // yuan with a thousands separator.
        assertEquals("¥ 368,000", ((TextView) cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.car_item_price)).getText().toString());
    }
}
