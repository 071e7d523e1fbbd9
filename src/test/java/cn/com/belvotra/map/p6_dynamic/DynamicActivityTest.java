/*
 * Follows a post from the home page's 车脉圈 tile into the feed and through DynamicPublishActivity
 * back to the feed. The test records the feed's item count, then checks the length counter before
 * and after typing. It publishes through the title's right-hand view and waits for the publish
 * screen to finish and the feed to grow by one. Finally, under the store lock, it checks that the
 * dynamic table holds two posts, one from the logged-in mobile.
 */
package cn.com.belvotra.map.p6_dynamic;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.map.p6_dynamic.publish.DynamicPublishActivity;
import cn.com.belvotra.testing.AppRun;

/** The business circle: the feed from the server; a post written on the publish screen (its counter out of 2000 from the start) is stored and heads the feed. */
@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void publishedPostHeadsTheFeed() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(home, "车脉圈");
        DynamicActivity feed = AppRun.open(DynamicActivity.class);
        RecyclerView posts = feed.findViewById(R.id.rv);
        // The adapter may be set only once the feed loads, so the poll checks both that it exists
        // and that it has items.
        waitFor("the feed", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // The count before publishing is kept so the later wait can expect exactly one more item.
        int before = posts.getAdapter().getItemCount();

        feed.findViewById(R.id.iv_common_title_right_edit).performClick();
        DynamicPublishActivity publish = AppRun.open(DynamicPublishActivity.class);
        TextView counter = publish.findViewById(R.id.tv_Num);
        assertEquals("0/2000", counter.getText().toString());
        ((TextView) publish.findViewById(R.id.et_Content)).setText("北京现车奥迪Q5L两台");
        // The counter follows the text length: 北京现车奥迪Q5L两台 has 11 characters, giving 11/2000.
        assertEquals("11/2000", counter.getText().toString());
        publish.findViewById(R.id.tv_common_title_right).performClick();

        // Waiting for the publish screen to finish comes first, so the feed count is checked only
        // after the publish flow has closed it.
        waitFor("the post published", publish::isFinishing);
        waitFor("the feed refreshed", () -> posts.getAdapter().getItemCount() == before + 1);
        assertTrue(AppRun.shows(feed, "北京现车奥迪Q5L两台"));
        synchronized (run.server.store()) {
            // After publishing, the dynamic table holds two posts, and the stream check confirms
            // at least one carries the logged-in user's mobile.
            assertEquals(2, run.server.store().table("dynamic").size());
            assertTrue(run.server.store().table("dynamic").values().stream()
                    .anyMatch(p -> "13800000001".equals(p.get("mobile").getAsString())));
        }
    }
}
