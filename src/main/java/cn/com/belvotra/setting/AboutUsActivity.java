/*
 * Shows a title bar with a back button and the installed version name read from the package
 * manager, prefixed with "v". The base activity drives the flow through getContentView, initView,
 * initListener and initData, and no presenter is used.
 */
package cn.com.belvotra.setting;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.util.BgUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.trade2.R;

@Route(path = "/setting/AboutUsActivity")
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_version;

    @Override
    public int getContentView() {
        // The layout and the tv_version id come from the car99 resource class, while the shared
        // title bar ids come from the trade2 class, so ids from both classes are looked up in this
        // one layout.
        return cn.com.belvotra.car99.R.layout.activity_about_us;
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_version =findViewById(cn.com.belvotra.car99.R.id.tv_version);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("关于99车圈");
        // Starts empty so that a failed lookup still leaves a usable string, and the label then
        // reads just "v".
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        tv_version.setText("v" + versionName);
        BgUtils.setRadiusShape(tv_version,15,0.5f,com.android.coupon.R.color.lib_E8E8E8);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        }
    }
}
