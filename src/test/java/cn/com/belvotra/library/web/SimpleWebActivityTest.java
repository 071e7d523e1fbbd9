/*
 * Opens an H5 page through navWebView and drives the page's JavaScript bridge directly. The test
 * first checks that the WebView under the X5WebView loaded exactly the requested URL. It then
 * calls the bridge registered as "$App". interactive with toCarDetailsCloud and a car id must
 * start the cloud car detail activity with that id under 车辆详情ID, and closeWeb must finish the
 * page.
 */
package cn.com.belvotra.library.web;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.testing.AppRun;

/** An H5 page opened with navWebView: the page is loaded and its "$App" bridge drives the app. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {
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

    /**
     * Matches a public method of the bridge by name and argument count only, invokes the first
     * match and fails the test if none is found. If two overloads have the same arity, whichever
     * getMethods lists first is called.
     */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("the bridge has no " + name);
    }

    @Test
    public void pageLoadsAndItsBridgeOpensACloudCarThenCloses() throws Exception {
        String url = run.server.url() + "/h5/cloudCarList";
        NavigationExtensionKt.navWebView(url);
        SimpleWebActivity web = open(SimpleWebActivity.class);

        // getView is cast to the platform WebView so that its Robolectric shadow can report the
        // last loaded URL and the registered JavaScript interfaces.
        WebView page = (WebView) ((X5WebView) web.findViewById(R.id.wv_web)).getView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface("$App");
        call(bridge, "interactive", "toCarDetailsCloud", "5500000000000000001");
        Intent car = nextStarted();
        assertEquals("com.android.warecloud.CarDetail.CloudCarDetailActivity", car.getComponent().getClassName());
        assertEquals("5500000000000000001", car.getStringExtra("车辆详情ID"));

        call(bridge, "closeWeb");
        waitFor("the page to close", web::isFinishing);
    }
}
