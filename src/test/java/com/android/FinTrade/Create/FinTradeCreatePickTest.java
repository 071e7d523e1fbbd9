package com.android.FinTrade.Create;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;
import com.android.FinTrade.R;
import com.android.seekcar.publish.SeekCarPublishPickTest;

/** The warehouse picked for a new 订单宝 order goes back to the open form, not to a second empty one. */
@RunWith(RobolectricTestRunner.class)
public class FinTradeCreatePickTest {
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
    public void pickedWarehouseShowsOnTheForm() throws Exception {
        ARouterUtils.navigation("/FinTrade/Create/FinTradeCreateActivity");
        ActivityController<FinTradeCreateActivity> form = Robolectric.buildActivity(FinTradeCreateActivity.class, AppRun.nextStarted()).setup();
        // the entry notice unlocks its button after a countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Dialog_BTN).performClick();
        WareHouseBean.WareHouseItem picked = SeekCarPublishPickTest.pickWarehouse(form, R.id.tv_storage);
        assertEquals(picked.address, ((YLJustifyTextView) form.get().findViewById(R.id.tv_storage)).getRightText());
    }
}
