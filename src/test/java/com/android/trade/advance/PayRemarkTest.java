package com.android.trade.advance;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.example.trade2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.testing.AppRun;
import com.android.seekcar.offer.OfferFormTest;
import com.android.trade.order.OrderDetailCreateActivity;

/** The v2 order's remark (附言) starts empty on the order and on the payment page, where an untouched one is asked for. */
@RunWith(RobolectricTestRunner.class)
public class PayRemarkTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(AdvanceActivityTest.ORDER).addProperty("codeStatus", 31);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void anUntouchedRemarkIsAskedFor() {
        Trade2ExtesionKt.navigationOderDetail(AdvanceActivityTest.ORDER, "");
        OrderDetailCreateActivity detail = open(OrderDetailCreateActivity.class);
        TextView commit = detail.findViewById(R.id.tv_commit);
        waitFor("the pay button", () -> commit.getVisibility() == View.VISIBLE && "支付意向金".contentEquals(commit.getText()));
        OfferFormTest.emptyWithHints(detail, new int[]{R.id.et_pay_remark}, "附言");
        commit.performClick();

        AdvanceActivity screen = open(AdvanceActivity.class);
        waitFor("the total", () -> ((TextView) screen.findViewById(R.id.tv_price)).getText().toString().contains("5,600"));
        OfferFormTest.emptyWithHints(screen, new int[]{R.id.et_pay_remark}, "附言");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请您输入附言", AppRun.lastToast());
    }
}
