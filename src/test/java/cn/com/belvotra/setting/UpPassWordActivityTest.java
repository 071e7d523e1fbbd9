/*
 * Changes the seeded user's password through the old-password route. The test opens
 * UpPassWordActivity by the ARouter path and extra that the account-safety choice passes. It types
 * the old and new passwords and submits, then polls the stub server's user record until it holds
 * the new password and the screen finishes.
 */
package cn.com.belvotra.setting;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.car99.R;
import cn.com.belvotra.library.arounter.ARouterConstant;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Changing the password with the old one, from the route the account-safety screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UpPassWordActivityTest {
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
    public void changesThePasswordWithTheOldOne() {
        Bundle extras = new Bundle();
        extras.putString("修改密码类型", "修改密码类型_旧密码修改");
        // ARouter only sends the intent; open then builds the screen from it, so the extra reaches
        // the activity as in the app.
        ARouterUtils.navigation(ARouterConstant.ACTIVITY_UP_PW, extras);
        UpPassWordActivity screen = open(UpPassWordActivity.class);

        type(screen, R.id.et_flag, "abc123");
        type(screen, R.id.et_newPw, "renewed7");
        click(screen, R.id.tv_commit);

        waitFor("the new password", () -> {
            // The store is read under its own monitor, the same lock AppRun takes around every
            // store access.
            synchronized (run.server.store()) {
                return "renewed7".equals(run.server.store().userByMobile("13800000001").get("password").getAsString());
            }
        });
        // Checked after the stored password changes, so finishing is seen as following the
        // server's answer.
        waitFor("the screen to close", screen::isFinishing);
    }
}
