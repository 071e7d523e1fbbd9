/*
 * Shows the order summary for one route: the start and end cities and the minimum price come from
 * the injected transportInfo, with three fixed safety tips below. While open, the activity is
 * registered in LgtActivityManager under its route path, and it is removed again on finish or
 * back. The service row places a phone call only once the CALL_PHONE permission is held, asking
 * through EasyPermissions when needed. The commit button forwards the same transportInfo under the
 * same extra key to the fill-in screen.
 */
package com.android.logistics.lgt_0_place;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Logistics.LgtActivityManager;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLDiscolorTextView;

import com.android.logistics.R;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView iv_back;
    private TextView tv_city_start;
    private TextView tv_city_end;
    private YLDiscolorTextView tv_price;
    private TextView tv_tips_0;
    private TextView tv_tips_1;
    private TextView tv_tips_2;
    private LinearLayout ll_service;
    private TextView tv_commit;
    /**
     * Set from the "物流_物流信息" extra by the companion injector; initData dereferences it and its
     * city names without a null check.
     */
    TransportInfo transportInfo;
    /**
     * Checked before every call and requested with request code 1, since ACTION_CALL needs this
     * permission.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};

    @Override
    public int getContentView() {
        return R.layout.lgt_0_activity_place;
    }

    @Override
    public void initStateBar() {
        // Draws under the status bar with dark icons, using the top_view placeholder to reserve
        // the bar's height.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarEnable(false)
                .fullScreen(true)
                .addTag("PlaceOrderActivity")
                .init();
    }

    @Override
    public void initView() {
        initFindViewID();
        initBG();
    }

    private void initBG() {
        BgUtils.setRadiusShape(findViewById(R.id.ll_tips), 5.0f, R.color.lib_FFF);
        BgUtils.setRadiusShape(findViewById(R.id.ll_price), 5.0f, R.color.lib_FFF);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_back);
        tv_city_start = findViewById(R.id.tv_city_start);
        tv_city_end = findViewById(R.id.tv_city_end);
        tv_price = findViewById(R.id.tv_price);
        tv_tips_0 = findViewById(R.id.tv_tips_0);
        tv_tips_1 = findViewById(R.id.tv_tips_1);
        tv_tips_2 = findViewById(R.id.tv_tips_2);
        ll_service = findViewById(R.id.ll_service);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_city_start.setText(transportInfo.beginCity);
        tv_city_end.setText(transportInfo.endCity);
        // Names longer than six characters drop to 20sp so both cities fit: an eight-character
        // name is shrunk, while a six-character one keeps the layout size.
        if (transportInfo.beginCity.length() > 6) {
            tv_city_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        if (transportInfo.endCity.length() > 6) {
            tv_city_end.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        // String comparison, so only the exact text "0" marks the route as unavailable; the price
        // is replaced by a notice and the commit button is greyed out.
        if ("0".equals(transportInfo.minPrice)) {
            tv_price.setBeforeText("");
            tv_price.setAfterText("暂无此路线");
            tv_commit.setBackgroundColor(mResources.getColor(R.color.lib_CCC));
            // setOnClickListener makes a view clickable again, so this only holds if initListener
            // has run before initData.
            tv_commit.setClickable(false);
        } else {
            tv_price.setAfterText(transportInfo.minPrice);
        }
        String tipsText0 = "● 请勿在车里放置大件物品，以免车辆运输过程中造损 伤；请勿在车里放置贵重物品以及车辆手续，以免丢失带来不便；";
        SpannableString spannableString0 = new SpannableString(tipsText0);
        // Each tip gets a 6dp span over index 0 only, since "●".length() is 1, which shrinks the
        // bullet while the text keeps the view's size.
        AbsoluteSizeSpan absoluteSizeSpan0 = new AbsoluteSizeSpan(6, true);
        spannableString0.setSpan(absoluteSizeSpan0, 0, "●".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips_0.setText(spannableString0);
        String tipsText1 = "● 请在车辆交接时确认好车辆状态以及对接人的身份；";
        SpannableString spannableString1 = new SpannableString(tipsText1);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(6, true);
        spannableString1.setSpan(absoluteSizeSpan1, 0, "●".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips_1.setText(spannableString1);
        String tipsText2 = "● 车辆运费于起运前支付，起运之后，如有特殊费用， 请及时于平台客服联系确认，请勿额外支付。";
        SpannableString spannableString2 = new SpannableString(tipsText2);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(6, true);
        spannableString2.setSpan(absoluteSizeSpan2, 0, "●".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips_2.setText(spannableString2);

        // The same key is removed in finish and onBackPressed, so all three strings must match.
        LgtActivityManager.getInstance().put("/logistics/lgt_0_place/PlaceOrderActivity", this);
    }


    @Override
    public void finish() {
        hideSoftKeyboard(getCurrentFocus());
        LgtActivityManager.getInstance().remove("/logistics/lgt_0_place/PlaceOrderActivity");
        super.finish();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(getCurrentFocus());
        LgtActivityManager.getInstance().remove("/logistics/lgt_0_place/PlaceOrderActivity");
        super.onBackPressed();
    }

    /**
     * No presenter; this screen does all its work in the activity.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_service) {
            // With the permission held the dialog opens at once; otherwise the result returns
            // through onPermissionsGranted or onPermissionsDenied.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                call();
            } else {
                requestPermissions();
            }

        } else if (v.getId() == R.id.tv_commit) {
            Bundle bundle = new Bundle();
            // Passes transportInfo on under the same key this screen was opened with.
            bundle.putSerializable("物流_物流信息", transportInfo);
            ARouterUtils.navigation("/logistics/lgt_1_Fill/FillLogisticsInfoActivity", bundle);
        }

    }

    private void call() {
        String phoneNum = mResources.getString(R.string.lib_service_phone);
        // The confirm button builds a tel: URI from the resource number and starts ACTION_CALL
        // directly; the cancel button has no listener.
        AlertDialogUtils.showDialog(this, "", phoneNum, "确认", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        }, "取消", null);
    }

    private void requestPermissions() {
        // Shows the rationale text and uses request code 1, which both callbacks below check.
        EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！",
                1, permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1) {
            // Opens the call dialog right after the grant, so the user need not tap the row again.
            call();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1) {
            ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
