/*
 * Robolectric test for searching enterprises by part of a name. The test types the name part,
 * waits for the list to hold the two offered enterprises and taps the first row. It then checks
 * that the certification form starts with that enterprise's id, name and status as extras.
 */
package com.android.authenticity.enterpriseQuery;

import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.authenticity.R;
import com.android.authenticity.main.AuthenticityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** Finding my enterprise by part of its name: only verified enterprises are offered; the picked one goes on to the form. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseQueryActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // An account with no real-name certification, which needs to find its enterprise.
        run.loginAs("13800000003");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void picksAVerifiedEnterprise() {
        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
        EnterpriseQueryActivity screen = AppRun.open(EnterpriseQueryActivity.class);
        // Typing the name part triggers the search; no button is pressed.
        AppRun.type(screen, R.id.et_enterpriseName, "星途");
        RecyclerView list = screen.findViewById(R.id.rv);
        // three enterprises have the name part; the one still in review is not offered
        waitFor("the enterprises", () -> list.getAdapter().getItemCount() == 2);

        tapFirstRow(screen, R.id.rv);
        Intent toForm = AppRun.nextStarted();
        assertEquals(AuthenticityActivity.class.getName(), toForm.getComponent().getClassName());
        // The form receives the picked enterprise's id, name and status under these Chinese keys.
        assertEquals("7100000000000000001", toForm.getStringExtra("企业ID"));
        assertEquals("北京星途汽车贸易有限公司", toForm.getStringExtra("企业名称"));
        // The default -1 makes sure the extra is really present with the value 0.
        assertEquals(0, toForm.getIntExtra("认证状态", -1));
    }
}
