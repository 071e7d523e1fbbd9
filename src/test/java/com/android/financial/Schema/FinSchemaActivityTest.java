/*
 * Follows a user who is not yet admitted from the finance entry screen through the admission form
 * and back. The test waits for the entry button to show the not-applied label and then opens the
 * form. The form's name is prefilled, the test enters an ID number and submits, and it checks the
 * toast and the stored record's status. Back on the entry screen, the second button opens the
 * progress screen, which must show the review-pending text.
 */
package com.android.financial.Schema;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.financial.Credit.FinCreditActivity;
import com.android.financial.Credit.FinCreditStateActivity;
import com.android.financial.R;

/** A user not yet admitted applies for admission from the entry screen, then sees its progress there. */
@RunWith(RobolectricTestRunner.class)
public class FinSchemaActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // This account has no admission yet, which is why the entry screen offers the apply
        // button.
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void applyForAdmissionThenSeeItsProgress() {
        ARouterUtils.navigation("/Fin/Schema/FinSchemaActivity");
        FinSchemaActivity schema = open(FinSchemaActivity.class);
        TextView button = schema.findViewById(R.id.tv_FinOrder0);
        // The label depends on the loaded admission status, so the click must wait for it.
        waitFor("the status", () -> "申请使用".equals(button.getText().toString()));
        click(schema, R.id.tv_FinOrder0);

        FinCreditActivity form = open(FinCreditActivity.class);
        // The name comes prefilled from the logged-in account; only the ID number is typed.
        assertEquals("李娜", ((TextView) form.findViewById(R.id.et_Name)).getText().toString());
        type(form, R.id.et_Card, "31010519850202123X");
        click(form, R.id.tv_Commit);
        waitFor("the form closed", form::isFinishing);
        // The toast is read after the form has closed; it must report a successful submit.
        assertEquals("提交成功", lastToast());
        synchronized (run.server.store()) {
            // The saved admission record has status 4 after the submit.
            assertEquals(4, run.server.store().table("finCredit").get("5021883260943204002").get("status").getAsInt());
        }

        // The click goes to the entry screen, which is still open under the closed form.
        click(schema, R.id.tv_FinOrder1);
        FinCreditStateActivity state = open(FinCreditStateActivity.class);
        assertEquals("平台正在审核您的准入资料", ((TextView) state.findViewById(R.id.tv_explain)).getText().toString());
    }
}
