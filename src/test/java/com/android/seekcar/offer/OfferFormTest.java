package com.android.seekcar.offer;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.testing.AppRun;
import com.android.seekcar.R;
import com.android.seekcar.detail.ChannelSeekCarDetailActivityTest;

/** The offer form's fields start empty, each with its label as the hint: an untouched one is sent empty. */
@RunWith(RobolectricTestRunner.class)
public class OfferFormTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000002");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Each field shows nothing typed, and its label as the hint. */
    public static void emptyWithHints(Activity form, int[] ids, String... hints) {
        for (int i = 0; i < ids.length; i++) {
            TextView field = form.findViewById(ids[i]);
            assertEquals("", field.getText().toString());
            assertEquals(hints[i], String.valueOf(field.getHint()));
        }
    }

    @Test
    public void fieldsStartEmptyWithTheirLabels() {
        ChannelSeekCarDetailActivityTest.openCustomerRequest().findViewById(R.id.tv_quote).performClick();
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, nextStarted()).setup().get();
        emptyWithHints(offer, new int[]{R.id.et_count_offer, R.id.et_name, R.id.et_shop_name, R.id.et_address,
                        R.id.et_insurance_for_traffic, R.id.et_insurance_business, R.id.et_registration_deposit, R.id.et_rule,
                        R.id.et_fine_decoration, R.id.et_fine_decoration_price, R.id.et_gift, R.id.et_delivery, R.id.et_remark},
                "报价台数", "联系人", "店铺名称", "店铺地址", "交强险", "商业险", "上牌押金", "押金退还规则",
                "精品装饰", "精品装饰金额", "店内赠送", "出库费", "备注");
    }
}
