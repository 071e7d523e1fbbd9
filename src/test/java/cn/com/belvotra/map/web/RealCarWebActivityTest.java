/*
 * Opens RealCarWebActivity through ARouterUtils with a realCar address as 网页网址, then checks its
 * JavaScript bridge and its link handling. systemWebView searches the view tree depth first for
 * the platform WebView inside the X5 view. That lets Robolectric's shadow return the object
 * registered as $App. The first test calls that object's addBuyCar by reflection, as the page's
 * script would, and waits for both the server's buyCar row and the answer toast. The second checks
 * that the page's WebViewClient does not take over loading an https page address.
 */
package cn.com.belvotra.map.web;

import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.testing.AppRun;

/** The real-car page: its "add to buy list" button (the page's $App.addBuyCar) puts the car on the user's buy list. */
@RunWith(RobolectricTestRunner.class)
public class RealCarWebActivityTest {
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

    /** The system web view the X5 view shows (no X5 core here). */
    private static WebView systemWebView(View view) {
        // Returns the view itself when it is a WebView; otherwise the first match among the
        // children in order, or null when the subtree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pageButtonAddsTheCarToTheBuyList() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("网页网址", "https://www.shop-portal.example:8090/h5/realCar/6100000000000000001");
        ARouterUtils.navigation("/map/web/RealCarWebActivity", extras);
        RealCarWebActivity page = AppRun.open(RealCarWebActivity.class);

        // The shadow hands back the object added to the web view under the name $App, which the
        // page's script would call.
        Object bridge = shadowOf(systemWebView(page.findViewById(R.id.wv_web))).getJavascriptInterface("$App");
        Method addBuyCar = bridge.getClass().getMethod("addBuyCar", String.class);
        // setAccessible lets invoke go through even when the bridge's class is not public, as
        // getMethod alone does not allow that.
        addBuyCar.setAccessible(true);
        addBuyCar.invoke(bridge, "6100000000000000001");

        // The add reaches the server after the call returns, so the buyCar table's size is polled
        // while holding the store lock.
        waitFor("the car on the buy list", () -> {
            synchronized (run.server.store()) {
                return run.server.store().table("buyCar").size() == 1;
            }
        });
        // The toast with the server's answer is polled separately, since it shows after the row is
        // stored.
        waitFor("the answer shown", () -> "信息已经提交，稍后等待电话联系！".equals(lastToast()));
        synchronized (run.server.store()) {
            // The row key is two ids joined by a slash, the second being the car id passed to
            // addBuyCar.
            assertTrue(run.server.store().table("buyCar").containsKey("5021883260943204001/6100000000000000001"));
        }
    }

    @Test
    public void addressWithTelInItsTextLoadsInThePage() {
        Bundle extras = new Bundle();
        extras.putString("网页网址", "https://www.shop-portal.example:8090/h5/realCar/6100000000000000001");
        ARouterUtils.navigation("/map/web/RealCarWebActivity", extras);
        RealCarWebActivity page = AppRun.open(RealCarWebActivity.class);

        // shouldOverrideUrlLoading is called with a null view; false means the address is left to
        // load in the page's own web view.
        assertFalse(page.initWebViewClient().shouldOverrideUrlLoading(null, "https://www.shop-portal.example:8090/h5/hotel/1"));
    }
}
