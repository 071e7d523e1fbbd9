/*
 * Checks the seller's list of customer orders, logged in as the second user. The main list must
 * hold four orders, and its first row opens the finished-order detail. The first pager tab holds
 * orders waiting for the seller, and its row opens the sold-order detail. Each destination is
 * checked through the intent that the tap started and that intent's extras.
 */
package com.android.trade.agentTrade;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.trade.R;
import com.android.trade.order.SellOrderDetailActivity;
import com.android.trade.step3_detail.finish.TradeOrderDetail_FinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The seller's customer orders: the list and the tab of orders waiting for the seller load, and a row opens the order as its seller. */
@RunWith(RobolectricTestRunner.class)
public class AgentTradeListActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void customerOrdersListAndOpenTheirDetail() {
        ARouterUtils.navigation("/trade/agentTrade/AgentTradeListActivity");
        AgentTradeListActivity list = open(AgentTradeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The list loads asynchronously, so the wait needs exactly four customer orders before
        // tapping.
        waitFor("the customer orders", () -> rv.getAdapter().getItemCount() == 4);

        tapFirstRow(list, R.id.rv);
        Intent detail = nextStarted();
        // The first row opens the finished-order detail with the order id. It must carry ownership
        // 1, and 0 is the default if that extra is missing.
        assertEquals(TradeOrderDetail_FinishActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6400000000000000001", detail.getStringExtra("贸易订单详情_订单号ID"));
        assertEquals(1, detail.getIntExtra("贸易订单详情_订单归属", 0));
    }

    @Test
    public void orderWaitingForTheLockIsInTheFirstTabAndOpensAsSold() {
        synchronized (run.server.store()) {
            // a v2 order paid online with logistics, its intention money paid: the seller locks the car
            run.server.store().table("tradeOrder").get("6400000000000000001").addProperty("codeStatus", 41);
        }
        ARouterUtils.navigation("/trade/agentTrade/AgentTradeListActivity");
        AgentTradeListActivity list = open(AgentTradeListActivity.class);
        ViewPager pager = list.findViewById(R.id.viewpager);
        // The first tab's fragment comes from the pager adapter, and its data list is polled until
        // it holds exactly one order; getMData is null before the load.
        OrderListFragment waiting = (OrderListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the order waiting for the seller", () -> waiting.getMData() != null && waiting.getMData().size() == 1);

        // Layout creates the fragment list's view holders so position 0 can be tapped.
        AppRun.layout(list);
        RecyclerView rows = waiting.requireView().findViewById(R.id.rv_orders);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sold = nextStarted();
        assertEquals(SellOrderDetailActivity.class.getName(), sold.getComponent().getClassName());
        assertEquals("6400000000000000001", sold.getStringExtra("金融订单详情ID"));
        // The waiting flag defaults to false, so the sold-order intent must set it true.
        assertEquals(true, sold.getBooleanExtra("体系内客户订单等待处理、", false));
    }
}
