/*
 * Resets a password with an SMS code on the retrieve screen, against AppRun's test server. The
 * test asks for a code for a seeded mobile and waits until the server has issued one. It then
 * types that code and a new password, and commits. Finally it polls the server's store until that
 * user's password reads the new value, and waits for the screen to finish.
 */
package cn.com.belvotra.library.login.retrieve;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.testing.AppRun;

/** A forgotten password is reset by SMS code; the new password is the one the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {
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
    public void resetsThePasswordBySmsCode() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.et_mobile, "13800000002");
        click(retrieve, R.id.tv_sms);
        waitFor("the SMS code", () -> run.server.lastSmsCode("13800000002") != null);
        type(retrieve, R.id.et_sms, run.server.lastSmsCode("13800000002"));
        type(retrieve, R.id.et_passWord, "changed9");
        click(retrieve, R.id.tv_commit);

        // This is polled rather than asserted once because the commit reaches the server
        // asynchronously. The store is read while holding its monitor.
        waitFor("the new password", () -> {
            synchronized (run.server.store()) {
                return "changed9".equals(run.server.store().userByMobile("13800000002").get("password").getAsString());
            }
        });
        waitFor("the screen to close", retrieve::isFinishing);
    }
}
