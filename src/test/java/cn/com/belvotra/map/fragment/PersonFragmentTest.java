/*
 * Tests the profile tab of Map2Activity, which each test reaches by switching the bottom
 * navigation to the my item. The avatar test delivers a picture straight to
 * PersonFragment.onActivityResult, as the picker would. It then waits until the head image appears
 * both in UserManagerUtils' user info and in the test server's store. The grid tests log in again
 * with home data, tap entries by their text, and check either the screen started or the toast
 * shown.
 */
package cn.com.belvotra.map.fragment;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** The profile tab: the picked head image is uploaded and saved as the user's avatar; the grid entries open their screens (my store only for a dealer). */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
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
    public void pickedPictureBecomesTheHeadImage() throws Exception {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        shadowOf(Looper.getMainLooper()).idle();
        PersonFragment person = null;
        // The fragment manager holds the tab fragments, and the loop keeps the PersonFragment so
        // the picker's result can be handed to it directly.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonFragment) {
                person = (PersonFragment) fragment;
            }
        }

        // The temporary file gets only the eight PNG signature bytes, giving the upload a small
        // file that starts like a PNG.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        // the picture picker (an outside screen) answers with the chosen picture
        person.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // The test polls with waitFor instead of asserting at once, which gives the upload and
        // save time to finish before the url is read.
        waitFor("the saved head image", () -> UserManagerUtils.getInstance().getUserInfo().headImage != null);
        String url = UserManagerUtils.getInstance().getUserInfo().headImage;
        // Only the /files/ part of the saved url is fixed by the test; the rest of the address is
        // not checked.
        assertTrue(url, url.contains("/files/"));
        // Reading the server store inside a block synchronized on it keeps this check from
        // interleaving with other code that locks the same store.
        synchronized (run.server.store()) {
            assertEquals(url, run.server.store().userByMobile("13800000001").get("avatar").getAsString());
        }
    }

    @Test
    public void gridEntriesOpenTheirScreens() {
        // This test logs in again with home data, on top of the plain login done in setUp, before
        // the activity is built.
        run.loginWithHomeAs("13800000001");
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        AppRun.clickText(home, "认证管理");
        assertEquals("cn.com.belvotra.map.BQP.BQPActivity", AppRun.nextStarted().getComponent().getClassName());
        AppRun.clickText(home, "门店管理");
        assertEquals("cn.com.belvotra.map.Regulatory.List.RegulatoryActivity", AppRun.nextStarted().getComponent().getClassName());
        AppRun.clickText(home, "我的服务商");
        assertEquals("cn.com.belvotra.library.login.Provider2B.Provider2BActivity", AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutADealerHasNoStore() {
        // A second mobile is logged in here; tapping 我的门店 for this user shows a toast instead of
        // starting a screen, and lastToast returns that toast's text.
        run.loginWithHomeAs("13800000003");
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        AppRun.clickText(home, "我的门店");
        assertEquals("非常抱歉，目前此功能只有通过实名认证后才可使用", AppRun.lastToast());
    }
}
