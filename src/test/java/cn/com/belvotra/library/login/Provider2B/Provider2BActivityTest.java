/*
 * Drives the 2B provider screen against the test server that AppRun starts, for a user logged in
 * by mobile. The test picks the first city, then the first provider the server offers for that
 * city, and commits. Once the next activity has started, the user's facilitatorId must match the
 * one the server stored for that mobile. The seed provider with that id must carry the name the
 * screen showed.
 */
package cn.com.belvotra.library.login.Provider2B;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.testing.AppRun;

/** Choosing a city and a 2B service provider there, and binding to it. */
@RunWith(RobolectricTestRunner.class)
public class Provider2BActivityTest {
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

    /**
     * Taps the field to open its picker and lays the screen out so the picker's views exist. It
     * then presses the picker's confirm button, which accepts the picker's default selection.
     */
    private static void pickFirst(Activity screen, int field) {
        click(screen, field);
        AppRun.layout(screen);
        AppRun.pickerConfirm(screen.getWindow().getDecorView()).performClick();
    }

    @Test
    public void bindsTheChosenProvider() {
        Provider2BActivity screen = Robolectric.buildActivity(Provider2BActivity.class).setup().get();
        TextView provider = screen.findViewById(R.id.tv_provider);

        // The provinces load with no visible sign, so the test waits 1.5 seconds of wall time
        // before it lays out the screen and checks that the city field has a height.
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("the provinces", () -> System.currentTimeMillis() > loaded);
        AppRun.layout(screen);
        assertTrue(screen.findViewById(R.id.tv_city).getHeight() > 0);
        pickFirst(screen, R.id.tv_city);
        // The provider picker has content only after the city's providers arrive, so the tap is
        // repeated until a confirm button can be found.
        waitFor("the city's providers", () -> {
            click(screen, R.id.tv_provider);
            AppRun.layout(screen);
            return AppRun.pickerConfirm(screen.getWindow().getDecorView()) != null;
        });
        AppRun.pickerConfirm(screen.getWindow().getDecorView()).performClick();
        String chosen = provider.getText().toString();
        click(screen, R.id.tv_commit);

        nextStarted();
        String id = UserManagerUtils.getInstance().getUserInfo().facilitatorId;
        synchronized (run.server.store()) {
            assertEquals(id, run.server.store().userByMobile("13800000002").get("facilitatorId").getAsString());
            String name = null;
            // Finds the seed provider with the stored id. If none matches, name stays null and the
            // assertion fails, because chosen is never null.
            for (JsonElement p : run.server.store().seed().getAsJsonArray("providers2B")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
                    name = p.getAsJsonObject().get("name").getAsString();
                }
            }
            assertEquals(chosen, name);
        }
    }
}
