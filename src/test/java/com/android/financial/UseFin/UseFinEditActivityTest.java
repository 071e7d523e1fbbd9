/*
 * Creates an advance-funding order from a chosen model on the edit screen. The test routes with
 * the brand, series and model extras and builds the activity with a controller from the started
 * intent, so that it can later deliver the colour picker's result through newIntent. It waits for
 * the dealer's data and the app configuration, then fills the car, seller and receiver sections.
 * The pickers keep their first rows. Submitting must open the dashboard and store an order with
 * the entered car, VIN, seller bank and status.
 */
package com.android.financial.UseFin;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.R;

/** A new advance-funding order for the model picked: car (its price asked for in 万元, the unit the code reads), seller found by its account name, receiver; saved, the dashboard follows. */
@RunWith(RobolectricTestRunner.class)
public class UseFinEditActivityTest {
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

    /** Taps the open picker's confirm button (its first rows stay chosen). */
    private static void confirmPicker(View root) {
        // The confirm button is found from the window's root view, since the picker's views lie
        // outside the activity's content view.
        AppRun.pickerConfirm(root).performClick();
    }

    @Test
    public void startsAnOrderWithTheSellerFoundByName() {
        Bundle bundle = new Bundle();
        bundle.putString("Lib_品牌_名称", "奥迪");
        bundle.putString("Lib_品牌_ID", "1");
        bundle.putString("Lib_车系_名称", "奥迪A4L");
        bundle.putString("Lib_车系_ID", "101");
        bundle.putString("Lib_车型_名称", "2023款 40 TFSI 时尚动感型");
        bundle.putString("Lib_车型_ID", "10101");
        // The guide price is passed in 万 as a double, the same unit as the price field below.
        bundle.putDouble("Lib_车型_指导价", 32.18);
        ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundle);
        // Built from the intent the navigation started, so the screen receives the extras above.
        ActivityController<UseFinEditActivity> controller = Robolectric.buildActivity(UseFinEditActivity.class, nextStarted()).setup();
        UseFinEditActivity screen = controller.get();
        waitFor("the dealer's side", () -> "北京星途汽车贸易有限公司".equals(
                ((cn.com.belvotra.library.widget.YLJustifyTextView) screen.findViewById(R.id.tv_LowerPartyName)).getRightText()));
        // The pickers read their rows from the configuration, so they are used only after it has
        // loaded.
        waitFor("the configuration", () -> ConfigManager.getInstance().isConfig());
        // The price label names 万元, so 20.5 below means 205,000 yuan.
        assertTrue(AppRun.shows(screen, "成交价（万元）"));
        View root = screen.getWindow().getDecorView();

        type(screen, R.id.et_CarSourceRealPrice, "20.5");
        type(screen, R.id.et_CarSourceBuyNum, "1");
        click(screen, R.id.tv_CarSourcePfbz);
        confirmPicker(root);
        click(screen, R.id.tv_CarSourceColor);
        Intent colours = nextStarted();
        colours.putExtra("内饰颜色", "黑色");
        colours.putExtra("外饰颜色", "白色");
        // Sends the chosen colours back as a new intent, the way the colour picker's result
        // reaches this screen.
        controller.newIntent(colours);
        click(screen, R.id.tv_CarSourceCity);
        confirmPicker(root);
        click(screen, R.id.tv_InvoiceType);
        confirmPicker(root);
        layout(screen);
        ((EditText) ((ListView) screen.findViewById(R.id.lv_vin)).getChildAt(0).findViewById(R.id.et_vin)).setText("LFV2A21K8P3000001");

        type(screen, R.id.et_UpperBankAccount, "天津港宝诚");
        // Typing part of the account name starts a search; choosing the first result fills the
        // account number and the bank.
        tapFirstRow(screen, R.id.rv_SearchUpperInfo);
        assertEquals("0302001234567890001", ((TextView) screen.findViewById(R.id.et_UpperBankNo)).getText().toString());
        type(screen, R.id.et_UpperContacts, "王强");
        type(screen, R.id.et_UpperPhone, "13900000011");
        type(screen, R.id.et_DownContacts, "张伟");
        type(screen, R.id.et_DownCard, "110105198001011234");
        type(screen, R.id.et_DownPhone, "13800000001");
        ((CheckBox) screen.findViewById(R.id.ck_Agreement)).setChecked(true);
        click(screen, R.id.tv_commit);

        assertEquals("com.android.financial.Main.FinMainActivity", nextStarted().getComponent().getClassName());
        synchronized (run.server.store()) {
            JsonObject order = null;
            // Keeps the last order the table iterates over and treats it as the new one.
            for (JsonObject o : run.server.store().table("finOrder").values()) order = o;
            assertEquals("奥迪A4L", order.get("carSeries").getAsString());
            assertEquals("LFV2A21K8P3000001", order.get("vin").getAsString());
            assertEquals("中国工商银行天津港支行", order.get("upperOpenBank").getAsString());
            // A new order is stored with status 4.
            assertEquals(4, order.get("orderStatus").getAsInt());
        }
    }
}
