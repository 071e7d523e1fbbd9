/*
 * Shows account details with the mobile number partly masked, and routes a tap on the password row
 * to one of two flows. If the app info says no password is set, the tap navigates to the
 * set-password screen. Otherwise it opens a bottom sheet whose two options both open
 * UpPassWordActivity, each with a different change-type string in the bundle. The sheet is built
 * on first use and kept in a field for reuse.
 */
package cn.com.belvotra.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.user.UserManagerUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.trade2.R;

@Route(path = "/setting/AccountSafeActivity")
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_account;
    private TextView tv_mobile;
    private TextView tv_passWord;


    @Override
    public int getContentView() {
        return cn.com.belvotra.car99.R.layout.activity_account_safe;
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_account = findViewById(cn.com.belvotra.car99.R.id.tv_account);
        tv_mobile = findViewById(cn.com.belvotra.car99.R.id.tv_mobile);
        tv_passWord = findViewById(cn.com.belvotra.car99.R.id.tv_passWord);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_passWord.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("账户与安全");
        // Keeps the first three characters and everything from the eighth character on, so
        // "13812345678" becomes "138****5678"; a number shorter than seven characters makes
        // substring throw, and a null mobile throws before that.
        String mobile = UserManagerUtils.getInstance().getUserInfo().mobile;
        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        tv_mobile.setText(mobile);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == cn.com.belvotra.car99.R.id.tv_passWord) {
            // A value of 0 from getIsSetPw sends the user to set a first password, and any other
            // value offers the change options.
            if (UserManagerUtils.getInstance().getAppInfo().getIsSetPw() == 0) {
                ARouterUtils.navigation("/lib/login/PW/SetPwActivity");
            }else {
                showBottomDialog();
            }
        }
    }

    /**
     * Created lazily by showBottomDialog and then reused, so its views and listeners are wired
     * only once per activity.
     */
    private Dialog dialog;

    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, com.android.trade.R.style.LibBottomDialogStyle);
            //填充对话框的布局
            View inflate = View.inflate(this, cn.com.belvotra.car99.R.layout.account_safe_dialog_bottom, null);
            //将布局设置给Dialog
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Full width, natural height and bottom gravity make the dialog sit as a sheet along
            // the bottom edge of the window.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);

            TextView tv_oldPassWord = inflate.findViewById(cn.com.belvotra.car99.R.id.tv_oldPassWord);
            TextView tv_mobilePassWord = inflate.findViewById(cn.com.belvotra.car99.R.id.tv_mobilePassWord);
            TextView tv_cancel = inflate.findViewById(cn.com.belvotra.car99.R.id.tv_cancel);

            tv_oldPassWord.setOnClickListener(v->{
                Bundle bundle = new Bundle();
                // The key must equal the @Autowired name in UpPassWordActivity, and the value must
                // be one of the strings its switches handle, or that screen falls to its empty
                // default cases.
                bundle.putString("修改密码类型", "修改密码类型_旧密码修改");
                ARouterUtils.navigation("/setting/UpPassWordActivity", bundle);
                // Dismissing after navigating closes the cached dialog, so a later tap on the
                // password row calls show on it again.
                dialog.dismiss();
            });
            tv_mobilePassWord.setOnClickListener(v->{
                Bundle bundle = new Bundle();
                bundle.putString("修改密码类型", "修改密码类型_手机验证码修改");
                ARouterUtils.navigation("/setting/UpPassWordActivity", bundle);
                dialog.dismiss();
            });
            tv_cancel.setOnClickListener(v->{
                dialog.dismiss();
            });
        }
        dialog.show();
    }

}
