/*
 * Checks the contract step of a trade order. setUp starts AppRun, logs in and puts the shared
 * order at status 5, and the test routes to the contract screen with the order id. A submit with
 * the box unticked must only raise the agree-first toast. Once the box is ticked, the submit must
 * start the advance-payment screen with the same order id and leave contractAgreed at 1 on the
 * stored order.
 */
package com.android.trade.step5_cont;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.android.trade.R;
import com.android.trade.step1_advance.AdvanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The trade contract, accepted once its box is ticked, leads on to paying the intention money. */
@RunWith(RobolectricTestRunner.class)
public class ContActivityTest {
    static final String ORDER = "6400000000000000002";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            // Status 5 is the state the invoice step leaves the order in, as InvoiceActivityTest
            // asserts.
            run.server.store().table("tradeOrder").get(ORDER).addProperty("orderStatus", 5);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void acceptedContractGoesOnToTheIntentionMoney() {
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        ARouterUtils.navigation("/trade/step5_cont/ContActivity", bundle);
        ContActivity contract = open(ContActivity.class);

        click(contract, R.id.tv_commit);
        assertEquals("请先同意合同条款", AppRun.lastToast());
        ((CheckBox) contract.findViewById(R.id.cb_cont)).setChecked(true);
        click(contract, R.id.tv_commit);

        Intent pay = nextStarted();
        assertEquals(AdvanceActivity.class.getName(), pay.getComponent().getClassName());
        // The order id is passed on under the same extra key the contract screen was routed with.
        assertEquals(ORDER, pay.getStringExtra("贸易订单详情_订单号ID"));
        synchronized (run.server.store()) {
            assertEquals(1, run.server.store().table("tradeOrder").get(ORDER).get("contractAgreed").getAsInt());
        }
    }
}
