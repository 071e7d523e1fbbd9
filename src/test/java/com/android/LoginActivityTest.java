/*
 * Robolectric tests for the inventory login screen, reached by its router path. The first test is
 * refused with a wrong password and then logs in with the right one. It checks that the task
 * screen starts, that the user info holds the office address and that the user name is saved in
 * MMKV. The second test clears the user first and checks that the name field opens empty.
 */
package com.android;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.MMKVExtensionKt;
import cn.com.belvotra.testing.AppRun;
import com.android.inventory.InventoryMainActivity;
import com.android.inventory.R;

/** Logging in to the VFS stock-check system: the session cookie carries on to the user's info. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Every test starts from this logged-in account, so the second test has to clear it
        // itself.
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void logsInAndOpensTheTasks() {
        ARouterUtils.navigation("/inventory/LoginActivity");
        LoginActivity screen = AppRun.open(LoginActivity.class);
        type(screen, R.id.et_name, "pk_zhang");
        type(screen, R.id.et_psw, "wrong");
        click(screen, R.id.tv_login);
        // The refusal arrives as a toast, so the test polls the last toast until it matches.
        waitFor("the refusal", () -> "用户名或密码错误".equals(lastToast()));

        // Only the password is retyped; the name field keeps the user name typed before.
        type(screen, R.id.et_psw, "pk123456");
        click(screen, R.id.tv_login);
        Intent next = nextStarted();
        assertEquals(InventoryMainActivity.class.getName(), next.getComponent().getClassName());
        // The user info loaded after login, through the session cookie, carries the office
        // address.
        assertEquals("UW-BJ-01", UserManagerUtils.getInstance().getVFSUserInfo().officeAddress);
        // The login name is saved in MMKV under the key "username".
        assertEquals("pk_zhang", MMKVExtensionKt.getMyMMKV().getString("username", null));
    }

    @Test
    public void opensWithNoUserLoggedIn() {
        // With the user cleared, the name field has no saved name to prefill.
        UserManagerUtils.getInstance().clear();
        ARouterUtils.navigation("/inventory/LoginActivity");
        LoginActivity screen = AppRun.open(LoginActivity.class);
        assertEquals("", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
    }
}
