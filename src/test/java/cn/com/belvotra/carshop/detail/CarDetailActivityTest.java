package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** A car's detail: registration city and its freight, then a full-payment purchase whose order opens. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailActivityTest {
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

    /** The shown picker's confirm button. */
    private static TextView confirm(View view) {
        if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inChild = confirm(((ViewGroup) view).getChildAt(i));
                if (inChild != null) {
                    return inChild;
                }
            }
        }
        return null;
    }

    @Test
    public void buysTheCarInFull() {
        Bundle bundle = new Bundle();
        bundle.putString("车辆详情ID", CAR);
        ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
        CarDetailActivity detail = open(CarDetailActivity.class);
        TextView title = detail.findViewById(R.id.car_detail_title);
        waitFor("the car", () -> title.getText().length() > 0);
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", title.getText().toString());

        View decor = detail.getWindow().getDecorView();
        waitFor("the city picker", () -> {
            click(detail, R.id.rl_city);
            AppRun.layout(detail);
            return confirm(decor) != null;
        });
        confirm(decor).performClick();
        TextView freight = detail.findViewById(R.id.tv_logistics_fees);
        waitFor("the freight", () -> detail.findViewById(R.id.ll_logistic).getVisibility() == View.VISIBLE);
        assertTrue(freight.getText().toString(), freight.getText().toString().matches("\\d+元/台"));

        click(detail, R.id.iv_Add);
        click(detail, R.id.tv_BuyCarTotal);
        waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.rb_dialogTotalPay0).performClick();
        dialog.findViewById(R.id.tv_dialogTotalCommit).performClick();

        Intent order = nextStarted();
        assertEquals("com.android.trade.order.OrderDetailCreateActivity", order.getComponent().getClassName());
        synchronized (run.server.store()) {
            JsonObject car = run.server.store().table("carSource").get(CAR);
            assertEquals(3, car.get("surplusQuantity").getAsInt());
            JsonObject stored = null;
            for (JsonObject o : run.server.store().table("tradeOrder").values()) {
                stored = o;
            }
            assertEquals(2, stored.get("quantity").getAsInt());
            assertEquals("110100", stored.get("city").getAsString());
        }
    }
}
