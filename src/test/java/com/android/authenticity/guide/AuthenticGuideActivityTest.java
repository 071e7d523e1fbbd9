/*
 * Robolectric test for the certification hub under a verified account. It waits for the real-name
 * state to show as certified and checks that the e-signature state is still uncertified. Tapping
 * the e-signature card opens the signer chooser. Choosing the legal person starts the e-signature
 * screen with signer 1 and status 0 as extras.
 */
package com.android.authenticity.guide;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.authenticity.R;
import com.android.authenticity.visa.Visa_EActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The certification hub: real-name and e-signature states; the e-signature card asks legal person or agent. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticGuideActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // This account has real-name certification but no e-signature.
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void showsStatesAndStartsLegalPersonSigning() {
        ARouterUtils.navigation("/authenticity/guide/AuthenticGuideActivity");
        AuthenticGuideActivity hub = AppRun.open(AuthenticGuideActivity.class);
        TextView realName = hub.findViewById(R.id.tv_authentic_status);
        TextView visa = hub.findViewById(R.id.tv_visa_status);
        // The states load asynchronously, so the test polls the real-name text first; by then the
        // e-signature text is checked directly.
        waitFor("the states", () -> "已认证".contentEquals(realName.getText()));
        assertEquals("未认证", visa.getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.cl_visa).getVisibility());

        click(hub, R.id.cl_visa);
        waitFor("the signer chooser", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tv_Legal is the legal-person choice; an agent would pass signer 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Legal).performClick();

        Intent toVisa = AppRun.nextStarted();
        assertEquals(Visa_EActivity.class.getName(), toVisa.getComponent().getClassName());
        assertEquals(1, toVisa.getIntExtra("电子签认证_人员身份", 0));
        // The default -1 shows that the status extra is really set to 0.
        assertEquals(0, toVisa.getIntExtra("电子签认证_状态", -1));
    }
}
