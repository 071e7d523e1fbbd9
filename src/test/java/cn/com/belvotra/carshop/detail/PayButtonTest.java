package cn.com.belvotra.carshop.detail;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** The service fee can't be paid before the notice is agreed: the pay button starts off, like its box. */
@RunWith(RobolectricTestRunner.class)
public class PayButtonTest {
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
    public void payStartsOffUntilTheNoticeIsAgreed() {
        NavigationExtensionKt.navConfirmServiceCharge(ConfirmServiceChargeActivityTest.OFFER, ConfirmServiceChargeActivityTest.SEEK, null, null);
        ConfirmServiceChargeActivity confirm = open(ConfirmServiceChargeActivity.class);
        TextView due = confirm.findViewById(R.id.tv_should_pay);
        waitFor("the fee", () -> due.getText().length() > 0);
        assertFalse(((android.widget.CheckBox) confirm.findViewById(R.id.cb_notice)).isChecked());
        assertFalse(confirm.findViewById(R.id.tv_ok).isEnabled());
    }
}
