/*
 * Checks where YLBottomSheetBehavior places a sheet that has no peek height set. A 1200-pixel view
 * with the behavior is added to a CoordinatorLayout and laid out. Its top must lie above the
 * parent's bottom, so part of the sheet shows. Its top must also be no higher than parent height
 * minus sheet height, so the sheet's bottom never rises above the parent's bottom.
 */
package cn.com.belvotra.library.widget.behavior;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.testing.AppRun;

/** A bottom sheet laid out without a peek height of its own starts collapsed, peeking above the parent's bottom. */
@RunWith(RobolectricTestRunner.class)
public class YLBottomSheetBehaviorTest {

    @Test
    public void sheetWithoutPeekHeightPeeks() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(screen);
        View sheet = new View(screen);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200);
        params.setBehavior(new YLBottomSheetBehavior<View>(screen, null));
        parent.addView(sheet, params);
        screen.setContentView(parent);
        AppRun.layout(screen);

        assertTrue("sheet top " + sheet.getTop() + " of " + parent.getHeight(), sheet.getTop() < parent.getHeight());
        assertTrue("sheet top " + sheet.getTop(), sheet.getTop() >= parent.getHeight() - sheet.getHeight());
    }
}
