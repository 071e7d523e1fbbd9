/*
 * Tests the search screen reached from the home page's city search view. The first test types a
 * brand and series, waits for three model rows, and taps the first. It then checks the SPUtils
 * history stored under the user id, and the single car source and city line shown by
 * SearchResultMapActivity. The second test seeds the history and reads the activity's linkedList
 * and tv_Delete fields through AppRun.field. It clears the history and checks the list stays empty
 * after a pause and resume.
 */
package cn.com.belvotra.search.main;

import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.map.searchResult.SearchResultMapActivity;
import cn.com.belvotra.search.R;
import cn.com.belvotra.testing.AppRun;

/**
 * The home page's search: typing finds models, the picked one is kept in the history and opens the
 * map result with the car sources of that model near the city.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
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
    public void pickedModelOpensTheMapResult() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(cn.com.belvotra.map.R.id.ll_CitySearch).performClick();
        SearchActivity search = AppRun.open(SearchActivity.class);

        ((TextView) search.findViewById(R.id.et_search)).setText("奥迪 A4L");
        RecyclerView results = search.findViewById(R.id.rv);
        // Results arrive after the text is set, so the adapter's count is polled until it reaches
        // three models.
        waitFor("three A4L models", () -> results.getAdapter().getItemCount() == 3);
        tapFirstRow(search, R.id.rv);
        // The history is stored as a JSON array string in the preferences named by the user id;
        // after one pick it holds only the typed text.
        assertEquals("[\"奥迪 A4L\"]", SPUtils.getInstance(RxUtils.getUserId()).getString("SearchHistory"));

        SearchResultMapActivity result = AppRun.open(SearchResultMapActivity.class);
        RecyclerView cars = result.findViewById(cn.com.belvotra.map.R.id.rv);
        // model 10101 has one car source near Beijing (the other is in Shanghai)
        waitFor("the model's car sources", () -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 1);
        ViewGroup cities = result.findViewById(cn.com.belvotra.map.R.id.ll_city);
        // The first city row joins the city name and its car-source count: 北京市 with 1.
        assertEquals("北京市 1台", ((TextView) cities.getChildAt(0)).getText().toString());
    }

    @Test
    public void clearedHistoryStaysClearedOnReturn() {
        // The history is written before the activity is built, so the screen starts with one saved
        // entry.
        SPUtils.getInstance(RxUtils.getUserId()).put("SearchHistory", "[\"奥迪 A4L\"]");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // The test keeps the activity's own list object, so the later size check sees whatever the
        // screen does to that list after resuming.
        List<?> history = (List<?>) AppRun.field(search, "linkedList");
        assertEquals(1, history.size());

        ((View) AppRun.field(search, "tv_Delete")).performClick();
        // A pause followed by a resume stands for leaving the screen and coming back; the held
        // list must still be empty afterwards.
        controller.pause().resume();
        assertEquals(0, history.size());
    }
}
