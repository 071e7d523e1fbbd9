package cn.com.belvotra.map.main;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.R;
import cn.com.belvotra.testing.AppRun;

/** The home screen offers the home tab's own search and city, which work; none of its taps throws. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchBarTest {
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
    public void searchAndCityAreTheHomeTabs() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppRun.shows(home, "搜索"));
        clickText(home, "城市");
        home.findViewById(R.id.ll_CitySearch).performClick();
        assertEquals("cn.com.belvotra.search.main.SearchActivity", nextStarted().getComponent().getClassName());
    }
}
