package cn.com.belvotra.library.widget.Fragment;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.testing.AppRun;

/** The map's filter panel: a hot brand, one of its series and a model, confirmed to the map. */
@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {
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
    public void brandSeriesAndModelAreConfirmed() {
        AppCompatActivity map = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as MapActivity.showOrChangeFilter does
        FilterFragment filter = new FilterFragment();
        map.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, filter).commit();
        FilterBeanData[] confirmed = new FilterBeanData[1];
        filter.setFilterConfirmListener(data -> confirmed[0] = data);
        filter.requestFilterBrand();

        waitFor("the hot brands", () -> {
            ViewGroup tiles = map.findViewById(R.id.ylFlowerView);
            return tiles != null && tiles.getChildCount() > 1;
        });
        ((ViewGroup) map.findViewById(R.id.ylFlowerView)).getChildAt(0).performClick();
        LinearLayout series = map.findViewById(R.id.ll_Series);
        waitFor("the brand's series", () -> series.getChildCount() > 0);
        series.getChildAt(0).performClick();
        ((ViewGroup) series.getChildAt(0).findViewById(R.id.ll_Type)).getChildAt(0).performClick();
        map.findViewById(R.id.tv_Confirm).performClick();

        synchronized (run.server.store()) {
            JsonObject model = run.server.store().table("model").get(confirmed[0].modelId);
            JsonObject ofSeries = run.server.store().table("series").get(model.get("seriesId").getAsString());
            assertEquals(confirmed[0].series, ofSeries.get("seriesName").getAsString());
            assertEquals(confirmed[0].brandId, ofSeries.get("brandId").getAsString());
            assertEquals(confirmed[0].model, model.get("modelName").getAsString());
        }
    }
}
