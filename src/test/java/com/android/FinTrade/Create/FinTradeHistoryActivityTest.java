/*
 * Checks that picking a row from the earlier-seller and earlier-receiver history lists sends the
 * picked record back to the order-creation form. Each pick opens a history screen by its ARouter
 * route, with a source naming the create form's route. It then taps the first row once the
 * server's rows are shown and reads the record from the intent that starts FinTradeCreateActivity.
 */
package com.android.FinTrade.Create;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.FinTrade.R;
import com.android.FinTrade.bean.FinTradeDownHistoryBean;
import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

/** Reusing the seller or receiver of an earlier order: the picked record goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class FinTradeHistoryActivityTest {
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

    /**
     * Returns the intent the row tap started, after asserting that it targets
     * FinTradeCreateActivity; the caller reads the picked record from its extras.
     */
    private static Intent pick(String route, Class<? extends android.app.Activity> type) {
        Bundle bundle = new Bundle();
        // Both history screens are given the same source, the create form's route, which the row
        // tap is expected to lead back to.
        bundle.putString("跳转来源", "/FinTrade/Create/FinTradeCreateActivity");
        ARouterUtils.navigation(route, bundle);
        // tapFirstRow waits until the list's adapter has rows from the server, lays the screen out
        // so row 0 has a view, then taps it.
        tapFirstRow(open(type), R.id.rv);
        Intent back = nextStarted();
        assertEquals(FinTradeCreateActivity.class.getName(), back.getComponent().getClassName());
        return back;
    }

    @Test
    public void anEarlierSellerAndReceiverAreReused() {
        FinTradeUpperHistoryBean.FinTradeUpperHistoryItem upper = (FinTradeUpperHistoryBean.FinTradeUpperHistoryItem)
                pick("/FinTrade/Create/FinTradeUpperHistoryActivity", FinTradeUpperHistoryActivity.class)
                        .getSerializableExtra("创建订单宝--上游数据对象");
        // The first row the stub server lists for this user carries this bank number, so the whole
        // seller record came back.
        assertEquals("6222020200112233445", upper.upperBankNo);

        FinTradeDownHistoryBean.FinTradeDownHistoryItem down = (FinTradeDownHistoryBean.FinTradeDownHistoryItem)
                pick("/FinTrade/Create/FinTradeDownHistoryActivity", FinTradeDownHistoryActivity.class)
                        .getSerializableExtra("创建订单宝--下游数据对象");
        // Likewise, the receiver record from the first row arrives with its card number.
        assertEquals("110101199001011234", down.cardNo);
    }
}
