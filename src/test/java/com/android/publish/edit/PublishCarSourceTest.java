/*
 * Publishes a new car source from the routed publish form and checks the car stored on the server.
 * The model and the colours are delivered to the form as the pickers' answer intents by newIntent;
 * the payee account goes through the real account picker, and the city through the province tree
 * after its config is loaded. Typed text fields and radio buttons make up the rest, and the stored
 * car is the logged-in user's last one. The static check helper is also used by
 * QuoteCarSourceTest.
 */
package com.android.publish.edit;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.publish.R;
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

/** Publishing a car source: the form (its contact, gift and remark empty, labelled by their hints) filled through its pickers lands in the car list. */
@RunWith(RobolectricTestRunner.class)
public class PublishCarSourceTest {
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
    public void publishedCarShowsInTheCarList() {
        ARouterUtils.navigation("/edit/EditCarSourceActivity2");
        ActivityController<EditCarSourceActivity2> screen = Robolectric.buildActivity(EditCarSourceActivity2.class, nextStarted()).setup();
        EditCarSourceActivity2 form = screen.get();
        // Lays out the form so the rows have real heights; a height above 0 shows that each row is
        // visible.
        AppRun.layout(form);
        for (int row : new int[]{R.id.tv_Color, R.id.tv_CollectionAccount, R.id.tv_CarSourceCity}) {
            assertTrue(form.findViewById(row).getHeight() > 0);
        }
        // The three fields must start empty and show these hints.
        AppRun.emptyWithHints(form, new int[]{R.id.et_ContactName, R.id.et_StoreGift, R.id.et_Remarks}, "联系人", "店内赠送", "备注");

        click(form, R.id.tv_Model);
        // The model tap names the form's route as its source, so the picker knows where to answer.
        assertEquals("/edit/EditCarSourceActivity2", nextStarted().getStringExtra("跳转来源"));
        // Delivers the model picker's answer straight to the open form; its guide price 32.18
        // becomes 321800 in the stored price.
        screen.newIntent(new Intent().putExtra("Lib_品牌_名称", "奥迪").putExtra("Lib_品牌_ID", "1")
                .putExtra("Lib_车系_名称", "奥迪A4L").putExtra("Lib_车系_ID", "101")
                .putExtra("Lib_车型_名称", "2023款 40 TFSI 时尚动感型").putExtra("Lib_车型_ID", "10101")
                .putExtra("Lib_车型_指导价", 32.18));
        screen.newIntent(new Intent().putExtra("外饰颜色", "白色").putExtra("内饰颜色", "黑色"));
        // One tap of the add button makes the stored surplusQuantity 2.
        click(form, R.id.iv_Add);
        // The quote is taken off the guide price: 321800 − 3000 = 318800 is the stored price.
        type(form, R.id.et_Quote, "3000");
        type(form, R.id.et_EarnestPrice, "5000");
        type(form, R.id.et_ProductTime, "3");
        check(form, "国VI");
        check(form, "增票");
        check(form, "随车");
        type(form, R.id.et_SellArea, "全国");
        type(form, R.id.et_ContactName, "张伟");
        type(form, R.id.et_ContactMobile, "13800000001");

        click(form, R.id.tv_CollectionAccount);
        CollectionAccountActivity accounts = Robolectric.buildActivity(CollectionAccountActivity.class, nextStarted()).setup().get();
        // The first used account is picked, and the picker's answer reaches the open form by
        // newIntent.
        tapFirstRow(accounts, R.id.rv_History);
        screen.newIntent(nextStarted());

        // While the config is not loaded the first tap only starts loading the province tree; the
        // second opens the city picker.
        click(form, R.id.tv_CarSourceCity);
        waitFor("the province tree", () -> ConfigManager.getInstance().isConfig());
        click(form, R.id.tv_CarSourceCity);
        clickText(form, "朝阳区");
        clickText(form, "确定");

        click(form, R.id.tv_commit);
        Intent success = nextStarted();
        assertEquals("com.android.publish.edit.PublishSuccessActivity", success.getComponent().getClassName());
        synchronized (run.server.store()) {
            // reduce((a, b) -> b) keeps the last of the user's cars in the table's iteration
            // order; get() throws if the user has none.
            JsonObject car = run.server.store().table("carSource").values().stream()
                    .filter(c -> c.get("userId").getAsString().equals("5021883260943204001")).reduce((a, b) -> b).get();
            assertEquals("2023款 40 TFSI 时尚动感型", car.get("model").getAsString());
            assertEquals(321800 - 3000, car.get("price").getAsInt());
            assertEquals(2, car.get("surplusQuantity").getAsInt());
            // Picking 朝阳区 stores the city ID 110100, not a district ID.
            assertEquals("110100", car.get("cityId").getAsString());
            assertEquals("白色", car.get("exteriorColor").getAsString());
            assertEquals("增票", car.get("invoiceMothod").getAsString());
            assertEquals("随车", car.get("procedures").getAsString());
        }
    }

    /** Checks the form's radio button showing the text. */
    static void check(EditCarSourceActivity2 form, String text) {
        ((android.widget.RadioButton) AppRun.withText(form.getWindow().getDecorView(), text)).setChecked(true);
    }
}
