package cn.com.belvotra.library.base.WareHouse;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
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
import cn.com.belvotra.library.base.WareHouse.Province.WareHouseProvinceActivity;
import cn.com.belvotra.library.global.Warehouse.Province.WareHouseProvinceBean;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.testing.AppRun;

/** The warehouse picker's provinces: each row is one line on the screen, and a later row opens its own cities. */
@RunWith(RobolectricTestRunner.class)
public class WareHouseRowsTest {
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
    public void secondProvinceIsShownAndOpensItsCities() {
        Bundle extras = new Bundle();
        extras.putString("跳转来源", "/carshop/CarDetailActivity");
        ARouterUtils.navigation("/library/base/WareHouse/Province/WareHouseProvinceActivity", extras);
        WareHouseProvinceActivity provinces = AppRun.open(WareHouseProvinceActivity.class);
        RecyclerView list = provinces.findViewById(R.id.rv);
        waitFor("the provinces", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        AppRun.layout(provinces);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.getHeight() > 0 && second.getBottom() < 1920);
        second.performClick();
        WareHouseProvinceBean.WareHouseProvinceItem item = (WareHouseProvinceBean.WareHouseProvinceItem)
                ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().get(1);
        assertEquals(item.provinceId, nextStarted().getStringExtra("仓库_省ID"));
    }
}
