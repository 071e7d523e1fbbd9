package cn.com.belvotra.car99;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import cn.com.belvotra.testing.AppRun;

/**
 * The start command (README): runs the app under Robolectric from the manifest's launcher, with
 * the backend replacement running, as a first-time user: each screen the app opens is printed,
 * the guide's pages are tapped through, and the last screen reached is written to
 * target/start-screen.png. Not a test (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppRun run = AppRun.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(AppRun.app().getPackageName());
            List<ResolveInfo> launchers = AppRun.app().getPackageManager().queryIntentActivities(launch, 0);
            String launcher = launchers.get(0).activityInfo.name;
            Activity screen = show(Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get());
            for (int step = 0; step < 10; step++) {
                Intent next = waitForNext();
                if (next == null) {
                    break;
                }
                screen = show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                tapThroughPages(screen);
            }
            AppRun.layout(screen);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.getWindow().getDecorView().draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] last screen written to target/start-screen.png");
        } finally {
            run.stop();
        }
    }

    private static Activity show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        System.out.println("[start] screen: " + activity.getClass().getName());
        return activity;
    }

    /** A guide made of pages is read to its end by tapping each page, as its pages ask. */
    private static void tapThroughPages(Activity screen) {
        View root = screen.getWindow().getDecorView();
        ViewPager pager = findPager(root);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            AppRun.layout(screen);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                    pager.getChildAt(i).performClick();
                    break;
                }
            }
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the app opens, or null when it opens none within a few seconds. */
    private static Intent waitForNext() throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(AppRun.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }
}
