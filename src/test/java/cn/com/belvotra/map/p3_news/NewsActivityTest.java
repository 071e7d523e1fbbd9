/*
 * Opens industry news from the home page's 资讯 tile and taps an article by its title. It then
 * checks the started Intent: it targets SimpleWebActivity, carries the ConstantH5 news-detail
 * address plus the article id as 网页网址, and the title as 网页标题.
 */
package cn.com.belvotra.map.p3_news;

import static cn.com.belvotra.testing.AppRun.clickText;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** Industry news from the home page's tile: the server's articles listed; one opens its article page. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void articleOpensItsPage() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(home, "资讯");
        // AppRun.open takes the NewsActivity started by the tile tap, so the article list can be
        // clicked by title.
        NewsActivity news = AppRun.open(NewsActivity.class);
        clickText(news, "新能源购置税政策解读");

        Intent page = nextStarted();
        assertEquals("cn.com.belvotra.library.web.SimpleWebActivity", page.getComponent().getClassName());
        // The article's id, 2, is appended straight after the address constant, with no separator
        // added by the test.
        assertEquals(ConstantH5.NewsInformationDetails + "2", page.getStringExtra("网页网址"));
        assertEquals("新能源购置税政策解读", page.getStringExtra("网页标题"));
    }
}
