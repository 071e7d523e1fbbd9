/*
 * Routes to the paying screen with an order ID and checks its title. It then routes to the success
 * screen with the same bundle and checks that the back button starts the home map screen. Each
 * screen is opened from the intent its route started, after setUp has logged in.
 */
package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The payment screens: in progress, and success going back to the home. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {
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
    public void payingThenBackToTheHome() {
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", "5021883260943300001");
        ARouterUtils.navigation("/carshop/PayIngActivity", bundle);
        PayIngActivity paying = open(PayIngActivity.class);
        assertEquals("支付中", ((TextView) paying.findViewById(R.id.tv_common_title_text)).getText().toString());

        // The same bundle, and so the same ORDER_ID, is reused for the success screen.
        ARouterUtils.navigation("/carshop/PaySuccessActivity", bundle);
        PaySuccessActivity success = open(PaySuccessActivity.class);
        click(success, R.id.tv_back_map);
        assertEquals("cn.com.belvotra.map.main.Map2Activity", nextStarted().getComponent().getClassName());
    }
}
