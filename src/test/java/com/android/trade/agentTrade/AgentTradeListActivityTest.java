package com.android.trade.agentTrade;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.trade.R;
import com.android.trade.step3_detail.finish.TradeOrderDetail_FinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The seller's customer orders: the list loads and a row opens the order as its seller. */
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
        waitFor("the customer orders", () -> rv.getAdapter().getItemCount() == 4);

        tapFirstRow(list, R.id.rv);
        Intent detail = nextStarted();
        assertEquals(TradeOrderDetail_FinishActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6400000000000000001", detail.getStringExtra("贸易订单详情_订单号ID"));
        assertEquals(1, detail.getIntExtra("贸易订单详情_订单归属", 0));
    }
}
