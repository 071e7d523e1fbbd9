/*
 * Shows a full-screen, three-page guide in a ViewPager. Tapping a page moves to the next one.
 * Tapping the last page records the installed version code, opens login and closes the guide. The
 * splash screen compares that recorded code to decide whether to send the user here again.
 */
package cn.com.belvotra.welCome;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseBanActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.user.VersionCodeUtils;
import cn.com.belvotra.library.widget.banner.LibYLPagerAdapter;

import com.android.trade.R;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseBanActivity {

    /**
     * Each image becomes one page, in this order. The click handlers in initData are keyed to
     * indices 0 to 2, so an added image also needs its own case there.
     */
    int wels[] = {R.mipmap.lib_guide_1, R.mipmap.lib_guide_2, R.mipmap.lib_guide_3};
    private ViewPager viewPager;
    private List<View> list;
    private LibYLPagerAdapter adapter;

    @Override
    public int getContentView() {
        return cn.com.belvotra.car99.R.layout.activity_welcome;
    }

    @Override
    public void initView() {

        viewPager = (ViewPager) findViewById(cn.com.belvotra.car99.R.id.viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        list = new ArrayList<>();
        for (int i = 0; i < wels.length; i++) {
            // The page is inflated against the pager for its layout params but not attached, so
            // adding it to the pager is left to the adapter.
            ImageView img = (ImageView) mInflater.inflate(cn.com.belvotra.car99.R.layout.welcome_item, viewPager, false);
            img.setImageResource(wels[i]);
            list.add(img);
            switch (i) {
                case 0:
                    img.setOnClickListener(v -> viewPager.setCurrentItem(1));
                    break;
                case 1:
                    img.setOnClickListener(v -> viewPager.setCurrentItem(2));
                    break;
                case 2:
                    img.setOnClickListener(v -> {
                        // The version is stored before navigating, so the next launch of this same
                        // version goes from the splash screen straight to login.
                        VersionCodeUtils.getInstance().putVersionCode(AppUtils.getAppVersionCode());
                        ARouterUtils.navigation("/lib/login/LibLoginActivity");
                        finish();
                    });
                    break;
            }
        }

        adapter = new LibYLPagerAdapter(list);
        viewPager.setAdapter(adapter);
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initStateBar() {
        // Hides both the status bar and the navigation bar so the guide fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }
}
