/*
 * Runs the login screen against AppRun's test server in four flows: SMS-code login, a wrong code,
 * password login after a wrong password, and a new mobile that must set a password before it
 * reaches home. setUp starts the server and builds a fresh login activity with the agreement box
 * already ticked, so no test has to tick it. askForCode is the shared first step. It types a
 * mobile, taps the SMS button and blocks until the server has issued a code for that number.
 */
package cn.com.belvotra.library.login.sap;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.login.PW.SetPwActivity;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** Logging in: by SMS code, by password, the server's refusals, and a new user's first password. */
@RunWith(RobolectricTestRunner.class)
public class LibLoginActivityTest {
    private AppRun run;
    private LibLoginActivity login;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        login = Robolectric.buildActivity(LibLoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.ck_Agreement)).setChecked(true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private void askForCode(String mobile) {
        type(login, R.id.et_mobile, mobile);
        click(login, R.id.tv_sms);
        waitFor("the SMS code", () -> run.server.lastSmsCode(mobile) != null);
    }

    @Test
    public void smsCodeLogsInAndTheSessionIsKept() {
        askForCode("13800000001");
        type(login, R.id.et_sms, run.server.lastSmsCode("13800000001"));
        click(login, R.id.tv_login);

        // Reaching Map2Activity marks a successful login. The token held by UserManagerUtils must
        // also equal what getTokenFromSP returns.
        open(Map2Activity.class);
        assertTrue(UserManagerUtils.getInstance().isLogin());
        assertEquals("13800000001", UserManagerUtils.getInstance().getUserInfo().mobile);
        assertEquals(UserManagerUtils.getInstance().getToken(),
                cn.com.belvotra.library.user.TokenUtils.getInstance().getTokenFromSP());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageAndStays() {
        askForCode("13800000001");
        // Chooses a code that cannot match the issued one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(login, R.id.et_sms, "000000".equals(run.server.lastSmsCode("13800000001")) ? "111111" : "000000");
        click(login, R.id.tv_login);

        // The toast must contain the server's message 验证码错误. The null check covers the time before
        // any toast has appeared.
        waitFor("the refusal", () -> lastToast() != null && lastToast().contains("验证码错误"));
        // A refused login must start no activity and must leave the user logged out.
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
        assertTrue(!UserManagerUtils.getInstance().isLogin());
    }

    @Test
    public void passwordLoginAndWrongPassword() {
        // Switches to account login. In that mode the et_sms field takes the password, which is
        // why the passwords below are typed into it.
        click(login, R.id.tv_AccountLogin);
        type(login, R.id.et_mobile, "13800000002");
        type(login, R.id.et_sms, "wrong1");
        click(login, R.id.tv_login);
        waitFor("the refusal", () -> lastToast() != null && lastToast().contains("密码错误"));
        assertTrue(!UserManagerUtils.getInstance().isLogin());

        // The same screen is reused for the second attempt, with the seeded password abc123.
        type(login, R.id.et_sms, "abc123");
        click(login, R.id.tv_login);
        open(Map2Activity.class);
        assertEquals("13800000002", UserManagerUtils.getInstance().getUserInfo().mobile);
    }

    @Test
    public void newUserSetsAPasswordThenReachesHome() {
        askForCode("13912345678");
        type(login, R.id.et_sms, run.server.lastSmsCode("13912345678"));
        click(login, R.id.tv_login);

        // A mobile with no account is sent to SetPwActivity instead of home. The password set
        // there must reach the server's store, checked below.
        SetPwActivity setPw = open(SetPwActivity.class);
        type(setPw, R.id.et_passWord, "newpass1");
        click(setPw, R.id.tv_commit);

        open(Map2Activity.class);
        synchronized (run.server.store()) {
            assertEquals("newpass1", run.server.store().userByMobile("13912345678").get("password").getAsString());
        }
    }
}
