/*
 * Opens the dealer shop screen through its route, taps the phone number and accepts the
 * confirmation dialog. It then checks that a direct call intent to the shop's number was started.
 */
package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The dealer's shop page: its number is called after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarCarShopActivityTest {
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
    public void callsTheShop() {
        // ACTION_CALL needs the CALL_PHONE permission on Android, so it is granted before the
        // screen opens.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ARouterUtils.navigation("/carshop/SeakCarCarShopActivity");
        SeekCarCarShopActivity shop = open(SeekCarCarShopActivity.class);
        click(shop, R.id.tv_tel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number arrives as a tel: URI in the intent's data.
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
