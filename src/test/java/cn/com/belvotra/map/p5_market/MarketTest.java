/*
 * Tests market quotes in MarketMainActivity. setUp reaches it by tapping the home page's 行情 tile
 * and building the activity from the started Intent, keeping its ActivityController. The kept
 * controller lets the main-brand test deliver the brand screen's return Intent through newIntent.
 * quotesShown reads the item count of the ylDragView list's adapter. The search test types into
 * SearchActivity, taps the first result, and checks the MarketActivity title and its single quote.
 */
package cn.com.belvotra.map.p5_market;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.map.p5_market.activity.MarketActivity;
import cn.com.belvotra.map.p5_market.activity.MarketMainActivity;
import cn.com.belvotra.map.p5_market.brand.BrandActivity;
import cn.com.belvotra.search.main.SearchActivity;
import cn.com.belvotra.testing.AppRun;

/** Market quotes: those of the followed brands, a new main brand chosen and saved, one model's quotes found by search. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private AppRun run;
    private ActivityController<MarketMainActivity> market;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(home, "行情");
        // Building from nextStarted gives the activity the same Intent, extras included, that the
        // tile produced.
        market = Robolectric.buildActivity(MarketMainActivity.class, nextStarted()).setup();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Counts the adapter's items rather than the row views laid out, so rows off screen are
     * counted too.
     */
    private int quotesShown() {
        return ((RecyclerView) market.get().findViewById(R.id.ylDragView)).getAdapter().getItemCount();
    }

    @Test
    public void mainBrandChosenAndSaved() {
        // Two quotes for the followed brand must show before the main brand is changed.
        waitFor("the followed brand's quotes", () -> quotesShown() == 2);

        market.get().findViewById(R.id.tv_SelectMainBrand).performClick();
        BrandActivity brands = AppRun.open(BrandActivity.class);
        clickText(brands, "宝马");
        // The title's right-hand view confirms the choice by starting MarketMainActivity again
        // rather than only returning.
        brands.findViewById(R.id.tv_common_title_right).performClick();

        Intent back = nextStarted();
        assertEquals(MarketMainActivity.class.getName(), back.getComponent().getClassName());
        // The Intent that confirmation started is delivered to the kept activity, as when an
        // existing screen is brought back with a new Intent.
        market.newIntent(back);
        synchronized (run.server.store()) {
            // After 宝马 is saved, the server's mainBrand table holds two rows.
            assertEquals(2, run.server.store().table("mainBrand").size());
        }
        // The ll_MainBrand row shows one child per main brand, two in this case.
        assertEquals(2, ((ViewGroup) market.get().findViewById(R.id.ll_MainBrand)).getChildCount());
    }

    @Test
    public void searchedModelOpensItsQuotes() {
        market.get().findViewById(R.id.tv_Search).performClick();
        SearchActivity search = AppRun.open(SearchActivity.class);
        ((TextView) search.findViewById(cn.com.belvotra.search.R.id.et_search)).setText("Q5L");
        // tapFirstRow taps the first row of the search result list, which starts the model's quote
        // screen.
        tapFirstRow(search, cn.com.belvotra.search.R.id.rv);

        MarketActivity model = AppRun.open(MarketActivity.class);
        assertEquals("2023款 40 TFSI 时尚动感型", ((TextView) model.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView quotes = model.findViewById(R.id.ylDragView);
        // The model's quotes load after the screen opens, so the test polls until the list holds
        // exactly one.
        waitFor("the model's quote", () -> quotes.getAdapter().getItemCount() == 1);
    }
}
