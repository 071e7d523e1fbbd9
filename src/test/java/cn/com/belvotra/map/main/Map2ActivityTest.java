/*
 * Checks the Map2Activity shell after a plain login; setUp builds the activity and drains the main
 * looper. shownTab finds the tab fragment that has a view and is not hidden. selectTab changes the
 * bottom navigation item and drains the looper, so the fragment switch has run before shownTab
 * looks. theFourTabsOpen walks the tabs and ends back on home. drawerEntriesOpenTheirScreens
 * clicks two drawer views by id and reads the Intents they start.
 */
package cn.com.belvotra.map.main;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.R;
import cn.com.belvotra.map.fragment.HomeFragment;
import cn.com.belvotra.map.fragment.MsgFragment;
import cn.com.belvotra.map.fragment.PersonFragment;
import cn.com.belvotra.testing.AppRun;

/** The home shell: its four tabs (the home tab's own search and city, none of whose taps throws) and the account drawer's entries. */
@RunWith(RobolectricTestRunner.class)
public class Map2ActivityTest {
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
     * Returns the first fragment in manager order that is both created and visible.
     */
    private Fragment shownTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && !fragment.isHidden()) {
                return fragment;
            }
        }
        // Failing with an AssertionError gives a clear "no tab shown" message instead of a null
        // result that later fails elsewhere.
        throw new AssertionError("no tab shown");
    }

    private void selectTab(int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Without the idle, the fragment change queued by the selection may not have run yet, and
        // shownTab would still see the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFourTabsOpen() {
        for (int tab : new int[]{R.id.navigation_home, R.id.navigation_car_source, R.id.navigation_msg, R.id.navigation_my}) { // each tab shows its word, selected or not
            View item = home.findViewById(R.id.navigation).findViewById(tab);
            assertTrue(item.findViewById(R.id.navigation_bar_item_small_label_view).getVisibility() == View.VISIBLE || item.findViewById(R.id.navigation_bar_item_large_label_view).getVisibility() == View.VISIBLE);
        }
        assertTrue(shownTab() instanceof HomeFragment);
        // The home tab must not show the text 搜索, and tapping 城市 only has to not throw; the search
        // screen is opened through the ll_CitySearch view instead.
        assertFalse(AppRun.shows(home, "搜索"));
        clickText(home, "城市");
        home.findViewById(R.id.ll_CitySearch).performClick();
        assertEquals("cn.com.belvotra.search.main.SearchActivity", nextStarted().getComponent().getClassName());
        selectTab(R.id.navigation_car_source);
        // The car-source tab's fragment class is not named here, so the expected class is taken
        // from an ARouter navigation to its route.
        assertEquals(ARouter.getInstance().build("/carshop/CarSourceFragment").navigation().getClass(), shownTab().getClass());
        selectTab(R.id.navigation_msg);
        assertTrue(shownTab() instanceof MsgFragment);
        selectTab(R.id.navigation_my);
        assertTrue(shownTab() instanceof PersonFragment);
        selectTab(R.id.navigation_home);
        // Selecting home last checks the switch back to a tab that was already created.
        assertTrue(shownTab() instanceof HomeFragment);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        home.findViewById(R.id.ll_setting).performClick();
        assertEquals("cn.com.belvotra.setting.SettingActivity", nextStarted().getComponent().getClassName());

        home.findViewById(R.id.ll_myOrder).performClick();
        assertEquals("com.android.trade.step100_list.TradeOrderListActivity", nextStarted().getComponent().getClassName());
    }
}
