/*
 * Robolectric test for the operation result page: it opens through the shared navigation helper
 * with a message, an icon, an order id and an order number. The test checks the shown message,
 * then checks that "查看订单" starts the order detail screen with that order id as its extra.
 */
package com.android.FinTrade.order;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;
import com.android.FinTrade.R;

/** The result page: its message, and "查看订单" opens the order it names. */
@RunWith(RobolectricTestRunner.class)
public class OperationResultActivityTest {
    /**
     * Order id that is passed in and expected back in the detail screen's extra.
     */
    private static final String ORDER = "6300000000000000001";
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

    @Test
    public void showsTheResultAndOpensTheOrder() {
        // The arguments are the message, the icon resource, the order id and the order number;
        // only the message and the id are asserted.
        NavigationExtensionKt.navOperationResulView("提交成功，等待审核", R.mipmap.lib_ic_wait_audit,
                ORDER, "DDB202012010930000001");
        OperationResultActivity screen = open(OperationResultActivity.class);
        assertEquals("提交成功，等待审核", ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());

        click(screen, R.id.tv_look_order);
        Intent intent = nextStarted();
        assertEquals(OrderDetailCreateActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the order id under this Chinese key.
        assertEquals(ORDER, intent.getStringExtra("金融订单详情ID"));
    }
}
