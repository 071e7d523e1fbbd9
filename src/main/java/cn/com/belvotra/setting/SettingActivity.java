/*
 * Builds a settings menu with a back button and four rows: account security, about, log out and a
 * test entry. A single onClick switch routes every tap. Account and about navigate by route path,
 * log out asks for confirmation first, and the test row calls UIHelper.showUrlList. No presenter
 * is involved, and initData only fills the title bar.
 */
package cn.com.belvotra.setting;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.trade2.R;

@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_user;
    private TextView tv_aboutUs;
    private TextView tv_quit;
    private TextView tv_test;


    @Override
    public int getContentView() {
        return cn.com.belvotra.car99.R.layout.activity_setting;
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_user = findViewById(cn.com.belvotra.car99.R.id.tv_user);
        tv_aboutUs = findViewById(cn.com.belvotra.car99.R.id.tv_aboutUs);
        tv_quit = findViewById(cn.com.belvotra.car99.R.id.tv_quit);
        tv_test = findViewById(com.android.trade.R.id.tv_test);
        // Gives the log-out button a rounded background in lib_007FF2, the same call
        // UpPassWordActivity makes for its commit button.
        BgUtils.setRadiusShape(tv_quit,22,com.android.trade.R.color.lib_007FF2);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        tv_aboutUs.setOnClickListener(this);
        tv_quit.setOnClickListener(this);
        tv_test.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("设置");
    }

    @Override
    public void onClick(View v) {
        // The case labels mix ids from the trade2, car99 and trade resource classes, matching
        // where initView looked up each view.
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case cn.com.belvotra.car99.R.id.tv_user:
                ARouterUtils.navigation("/setting/AccountSafeActivity");
                break;
            // The about page is a web page: the version name is appended to
            // ConstantH5.AboutOurList, so a version "2.1" gives that base string followed by
            // "2.1". If the lookup throws, the stack trace is printed and an empty string is
            // appended.
            case cn.com.belvotra.car99.R.id.tv_aboutUs: {
                String versionName = "";
                Bundle bundle = new Bundle();
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                bundle.putString("网页网址", ConstantH5.AboutOurList + versionName);
                bundle.putString("网页标题", "关于99车圈");
                ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
                break;
            }
            case cn.com.belvotra.car99.R.id.tv_quit: {
                // This dialog is built again on each tap instead of being cached as in
                // AccountSafeActivity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要退出登录吗?");
                // Only the positive button calls ToolUtils.startLogin, and this screen is not
                // finished here.
                builder.setPositiveButton("确定", (dialog, which) -> ToolUtils.startLogin());
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.show();
                break;
            }
            case com.android.trade.R.id.tv_test:
                UIHelper.showUrlList(SettingActivity.this);
                break;
        }
    }
}
