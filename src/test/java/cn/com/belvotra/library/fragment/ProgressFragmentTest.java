package cn.com.belvotra.library.fragment;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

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
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode;

/** An order's progress timeline: two rows of nodes, the rest shown on "展开" and hidden on "收起". */
@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {

    @Test
    public void longTimelineOpensAndCloses() {
        AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressFragment progress = new ProgressFragment();
        order.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, progress).commitNow();
        List<ProgressNode> nodes = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            ProgressNode node = new ProgressNode();
            node.ord = String.valueOf(i);
            node.statusMsg = "节点" + i;
            node.status = i <= 3 ? 1 : 0;
            nodes.add(node);
        }
        progress.setData(nodes);

        RecyclerView rows = order.findViewById(R.id.rv);
        TextView toggle = order.findViewById(R.id.tv_pack_up);
        waitFor("the timeline", () -> rows.getAdapter() != null);
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("展开", toggle.getText().toString());

        toggle.performClick();
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("收起", toggle.getText().toString());
        toggle.performClick();
        assertEquals(8, rows.getAdapter().getItemCount());
    }
}
