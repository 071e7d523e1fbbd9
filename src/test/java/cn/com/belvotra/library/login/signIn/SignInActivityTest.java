/*
 * Registers a new mobile through the sign-in screen against AppRun's test server. The test asks
 * for an SMS code, waits until the server has issued one, types the code and a password, ticks the
 * agreement and taps sign-in. Success is judged in two places: the app must reach Map2Activity
 * with that mobile as the logged-in user, and the server's store must hold the typed password.
 */
package cn.com.belvotra.library.login.signIn;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** Registering: mobile, SMS code, password and the agreement make a user who is logged in at home. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void registersAndLogsIn() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.et_mobile, "13955556666");
        click(signIn, R.id.tv_sms);
        // The code request reaches the server asynchronously, so the test blocks until a code
        // exists for this number before typing it.
        waitFor("the SMS code", () -> run.server.lastSmsCode("13955556666") != null);
        type(signIn, R.id.et_sms, run.server.lastSmsCode("13955556666"));
        type(signIn, R.id.et_passWord, "secret12");
        ((CheckBox) signIn.findViewById(R.id.ck_Agreement)).setChecked(true);
        click(signIn, R.id.tv_SignIn);

        open(Map2Activity.class);
        assertEquals("13955556666", UserManagerUtils.getInstance().getUserInfo().mobile);
        // The store is read while holding its monitor, as the other tests here do.
        synchronized (run.server.store()) {
            assertEquals("secret12", run.server.store().userByMobile("13955556666").get("password").getAsString());
        }
    }
}
