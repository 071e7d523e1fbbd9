/*
 * Tests the photo gallery and the single-image screen, using pictures saved in the run's server
 * store. The gallery test uploads three pictures, starts the preview at index 1 and checks that
 * the "current/total" indicator follows paging. It then checks that the delete tap finishes the
 * screen with RESULT_OK and the previewDEL flag. The single-image test navigates by route with a
 * title and a picture URL, then waits for the picture to be drawn.
 */
package cn.com.belvotra.library.global.preview;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.singleimg.SingleImgActivity;
import cn.com.belvotra.testing.AppRun;

/** The photo gallery (page through, delete asked back) and the single-image screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPagerActivityTest {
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

    /** A picture uploaded to the server, as the order and inspection screens show them. */
    private String uploaded(String name) throws Exception {
        // Reads the app's logo resource as PNG bytes and saves them in the store under the given
        // name, holding its lock, and returns the "fileUrl" the save reports; try-with-resources
        // closes the stream even if the save throws.
        try (InputStream png = AppRun.app().getResources().openRawResource(R.mipmap.lib_ic_logo)) {
            synchronized (run.server.store()) {
                return run.server.store().saveFile(name, "image/png", png.readAllBytes()).get("fileUrl").getAsString();
            }
        }
    }

    @Test
    public void galleryPagesAndAsksToDelete() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (String n : new String[]{"a.png", "b.png", "c.png"}) urls.add(uploaded(n));
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Index 1 is zero-based, so the indicator starts at "2/3"; true is passed where the delete
        // tap below is expected to work.
        PreviewPagerActivity.startPreview(urls, 1, true, caller);

        PreviewPagerActivity preview = open(PreviewPagerActivity.class);
        TextView indicator = preview.findViewById(R.id.tv_indicator);
        assertEquals("2/3", indicator.getText().toString());
        ((ViewPager) preview.findViewById(R.id.vp)).setCurrentItem(2);
        // Paging to index 2 updates the indicator to "3/3" at once, with no wait.
        assertEquals("3/3", indicator.getText().toString());

        click(preview, R.id.tv_del);
        // The delete tap removes nothing here; it returns RESULT_OK with previewDEL set and
        // finishes, which asks the caller to delete.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra(PreviewPagerActivity.previewDEL, false));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void singleImageShowsItsTitleAndPicture() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("图片名称", "授权模板");
        bundle.putString("图片网路地址", uploaded("template.png"));
        // Started by route; open then fetches the activity that the navigation started.
        ARouterUtils.navigation("/singleimg/SingleImgActivity", bundle);

        SingleImgActivity screen = open(SingleImgActivity.class);
        assertEquals("授权模板", screen.tv_title.getText().toString());
        ImageView picture = screen.iv_content;
        // The picture loads asynchronously from the store URL, so the test waits only for a
        // non-null drawable.
        waitFor("the picture from the server", () -> picture.getDrawable() != null);
    }
}
