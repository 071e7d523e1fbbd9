/*
 * Checks the message list from two entry points: the msg tab of Map2Activity and the bell on the
 * my tab. Both tests tap a message by its text and check what opens. They then read the server's
 * pushMsg table through isRead to confirm the tap marked that message read on the server.
 */
package cn.com.belvotra.map.msg;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** Messages: the user's messages listed; a tapped one is marked read and opens what it is about. */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    private AppRun run;
    private Map2Activity home;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Reads a message's isRead field as an int from the store's pushMsg table while holding the
     * store's lock; both tests expect 1 after the tap.
     */
    private int isRead(String id) {
        synchronized (run.server.store()) {
            return run.server.store().table("pushMsg").get(id).get("isRead").getAsInt();
        }
    }

    @Test
    public void tabMessageOpensItsCar() {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_msg);
        // Tapping the followed-series message opens CarDetailActivity with the car's id in the
        // 车辆详情ID extra.
        clickText(home, "您关注的奥迪A4L有新车源");
        Intent detail = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", detail.getComponent().getClassName());
        assertEquals("6100000000000000006", detail.getStringExtra("车辆详情ID"));
        assertEquals(1, isRead("6200000000000000001"));
    }

    @Test
    public void bellListOpensTheMessagePage() {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        // The looper is drained after switching to the my tab so that its views, iv_msg among
        // them, exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_msg).performClick();
        MsgActivity messages = AppRun.open(MsgActivity.class);
        clickText(messages, "年末促销活动开始了");

        // The notice opens in MsgWebActivity, and the read state is already set when that screen
        // is open, before its page finishes loading.
        MsgWebActivity page = AppRun.open(MsgWebActivity.class);
        assertEquals(1, isRead("6200000000000000002"));
        // The web view's url is polled because the page address is loaded after the activity
        // opens.
        waitFor("the page", () -> "https://www.shop-portal.example:8090/h5/notice/1".equals(((WebView) page.findViewById(R.id.wv_web)).getUrl()));
    }
}
