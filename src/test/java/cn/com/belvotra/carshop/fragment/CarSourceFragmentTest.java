/*
 * Builds the home map screen, switches its bottom navigation to the car-market tab, and finds the
 * CarSourceFragment among the attached fragments. Once the list has rows, its count must equal the
 * carSource table's size. The first row must open car 6100000000000000005. The title's search box
 * must start the search screen, tagged with the car list as its source.
 */
package cn.com.belvotra.carshop.fragment;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** The home's car-market tab: every car on sale, newest first; search and detail open from it. */
@RunWith(RobolectricTestRunner.class)
public class CarSourceFragmentTest {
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
    public void listsTheCarsOnSale() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(cn.com.belvotra.map.R.id.navigation))
                .setSelectedItemId(cn.com.belvotra.map.R.id.navigation_car_source);
        // Running the main looper's pending tasks lets the tab switch attach its fragment before
        // the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        CarSourceFragment tab = null;
        // The loop keeps the last CarSourceFragment it finds. If none is attached, tab stays null
        // and requireView throws a NullPointerException.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarSourceFragment) {
                tab = (CarSourceFragment) f;
            }
        }
        RecyclerView rv = tab.requireView().findViewById(R.id.rv);
        waitFor("the cars", () -> rv.getAdapter().getItemCount() > 0);
        int onSale;
        synchronized (run.server.store()) {
            // The size is read under the store lock. Equal counts mean this list has no header
            // row, unlike the one CarShopActivityTest checks.
            onSale = run.server.store().table("carSource").size();
        }
        assertEquals(onSale, rv.getAdapter().getItemCount());

        // The RecyclerView only has view holders after layout; without it,
        // findViewHolderForAdapterPosition returns null.
        AppRun.layout(home);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("6100000000000000005", nextStarted().getStringExtra("车辆详情ID"));

        tab.requireView().findViewById(R.id.ll_common_title_search).performClick();
        Intent search = nextStarted();
        assertEquals("cn.com.belvotra.search.main.SearchActivity", search.getComponent().getClassName());
        // The search screen is told it came from the car list through 搜索_跳转来源.
        assertEquals("搜索_车源列表", search.getStringExtra("搜索_跳转来源"));
    }
}
