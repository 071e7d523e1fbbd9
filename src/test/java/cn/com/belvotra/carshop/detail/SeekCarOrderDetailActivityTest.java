/*
 * Reaches the seek-car order detail the way a buyer does after paying. The confirmation screen
 * creates the fee order, the test marks it paid, and the success screen's look-order button opens
 * the detail. It reuses OFFER, SEEK and feeOrder from ConfirmServiceChargeActivityTest, and checks
 * the shown state, the seek number and the upstream list.
 */
package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivityTest.OFFER;
import static cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivityTest.SEEK;
import static cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivityTest.feeOrder;
import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** The paid seek-car order, opened from the payment-success screen: request, dealer and fee. */
@RunWith(RobolectricTestRunner.class)
public class SeekCarOrderDetailActivityTest {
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
    public void showsThePaidOrder() {
        NavigationExtensionKt.navConfirmServiceCharge(OFFER, SEEK, null, null);
        ConfirmServiceChargeActivity confirm = open(ConfirmServiceChargeActivity.class);
        JsonObject order = feeOrder(run);
        synchronized (run.server.store()) {
            // Status 199 is written straight into the stored order under the store lock; the
            // detail then shows it as 已支付.
            order.addProperty("status", "199");
        }
        // The success screen gets the fee order's id, and the detail opened from its look-order
        // button shows that order.
        NavigationExtensionKt.navPaySuccess(confirm, order.get("id").getAsString());
        PaySuccessActivity success = open(PaySuccessActivity.class);
        click(success, R.id.tv_look_order);

        SeekCarOrderDetailActivity detail = open(SeekCarOrderDetailActivity.class);
        TextView state = detail.findViewById(R.id.tv_state);
        waitFor("the order", () -> state.getText().length() > 0);
        assertEquals("已支付", state.getText().toString());
        assertEquals("寻车单号：XC202308100001", ((TextView) detail.findViewById(R.id.tv_orderno)).getText().toString());
        // The upstream list must hold 4 rows for this seeded order.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_upstream)).getAdapter().getItemCount());
    }
}
