/*
 * Drives the app's WeChat pay entry screen with a pay response and checks how the screen that
 * started the payment reacts. Each test logs in through AppRun in setUp and stops it in tearDown.
 * weChatAnswers packs a PayResp carrying the given error code into the SDK's message channel, then
 * builds WXPayEntryActivity from the intent that channel started. The first test answers 0 and
 * expects the success page to start and the fee screen to finish. The second answers -2 while the
 * advance screen is open and expects the cancel message as a toast.
 */
package cn.com.belvotra.car99.wxapi;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.android.warecloud.advance.AdvanceActivity;
import com.android.warecloud.order.OrderDetailCreateActivity;
import com.android.warecloud.order.OrderDetailCreateActivityTest;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.belvotra.car99.R;
import cn.com.belvotra.carshop.detail.ConfirmServiceChargeActivity;
import cn.com.belvotra.carshop.detail.PaySuccessActivity;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** WeChat's answer to a pay request reaches the screen that waits for it: the seek-car fee, the cloud order's payment. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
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

    /** The WeChat app answers through the SDK's channel, which starts the app's own entry screen. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        // The response's fields are written into the same bundle that carries the channel's token
        // key and is then handed to the SDK.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppRun.app().getPackageName();
        // The target class is the app's package name plus .wxapi.WXPayEntryActivity, the place the
        // WeChat SDK expects the pay entry screen under the calling app's package.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(AppRun.app(), args);
        // The entry screen is built and set up from the intent the channel started, taken with
        // nextStarted. Without this step no screen receives the answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup();
    }

    @Test
    public void aPaidFeeOpensTheSuccessPage() {
        NavigationExtensionKt.navConfirmServiceCharge("6200000000000000001", "6300000000000000001", null, null);
        ConfirmServiceChargeActivity confirm = open(ConfirmServiceChargeActivity.class);
        TextView due = confirm.findViewById(R.id.tv_should_pay);
        // The answer is sent only after the fee amount is shown, so the fee screen has finished
        // loading its order before the response reaches it.
        waitFor("the fee", () -> due.getText().length() > 0);

        // Error code 0 is the paid answer: the next started screen must be PaySuccessActivity, and
        // the fee screen must be finishing.
        weChatAnswers(0);
        assertEquals(PaySuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aCancelledCloudPaymentIsTold() {
        OrderDetailCreateActivity order = OrderDetailCreateActivityTest.openOrder("6750000000000000001", "支付意向金");
        click(order, R.id.tv_commit);
        open(AdvanceActivity.class);
        // Toasts raised while opening the order and advance screens are cleared, so lastToast can
        // only return the answer's message.
        ShadowToast.reset();

        // -2 is the SDK's user-cancel code, and the advance screen shows it as 交易取消.
        weChatAnswers(-2);
        assertEquals("交易取消", AppRun.lastToast());
    }
}
