package cn.com.belvotra.library.base.configuration;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.Brand_Series_Type.LibTypeActivity;
import cn.com.belvotra.testing.AppRun;

/** Two models compared: each model's name heads its own value column. */
@RunWith(RobolectricTestRunner.class)
public class CompareHeaderTest {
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

    private static LibTypeActivity models(String jsonOfFirst) {
        Bundle extras = new Bundle();
        extras.putString("Lib_车型_ID", "101");
        extras.putString("跳转来源", "/configuration/ConfigurationOneActivity");
        extras.putBoolean("LIB_IS_STAET_FOR_RESULT", true);
        extras.putString("LIB_JSON_STR", jsonOfFirst);
        return Robolectric.buildActivity(LibTypeActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    private static int left(View view) {
        int left = 0;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            left += v.getLeft() - ((View) v.getParent()).getScrollX();
        }
        return left;
    }

    @Test
    public void eachModelHeadsItsColumn() {
        tapFirstRow(models(null), R.id.rv);
        ConfigurationOneActivity one = Robolectric.buildActivity(ConfigurationOneActivity.class, nextStarted()).setup().get();
        RecyclerView rows = one.findViewById(R.id.rv);
        waitFor("the parameter rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        click(one, R.id.tv_common_title_right);
        LibTypeActivity second = models(nextStarted().getStringExtra("LIB_JSON_STR"));
        RecyclerView list = second.findViewById(R.id.rv);
        waitFor("the model list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        AppRun.layout(second);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ConfigurationActivity compare = Robolectric.buildActivity(ConfigurationActivity.class, nextStarted()).setup().get();
        waitFor("both models' columns", () -> compare.getMConfigurationListList().size() == 2);
        AppRun.layout(compare);
        RecyclerView header = compare.findViewById(R.id.rv_model);
        int[] columns = {R.id.rv, R.id.rv2};
        for (int i = 0; i < 2; i++) {
            View name = header.findViewHolderForAdapterPosition(i).itemView;
            View column = ((RecyclerView) compare.findViewById(columns[i])).getChildAt(0);
            assertEquals(compare.getMModelList().get(i).modelName, ((TextView) name.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(left(column), left(name));
            assertEquals(column.getWidth(), name.getWidth());
        }
    }
}
