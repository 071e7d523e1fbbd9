/*
 * Opens the car-source map from the home page's map icon and checks its markers, a marker's tap,
 * and the bell. AppRun.open picks up the MapActivity that the click started. The test then polls
 * the window's view tree until a marker's text appears, because markers show only after the map's
 * data loads.
 */
package cn.com.belvotra.map.main;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.R;
import cn.com.belvotra.testing.AppRun;

/** The car-source map the home page's map icon opens: the car sources near the city as markers; a marker opens its dealer; the bell opens the messages. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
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
    public void nearbyCarSourcesAreMarkedAndOpenTheirDealer() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_map).performClick();
        MapActivity map = AppRun.open(MapActivity.class);

        // the two Beijing car sources; the Shanghai one is out of the 150 km radius
        waitFor("the markers", () -> AppRun.withText(map.getWindow().getDecorView(), "奥迪A4L 32.18") != null);
        assertNotNull(AppRun.withText(map.getWindow().getDecorView(), "奥迪Q5L 40.58"));

        View marker = AppRun.withText(map.getWindow().getDecorView(), "奥迪A4L 32.18");
        while (!marker.hasOnClickListeners()) marker = (View) marker.getParent();
        marker.performClick();
        Intent dealer = nextStarted();
        assertEquals("com.android.cardealer.detail.CarDealerDetailActivity", dealer.getComponent().getClassName());
        // The dealer's id travels in the 车商ID extra as a string.
        assertEquals("7100000000000000001", dealer.getStringExtra("车商ID"));

        // The bell is the map screen's own iv_msg view, and its tap starts MsgActivity.
        map.findViewById(R.id.iv_msg).performClick();
        assertEquals("cn.com.belvotra.map.msg.MsgActivity", nextStarted().getComponent().getClassName());
    }
}
