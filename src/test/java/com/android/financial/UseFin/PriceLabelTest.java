package com.android.financial.UseFin;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The advance-funding form asks for the price in 万元, the unit its code and every list read it in. */
@RunWith(RobolectricTestRunner.class)
public class PriceLabelTest {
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
    public void priceIsAskedForIn10kYuan() {
        Bundle bundle = new Bundle();
        bundle.putString("Lib_车型_ID", "10101");
        bundle.putDouble("Lib_车型_指导价", 32.18);
        ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundle);
        UseFinEditActivity screen = AppRun.open(UseFinEditActivity.class);
        assertTrue(AppRun.shows(screen, "成交价（万元）"));
    }
}
