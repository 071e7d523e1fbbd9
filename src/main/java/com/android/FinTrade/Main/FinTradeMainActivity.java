/*
 * Shows the credit screen. On load it queries the party's credit with the stored token, and the
 * reply decides which of two panels is visible; on success it also fills in three formatted
 * amounts. The submit button checks the cached available credit and then requests trade
 * permission. That reply's code opens an authentication dialog, opens the create screen, or shows
 * a toast. Both requests go through wrappers that call back into this activity's listener methods,
 * which also drive the shared state view. The field data carries the credit reply over to the
 * click handler.
 */
package com.android.FinTrade.Main;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.FinTrade.Net.FinTradePermission.FinTradePermissionWrapper;
import com.android.FinTrade.Net.PartyCredit.QueryPartyCreditBean;
import com.android.FinTrade.Net.PartyCredit.QueryPartyCreditWrapper;
import com.android.FinTrade.R;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class FinTradeMainActivity
        extends BaseActivity
        implements View.OnClickListener, FinTradePermissionWrapper.FinTradePermissionListener,
        QueryPartyCreditWrapper.QueryPartyCreditListener {

    /**
     * Both wrappers are created in initView, and the request methods use them, so no request may
     * run before initView.
     */
    private FinTradePermissionWrapper finTradePermissionWrapper;
    private QueryPartyCreditWrapper queryPartyCreditWrapper;

    private ImageView iv_back;
    private TextView tv_title_text;
    private FrameLayout fl_disableCredit;
    private FrameLayout fl_ableCredit;
    private TextView tv_usableCreditAmount;
    private TextView tv_creditAmount;
    private TextView tv_usedCreditAmount;
    private LinearLayout ll_product;
    private TextView tv_commit;

    private View dialogView;
    private Dialog dialog;

    /**
     * Holds the last credit reply with code 200. It is null until one arrives, and onClick skips
     * the balance check while it is null.
     */
    private QueryPartyCreditBean data;


    @Override
    public void initStateBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2F).navigationBarEnable(false).fullScreen(true).addTag("FinTradeMainActivity").init();
    }

    @Override
    protected StateView.OnRetryClickListener initLoadViewRetryListener() {
        // Retry only re-runs the credit query, because that is the only request here that ends in
        // STATE_ERROR; the permission reply always ends in STATE_FINISH.
        return v -> requestPartyCredit();
    }

    @Override
    public int getContentView() {
        return R.layout.fintrade_activity_main;
    }

    @Override
    public void initView() {
        initFindViewID();
        //交易权限
        finTradePermissionWrapper = new FinTradePermissionWrapper(this);
        //查询信用额度
        queryPartyCreditWrapper = new QueryPartyCreditWrapper(this);
    }



    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_back);
        tv_title_text = findViewById(R.id.tv_title_text);
        fl_disableCredit = findViewById(R.id.fl_DisableCredit);
        fl_ableCredit = findViewById(R.id.fl_AbleCredit);
        tv_usableCreditAmount = findViewById(R.id.tv_UsableCreditAmount);
        tv_creditAmount = findViewById(R.id.tv_CreditAmount);
        tv_usedCreditAmount = findViewById(R.id.tv_UsedCreditAmount);
        ll_product = findViewById(R.id.ll_Product);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Depends on queryPartyCreditWrapper already being set by initView.
        requestPartyCredit();
    }

    private void requestPartyCredit() {
        Map<String,String > map = new HashMap<>();
        // The token goes in the request body map, not in a header.
        map.put("token", TokenUtils.getInstance().getToken());
        queryPartyCreditWrapper.queryPartyCredit(map);
    }

    /**
     * 交易权限
     */
    private void requestFinTradePermission() {
        Map<String,String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        finTradePermissionWrapper.finTradePermission(map);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back){
            finish();
        }else if (v == tv_commit){
            // The balance check applies only while the credit panel is shown and data is loaded;
            // otherwise the permission request goes out directly. Example: availableCredit 0 shows
            // the insufficient-credit alert and sends nothing, while 0.01 passes on to the
            // request.
            if (fl_ableCredit.getVisibility() == View.VISIBLE && data != null){
                if (data.availableCredit <= 0){
                    //授信金额不足，暂时无法使用此功能，请尽快还款恢复使用
                    AlertDialogUtils.showDialog(this,null,"您的授信金额不足，暂时无法使用此功能，请尽快还款恢复使用","确认",null,"取消",null,false);
                    return;
                }
            }
            requestFinTradePermission();
        }
    }

    /**
     * 没有信用额度
     */
    private void showDisableCredit(){
        iv_back.setImageResource(R.mipmap.lib_common_title_ic_back);
        tv_title_text.setText("");

        // The cast requires ll_product's parent to give it margin layout params. A top margin of
        // -40dp moves the list up by 40dp; showAbleCredit sets it back to 10dp. Each method sets
        // an absolute value, so calling them repeatedly is harmless.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_product.getLayoutParams();
        layoutParams.topMargin = SizeUtils.dp2px(-40);
        ll_product.setLayoutParams(layoutParams);

        fl_ableCredit.setVisibility(View.GONE);
        fl_disableCredit.setVisibility(View.VISIBLE);
    }

    /**
     * 有信用额度
     */
    private void showAbleCredit(){
        iv_back.setImageResource(R.mipmap.lib_left_light);
        tv_title_text.setText("订单宝");

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_product.getLayoutParams();
        layoutParams.topMargin = SizeUtils.dp2px(10);
        ll_product.setLayoutParams(layoutParams);

        fl_disableCredit.setVisibility(View.GONE);
        fl_ableCredit.setVisibility(View.VISIBLE);
    }

    /**
     * 权限提示框
     */
    private void showDialogCredit(){
        // The dialog and its view are built once, on the first call; later calls show the same
        // dialog with the listeners that were set then.
        if (dialogView == null){
            dialogView = mInflater.inflate(R.layout.fintrade_activity_main_dialog,null);
            TextView tv_Dialog_Cancel = dialogView.findViewById(R.id.tv_Dialog_Cancel);
            TextView tv_Dialog_Authenticity = dialogView.findViewById(R.id.tv_Dialog_Authenticity);

            dialog = AlertDialogUtils.centerDialog(this,dialogView,20);

            BgUtils.setRadiusShape(tv_Dialog_Cancel,17,0.5f,R.color.lib_CCC);
            BgUtils.setRadiusShape(tv_Dialog_Authenticity,17,R.color.lib_007FF3);

            tv_Dialog_Cancel.setOnClickListener(v -> dialog.dismiss());

            tv_Dialog_Authenticity.setOnClickListener(v -> {
                //去实名认证
                ARouterUtils.navigation("/map/BQP/BQPActivity");
                dialog.dismiss();
            });

        }
        dialog.show();
    }

    @Override
    public void finTradePermissionPre() {
        // Uses the simple loading state, while the credit query uses STATE_LOADING.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinTradePermission(BaseData baseData, RetrofitThrowable t) {
        // A null reply or null info, whatever t holds, gives the generic failure toast.
        if (baseData == null || baseData.getInfo() == null){
            ToastUtils.showShort("网络请求失败");
        }else {
            BaseData.Info info = baseData.getInfo();
            switch (info.code){
                // Code 104 shows the authentication dialog, code 200 opens the create screen, and
                // code 500 shows the server's message; any other code counts as a failure.
                case 104: showDialogCredit(); break;//提示框
                case 200: ARouterUtils.navigation("/FinTrade/Create/FinTradeCreateActivity");//跳转新建订单宝
                    // After leaving for the create screen, the amounts are refreshed only while
                    // the no-credit panel is gone.
                    if (fl_disableCredit.getVisibility() == View.GONE){
                        // 重新请求一下信用额度
                        requestPartyCredit();
                    }
                    break;
                // Uses a plain Toast instead of ToastUtils so the server message can be centred on
                // screen.
                case 500: Toast toast = Toast.makeText(this,info.msg,Toast.LENGTH_SHORT); toast.setGravity(Gravity.CENTER,0,0); toast.show(); break;//Toast提示
                default: ToastUtils.showShort("网络请求失败"); break;
            }
        }
        // Runs after every branch, so the simple loading state always clears.
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public void queryPartyCreditPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onQueryPartyCredit(BaseData<QueryPartyCreditBean> baseData, RetrofitThrowable t) {
        if (baseData != null && baseData.getInfo() != null){
            switch (baseData.getInfo().code){
                // Replaces data and writes all three amounts before the credit panel is shown.
                case 200: data = baseData.data;
                    tv_usableCreditAmount.setText(ToolUtils.dataFormat(data.availableCredit));
                    tv_creditAmount.setText(ToolUtils.dataFormat(data.totalCredit));
                    tv_usedCreditAmount.setText(ToolUtils.dataFormat(data.userCredit));

                    showAbleCredit();
                    showStateView(RequestState.STATE_FINISH);
                    break;
                // Code 500 is treated as having no credit and shows its panel without an error.
                // Any other code, or a null reply, shows the error state whose retry calls
                // requestPartyCredit.
                case 500: showDisableCredit(); showStateView(RequestState.STATE_FINISH); break;
                default: showStateView(RequestState.STATE_ERROR); break;
            }
        }else {
            showStateView(RequestState.STATE_ERROR);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used at the activity level; each wrapper owns its own presenter.
        return null;
    }
}
