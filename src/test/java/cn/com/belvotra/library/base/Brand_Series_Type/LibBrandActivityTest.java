/*
 * Walks the brand, series and model pickers as a chain of results. The brand screen is started in
 * for-result mode, and each screen is built from the intent the previous first-row tap started.
 * Results are then passed back by hand with receiveResult: the model screen's result goes to the
 * series screen, then the series screen's result goes to the brand screen. Finally the server
 * store is checked to confirm that the returned model belongs to a series of the returned brand.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.com.belvotra.library.R;
import cn.com.belvotra.testing.AppRun;

/** Brand, then series, then model: the chosen model goes back through each step to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LibBrandActivityTest {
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
    public void pickedModelGoesBackToTheCaller() {
        Bundle extras = new Bundle();
        extras.putString("跳转来源", "/test/caller");
        // Puts the chain in for-result mode, so the model screen finishes with a result code that
        // is checked below.
        extras.putBoolean("LIB_IS_STAET_FOR_RESULT", true);
        LibBrandActivity brand = Robolectric.buildActivity(LibBrandActivity.class,
                new Intent().putExtras(extras)).setup().get();
        tapFirstRow(brand, R.id.rv);

        Intent toSeries = nextStarted();
        LibSeriesActivity series = Robolectric.buildActivity(LibSeriesActivity.class, toSeries).setup().get();
        tapFirstRow(series, R.id.rv);

        Intent toType = nextStarted();
        LibTypeActivity type = Robolectric.buildActivity(LibTypeActivity.class, toType).setup().get();
        tapFirstRow(type, R.id.rv);

        ShadowActivity typeShadow = shadowOf(type);
        // The model screen must set RESULT_OK and a model id before anything is passed back up.
        assertEquals(Activity.RESULT_OK, typeShadow.getResultCode());
        Intent picked = typeShadow.getResultIntent();
        assertNotNull(picked.getStringExtra("Lib_车型_ID"));

        // Each receiveResult uses the intent that started the screen being answered, and
        // model-to-series must run first, because the brand screen is handed the series screen's
        // result intent, which is set only after the series screen has the model.
        shadowOf(series).receiveResult(toType, Activity.RESULT_OK, picked);
        shadowOf(brand).receiveResult(toSeries, Activity.RESULT_OK, shadowOf(series).getResultIntent());

        Intent result = shadowOf(brand).getResultIntent();
        assertEquals(picked.getStringExtra("Lib_车型_ID"), result.getStringExtra("Lib_车型_ID"));
        assertEquals(toSeries.getStringExtra("Lib_品牌_ID"), result.getStringExtra("Lib_品牌_ID"));
        // Store reads take its lock, as every store access in these tests does. The lookup goes
        // from the returned model to its seriesId and then to that series' brandId, which must
        // equal the brand id sent to the series screen; findFirst().get() throws if the model id
        // is missing from the table.
        synchronized (run.server.store()) {
            String seriesId = run.server.store().table("model").values().stream()
                    .filter(m -> m.get("id").getAsString().equals(result.getStringExtra("Lib_车型_ID")))
                    .findFirst().get().get("seriesId").getAsString();
            assertEquals(toSeries.getStringExtra("Lib_品牌_ID"),
                    run.server.store().table("series").get(seriesId).get("brandId").getAsString());
        }
    }
}
