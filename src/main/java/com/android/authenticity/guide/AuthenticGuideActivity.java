/*
 * Drives a real-name verification guide screen: it queries the user's verification status through
 * AuthenticStatusWrapper, paints the real-name and e-signature cards from the result, and routes
 * on taps. A tap on the real-name card sends a separate query through AuthenticWrapper. That
 * result picks between the enterprise query page, a toast, the verification detail page or a
 * rejection dialog. A tap on the e-signature card, or an AuthenticGuideEvent on the EventBus,
 * re-runs the status query. The initData flag decides whether a result only updates the labels or
 * also acts on the e-signature status. authenticStatusBean holds the latest successful status, and
 * the click, label and navigation code all read it.
 */
package com.android.authenticity.guide;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticWrapper;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticityWrapperStatusBean;
import cn.com.belvotra.library.global.authentic.Status.AuthenticStatusBean;
import cn.com.belvotra.library.global.authentic.Status.AuthenticStatusWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AuthenticStatusUtils;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.user.Visa_EUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.authenticity.R;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticGuideActivity extends BaseActivity implements View.OnClickListener,
        AuthenticStatusWrapper.AuthenticStatusListener,
        AuthenticWrapper.AuthenticListener {


    /**
     * Bottom sheet built once in initView that offers the two signer roles; only showByAuthStatus
     * opens it, and each of its buttons dismisses it after routing.
     */
    private Dialog bottomDialog;

    private ImageView iv_back;
    private TextView tv_title;
    private ConstraintLayout cl_authentic;
    private ConstraintLayout cl_visa;

    private AuthenticStatusWrapper authenticStatusWrapper;
    private AuthenticWrapper authenticWrapper;
    /**
     * Latest status from a successful status query, never reset once set; while null, the
     * e-signature tap does nothing and the full loading view is used.
     */
    private AuthenticStatusBean authenticStatusBean;
    private Map<String, String> map;

    /**
     * 首次进入
     */
    private boolean initData = true;
    private TextView tv_authentic_status;
    private TextView tv_visa_status;

    @Override
    public int getContentView() {
        return R.layout.authentic_activity_guide;
    }

    @Override
    public void initView() {
        // Views are found first because the title, background and dialog setup all use them; each
        // wrapper gets this activity as its listener, so its callbacks land in the methods below.
        initFindViewID();
        initTitle();
        initBg();
        initBottomDialog();
        authenticStatusWrapper = new AuthenticStatusWrapper(this);
        authenticWrapper = new AuthenticWrapper(this);
    }

    private void initBottomDialog() {
        View view = mInflater.inflate(R.layout.authentic_guide_bottom_dialog, null);
        // The sheet's buttons are wired once here; each routes with its role code before
        // dismissing, so a tap both navigates and closes the sheet.
        bottomDialog = AlertDialogUtils.bottomDialog(this, view);
        TextView tv_Legal = view.findViewById(R.id.tv_Legal);
        TextView tv_Agent = view.findViewById(R.id.tv_Agent);
        // 1：法人，2：代理人
        tv_Legal.setOnClickListener(v -> {
            jumpVisa_E(1);
            bottomDialog.dismiss();
        });
        tv_Agent.setOnClickListener(v -> {
            jumpVisa_E(2);
            bottomDialog.dismiss();
        });
    }


    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        cl_authentic = findViewById(R.id.cl_authentic);
        tv_authentic_status = findViewById(R.id.tv_authentic_status);
        cl_visa = findViewById(R.id.cl_visa);
        tv_visa_status = findViewById(R.id.tv_visa_status);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("实名认证");
    }

    private void initBg() {
        // Both cards get the same white rounded background with radius 5.
        BgUtils.setRadiusShape(cl_authentic, 5, R.color.lib_FFF);
        BgUtils.setRadiusShape(cl_visa, 5, R.color.lib_FFF);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        cl_authentic.setOnClickListener(this);
        cl_visa.setOnClickListener(this);
    }

    @Override
    public void initData() {
        requestNet();
        // Pairs with unregister in onDestroy; while registered, each AuthenticGuideEvent re-runs
        // the status query on the main thread through event().
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AuthenticGuideEvent event){
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // The state view is created only once; the retry action on its error layout re-runs the
        // status query.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main), v -> requestNet());
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }





    /**
     * 用户身份
     *
     * @param lx
     */
    private void jumpVisa_E(int lx) {
        // The role comes from the sheet button or from signerType, and the status from the latest
        // query; every caller runs after a successful query has set authenticStatusBean.
        Bundle bundle = new Bundle();
        bundle.putInt("电子签认证_人员身份", lx);
        bundle.putInt("电子签认证_状态", authenticStatusBean.ebqAuthStatus);
        ARouterUtils.navigation("/authenticity/visa/Visa_EActivity", bundle);
    }

    private void requestNet() {
        // A fresh token-only parameter map is built on each call; the reply arrives through
        // getAuthenticStatusPre and then onAuthenticStatus.
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        authenticStatusWrapper.getAuthenticStatus(map);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatch is by view id, since the back arrow and both cards share this one listener.
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.cl_authentic) {
            //个人认证
            requestAuthenticityStatus();
        } else if (id == R.id.cl_visa) {
            //电子签认证
            //查询eleSign（1证明用户是企业法人,有签约界面
            //0反之）如果是0则toast提示，无电子签权限，如果是1则重新查询认证状态
            if (authenticStatusBean == null) {
                return;
            }
            // eleSign values other than 0 and 1 fall through with no action.
            switch (authenticStatusBean.eleSign) {
                case 0:
                    ToastUtils.showShort("您不是法人，无电子签权限");
                    break;
                case 1:
                    int ebqAuthStatus = authenticStatusBean.ebqAuthStatus;
                    // The cached status is not acted on here; the query is re-run instead, and
                    // because initData is false after the first success, onAuthenticStatus passes
                    // the fresh status to showByAuthStatus.
                    requestNet();
                    break;
            }
        }
    }

    @Override
    public void getAuthenticStatusPre() {
        // The full loading layout is shown while nothing has loaded yet, and the lighter overlay
        // once a status is already on screen.
        showStateView(authenticStatusBean == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onAuthenticStatus(BaseData<AuthenticStatusBean> baseData, RetrofitThrowable retrofitThrowable) {
        // Only STATE_SUCCESS reads the data; every other state shows the server message when one
        // is present.
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                // eleSign values other than 0 and 1 leave the e-signature card's visibility as it
                // was.
                authenticStatusBean = baseData.data;
                setTv_authentic_status(authenticStatusBean.userStatus);
                //查询eleSign（1证明用户是企业法人,有签约界面
                //0反之）
                //如果是0则隐藏电子签约界面
                switch (authenticStatusBean.eleSign) {
                    case 0:
                        cl_visa.setVisibility(View.GONE);
                        break;
                    case 1:
                        int ebqAuthStatus = authenticStatusBean.ebqAuthStatus;
                        setTv_visa_status(ebqAuthStatus);
                        cl_visa.setVisibility(View.VISIBLE);
                        // The first successful load after opening, or after a real-name refresh, only fills in the labels; every
                        // later success with eleSign 1, whether from a tap on the e-signature card
                        // or an AuthenticGuideEvent, also acts on the status through
                        // showByAuthStatus.
                        if (initData) {
                            initData = false;
                        } else {
                            showByAuthStatus(ebqAuthStatus);
                        }
                        break;
                }
                break;
            default:
                if (baseData != null && baseData.getInfo() != null) {
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
        }
        // Runs for both branches, so the state view always ends in the state the request finished
        // with.
        showStateView(retrofitThrowable.requestState);
    }

    /**
     * 实名 认证 状态：
     * 0-未认证
     * 1-待审核
     * 2-审核通过
     * 3-审核拒绝
     *
     * @param userStatus
     */
    private void setTv_authentic_status(int userStatus) {
        // Statuses 0 to 3 each get their own text colour, and any other value keeps the previous
        // colour. The text is always taken from authenticStatusBean.userStatusMsg, so a caller
        // passing a different status, as onGetAuthenticResult does, gets that status's colour but
        // the text from the last status query.
        switch (userStatus) {
            case 0:
                tv_authentic_status.setTextColor(mResources.getColor(R.color.lib_999));
                break;
            case 1:
                tv_authentic_status.setTextColor(mResources.getColor(R.color.lib_FF663A));
                break;
            case 2:
                tv_authentic_status.setTextColor(mResources.getColor(R.color.lib_2DAF31));
                break;
            case 3:
                tv_authentic_status.setTextColor(mResources.getColor(R.color.lib_F22F41));
                break;
        }
        tv_authentic_status.setText(authenticStatusBean.userStatusMsg);
    }


    /**
     * 按电子签认证状态设置状态文字及颜色
     *
     * @param ebqAuthStatus
     */
    private void setTv_visa_status(int ebqAuthStatus) {
        // The colour mapping differs from the real-name one: e-signature 1 uses the real-name
        // colour for 2, 2 uses the one for 3, and 3 uses the one for 1. As above, the text comes
        // from the cached bean, not from the argument.
        switch (ebqAuthStatus) {
            case 0:
                tv_visa_status.setTextColor(mResources.getColor(R.color.lib_999));
                break;
            case 1:
                tv_visa_status.setTextColor(mResources.getColor(R.color.lib_2DAF31));
                break;
            case 2:
                tv_visa_status.setTextColor(mResources.getColor(R.color.lib_F22F41));
                break;
            case 3:
                tv_visa_status.setTextColor(mResources.getColor(R.color.lib_FF663A));
                break;
        }
        tv_visa_status.setText(authenticStatusBean.ebqAuthStatusMsg);
    }

    private void showByAuthStatus(int ebqAuthStatus) {
        // Example: status 0 opens the role sheet; 1 routes straight to the e-signature page with
        // signerType as the role; 3 only shows a toast; any value outside 0 to 3 does nothing.
        switch (ebqAuthStatus) {
            case 0:
                bottomDialog.show();
                break;
            case 1:
                int authStatus = authenticStatusBean.signerType;
                jumpVisa_E(authStatus);
                break;
            case 2:
                // The rejection dialog with its reason appears only while this flag reads false.
                // It is set to true before showing, so later passes with status 2 go directly to
                // the role sheet.
                if (Visa_EUtils.getInstance().getStatus()) {
                    bottomDialog.show();
                } else {
                    Visa_EUtils.getInstance().putStatus(true);
                    AlertDialogUtils.showDialog(this,
                            "审核未通过",
                            authenticStatusBean.ebqRefuseReason,
                            "重新认证",
                            (dialog, which) -> {
                                bottomDialog.show();
                            },
                            "取消",
                            null);
                }
                break;
            case 3:
                ToastUtils.showShort("认证中");
                break;
        }
    }

    /**
     * 个人认证
     */
    private void requestAuthenticityStatus() {
        // The reply arrives through onGetAuthenticPre and then onGetAuthenticResult.
        authenticWrapper.getAuthenticityStatus();
    }

    @Override
    public void onGetAuthenticPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * 状态（1：待审核，2：审核通过，3审核不通过）
     *
     * @param baseData
     * @param retrofitThrowable
     */
    @Override
    public void onGetAuthenticResult(BaseData<AuthenticityWrapperStatusBean>
                                             baseData, RetrofitThrowable retrofitThrowable) {
        // The loader is cleared before the outcome is examined, so the early return and a failed
        // request both leave no spinner; failures show nothing else.
        showStateView(RequestState.STATE_FINISH);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                AuthenticityWrapperStatusBean.AuthenticityAuthInfo authInfo = baseData.data.authInfo;
                // A reply without authInfo ends here with no navigation and no label change.
                if (authInfo == null) {
                    return;
                }

                // Only the colour follows authInfo.status; the label text still comes from the
                // last status query.
                setTv_authentic_status(authInfo.status);
                switch (authInfo.status) {
                    case 0:
                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        break;
                    case 1:
                        if (baseData.getInfo() != null) {
                            ToastUtils.showShort(baseData.getInfo().msg);
                        }
                        break;
                    case 2:
                        // The cached user is updated only when it is not already verified. The
                        // verified fields are copied in and saved, and initData is set so the
                        // refreshed status query only repaints the labels instead of opening
                        // e-signature flows on top of the navigation below.
                        if (UserManagerUtils.getInstance().getUserInfo().status != 2) {
                            UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
                            userInfo.status = 2;
                            userInfo.realName = authInfo.realName;
                            userInfo.partyName = authInfo.name;
                            userInfo.isCar = authInfo.isCar;
                            userInfo.cardNum = authInfo.cardNum;
                            userInfo.cardUrl = authInfo.cardUrl;
                            userInfo.cardBackUrl = authInfo.cardBackUrl;
                            userInfo.businessCardUrl = authInfo.businessCardUrl;
                            userInfo.isBlack = authInfo.isBlack;
                            userInfo.isWhite = authInfo.isWhite;
                            UserManagerUtils.getInstance().setUserInfo(userInfo);
                            initData = true;
                            requestNet();
                        }

                        // This navigation runs on every status-2 reply, whether or not the cached
                        // user was just updated. The phone number is read from the cached user
                        // after any update above.
                        Bundle bundle = new Bundle();
                        bundle.putInt("认证状态", 2);
                        bundle.putString("企业名称", authInfo.name);
                        bundle.putString("个人姓名", authInfo.realName);
                        bundle.putString("个人手机号", UserManagerUtils.getInstance().getUserInfo().mobile);
                        bundle.putString("个人身份证号", authInfo.cardNum);
                        bundle.putString("个人身份证正面", authInfo.cardUrl);
                        bundle.putString("个人身份证反面", authInfo.cardBackUrl);
                        bundle.putString("个人名片正面", authInfo.businessCardUrl);
                        ARouterUtils.navigation("/authenticity/main/AuthenticityActivity", bundle);
                        break;
                    case 3:
                        // This is the same once-only pattern as the e-signature rejection: the
                        // first rejection shows a dialog and sets the flag, and later ones go
                        // straight to the enterprise query page.
                        if (AuthenticStatusUtils.getInstance().getStatus()) {
                            ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        } else {
                            AuthenticStatusUtils.getInstance().putStatus(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(AuthenticGuideActivity.this);
                            builder.setTitle("审核未通过");
                            // The rejection remark from the reply becomes the dialog message, and
                            // the positive button reopens the enterprise query page.
                            builder.setMessage(baseData.data.authInfo.remark);
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("重新认证", (dialog, which) -> ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity"));
                            builder.show();
                        }
                        break;
                }
                break;
            default:
                break;
        }

    }
}
