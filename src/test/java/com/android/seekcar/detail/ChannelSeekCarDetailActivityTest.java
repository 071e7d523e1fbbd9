/*
 * A dealer opens a customer's seek-car request through the navigation extension, declines it from
 * the decline screen with a typed reason, and the stored feedback is checked. openCustomerRequest
 * is public and static so other tests can open the same request after logging in themselves. The
 * decline screen's result is handed back to the detail screen, which submits the decline. A fresh
 * AppRun logged in as the dealer is started and stopped around the test.
 */
package com.android.seekcar.detail;

import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.shows;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.seekcar.R;
import com.android.seekcar.offer.OfferNoEnableActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** A dealer reviews a customer's request and declines it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSeekCarDetailActivityTest {
    public static final String CUSTOMER_SEEK = "6300000000000000003";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Logs in with the dealer's number, not the one the publish tests use.
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    public static ChannelSeekCarDetailActivity openCustomerRequest() {
        // Opens the request with type "2"; the detail is built from the intent this starts.
        NavigationExtensionKt.navToSeakCarDetail(CUSTOMER_SEEK, "2");
        Intent intent = nextStarted();
        ChannelSeekCarDetailActivity detail = Robolectric.buildActivity(ChannelSeekCarDetailActivity.class, intent).setup().get();
        TextView model = detail.findViewById(R.id.tv_model);
        // A non-empty model text shows that the request has loaded.
        waitFor("the request", () -> model.getText().length() > 0);
        return detail;
    }

    @Test
    public void aCustomerRequestIsDeclinedWithAReason() {
        ChannelSeekCarDetailActivity detail = openCustomerRequest();
        assertEquals("奔驰C级 2023款 C 260 L", ((TextView) detail.findViewById(R.id.tv_model)).getText().toString());
        // The customer's phone number must appear on the detail.
        assertTrue(shows(detail, "13800000003"));

        detail.findViewById(R.id.tv_QuoteNO).performClick();
        Intent toDecline = nextStarted();
        OfferNoEnableActivity decline = Robolectric.buildActivity(OfferNoEnableActivity.class, toDecline).setup().get();
        ((TextView) decline.findViewById(R.id.et_seek_car_quote_no)).setText("暂无白色现车");
        decline.findViewById(R.id.tv_common_title_right).performClick();
        // The decline screen finishes once its reason is confirmed; Robolectric passes no result
        // between activities built separately, so its result code and intent are handed to the
        // detail by hand.
        waitFor("the reason", decline::isFinishing);
        shadowOf(detail).receiveResult(toDecline, shadowOf(decline).getResultCode(), shadowOf(decline).getResultIntent());

        // The detail submits the decline after receiving the reason, and its success toast marks
        // the server's answer.
        waitFor("the decline", () -> "提交成功".equals(lastToast()));
        synchronized (run.server.store()) {
            JsonObject declined = null;
            // The loop keeps the last feedback for the request; if there is none, declined stays
            // null and the next line throws.
            for (JsonObject f : run.server.store().table("carSearchFeedback").values()) {
                if (CUSTOMER_SEEK.equals(f.get("searchId").getAsString())) declined = f;
            }
            // The stored feedback has isFeedback "0" and the reason typed on the decline screen.
            assertEquals("0", declined.get("isFeedback").getAsString());
            assertEquals("暂无白色现车", declined.get("reason").getAsString());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(decline).getResultCode());
    }
}
