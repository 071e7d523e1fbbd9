package com.android.publish.edit;

import static cn.com.belvotra.testing.AppRun.nextStarted;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;
import com.android.publish.R;
import com.android.seekcar.offer.OfferFormTest;

/** The publish form's optional gift and remark start empty, with their labels as hints. */
@RunWith(RobolectricTestRunner.class)
public class PublishFormTest {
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
    public void giftAndRemarkStartEmpty() {
        ARouterUtils.navigation("/edit/EditCarSourceActivity2");
        EditCarSourceActivity2 form = Robolectric.buildActivity(EditCarSourceActivity2.class, nextStarted()).setup().get();
        OfferFormTest.emptyWithHints(form, new int[]{R.id.et_ContactName, R.id.et_StoreGift, R.id.et_Remarks},
                "联系人", "店内赠送", "备注");
    }
}
