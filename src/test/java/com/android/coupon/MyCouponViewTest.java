/*
 * Checks the coupon sheet that a payment screen opens. The test registers a listener for the
 * coupon-selected event on a bare activity, opens the sheet through the coupon control, and waits
 * until the fragment manager holds the sheet under its route tag. It then reads rows from the
 * sheet's list adapter and opens one coupon's rules. It taps a coupon that is not yet valid, then
 * a usable one, and only the usable one may reach the listener.
 */
package com.android.coupon;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.coupon.CouponViewControl;
import cn.com.belvotra.library.coupon.bean.CouponBean;
import cn.com.belvotra.library.global.eventdispatcher.EventExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** Paying with a coupon: the sheet lists my usable coupons, shows one's rules, and hands the chosen one to the payment. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponViewTest {
    private AppRun run;
    /**
     * A plain activity that stands for the payment screen; it hosts the sheet and receives the
     * selection event.
     */
    private AppCompatActivity payment;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        payment = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theChosenCouponGoesToThePayment() {
        // A one-element array, so that the lambda below can store the event's payload.
        Object[] chosen = new Object[1];
        EventExtensionKt.registerEvent(payment, "EVENT_COUPON_SELECTED", it -> {
            chosen[0] = it;
            // The listener is Kotlin code and must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        new CouponViewControl().navigationCoupon(payment);
        waitFor("the sheet", () -> payment.getSupportFragmentManager().findFragmentByTag("/coupon/MyCouponView") != null);
        MyCouponView sheet = (MyCouponView) payment.getSupportFragmentManager().findFragmentByTag("/coupon/MyCouponView");
        ListView list = sheet.getLv();
        // "no coupon", then the usable order coupon, then one not valid yet
        waitFor("my coupons", () -> list.getAdapter().getCount() == 3);
        // Builds a fresh row view from the adapter (no convertView) instead of reading one from
        // the list's layout.
        View usable = list.getAdapter().getView(1, null, list);
        assertEquals("新人专享抵扣券", ((TextView) usable.findViewById(R.id.tv_lable)).getText().toString());

        usable.findViewById(R.id.tv_show_detail).performClick();
        // The rules open in a separate fragment of the sheet's parent manager, found by its tag.
        waitFor("the rules", () -> sheet.getParentFragmentManager().findFragmentByTag("CouponDescFragment") != null);

        list.getAdapter().getView(2, null, list).findViewById(R.id.ll_root).performClick();
        // Tapping the coupon that is not yet valid sends no event.
        assertNull(chosen[0]);
        usable.findViewById(R.id.ll_root).performClick();
        waitFor("the choice", () -> chosen[0] != null);
        // The payload is the chosen CouponBean, checked by its id.
        assertEquals("8800000000000000001", ((CouponBean) chosen[0]).getId());
    }
}
