/*
 * Picks both colours of the publish form: the exterior colour from the exterior list, then a
 * custom interior colour typed in the custom-colour screen reached from the interior list's head
 * view. Each screen is built from the intent the previous step started, and the final intent is
 * delivered to the form that is still open, whose colour row is then checked. A fresh logged-in
 * AppRun is started and stopped around the test.
 */
package com.android.publish.edit;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.android.publish.R;
import com.android.publish.edit.inColor.InColorActivity;
import com.android.publish.edit.outColor.OutColorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;

/** The publish form's colours: an exterior colour from the list, then a custom interior colour. */
@RunWith(RobolectricTestRunner.class)
public class ColourPickTest {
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
    public void listedExteriorAndCustomInteriorGoBackToTheForm() {
        ARouterUtils.navigation("/edit/EditCarSourceActivity2");
        ActivityController<EditCarSourceActivity2> screen = Robolectric.buildActivity(EditCarSourceActivity2.class, nextStarted()).setup();
        EditCarSourceActivity2 form = screen.get();
        // While the config is not loaded this tap only starts loading it; the second tap, after
        // the wait, opens the exterior list.
        click(form, R.id.tv_Color);
        waitFor("the colour lists", () -> ConfigManager.getInstance().isConfig());
        click(form, R.id.tv_Color);

        OutColorActivity out = Robolectric.buildActivity(OutColorActivity.class, nextStarted()).setup().get();
        ListView outList = out.findViewById(R.id.listView);
        // Lays out the screen so the list has sized rows before an item is clicked.
        AppRun.layout(out);
        // Position 1 is picked rather than 0, and its text is kept because the form must show it
        // at the end.
        String exterior = String.valueOf(outList.getAdapter().getItem(1));
        // Clicks position 1 with id 1; no row view is passed, so the list's item-click listener
        // gets a null view.
        outList.performItemClick(null, 1, 1);

        InColorActivity in = Robolectric.buildActivity(InColorActivity.class, nextStarted()).setup().get();
        AppRun.layout(in);
        // The interior list's head view is the way into the custom-colour screen.
        in.findViewById(R.id.headView).performClick();
        DiyColorActivity diy = Robolectric.buildActivity(DiyColorActivity.class, nextStarted()).setup().get();
        AppRun.type(diy, R.id.et_diy, "焦糖棕");
        // The title's right button confirms the typed colour and starts the form again.
        click(diy, R.id.tv_common_title_right);

        Intent back = nextStarted();
        assertEquals(EditCarSourceActivity2.class.getName(), back.getComponent().getClassName());
        // Delivers the answer to the form already open instead of building a new one, so the check
        // below reads the same views.
        screen.newIntent(back);
        // The colour row joins exterior and interior with a slash: an exterior colour X gives
        // "X/焦糖棕".
        assertEquals(exterior + "/焦糖棕", ((YLJustifyTextView) form.findViewById(R.id.tv_Color)).getRightText());
    }
}
