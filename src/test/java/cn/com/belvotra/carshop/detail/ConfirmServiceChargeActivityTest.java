/*
 * Opens the service-charge confirmation for a seeded offer and seek request, and follows its fee
 * order from creation to an Alipay payment. feeOrder waits until the searchServiceOrder table
 * holds an entry and returns the last one it yields, locking the store for each look. The seek-car
 * order and offer tests reuse it, together with OFFER and SEEK. The test checks the shown fee and
 * seek number, and that the pay button stays off until the notice page reports agreement. It then
 * checks that paying records status 105 and the pay type while the screen stays open.
 */
package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.web.X5WebView;
import cn.com.belvotra.testing.AppRun;

/** The seek-car service fee: its order, the notice to read, and a payment the SDK leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmServiceChargeActivityTest {
    /**
     * OFFER and SEEK are the seeded offer and seek request; SeekCarOrderDetailActivityTest and
     * SeekCarSourceDetailActivityTest import them too.
     */
    static final String OFFER = "6200000000000000001";
    static final String SEEK = "6300000000000000001";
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

    /** The buyer's fee order for the seeded offer, once the screen has made it. */
    static JsonObject feeOrder(AppRun run) {
        // A one-element array lets the lambda hand its find back out, since a lambda cannot assign
        // a local variable.
        JsonObject[] found = new JsonObject[1];
        waitFor("the service-fee order", () -> {
            synchronized (run.server.store()) {
                // Each entry overwrites the last, so found holds the final one in the table's
                // iteration order.
                run.server.store().table("searchServiceOrder").values().forEach(o -> found[0] = o);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void paysTheFeeOnceTheNoticeIsRead() throws Exception {
        NavigationExtensionKt.navConfirmServiceCharge(OFFER, SEEK, null, null);
        ConfirmServiceChargeActivity confirm = open(ConfirmServiceChargeActivity.class);
        JsonObject order = feeOrder(run);
        TextView due = confirm.findViewById(R.id.tv_should_pay);
        waitFor("the fee", () -> due.getText().length() > 0);
        // The fee text starts with 1,000, the amount grouped with a comma.
        assertTrue(due.getText().toString(), due.getText().toString().startsWith("1,000"));
        assertEquals("寻车单号：XC202308100001", ((TextView) confirm.findViewById(R.id.tv_seek_no)).getText().toString());

        // the fee can't be paid before the notice is agreed: the pay button starts off, like its box
        assertFalse(((CheckBox) confirm.findViewById(R.id.cb_notice)).isChecked());
        assertFalse(confirm.findViewById(R.id.tv_ok).isEnabled());
        // Ticking the box alone does not enable paying; it opens the notice in a dialog, which the
        // next lines reach.
        click(confirm, R.id.cb_notice);
        assertFalse(confirm.findViewById(R.id.tv_ok).isEnabled());
        X5WebView notice = ShadowDialog.getLatestDialog().findViewById(R.id.wv_web);
        Object page = shadowOf((WebView) notice.getView()).getJavascriptInterface("$App");
        Method agree = page.getClass().getMethod("conformCarSearchAgreement");
        agree.setAccessible(true);
        // Agreement is given the way the page gives it: conformCarSearchAgreement is called on the
        // object registered as $App on the notice's web view. setAccessible lets the call through
        // even when that object's class is not public.
        agree.invoke(page);
        waitFor("the notice confirmed", () -> confirm.findViewById(R.id.tv_ok).isEnabled());

        click(confirm, R.id.rb_ali);
        // Toasts are cleared just before paying, so the later wait sees only the payment's answer.
        ShadowToast.reset();
        click(confirm, R.id.tv_ok);
        waitFor("the payment", () -> {
            synchronized (run.server.store()) {
                // Status 105 appears on the stored order once payment starts. It is read under the
                // store lock because order is the stored object itself and changes in place.
                return "105".equals(order.get("status").getAsString());
            }
        });
        assertEquals("支付宝支付", order.get("payType").getAsString());

        // The Alipay SDK answers as under the host, not paid: its message shows and the screen stays.
        waitFor("the Alipay answer", () -> AppRun.lastToast() != null);
        assertFalse(confirm.isFinishing());
        // The order stays at 105 because the SDK's answer was not a paid one.
        assertEquals("105", order.get("status").getAsString());
    }
}
