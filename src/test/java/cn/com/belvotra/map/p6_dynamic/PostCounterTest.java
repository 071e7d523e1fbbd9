package cn.com.belvotra.map.p6_dynamic;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.p6_dynamic.publish.DynamicPublishActivity;
import cn.com.belvotra.testing.AppRun;

/** The post editor's counter counts to the 2000 characters the editor counts, from the start. */
@RunWith(RobolectricTestRunner.class)
public class PostCounterTest {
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
    public void counterReadsOutOf2000() {
        ARouterUtils.navigation("/map/p6_dynamic/DynamicActivity");
        AppRun.open(DynamicActivity.class).findViewById(R.id.iv_common_title_right_edit).performClick();
        DynamicPublishActivity publish = AppRun.open(DynamicPublishActivity.class);
        TextView counter = publish.findViewById(R.id.tv_Num);
        assertEquals("0/2000", counter.getText().toString());
        AppRun.type(publish, R.id.et_Content, "两台现车");
        assertEquals("4/2000", counter.getText().toString());
    }
}
