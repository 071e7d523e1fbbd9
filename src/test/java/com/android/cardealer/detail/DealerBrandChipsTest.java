package com.android.cardealer.detail;

import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The store's brand chips stand side by side: the second brand is shown beside the first. */
@RunWith(RobolectricTestRunner.class)
public class DealerBrandChipsTest {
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
    public void bothBrandsShow() {
        Bundle store = new Bundle();
        store.putString("车商ID", "7100000000000000001");
        ARouterUtils.navigation("/cardealer/detail/CarDealerDetailActivity", store);
        CarDealerDetailActivity dealer = open(CarDealerDetailActivity.class);
        RecyclerView brands = dealer.findViewById(R.id.rv_brand);
        waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 2);
        AppRun.layout(dealer);
        View first = brands.findViewHolderForAdapterPosition(0).itemView;
        View second = brands.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.getLeft() >= first.getRight() && second.getRight() <= brands.getWidth());
    }
}
