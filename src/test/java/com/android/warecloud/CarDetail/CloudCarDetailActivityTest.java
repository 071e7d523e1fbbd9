/*
 * Opens one cloud-warehouse car by routing to it and building the activity from the recorded
 * intent. The tests check its title and freight, adding it to the store once, and ordering it with
 * a deposit. Ordering fills the receiver dialog, which starts the order screen and writes an order
 * row. The shared helpers, open and pickCity, are also used by the collect-history test. Every
 * store read holds the store's lock.
 */
package com.android.warecloud.CarDetail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.warecloud.R;
import com.google.gson.JsonObject;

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

/** A cloud-warehouse car: its detail and freight, adding it to my store, ordering it for a receiver. */
@RunWith(RobolectricTestRunner.class)
public class CloudCarDetailActivityTest {
    /**
     * Used both as the car id passed to the screen and as the carSource row checked after
     * ordering.
     */
    private static final String CAR = "6100000000000000001";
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


    /** Opens the car as the web page's "toCarDetailsCloud" bridge does. */
    private static ActivityController<CloudCarDetailActivity> open() {
        Bundle bundle = new Bundle();
        // The screen reads the car id and its type from these keys.
        bundle.putString("车辆详情ID", CAR);
        bundle.putInt("车辆详情类型", 1);
        ARouterUtils.navigation("/wareCloud/CarDetail/CloudCarDetailActivity", bundle);
        ActivityController<CloudCarDetailActivity> controller =
                Robolectric.buildActivity(CloudCarDetailActivity.class, nextStarted()).setup();
        TextView title = controller.get().findViewById(R.id.car_detail_title);
        // A non-empty title shows the car has loaded, before any test taps on it.
        waitFor("the car", () -> title.getText().length() > 0);
        return controller;
    }

    /**
     * Opens the city picker and confirms the first city it offers; the freight and buy tests
     * depend on a city being chosen.
     */
    public static void pickCity(CloudCarDetailActivity detail) {
        View decor = detail.getWindow().getDecorView();
        // Tapping the city row and laying out are repeated until the picker's confirm button
        // exists, since one tap may not yet show it.
        waitFor("the city picker", () -> {
            click(detail, R.id.rl_city);
            AppRun.layout(detail);
            return AppRun.withText(decor, "确定") != null;
        });
        AppRun.withText(decor, "确定").performClick();
    }

    @Test
    public void showsTheCarAndTheFreightToThePlateCity() {
        CloudCarDetailActivity detail = open().get();
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", ((TextView) detail.findViewById(R.id.car_detail_title)).getText().toString());
        pickCity(detail);
        waitFor("the freight", () -> detail.findViewById(R.id.ll_logistic).getVisibility() == View.VISIBLE);
        String freight = ((TextView) detail.findViewById(R.id.tv_logistics_fees)).getText().toString();
        // The freight is either a whole price per car or the no-quote text, so either result
        // passes.
        assertTrue(freight, freight.matches("\\d+元/台|暂无运费报价"));
    }

    @Test
    public void addsTheCarToMyStoreOnce() {
        CloudCarDetailActivity detail = open().get();
        click(detail, R.id.ll_Cloud);
        waitFor("the add dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Cloud_Commit).performClick();
        // The second child of the add button holds its state text.
        TextView tip = (TextView) ((ViewGroup) detail.findViewById(R.id.ll_Cloud)).getChildAt(1);
        waitFor("the added state", () -> "已加入门店".contentEquals(tip.getText()));
        synchronized (run.server.store()) {
            // One row in cloudStoreCar after the first add.
            assertEquals(1, run.server.store().table("cloudStoreCar").size());
        }
        click(detail, R.id.ll_Cloud);
        // A second tap is refused with a toast and does not add again.
        assertEquals("已加入门店，请勿重复操作", AppRun.lastToast());
    }

    @Test
    public void ordersWithADepositForAReceiver() {
        ActivityController<CloudCarDetailActivity> controller = open();
        CloudCarDetailActivity detail = controller.get();
        pickCity(detail);
        // The deposit button opens the receiver dialog, which needs the city chosen above.
        click(detail, R.id.tv_BuyCarDeposit);
        waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_Collect_Name)).setText("李娜");
        ((TextView) dialog.findViewById(R.id.et_Collect_Phone)).setText("13900000011");
        ((TextView) dialog.findViewById(R.id.et_Collect_Card)).setText("110101199003071234");
        ((TextView) dialog.findViewById(R.id.et_Collect_Address)).setText("北京市朝阳区建国路88号");
        // Confirming starts the order screen instead of showing a result here.
        dialog.findViewById(R.id.tv_Collect_Commit).performClick();

        Intent order = nextStarted();
        assertEquals("com.android.warecloud.order.OrderDetailCreateActivity", order.getComponent().getClassName());
        JsonObject stored;
        synchronized (run.server.store()) {
            // The started intent carries the new order's id under the same key the store uses for
            // the wareOrder row.
            stored = run.server.store().table("wareOrder").get(order.getStringExtra("金融订单详情ID"));
            // The car source's remaining stock reads 4 after the order.
            assertEquals(4, run.server.store().table("carSource").get(CAR).get("surplusQuantity").getAsInt());
        }
        assertEquals("110101199003071234", stored.get("receiveCard").getAsString());
        // An isDk of 1 marks the order as the deposit kind that this flow creates.
        assertEquals(1, stored.get("isDk").getAsInt());
    }
}
