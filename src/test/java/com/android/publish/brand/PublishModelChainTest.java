/*
 * Drives the brand, series and model pickers one after another, building each screen from the
 * intent the previous tap started, and checks the intent that finally reaches the publish form.
 * Each test gets its own AppRun, started and logged in by setUp and stopped by tearDown. Every
 * nextStarted() call takes the intent started by the step just before it, so the builds must
 * follow the taps in exactly this order.
 */
package com.android.publish.brand;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.android.publish.R;
import com.android.publish.edit.EditCarSourceActivity2;
import com.android.publish.series.CarSeriesActivity;
import com.android.publish.type.CarTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Publish's own brand -> series -> model chain, as the home opens it, ends on the publish form with the model. */
@RunWith(RobolectricTestRunner.class)
public class PublishModelChainTest {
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
    public void pickedModelOpensTheForm() {
        // The brand screen is reached by its route path, as the home reaches it, and is then built
        // by hand from the intent that routing started.
        ARouterUtils.navigation("/brand/BrandActivity");
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, nextStarted()).setup().get();
        tapFirstRow(brands, R.id.rv);
        // Each picker is built from the intent started by the first-row tap on the screen before
        // it, so the series and model shown are those under the first brand.
        CarSeriesActivity series = Robolectric.buildActivity(CarSeriesActivity.class, nextStarted()).setup().get();
        tapFirstRow(series, R.id.rv);
        CarTypeActivity types = Robolectric.buildActivity(CarTypeActivity.class, nextStarted()).setup().get();
        tapFirstRow(types, R.id.rv);

        // The model tap's intent carries the whole chain's picks; the first brand row in the test
        // data has ID "1".
        Intent toForm = nextStarted();
        assertEquals("1", toForm.getStringExtra("发布车源车_品牌ID"));
        EditCarSourceActivity2 form = Robolectric.buildActivity(EditCarSourceActivity2.class, toForm).setup().get();
        assertEquals("发布车源", ((TextView) form.findViewById(R.id.tv_common_title_text)).getText().toString());
        // The model row is compared with the name the intent carries, so the test holds whatever
        // model name the first rows yield.
        assertEquals(toForm.getStringExtra("发布车源_车型Name"), ((TextView) form.findViewById(R.id.tv_Model)).getText().toString());
    }
}
