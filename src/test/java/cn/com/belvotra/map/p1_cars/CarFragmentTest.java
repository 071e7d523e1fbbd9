/*
 * Tests the car-source map's filter and a supervising dealer's panel. setUp logs in, opens
 * MapActivity from the home page's map icon, and waits until both a car marker and the 星途汽车 marker
 * show. Every test therefore starts from a loaded map. The filter test picks the first hot brand,
 * its first series and that series' first type, confirms, and waits for the Q5L marker to go while
 * the A4L marker stays. The dealer test finds BrotherFragment by its class-name tag and checks its
 * first series and the extras of the ask-price Intent.
 */
package cn.com.belvotra.map.p1_cars;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.shows;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.widget.Fragment.BrotherFragment;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.map.main.MapActivity;
import cn.com.belvotra.testing.AppRun;

/** The car-source map's filter narrows its cars; a supervising dealer's marker opens its brands, whose 询价 opens the seek-car form. */
@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {
    private AppRun run;
    private MapActivity map;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_map).performClick();
        map = AppRun.open(MapActivity.class);
        waitFor("the markers", () -> shows(map, "奥迪Q5L 40.58") && shows(map, "星途汽车"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theFilterNarrowsTheCars() {
        clickText(map, "筛选");
        // The hot-brand view is polled until it exists and has more than one child, since it is
        // filled only after 筛选 opens the panel.
        waitFor("the hot brands", () -> map.findViewById(R.id.ylFlowerView) != null
                && ((ViewGroup) map.findViewById(R.id.ylFlowerView)).getChildCount() > 1);
        ((ViewGroup) map.findViewById(R.id.ylFlowerView)).getChildAt(0).performClick();
        LinearLayout series = map.findViewById(R.id.ll_Series);
        // The series list of the chosen brand also fills later, so its child count is polled
        // before the first row is tapped.
        waitFor("the brand's series", () -> series.getChildCount() > 0);
        series.getChildAt(0).performClick();
        ((ViewGroup) series.getChildAt(0).findViewById(R.id.ll_Type)).getChildAt(0).performClick();
        map.findViewById(R.id.tv_Confirm).performClick();

        // Waiting for the Q5L marker to disappear, then checking the A4L one remains, shows the
        // filter dropped other models rather than clearing the map.
        waitFor("the other models' cars gone", () -> !shows(map, "奥迪Q5L 40.58"));
        assertTrue(shows(map, "奥迪A4L 32.18"));
    }

    @Test
    public void aBrotherOpensItsBrandsAndAsksForAModel() {
        clickText(map, "星途汽车");
        // The panel is found by the tag equal to BrotherFragment's class name; requireView below
        // needs its view to exist.
        Fragment brother = map.getSupportFragmentManager().findFragmentByTag(BrotherFragment.class.getName());
        waitFor("the first brand's series", () -> {
            // The map is laid out again on each poll before the series list's child count is read.
            AppRun.layout(map);
            return ((LinearLayout) brother.requireView().findViewById(R.id.ll_Series)).getChildCount() > 0;
        });
        assertEquals("星途汽车", ((TextView) brother.requireView().findViewById(R.id.tv_brother)).getText().toString());
        LinearLayout series = brother.requireView().findViewById(R.id.ll_Series);
        assertEquals("奥迪A4L", ((TextView) series.getChildAt(0).findViewById(R.id.tv_SeriesName)).getText().toString());

        brother.requireView().findViewById(R.id.tv_ask_price).performClick();
        Intent form = nextStarted();
        assertEquals("com.android.seekcar.publish.SeekCarPublishActivity", form.getComponent().getClassName());
        // Brand and series ids are passed to the form as strings: 1 for the brand and 101 for the
        // 奥迪A4L series shown first.
        assertEquals("1", form.getStringExtra("寻车_品牌ID"));
        assertEquals("101", form.getStringExtra("寻车_车系ID"));
    }
}
