/*
 * Tests the car detail screen against the server's stored tables. openWithCity routes to the
 * screen with the car's ID in the bundle and builds it from the started intent. It waits for the
 * title, opens the city picker, confirms it, and waits for the freight row; the buying tests start
 * from that state. lastOrder reads the tradeOrder table under the store's lock, and the tests
 * check it and the carSource table after a purchase. Other tests cover typing a quantity, the
 * dealer link, the refusal shown to an uncertified user, and a deposit purchase whose warehouse
 * arrives through onNewIntent.
 */
package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.testing.AppRun;
import com.android.cardealer.detail.CarDealerDetailActivity;

/** A car's detail: registration city and its freight, then a full-payment purchase whose order opens; its dealer's store. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailActivityTest {
    /**
     * This seeded car is used by the full-payment, quantity, dealer and certification tests. Its
     * stock is checked after the full purchase.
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


    /** Opens the car as the car lists do and picks the first registration city; the freight quote follows. */
    private static ActivityController<CarDetailActivity> openWithCity(String car) {
        Bundle bundle = new Bundle();
        // The car ID goes under 车辆详情ID, the same key CarShopActivityTest and CarSourceFragmentTest
        // find in the intents their lists start.
        bundle.putString("车辆详情ID", car);
        ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
        // The routed intent is taken with nextStarted and built here. The controller, not just the
        // activity, is returned so the deposit test can send it a new intent later.
        ActivityController<CarDetailActivity> controller = Robolectric.buildActivity(CarDetailActivity.class, nextStarted()).setup();
        CarDetailActivity detail = controller.get();
        TextView title = detail.findViewById(R.id.car_detail_title);
        waitFor("the car", () -> title.getText().length() > 0);

        View decor = detail.getWindow().getDecorView();
        // The check clicks the city row again and lays out the screen on each call, so it holds
        // once a view with the text 确定 can be found in the decor view.
        waitFor("the city picker", () -> {
            click(detail, R.id.rl_city);
            AppRun.layout(detail);
            return AppRun.withText(decor, "确定") != null;
        });
        // Confirming at once keeps whatever the picker shows first; buysTheCarInFull later expects
        // city 110100 on the order.
        AppRun.withText(decor, "确定").performClick();
        waitFor("the freight", () -> detail.findViewById(R.id.ll_logistic).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * Returns the entry the tradeOrder table yields last, or null when the table is empty. The
     * store is locked for the whole loop, as for every other read of it in these tests.
     */
    private JsonObject lastOrder() {
        JsonObject stored = null;
        synchronized (run.server.store()) {
            for (JsonObject o : run.server.store().table("tradeOrder").values()) {
                stored = o;
            }
        }
        return stored;
    }

    @Test
    public void buysTheCarInFull() {
        CarDetailActivity detail = openWithCity(CAR).get();
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", ((TextView) detail.findViewById(R.id.car_detail_title)).getText().toString());
        TextView freight = detail.findViewById(R.id.tv_logistics_fees);
        // The freight must be digits followed by 元/台, for example 500元/台. The actual text is the
        // failure message.
        assertTrue(freight.getText().toString(), freight.getText().toString().matches("\\d+元/台"));

        // the title bar's back button and the quantity buttons show their placeholder art and take room (0×0 without it)
        AppRun.layout(detail);
        for (int id : new int[] {R.id.iv_common_title_back, R.id.iv_Subtract, R.id.iv_Add}) {
            ImageView button = detail.findViewById(id);
            assertTrue(button.getDrawable() != null && button.getWidth() > 0 && button.getHeight() > 0);
        }
        // One tap on the plus raises the quantity to 2, the value the stored order must carry.
        click(detail, R.id.iv_Add);
        click(detail, R.id.tv_BuyCarTotal);
        waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's first pay option is chosen before committing, so the full-payment path is
        // taken.
        dialog.findViewById(R.id.rb_dialogTotalPay0).performClick();
        dialog.findViewById(R.id.tv_dialogTotalCommit).performClick();

        Intent order = nextStarted();
        assertEquals("com.android.trade.order.OrderDetailCreateActivity", order.getComponent().getClassName());
        synchronized (run.server.store()) {
            // After ordering two cars, the car's surplusQuantity in the carSource table must read
            // 3.
            assertEquals(3, run.server.store().table("carSource").get(CAR).get("surplusQuantity").getAsInt());
        }
        assertEquals(2, lastOrder().get("quantity").getAsInt());
        // Quantity 2 comes from the plus tap, and city 110100 comes from the city the picker
        // showed first.
        assertEquals("110100", lastOrder().get("city").getAsString());
    }

    @Test
    public void theQuantityCanBeTyped() {
        CarDetailActivity detail = openWithCity(CAR).get();
        // Tapping the number opens a dialog for typing it. Confirming writes the typed 3 back into
        // tv_Num.
        click(detail, R.id.tv_Num);
        waitFor("the quantity dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_Num)).setText("3");
        dialog.findViewById(R.id.tv_Affirm).performClick();
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_Num)).getText().toString());
    }

    @Test
    public void theDealerLinkOpensTheSellersStore() {
        Bundle bundle = new Bundle();
        bundle.putString("车辆详情ID", CAR);
        ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
        // The city picker is skipped here: the dealer name only needs the car to have loaded.
        CarDetailActivity detail = AppRun.open(CarDetailActivity.class);
        TextView dealer = detail.findViewById(R.id.tv_dealer_name);
        waitFor("the car", () -> dealer.getText().length() > 0);
        dealer.performClick();
        // Clicking the dealer name starts the dealer screen. It is opened from the started intent,
        // and the test waits until its shown name matches the seeded dealer.
        CarDealerDetailActivity store = AppRun.open(CarDealerDetailActivity.class);
        TextView name = store.findViewById(com.android.cardealer.R.id.tv_carDealerName);
        waitFor("the dealer", () -> "上海恒达汽车销售服务有限公司".equals(name.getText().toString()));
    }

    @Test
    public void anUncertifiedUserIsSentToCertification() {
        // Logging in again switches the user before the screen opens. This user's buy is refused
        // with a dialog whose 去认证 button starts BQPActivity.
        run.loginAs("13800000003");
        CarDetailActivity detail = openWithCity(CAR).get();
        click(detail, R.id.tv_BuyCarTotal);
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv);
        assertEquals("去认证", ok.getText().toString());
        ok.performClick();
        assertEquals("cn.com.belvotra.map.BQP.BQPActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void buysWithADepositToTheChosenWarehouse() {
        // A different seeded car is used for the deposit. The controller is kept because the
        // warehouse pick comes back to it as a new intent.
        ActivityController<CarDetailActivity> controller = openWithCity("6100000000000000003");
        CarDetailActivity detail = controller.get();
        click(detail, R.id.tv_BuyCarDeposit);
        waitFor("the deposit dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_dialogDepositDownName)).setText("张伟");
        ((TextView) dialog.findViewById(R.id.et_dialogDepositDownCard)).setText("110101198001010011");
        ((TextView) dialog.findViewById(R.id.et_dialogDepositDownPhone)).setText("13800000001");
        // After the form is filled, the address field starts the warehouse list. The list is told
        // the caller's route under 跳转来源, which is where it sends its pick back.
        dialog.findViewById(R.id.tv_dialogDepositDownAddress).performClick();
        Intent picker = nextStarted();
        assertEquals("/carshop/CarDetailActivity", picker.getStringExtra("跳转来源"));

        // The warehouse list sends its pick back to the caller's route, which reaches this screen's onNewIntent.
        WareHouseBean.WareHouseItem warehouse = new WareHouseBean.WareHouseItem();
        warehouse.id = "9100000000000000001";
        warehouse.address = "上海市嘉定区安亭镇仓库";
        // The pick is delivered under 仓库信息对象 through newIntent before the commit, so the order
        // that follows carries this warehouse.
        controller.newIntent(new Intent().putExtra("仓库信息对象", warehouse));
        dialog.findViewById(R.id.tv_dialogDepositCommit).performClick();

        assertEquals("com.android.trade.order.OrderDetailCreateActivity", nextStarted().getComponent().getClassName());
        // The deposit order stores needPayByOthers as 1, and it stores the warehouse's id and
        // address as warehouseId and receiveAddress.
        assertEquals(1, lastOrder().get("needPayByOthers").getAsInt());
        assertEquals(warehouse.id, lastOrder().get("warehouseId").getAsString());
        assertEquals(warehouse.address, lastOrder().get("receiveAddress").getAsString());
    }
}
