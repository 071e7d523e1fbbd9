/*
 * Walks a dealer, logged in as the second user, through answering a customer's request. The
 * request screen comes from ChannelSeekCarDetailActivityTest.openCustomerRequest. Its quote
 * button's intent is built into the offer form, which is checked, filled and submitted. The result
 * is checked three ways: the toast and the success screen, the stored feedback row, and the offer
 * count on the request screen that is still open.
 */
package com.android.seekcar.offer;

import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.seekcar.R;
import com.android.seekcar.detail.ChannelSeekCarDetailActivity;
import com.android.seekcar.detail.ChannelSeekCarDetailActivityTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.testing.AppRun;

/** A dealer's offer on a customer's request (its fields start empty, labelled by their hints): stored, and shown on the request it answers. */
@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Writes text straight into a field looked up by id. The cast to TextView also covers the
     * form's EditText fields.
     */
    private static void type(OfferActivity offer, int id, String text) {
        ((TextView) offer.findViewById(id)).setText(text);
    }

    @Test
    public void anOfferIsStoredAndShownOnTheRequest() {
        ChannelSeekCarDetailActivity request = ChannelSeekCarDetailActivityTest.openCustomerRequest();
        request.findViewById(R.id.tv_quote).performClick();
        Intent toOffer = nextStarted();
        // The form is built from the quote intent so it gets the request's extras; the seek number
        // header shows which request it answers.
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, toOffer).setup().get();
        assertEquals("寻车单号：XC202308130001", ((TextView) offer.findViewById(R.id.tv_seek_number)).getText().toString());
        // Thirteen ids and thirteen hints are given in the same order, so a field added to this
        // check needs its id and its hint at the same position.
        AppRun.emptyWithHints(offer, new int[]{R.id.et_count_offer, R.id.et_name, R.id.et_shop_name, R.id.et_address,
                        R.id.et_insurance_for_traffic, R.id.et_insurance_business, R.id.et_registration_deposit, R.id.et_rule,
                        R.id.et_fine_decoration, R.id.et_fine_decoration_price, R.id.et_gift, R.id.et_delivery, R.id.et_remark},
                "报价台数", "联系人", "店铺名称", "店铺地址", "交强险", "商业险", "上牌押金", "押金退还规则",
                "精品装饰", "精品装饰金额", "店内赠送", "出库费", "备注");

        type(offer, R.id.et_count_offer, "2");
        type(offer, R.id.et_offer_price, "298000");
        type(offer, R.id.et_offer_deposit, "5000");
        // The made field's "3" and the rb2 choice are expected back in the store as "3个月内" and
        // "普票".
        type(offer, R.id.et_made, "3");
        offer.findViewById(R.id.rb2).performClick();
        type(offer, R.id.et_validity_date, "7");
        type(offer, R.id.et_name, "李娜");
        type(offer, R.id.et_tel, "13800000002");
        type(offer, R.id.et_shop_name, "上海恒达汽车销售服务有限公司");
        type(offer, R.id.et_address, "上海市浦东新区张杨路1号");
        offer.findViewById(R.id.tv_ok).performClick();
        // Submission is asynchronous, so the test waits for the success toast before checking
        // which screen was started.
        waitFor("the offer", () -> "报价成功".equals(lastToast()));
        assertEquals("com.android.publish.edit.PublishSuccessActivity", nextStarted().getComponent().getClassName());

        synchronized (run.server.store()) {
            JsonObject stored = null;
            // The feedback row is found by its searchId. If several rows match, the last one
            // iterated is kept.
            for (JsonObject f : run.server.store().table("carSearchFeedback").values()) {
                if (ChannelSeekCarDetailActivityTest.CUSTOMER_SEEK.equals(f.get("searchId").getAsString())) stored = f;
            }
            assertEquals("298000", stored.get("price").getAsString());
            assertEquals("普票", stored.get("invoiceMothod").getAsString());
            assertEquals("3个月内", stored.get("productionTime").getAsString());
        }
        // The request screen opened at the start is still live, and its offer list must come to
        // hold the one new offer.
        RecyclerView offers = request.findViewById(R.id.rv);
        waitFor("the offer on the request", () -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 1);
    }
}
