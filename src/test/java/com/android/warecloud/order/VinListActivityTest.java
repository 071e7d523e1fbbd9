/*
 * Hosts the VIN fragment in a bare activity, with no login. It is given four VINs, which fold
 * behind "more". Tapping "more" starts the VIN list, which is built from the recorded intent and
 * must hold all four.
 */
package com.android.warecloud.order;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.warecloud.R;
import com.android.warecloud.order.fragment.VINFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.testing.AppRun;

/** A cloud order's VINs: more than three fold into "more", which lists them all. */
@RunWith(RobolectricTestRunner.class)
public class VinListActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // No login is made, because this test uses no server data.
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void moreListsEveryVin() {
        // A plain activity is enough to host the fragment on its own.
        AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VINFragment vins = new VINFragment();
        // commitNow attaches the fragment at once, so its views exist before the data is set.
        order.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, vins).commitNow();
        // The VINs are passed as one comma-separated string; four is more than the three shown
        // before folding.
        vins.setData("LFV1A000000000001,LFV1A000000000002,LFV1A000000000003,LFV1A000000000004", null);
        View more = order.findViewById(R.id.tv_more);
        waitFor("the folded list", () -> more.getVisibility() == View.VISIBLE);
        more.performClick();

        // The tap only records the start, so the list screen is built from that intent.
        Intent list = nextStarted();
        assertEquals(VinListActivity.class.getName(), list.getComponent().getClassName());
        VinListActivity screen = Robolectric.buildActivity(VinListActivity.class, list).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv);
        // The list holds every VIN passed in, all four.
        assertEquals(4, rows.getAdapter().getItemCount());
    }
}
