/*
 * Checks the transport quote screen, which must finish loading its region config before it can
 * quote. When logged in, the search button must start PlaceOrderActivity with a TransportInfo for
 * the on-screen route and its price. When logged out, it must start the login screen instead. A
 * third case clears, in place, the destination city's districts in ProvincesManager's third-level
 * list and restores them in finally. It checks that the city itself then stands in as the end
 * area.
 */
package com.android.logistics.Main;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.logistics.R;
import com.android.logistics.lgt_0_place.PlaceOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.login.sap.LibLoginActivity;
import cn.com.belvotra.testing.AppRun;

/** A transport quote for the route on screen: the server prices it by distance; quoting needs a login. */
@RunWith(RobolectricTestRunner.class)
public class LgtMainActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static LgtMainActivity openQuote() {
        ARouterUtils.navigation("/logistics/Main/LgtMainActivity");
        LgtMainActivity screen = AppRun.open(LgtMainActivity.class);
        // openQuote returns only after ConfigManager reports the config as loaded, and every test
        // quotes after this.
        waitFor("the regions", () -> ConfigManager.getInstance().isConfig());
        return screen;
    }

    @Test
    public void quotesTheRouteAndOffersTheOrder() {
        run.loginAs("13800000002");
        LgtMainActivity screen = openQuote();
        click(screen, R.id.tv_logistics_search);

        Intent toOrder = AppRun.nextStarted();
        assertEquals(PlaceOrderActivity.class.getName(), toOrder.getComponent().getClassName());
        // The route travels as a Serializable extra under this key.
        TransportInfo route = (TransportInfo) toOrder.getSerializableExtra("物流_物流信息");
        assertEquals("北京市", route.beginCity);
        // Worked: 300 + 1.5 × 905 = 1657.5 and 200 + 1.6 × 905 = 1648; the lower value, 1648,
        // rounded to the nearest 10 gives 1650.
        assertEquals("西安市", route.endCity);
        // about 905 km from Beijing to Xi'an: the lower of 300 + 1.5/km and 200 + 1.6/km, to 10 yuan
        assertEquals("1650", route.minPrice);
    }

    @Test
    public void quotingNeedsALogin() {
        LgtMainActivity screen = openQuote();
        click(screen, R.id.tv_logistics_search);
        // Without loginAs, the same tap starts LibLoginActivity instead of the order screen.
        assertEquals(LibLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void quotesToACityWithoutDistricts() {
        run.loginAs("13800000002");
        LgtMainActivity screen = openQuote();
        // the destination on screen, Xi'an, as a city the region tree lists with no districts
        List<JsonBean.CityBean.CountyBean> districts = ProvincesManager.getInstance().getOptions3Items().get(8).get(0);
        // A copy keeps the districts so that finally can put them back; clear then empties the
        // list object returned by getOptions3Items.
        List<JsonBean.CityBean.CountyBean> kept = new ArrayList<>(districts);
        districts.clear();
        try {
            click(screen, R.id.tv_logistics_search);
            TransportInfo route = (TransportInfo) AppRun.nextStarted().getSerializableExtra("物流_物流信息");
            // With no districts, the end area is the city's own name and code, 610100, and the
            // price stays 1650.
            assertEquals("西安市", route.endArea);
            assertEquals("610100", route.endAreaCode);
            assertEquals("1650", route.minPrice);
        } finally {
            // The districts are restored even when an assertion fails, so the region tree's
            // contents are back as they were.
            districts.addAll(kept);
        }
    }
}
