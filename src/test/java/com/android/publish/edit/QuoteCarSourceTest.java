/*
 * Quotes against another dealer's seek-car request, with the publish form opened by route from a
 * bundle shaped like the seek-car detail's. setUp copies an existing request under a new ID owned
 * by another user, opens the form with the request's model, location and quantity, fills the quote
 * fields, and delivers a payee account by newIntent; each test then works from that shared screen.
 * submit commits the form and reads the feedback stored for the request. A fresh logged-in AppRun
 * is started and stopped around each test.
 */
package com.android.publish.edit;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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
import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;
import cn.com.belvotra.testing.AppRun;

/** Quoting a car against another dealer's seek-car request, as the seek-car detail opens the form. */
@RunWith(RobolectricTestRunner.class)
public class QuoteCarSourceTest {
    /**
     * The copied request gets this ID and another user's userId, so the logged-in dealer quotes
     * against someone else's request.
     */
    private static final String SEARCH = "6300000000000000099";
    private AppRun run;
    private ActivityController<EditCarSourceActivity2> screen;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            JsonObject search = run.server.store().table("carSearch").get("6300000000000000001").deepCopy();
            search.addProperty("id", SEARCH);
            search.addProperty("userId", "5021883260943204002");
            run.server.store().table("carSearch").put(SEARCH, search);
        }
        // Quantity 2 in these extras reaches the stored offer as its quantity.
        Bundle bundle = new Bundle();
        bundle.putString("发布车源_寻车ID", SEARCH);
        bundle.putString("发布车源车_品牌名称", "奥迪");
        bundle.putString("发布车源_车系名称", "奥迪A4L");
        bundle.putString("发布车源_车型ID", "10101");
        bundle.putString("发布车源_车型Name", "奥迪A4L 2023款 40 TFSI 时尚动感型");
        bundle.putDouble("发布车源_指导价", 32.18);
        bundle.putString("发布车源_车源所在地_省", "北京");
        bundle.putString("发布车源_车源所在地_市", "北京市");
        bundle.putString("车辆详情省_ID", "110000");
        bundle.putString("车辆详情市_ID", "110100");
        bundle.putInt("发布车源_车辆数量", 2);
        bundle.putInt("车源页面类型", 1);
        ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);
        screen = Robolectric.buildActivity(EditCarSourceActivity2.class, nextStarted()).setup();
        EditCarSourceActivity2 form = screen.get();
        // In this quote mode the typed 318000 is stored unchanged as the offer's price.
        click(form, R.id.rb_QuoteCar2);
        type(form, R.id.et_Quote, "318000");
        type(form, R.id.et_EarnestPrice, "5000");
        type(form, R.id.et_ProductTime, "3");
        click(form, R.id.rb_Sell_0);
        PublishCarSourceTest.check(form, "增票");
        PublishCarSourceTest.check(form, "随车");
        type(form, R.id.et_ContactName, "张伟");
        type(form, R.id.et_ContactMobile, "13800000001");
        CollectionAccountItem account = new CollectionAccountItem();
        account.collectionAccountId = "6500000000000000001";
        account.collectionAccountName = "北京星途汽车贸易有限公司";
        // The account is delivered as the account picker's answer would be, as a serialized
        // CollectionAccountItem.
        screen.newIntent(new Intent().putExtra("收款账户Item", account));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Commits, checks the success screen was started, and returns the first feedback stored for
     * the request; get() throws if none was stored.
     */
    private JsonObject submit() {
        click(screen.get(), R.id.tv_commit);
        assertEquals("com.android.publish.edit.PublishSuccessActivity", nextStarted().getComponent().getClassName());
        synchronized (run.server.store()) {
            return run.server.store().table("carSearchFeedback").values().stream()
                    .filter(f -> f.get("searchId").getAsString().equals(SEARCH)).findFirst().get();
        }
    }

    @Test
    public void quoteAnswersTheRequest() {
        JsonObject offer = submit();
        assertEquals("318000", offer.get("price").getAsString());
        assertEquals("2", offer.get("quantity").getAsString());
        assertEquals("增票", offer.get("invoiceMothod").getAsString());
        // The offer is stored under the logged-in dealer, not under the request's owner
        // 5021883260943204002.
        assertEquals("5021883260943204001", offer.get("userId").getAsString());
    }

    @Test
    public void digitTypedBeforeTheDotOfAFullAmount() {
        EditText amount = screen.get().findViewById(R.id.et_BrightConfigurationPrice);
        // "1200" takes indices 0 to 3, so inserting at index 4 puts the 0 right before the dot and
        // must give 12000.55.
        type(screen.get(), R.id.et_BrightConfigurationPrice, "1200.55");
        // the cursor put before the dot, the user types the missing 0
        amount.getText().insert(4, "0");
        assertEquals("12000.55", amount.getText().toString());
    }

    @Test
    public void chosen4SShopGoesWithTheQuote() {
        AppRun.layout(screen.get());
        // The 4S row is visible only if its laid-out height is above 0.
        assertTrue(screen.get().findViewById(R.id.tv_4S).getHeight() > 0);
        click(screen.get(), R.id.tv_4S);
        Edit4SActivity shops = Robolectric.buildActivity(Edit4SActivity.class, nextStarted()).setup().get();
        tapFirstRow(shops, R.id.rv);
        // The first shop's answer reaches the open form, and its ID goes with the quote as
        // partyId.
        screen.newIntent(nextStarted());
        assertEquals("7200000000000000001", submit().get("partyId").getAsString());
    }
}
