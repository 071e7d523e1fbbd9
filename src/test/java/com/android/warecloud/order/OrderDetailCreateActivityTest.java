package com.android.warecloud.order;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.warecloud.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Following a cloud order with a deposit: signing the contract, then paying the deposit from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailCreateActivityTest {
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

    /** Opens the order as the cloud car detail does after ordering. */
    public static OrderDetailCreateActivity openOrder(String id, String button) {
        Bundle bundle = new Bundle();
        bundle.putString("金融订单详情ID", id);
        bundle.putString("金融订单详情TYPE", "1");
        ARouterUtils.navigation("/ware/order/OrderDetailCreateActivity", bundle);
        OrderDetailCreateActivity order = open(OrderDetailCreateActivity.class);
        waitForButton(order, button);
        return order;
    }

    public static void waitForButton(OrderDetailCreateActivity order, String button) {
        TextView commit = order.findViewById(R.id.tv_commit);
        waitFor("the order's action " + button, () -> commit.getVisibility() == View.VISIBLE && button.contentEquals(commit.getText()));
    }

    @Test
    public void signsThenPaysTheDeposit() {
        OrderDetailCreateActivity order = openOrder("6750000000000000002", "签署合同");
        long signed = System.currentTimeMillis();
        click(order, R.id.tv_commit);
        waitForButton(order, "支付定金");
        // the button takes one tap in 2 s
        waitFor("2 s after the tap", () -> System.currentTimeMillis() - signed > 2100);

        click(order, R.id.tv_commit);
        waitFor("the password keypad", () -> order.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        type(order, R.id.et_SafePW, "135790");
        waitForButton(order, "确认验车");
        synchronized (run.server.store()) {
            assertEquals(120000 - 3000, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            assertEquals("62", run.server.store().table("wareOrder").get("6750000000000000002").get("codeStatus").getAsString());
        }
    }
}
