/*
 * Tests the model configuration flow in three steps. The model list opens the single-model
 * parameters screen, whose title-right action starts a brand pick carrying the first model's JSON.
 * Picking a second model from the list then opens the side-by-side compare screen. Under native
 * graphics the compare screen is laid out, and the test checks that each model's header cell
 * matches its value column in x position and width. It also checks that the add and remove buttons
 * have art and size, and that each value row shares its label row's top and bottom.
 */
package cn.com.belvotra.library.base.configuration;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.Brand_Series_Type.LibTypeActivity;
import cn.com.belvotra.testing.AppRun;

/**
 * A model's parameters from the model list (as the home's "configuration" entry opens it), then
 * "添加对比" and a second model of the same series: both models side by side, each model's name heading its own value column.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
    /**
     * Put under "Lib_車型_ID" each time the model list is opened, so both models are picked from
     * lists opened with the same value.
     */
    private static final String SERIES = "101";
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
     * Opens the model list in for-result mode from the parameters route; a null JSON makes a tap
     * lead to the single-model screen, while the first model's JSON makes it lead to the compare
     * screen, as the test checks.
     */
    private LibTypeActivity models(String jsonOfFirst) {
        Bundle extras = new Bundle();
        extras.putString("Lib_车型_ID", SERIES);
        extras.putString("跳转来源", "/configuration/ConfigurationOneActivity");
        extras.putBoolean("LIB_IS_STAET_FOR_RESULT", true);
        extras.putString("LIB_JSON_STR", jsonOfFirst);
        return Robolectric.buildActivity(LibTypeActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    /**
     * Adds each view's left offset minus its parent's horizontal scroll, walking up until the
     * parent is no longer a View, to give an x position in the window. Example: a cell at left 20
     * in a row (row not scrolled) at left 100 inside a list scrolled by 30 gives 20 + (100 − 30) =
     * 90. This lets a header cell and a value cell with different parents be compared.
     */
    private static int left(View view) {
        int left = 0;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            left += v.getLeft() - ((View) v.getParent()).getScrollX();
        }
        return left;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneModelsParametersThenTwoSideBySide() {
        tapFirstRow(models(null), R.id.rv);
        Intent toOne = nextStarted();
        assertEquals(ConfigurationOneActivity.class.getName(), toOne.getComponent().getClassName());
        ConfigurationOneActivity one = Robolectric.buildActivity(ConfigurationOneActivity.class, toOne).setup().get();
        RecyclerView rows = one.findViewById(R.id.rv);
        waitFor("the parameter rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The first title row must be the "厂商" row with the seeded value, which shows the
        // parameters loaded for the tapped model.
        assertEquals("厂商", one.getMConfigurationTitle().get(0).name);
        assertEquals("一汽-大众奥迪", one.getMConfigurationTitle().get(0).value);

        // The "添加对比" tap starts the brand pick with the first model's JSON and this screen's
        // route, which models(first) then replays directly at the model step.
        click(one, R.id.tv_common_title_right);
        Intent toBrands = nextStarted();
        String first = toBrands.getStringExtra("LIB_JSON_STR");
        assertEquals("/configuration/ConfigurationOneActivity", toBrands.getStringExtra("跳转来源"));

        // the brand and series steps hand the model json on; the model list is the last step
        LibTypeActivity second = models(first);
        RecyclerView list = second.findViewById(R.id.rv);
        // Two or more rows are needed so that position 1 exists after layout; tapping it picks a
        // model whose id must differ from the first.
        waitFor("the model list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        AppRun.layout(second);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toCompare = nextStarted();
        assertEquals(ConfigurationActivity.class.getName(), toCompare.getComponent().getClassName());
        assertNotEquals(toOne.getStringExtra("Lib_车型_ID"), toCompare.getStringExtra("Lib_车型_ID"));

        ConfigurationActivity compare = Robolectric.buildActivity(ConfigurationActivity.class, toCompare).setup().get();
        // Waits until both models' value lists are loaded; the model list must keep the first
        // model at index 0 and the second at 1.
        waitFor("both models' columns", () -> compare.getMConfigurationListList().size() == 2);
        assertEquals(2, compare.getMModelList().size());
        assertEquals(toOne.getStringExtra("Lib_车型_ID"), compare.getMModelList().get(0).modelId);
        assertEquals(toCompare.getStringExtra("Lib_车型_ID"), compare.getMModelList().get(1).modelId);
        AppRun.layout(compare);
        RecyclerView header = compare.findViewById(R.id.rv_model);
        // adding a model and a model's remove button show their placeholder art and take room (both were 0×0)
        for (ImageView button : new ImageView[] {compare.findViewById(R.id.iv_add), header.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close)}) {
            assertTrue(button.getDrawable() != null && button.getWidth() > 0 && button.getHeight() > 0);
        }
        int[] columns = {R.id.rv, R.id.rv2};
        // For model i, the header cell at position i and the first cell of value list i (rv for
        // the first model, rv2 for the second) must show that model's name, start at the same
        // window x and have the same width.
        for (int i = 0; i < 2; i++) {
            View name = header.findViewHolderForAdapterPosition(i).itemView;
            View column = ((RecyclerView) compare.findViewById(columns[i])).getChildAt(0);
            assertEquals(compare.getMModelList().get(i).modelName, ((TextView) name.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(left(column), left(name));
            assertEquals(column.getWidth(), name.getWidth());
        }
        // each value row stands level with its own label row, a two-line label (厂商指导价(万元), with native graphics' real text widths) among them
        RecyclerView labels = compare.findViewById(R.id.rv_title);
        // Rows are matched by child index, so the label list and both value lists must lay out the
        // same rows in the same order; a shorter value list makes getChildAt return null and the
        // check throw.
        for (int row = 0; row < labels.getChildCount(); row++) {
            View label = labels.getChildAt(row);
            for (int column : columns) {
                View value = ((RecyclerView) compare.findViewById(column)).getChildAt(row);
                assertEquals(label.getTop(), value.getTop());
                assertEquals(label.getBottom(), value.getBottom());
            }
        }
    }
}
