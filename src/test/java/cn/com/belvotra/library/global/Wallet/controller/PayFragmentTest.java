package cn.com.belvotra.library.global.Wallet.controller;

import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.extension.PayItem;
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney;
import cn.com.belvotra.testing.AppRun;

/** Paying an order from the wallet inside another screen: password on the keypad (retried after a wrong one), then the SMS step for a large amount. */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {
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
    public void paysTheFirstPaymentWithPasswordAndCode() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayFragment pay = PayFragment.newInstance(PayItem.First.getOrderStatus(), "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pay).commitNow();
        SubmitMoney submit = new SubmitMoney();
        submit.orderId = "9100000000000000001";
        pay.requestRandom(new PayParamBean("9100000000000000001", PayItem.First, "6100000000000000002", "15000", "2",
                null, null, null, null, "定金", submit));

        waitFor("the password keypad", () -> host.findViewById(R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        // The host's clock starts near 0, and the fragment ignores an answer within 2 s of time 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // a wrong password first: the same keypad (its random factor) takes the right one after it
        type(host, R.id.et_SafePW, "123456");
        waitFor("the refusal", () -> "交易密码错误".equals(lastToast()));
        type(host, R.id.et_SafePW, "135790");
        waitFor("the SMS code panel", () -> host.findViewById(R.id.fl_VerifyACCPCode).getVisibility() == View.VISIBLE);
        type(host, R.id.et_VerifyACCPCode, run.server.lastSmsCode("13800000001"));
        waitFor("the payment", () -> "支付成功".equals(lastToast()));

        synchronized (run.server.store()) {
            assertEquals(105000, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
            JsonObject paid = null;
            for (JsonObject p : run.server.store().table("walletPayment").values()) {
                if ("9100000000000000001".equals(p.has("orderId") ? p.get("orderId").getAsString() : null)) paid = p;
            }
            assertEquals("lianlianTransferBond", paid.get("item").getAsString());
            assertEquals(1, paid.get("status").getAsInt());
        }
    }
}
