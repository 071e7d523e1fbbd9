/*
 * Opens the hot-selling car list from the home screen's 更多 link and checks it against the test
 * server's data. The list must hold two cars. Tapping the first row must start CarDetailActivity
 * with that car's id under the 车辆详情ID extra.
 */
package cn.com.belvotra.map;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** The hot-selling car list: the server's hot car sources, newest first; a row opens the car's detail. */
@RunWith(RobolectricTestRunner.class)
public class CarSourceActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void hotCarsListedAndOpened() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        clickText(home, "更多");
        CarSourceActivity list = AppRun.open(CarSourceActivity.class);
        // The row count is read only after tapFirstRow, which needs a row to tap. After that tap,
        // the adapter must report exactly two cars.
        tapFirstRow(list, R.id.rv);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        Intent detail = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", detail.getComponent().getClassName());
        assertEquals("6100000000000000007", detail.getStringExtra("车辆详情ID"));
    }
}
