package cn.com.belvotra.car99;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The build's resources: the app's own screen, with material views and the app's menu, inflates
 * with the app's theme from the packaged resources.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {

    @Test
    public void homeScreenInflatesWithTheAppTheme() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View home = LayoutInflater.from(themed).inflate(R.layout.map2_main_activity, null);

        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        assertEquals(4, tabs.getMenu().size());
        assertEquals(R.id.navigation_car_source, tabs.getMenu().getItem(1).getItemId());
    }
}
