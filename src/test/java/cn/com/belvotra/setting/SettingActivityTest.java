/*
 * Drives the settings screen the way a user reaches it, against the in-process stub server that
 * AppRun starts. Setup logs a seeded user in with the full login AppInfo and builds the home
 * activity. It then switches the bottom navigation to the profile item, taps the settings icon,
 * and opens SettingActivity from the intent the app started. Each test taps one settings entry,
 * then checks the next started intent, the dialog shown or the session state. tearDown stops the
 * server and clears its URL property.
 */
package cn.com.belvotra.setting;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.car99.R;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** Settings from the profile tab: account and security, about us, and logging out back to login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private AppRun run;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Home is built next, so the session carries the whole AppInfo the server answers at
        // login, not only a token and a user.
        run.loginWithHomeAs("13800000001");
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(cn.com.belvotra.map.R.id.navigation)).setSelectedItemId(cn.com.belvotra.map.R.id.navigation_my);
        // Runs the work the tab switch posted to the main looper before the icon on that tab is
        // looked up and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(cn.com.belvotra.map.R.id.iv_set).performClick();
        // open fails the test unless the intent started by the icon tap names SettingActivity.
        settings = AppRun.open(SettingActivity.class);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void accountAndSecurityOpensThePasswordChange() {
        settings.findViewById(R.id.tv_user).performClick();
        AccountSafeActivity account = AppRun.open(AccountSafeActivity.class);
        // The seeded mobile 13800000001 is shown masked: its first three and last four digits are
        // kept and the middle four become asterisks.
        assertEquals("138****0001", ((TextView) account.findViewById(R.id.tv_mobile)).getText().toString());

        account.findViewById(R.id.tv_passWord).performClick();
        // The password entry shows a choice dialog, so the latest dialog is that one, and its
        // old-password row starts the change screen.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_oldPassWord).performClick();
        Intent change = nextStarted();
        assertEquals(UpPassWordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("修改密码类型_旧密码修改", change.getStringExtra("修改密码类型"));
    }

    @Test
    public void aboutUsOpensItsPage() {
        settings.findViewById(R.id.tv_aboutUs).performClick();
        Intent page = nextStarted();
        assertEquals("cn.com.belvotra.library.web.SimpleWebActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("网页网址").startsWith(ConstantH5.AboutOurList));
    }

    @Test
    public void logOutReturnsToLogin() {
        settings.findViewById(R.id.tv_quit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work that follows the confirm tap run before checking that login started, the
        // session is cleared and settings is finishing.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cn.com.belvotra.library.login.sap.LibLoginActivity", nextStarted().getComponent().getClassName());
        assertFalse(UserManagerUtils.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
