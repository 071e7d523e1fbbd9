/*
 * Launches Car99SplashActivity from three prior states and follows where it sends the user. With
 * no version code stored it opens the guide, and tapping through its three pages stores the app's
 * version code and leads to login. With the version stored and a saved session whose token the
 * stub server issued, the home map screen starts and the user info stays. With the version stored
 * and no session, login starts.
 */
package cn.com.belvotra.splash;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.login.sap.LibLoginActivity;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.user.VersionCodeUtils;
import cn.com.belvotra.testing.AppRun;
import cn.com.belvotra.welCome.WelcomeActivity;

/** The launcher screen and the guide: where a first run, a returning user and a new session go. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        // setup runs create, start and resume; open then fails unless the splash's next started
        // intent is the guide.
        Robolectric.buildActivity(Car99SplashActivity.class).setup();
        WelcomeActivity guide = open(WelcomeActivity.class);

        ViewPager pager = guide.findViewById(cn.com.belvotra.car99.R.id.viewPager);
        // Each tap on the current page must move the pager on by one, so the loop checks pages 0,
        // 1 and 2 in turn, and the third tap leaves the guide.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Pages get no position until laid out, and page() finds a page by its left edge, so
            // the guide is measured at 1080x1920 before each search.
            AppRun.layout(guide);
            page(pager, page).performClick();
        }

        // The other two tests store this same value before launching, which is what takes them
        // past the guide.
        assertEquals(AppUtils.getAppVersionCode(), VersionCodeUtils.getInstance().getVersionCode());
        open(LibLoginActivity.class);
    }

    /** The page laid out at the given position (each page lies one pager width further on). */
    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " is not laid out");
    }

    @Test
    public void savedSessionIsCheckedWithTheServerAndOpensHome() {
        VersionCodeUtils.getInstance().putVersionCode(AppUtils.getAppVersionCode());
        AppInfo saved = new AppInfo();
        // A token the stub server issued, so the splash's check of the saved session with the
        // server can succeed.
        saved.token = run.server.loginToken("13800000001");
        saved.userData = new UserInfo();
        saved.userData.mobile = "13800000001";
        UserManagerUtils.getInstance().setAppInfo(saved);

        Robolectric.buildActivity(Car99SplashActivity.class).setup();

        Intent home = nextStarted();
        assertEquals("cn.com.belvotra.map.main.Map2Activity", home.getComponent().getClassName());
        // The saved user info is still present after the server check.
        assertEquals("13800000001", UserManagerUtils.getInstance().getUserInfo().mobile);
    }

    @Test
    public void returningUserWithoutSessionGoesToLogin() {
        VersionCodeUtils.getInstance().putVersionCode(AppUtils.getAppVersionCode());

        Robolectric.buildActivity(Car99SplashActivity.class).setup();

        open(LibLoginActivity.class);
    }
}
