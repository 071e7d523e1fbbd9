/*
 * Tests the order progress timeline fragment, hosted in a bare activity. The first test gives ten
 * nodes and expects 8 rows with "展开", then all 10 with "收起" after one toggle tap, then 8 again
 * after the next. The second test seeds one order's status on the server and gives two
 * resend-capable nodes. It checks that the refused resend leaves its button enabled and unchanged,
 * while the accepted one counts down and disables only the tapped button.
 */
package cn.com.belvotra.library.fragment;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.controller.CountDownViewController;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode;
import cn.com.belvotra.testing.AppRun;

/** An order's progress timeline: two rows of nodes, the rest shown on "展开" and hidden on "收起"; a resend counts down on its own row. */
@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {

    @Test
    public void longTimelineOpensAndCloses() {
        AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressFragment progress = new ProgressFragment();
        // commitNow attaches the fragment and creates its view at once, so setData is called on a
        // fragment whose views exist.
        order.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, progress).commitNow();
        List<ProgressNode> nodes = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            ProgressNode node = new ProgressNode();
            node.ord = String.valueOf(i);
            node.statusMsg = "节点" + i;
            // Status 1 on nodes 1 to 3 and 0 on the rest; of the ten, 8 rows show collapsed and
            // the other 2 only after "展开".
            node.status = i <= 3 ? 1 : 0;
            nodes.add(node);
        }
        progress.setData(nodes);

        RecyclerView rows = order.findViewById(R.id.rv);
        TextView toggle = order.findViewById(R.id.tv_pack_up);
        waitFor("the timeline", () -> rows.getAdapter() != null);
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("展开", toggle.getText().toString());

        // Each tap switches between the full and the collapsed list along with the label, so two
        // taps must return to the starting count.
        toggle.performClick();
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("收起", toggle.getText().toString());
        toggle.performClick();
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void resendCountsDownOnTheTappedRow() throws Exception {
        // The run is started inside this test, so it is stopped in finally even when an assertion
        // fails.
        AppRun run = AppRun.start();
        try {
            run.loginAs("13800000001");
            // Changed under the store lock before the fragment is built, so the resend request for
            // this order finds codeStatus "22".
            synchronized (run.server.store()) {
                // the first cloud order waits for its cloud contract; the second waits for no link
                run.server.store().table("wareOrder").get("6750000000000000001").addProperty("codeStatus", "22");
            }
            // the countdown's count is shared by the whole app, and an earlier test may have left one
            CountDownViewController.Companion.setCounted(0);
            AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ProgressFragment progress = new ProgressFragment();
            order.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, progress).commitNow();
            List<ProgressNode> nodes = new ArrayList<>();
            // Row 0 gets the second-listed order, whose resend is refused; row 1 gets the order
            // given codeStatus "22", whose resend goes through.
            for (String id : new String[]{"6750000000000000002", "6750000000000000001"}) {
                ProgressNode node = new ProgressNode();
                node.statusMsg = "签约";
                node.financeOrderId = id;
                node.isCanResendCarAndLGT = true;
                nodes.add(node);
            }
            progress.setData(nodes);
            RecyclerView rows = order.findViewById(R.id.rv);
            waitFor("the timeline", () -> rows.getAdapter() != null);
            // Layout binds both rows, so findViewHolderForAdapterPosition returns holders for
            // positions 0 and 1.
            AppRun.layout(order);
            TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rend_sms);
            TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_rend_sms);
            // Kept so the test can show that row 0's text is untouched by the other row's
            // countdown.
            String label = first.getText().toString();

            first.performClick();
            // The refusal arrives as a toast, and after it the tapped button must still be
            // enabled.
            waitFor("the first resend to fail", () -> "当前无待签署的协议".equals(AppRun.lastToast()));
            assertTrue(first.isEnabled());
            second.performClick();
            // Only the tapped row counts down and is disabled; row 0 keeps its text and stays
            // enabled, even though the count itself is shared app-wide.
            waitFor("the countdown on the tapped button", () -> second.getText().toString().endsWith("秒后重新获取"));
            assertFalse(second.isEnabled());
            assertEquals(label, first.getText().toString());
            assertTrue(first.isEnabled());
        } finally {
            run.stop();
        }
    }
}
