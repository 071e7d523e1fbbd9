/*
 * Tests the city picker, which uses one activity class for both the province list and the city
 * list. The test loads the config, starts the picker from a bare caller through navToCity, and
 * taps the first province and then the first city. It then passes the city screen's result to the
 * province screen with receiveResult. Finally it reads back the LocalCityBean the province screen
 * returns under "DATA".
 */
package cn.com.belvotra.library.city;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.bean.LocalCityBean;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.testing.AppRun;

/** Province, then city, from the config's region tree: the pick goes back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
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
    public void pickedProvinceAndCityGoBackToTheCaller() {
        // the home screen loads the config (provinces, colours, emissions) once per run
        ConfigManager.getInstance().initData();
        // The picker is opened only after isConfig turns true, so the region tree it lists is
        // already loaded.
        waitFor("the config", () -> ConfigManager.getInstance().isConfig());

        // A bare activity is enough to call navToCity; the intent it starts is taken with
        // nextStarted.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavigationExtensionKt.navToCity(caller);
        Intent toProvinces = nextStarted();
        CityActivity provinces = Robolectric.buildActivity(CityActivity.class, toProvinces).setup().get();
        tapFirstRow(provinces, R.id.rv);

        Intent toCities = nextStarted();
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, toCities).setup().get();
        tapFirstRow(cities, R.id.rv);
        // The city screen finishes with RESULT_OK itself; the province screen sets its own result
        // only after receiveResult delivers the city's, using the intent that started the city
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        LocalCityBean picked = (LocalCityBean) shadowOf(provinces).getResultIntent().getSerializableExtra("DATA");
        // These values belong to the first province and first city rows, so the test depends on
        // the seeded order.
        assertEquals("110000", picked.provinceCode);
        assertEquals("北京", picked.provinceName);
        assertEquals("110100", picked.cityCode);
        assertEquals("北京市", picked.cityName);
    }
}
