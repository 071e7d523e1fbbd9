/*
 * Drives the home tab of a logged-in Map2Activity. setUp starts the run, logs in with home data,
 * builds the activity and drains the main looper. Each test then taps a visible text with
 * clickText and checks the class and extras of the Intent that nextStarted returns for that tap.
 */
package cn.com.belvotra.map.fragment;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** The home tab: its function tiles open the screens their ids name; a recommended car opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppRun run;
    private Map2Activity home;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
        home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        // Idling the main looper runs the work posted while the activity starts, so the tiles and
        // recommended cars exist before clickText looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Stopping the run after every test keeps one test's login and server state out of the
        // next.
        run.stop();
    }

    @Test
    public void functionTilesOpenTheirScreens() {
        clickText(home, "行情");
        assertEquals("cn.com.belvotra.map.p5_market.activity.MarketMainActivity", nextStarted().getComponent().getClassName());
        clickText(home, "资讯");
        assertEquals("cn.com.belvotra.map.p3_news.NewsActivity", nextStarted().getComponent().getClassName());
        clickText(home, "盘库");
        assertEquals("com.android.LoginActivity", nextStarted().getComponent().getClassName());
        clickText(home, "云仓");
        Intent web = nextStarted();
        assertEquals("cn.com.belvotra.library.web.SimpleWebActivity", web.getComponent().getClassName());
        // The web tile's address ends with the current app token, so the expected string is built
        // from the same UserManagerUtils state the tap read.
        assertEquals("https://www.shop-portal.example:8090/h5/cloudWarehouse/" + cn.com.belvotra.library.user.UserManagerUtils.getInstance().getAppInfo().token, web.getStringExtra("网页网址"));
    }

    @Test
    public void recommendedCarOpensItsDetail() {
        clickText(home, "奥迪 奥迪Q5L 2023款 40 TFSI 时尚动感型");
        Intent detail = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", detail.getComponent().getClassName());
        assertEquals("6100000000000000007", detail.getStringExtra("车辆详情ID"));
    }
}
