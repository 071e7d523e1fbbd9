/*
 * Starts from the cloud car's buy dialog and opens its history list. Tapping the first receiver
 * sends an intent back to the car detail. That intent is handed to the same activity, and the
 * dialog opened earlier is checked for the receiver's name and id number.
 */
package com.android.warecloud.CollectHistory;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.warecloud.CarDetail.CloudCarDetailActivity;
import com.android.warecloud.CarDetail.CloudCarDetailActivityTest;
import com.android.warecloud.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The buy dialog's history: a receiver the dealer ordered with before fills the receiver fields. */
@RunWith(RobolectricTestRunner.class)
public class CollectHistoryActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // This login also builds the home screen, unlike the plain login the other tests use.
        run.loginWithHomeAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void aPickedReceiverFillsTheBuyDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("车辆详情ID", "6100000000000000001");
        bundle.putInt("车辆详情类型", 1);
        // Routes to the car and builds the activity from the recorded intent, the same way
        // CloudCarDetailActivityTest opens it.
        ARouterUtils.navigation("/wareCloud/CarDetail/CloudCarDetailActivity", bundle);
        ActivityController<CloudCarDetailActivity> controller = Robolectric.buildActivity(CloudCarDetailActivity.class, nextStarted()).setup();
        CloudCarDetailActivity detail = controller.get();
        TextView title = detail.findViewById(R.id.car_detail_title);
        waitFor("the car", () -> title.getText().length() > 0);
        // A city must be chosen before the deposit button opens the buy dialog.
        CloudCarDetailActivityTest.pickCity(detail);
        click(detail, R.id.tv_BuyCarDeposit);
        waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The history entry inside the dialog starts the history list.
        dialog.findViewById(R.id.tv_Collect_History).performClick();

        CollectHistoryActivity history = open(CollectHistoryActivity.class);
        // Picking the first receiver answers by starting the car detail again.
        AppRun.tapFirstRow(history, R.id.rv);
        Intent back = nextStarted();
        assertEquals(CloudCarDetailActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the intent to the existing activity as a new intent, so the dialog already open
        // is filled instead of a second screen being built.
        controller.newIntent(back);
        // The dialog's view was captured before leaving, so these fields show what the returned
        // intent filled in.
        assertEquals("李娜", ((TextView) dialog.findViewById(R.id.et_Collect_Name)).getText().toString());
        assertEquals("110101199003071234", ((TextView) dialog.findViewById(R.id.et_Collect_Card)).getText().toString());
    }
}
