package com.android.seekcar.publish;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.WareHouse.City.WareHouseCityActivity;
import cn.com.belvotra.library.base.WareHouse.List.WareHouseListActivity;
import cn.com.belvotra.library.base.WareHouse.Province.WareHouseProvinceActivity;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.testing.AppRun;
import com.android.seekcar.R;

/** The warehouse picked for a car-wanted request goes back to the open form, not to a second empty one. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarPublishPickTest {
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

    /** Taps the form's warehouse field, picks the first province, city and warehouse; the answer goes to the open form. */
    public static WareHouseBean.WareHouseItem pickWarehouse(ActivityController<? extends Activity> form, int field) throws Exception {
        form.get().findViewById(field).performClick();
        for (Class<? extends Activity> step : java.util.Arrays.asList(WareHouseProvinceActivity.class,
                WareHouseCityActivity.class, WareHouseListActivity.class)) {
            tapFirstRow(Robolectric.buildActivity(step, nextStarted()).setup().get(), cn.com.belvotra.library.R.id.rv);
        }
        Intent back = nextStarted();
        ActivityInfo target = AppRun.app().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(form.get().getClass().getName(), target.name);
        // a routed answer reaches the form already open only when the form is its task's single instance
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        form.newIntent(back);
        return (WareHouseBean.WareHouseItem) back.getSerializableExtra("仓库信息对象");
    }

    @Test
    public void pickedWarehouseShowsOnTheForm() throws Exception {
        ARouterUtils.navigation("/seekcar/publish/SeekCarPublishActivity");
        ActivityController<SeekCarPublishActivity> form = Robolectric.buildActivity(SeekCarPublishActivity.class, nextStarted()).setup();
        WareHouseBean.WareHouseItem picked = pickWarehouse(form, R.id.tv_CarPointAddress);
        assertEquals(picked.address, ((TextView) form.get().findViewById(R.id.tv_CarPointAddress)).getText().toString());
    }
}
