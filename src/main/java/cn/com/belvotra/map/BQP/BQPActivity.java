/*
 * Loads the current user's list of authentication and service items from the server and shows each
 * one in a fixed row on this screen. onAuthenticAll sends each item, by its type, to a row.
 * setItemUI then colours that row and shows or hides its parts. setItemEvent then sets what the
 * row's button and error icon do when tapped. The list is requested again on every resume, on
 * pull-to-refresh, on a state-view retry, and after a credit-add or open-account call returns code
 * 200. The `data` field holds the last successful response, which setItemUI and the
 * blockchain-link clicks read. requestNet needs the wrappers that initView creates.
 */
package cn.com.belvotra.map.BQP;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.CreditAdd.CreditAddWrapper;
import cn.com.belvotra.library.global.Wallet.OpenAccount.OpenAccountWrapper;
import cn.com.belvotra.library.global.authentic.AuthenticALL.AuthenticAllBean;
import cn.com.belvotra.library.global.authentic.AuthenticALL.AuthenticAllWrapper;
import cn.com.belvotra.library.global.authentic.Status.AuthenticStatusBean;
import cn.com.belvotra.library.global.authentic.Status.AuthenticStatusWrapper;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.UserApi;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for all four request wrappers, so each request's before-call and result
 * callbacks come back to this activity.
 */
public class BQPActivity extends BaseActivity implements AuthenticAllWrapper.AuthenticAllListener,
        View.OnClickListener, CreditAddWrapper.CreditAddListener, AuthenticStatusWrapper.AuthenticStatusListener, OpenAccountWrapper.OpenAccountListener {

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Server item types 2, 3, 4 and 5 fill rows 0, 2, 3 and 4; each row has a container, a status
     * tip, an error icon, a description and a button.
     */
    private ConstraintLayout cl_item0,cl_item1,cl_item2,cl_item3,cl_item4;
    private TextView tv_statusTip0,tv_statusTip1,tv_statusTip2,tv_statusTip3,tv_statusTip4;
    private ImageView iv_errorIc0,iv_errorIc1,iv_errorIc2,iv_errorIc3,iv_errorIc4;
    /**
     * Only rows 0, 2 and 3 have a red dot, so row 4 passes null and setItemUI checks for null
     * before touching the dot.
     */
    private ImageView iv_RedTip0,iv_RedTip2,iv_RedTip3;//红点
    private TextView tv_des0,tv_des1,tv_des2,tv_des3,tv_des4;//描述
    private TextView tv_status0,tv_status1,tv_status2,tv_status3,tv_status4;//按钮
    private TextView tv_bc_user;//查看声明 个人
    private RelativeLayout rl_blockchain_user;
    private TextView tv_bc_party;//查看声明 企业
    private RelativeLayout rl_blockchain_party;
    private ImageView iv_back;
    private AuthenticAllWrapper authenticAllWrapper;
    /**
     * Request parameters shared by every requestNet call; the token is put again each time, which
     * replaces the previous value under the same key.
     */
    private HashMap<String,String> map = new HashMap<>();
    /**
     * Stays null until the first successful load; authenticAllPre uses that null to choose the
     * full loading view, and setItemUI and onClick read fields from it.
     */
    private AuthenticAllBean data;
    private List<AuthenticAllBean.AuthenticAllItem> partyTypeVos;
    /**
     * Built once in initView and shown again on each type-3 tap that needs a signer role chosen.
     */
    private Dialog bottomDialog;
    private AuthenticStatusBean authenticStatusBean;

    private AuthenticStatusWrapper authenticStatusWrapper;
    private OpenAccountWrapper openAccountWrapper;
    private CreditAddWrapper creditAddWrapper;
    @Override
    public int getContentView() {
        return R.layout.map_bqp_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initBottomDialog();
        // Each wrapper gets this activity as its listener; they must exist before requestNet runs
        // from onResume or a refresh.
        authenticAllWrapper = new AuthenticAllWrapper(this);
        creditAddWrapper = new CreditAddWrapper(this);
        authenticStatusWrapper = new AuthenticStatusWrapper(this);
        openAccountWrapper = new OpenAccountWrapper(this);

        // Pull-to-refresh repeats the full list request; onAuthenticAll ends the refresh animation
        // whatever the result.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestNet();
            }
        });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_bc_user.setOnClickListener(this);
        tv_bc_party.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows statuses changed in screens opened from here once the
        // user returns.
        requestNet();

    }
    @Override
    protected void initLoadView() {
        // The state view is built only once; its retry action repeats the list request.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(android.R.id.content), v -> {
                        requestNet();
                    });
        }
    }
    @Override
    public void initData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initStateBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false,0.2f)
                .navigationBarEnable(false)
                .fullScreen(true)
                .addTag("BQPActivity")
                .init();
    }

    private void initFindViewID() {

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Sets the pull-down header style and the colour used while the list refreshes.
        smartRefreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        smartRefreshLayout.setPrimaryColorsId(R.color.lib_2A2730);

        iv_back = findViewById(R.id.iv_common_title_back);

        cl_item0 = findViewById(R.id.cl_Item0);
        cl_item1 = findViewById(R.id.cl_Item1);
        cl_item2 = findViewById(R.id.cl_Item2);
        cl_item3 = findViewById(R.id.cl_Item3);
        cl_item4 = findViewById(R.id.cl_Item4);

        tv_statusTip0 = findViewById(R.id.tv_StatusTip0);
        tv_statusTip1 = findViewById(R.id.tv_StatusTip1);
        tv_statusTip2 = findViewById(R.id.tv_StatusTip2);
        tv_statusTip3 = findViewById(R.id.tv_StatusTip3);
        tv_statusTip4 = findViewById(R.id.tv_StatusTip4);

        iv_RedTip0 = findViewById(R.id.iv_RedTip0);
        iv_RedTip2 = findViewById(R.id.iv_RedTip2);
        iv_RedTip3 = findViewById(R.id.iv_RedTip3);

        iv_errorIc0 = findViewById(R.id.iv_ErrorIc0);
        iv_errorIc1 = findViewById(R.id.iv_ErrorIc1);
        iv_errorIc2 = findViewById(R.id.iv_ErrorIc2);
        iv_errorIc3 = findViewById(R.id.iv_ErrorIc3);
        iv_errorIc4 = findViewById(R.id.iv_ErrorIc4);

        tv_des0 = findViewById(R.id.tv_Des0);
        tv_des1 = findViewById(R.id.tv_Des1);
        tv_des2 = findViewById(R.id.tv_Des2);
        tv_des3 = findViewById(R.id.tv_Des3);
        tv_des4 = findViewById(R.id.tv_Des4);

        tv_status0 = findViewById(R.id.tv_Status0);
        tv_status1 = findViewById(R.id.tv_Status1);
        tv_status2 = findViewById(R.id.tv_Status2);
        tv_status3 = findViewById(R.id.tv_Status3);
        tv_status4 = findViewById(R.id.tv_Status4);

        tv_bc_user = findViewById(R.id.tv_BC_user);
        rl_blockchain_user = findViewById(R.id.rl_blockchain_user);
        tv_bc_party = findViewById(R.id.tv_BC_party);
        rl_blockchain_party = findViewById(R.id.rl_blockchain_party);
    }
    //Bottom  dialog
    private void initBottomDialog() {
        // Inflated with no parent because the dialog helper takes ownership of the view.
        View inflate = mInflater.inflate(R.layout.authentic_guide_bottom_dialog, null);
        bottomDialog = AlertDialogUtils.bottomDialog(this, inflate);
        TextView tv_Legal = inflate.findViewById(R.id.tv_Legal);
        TextView tv_Agent = inflate.findViewById(R.id.tv_Agent);

        // Both choices open the e-signature screen with status 0; Legal passes identity 1 and
        // Agent passes identity 2, and the dialog is closed after navigating.
        tv_Legal.setOnClickListener(v -> {
            jumpVisa_E(1,0);
            bottomDialog.dismiss();
        });

        tv_Agent.setOnClickListener(v -> {
            jumpVisa_E(2,0);
            bottomDialog.dismiss();
        });
    }
    //电子签认证 人员身份 人员状态
    private void jumpVisa_E(int personIdentity,int personStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("电子签认证_人员身份", personIdentity);
        bundle.putInt("电子签认证_状态", personStatus);
        ARouterUtils.navigation("/authenticity/visa/Visa_EActivity", bundle);
    }

    /**
     * Puts the current token into the shared map; the response arrives first in authenticAllPre
     * and then in onAuthenticAll.
     */
    private void requestNet() {
        map.put("token", TokenUtils.getInstance().getToken());
        authenticAllWrapper.getAuthenticAll(map);
    }

    @Override
    public void authenticAllPre() {
        // A full loading view appears only before any data exists; later refreshes keep the
        // current rows on screen.
        if(data == null) {
            showStateView(RequestState.STATE_LOADING);
        }
    }

    @Override
    public void onAuthenticAll(BaseData<AuthenticAllBean> data, RetrofitThrowable throwable) {
        // Stops the refresh animation first, so it ends whether the request succeeded or failed.
        smartRefreshLayout.finishRefresh();
        // Rows change only on success; any other request state is just passed to showStateView at
        // the end.
        switch(throwable.requestState) {
            case STATE_SUCCESS:
                this.data = data.data;
                partyTypeVos = this.data.partyTypeVos;
                // Items with a type outside 2 to 5 are skipped. Rows are only ever made visible
                // here, so a row shown by an earlier response stays visible even if a later one
                // leaves it out.
                for (int i = 0; i < partyTypeVos.size(); i++) {
                    AuthenticAllBean.AuthenticAllItem item = partyTypeVos.get(i);
                    String authStatusMsg = item.authStatusMsg;
                    String buttonMsg = item.buttonMsg;
                    String failAuthMsg = item.failAuthMsg;
                    String remarks = item.remarks;
                    int type = item.type;
                    int authStatus = item.authStatus;
                    int click = item.click;
                    switch (type) {
                        // Example: an item with type 3 and authStatus 2 fills row 2 and, when
                        // click is 1, its button fetches the e-signature status.
                        case 2:
                            cl_item0.setVisibility(View.VISIBLE);
                            tv_des0.setText(remarks);
                            setItemUI(tv_statusTip0, iv_RedTip0, tv_status0, iv_errorIc0, authStatusMsg, buttonMsg, authStatus,type,click);
                            setItemEvent(tv_status0, iv_errorIc0, failAuthMsg,click,authStatus,type);
                            break;
                        case 3:
                            cl_item2.setVisibility(View.VISIBLE);
                            tv_des2.setText(remarks);
                            setItemUI(tv_statusTip2, iv_RedTip2, tv_status2, iv_errorIc2, authStatusMsg, buttonMsg, authStatus,type,click);
                            setItemEvent(tv_status2, iv_errorIc2, failAuthMsg,click,authStatus,type);
                            break;
                        case 4:
                            cl_item3.setVisibility(View.VISIBLE);
                            tv_des3.setText(remarks);
                            setItemUI(tv_statusTip3, iv_RedTip3, tv_status3, iv_errorIc3, authStatusMsg, buttonMsg, authStatus,type,click);
                            setItemEvent(tv_status3, iv_errorIc3, failAuthMsg,click,authStatus,type);
                            break;
                        case 5:
                            cl_item4.setVisibility(View.VISIBLE);
                            tv_des4.setText(remarks);
                            // The type 5 row has no red dot, so null is passed for it.
                            setItemUI(tv_statusTip4, null, tv_status4, iv_errorIc4, authStatusMsg, buttonMsg, authStatus,type,click);
                            setItemEvent(tv_status4, iv_errorIc4, failAuthMsg,click,authStatus,type);
                            break;
                    }
                }
                // Each blockchain link row is shown only when the response carries a non-empty
                // address for it.
                rl_blockchain_user.setVisibility(TextUtils.isEmpty(this.data.blockchainAddress)?View.GONE:View.VISIBLE);
                rl_blockchain_party.setVisibility(TextUtils.isEmpty(this.data.blockchainEnterpriseAddress)?View.GONE:View.VISIBLE);
                break;
        }
        showStateView(throwable.requestState);
    }

    //设置item 的UI
    private void setItemUI(TextView tv_statusTip, ImageView iv_RedTip, TextView tv_status, ImageView iv_errorIc,String authStatusMsg,String buttonMsg,int authStatus,int type,int click) {
        if (!TextUtils.isEmpty(authStatusMsg)) {
            tv_statusTip.setVisibility(View.VISIBLE);
            tv_statusTip.setText(authStatusMsg);
        } else {
            tv_statusTip.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(buttonMsg)) {
            //有button 状态
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(buttonMsg);
        }else{
            //没有按钮状态
            tv_status.setVisibility(View.INVISIBLE);
        }

        // Reads the `data` field, so it must run after onAuthenticAll stores the response. This
        // line can only show the dot; cases 2 (except type 5) and 4 below hide it again. Example:
        // isRedDot 0, type 3, authStatus 2 first shows the dot and then hides it.
        if(iv_RedTip != null && data.isRedDot == 0) iv_RedTip.setVisibility(View.VISIBLE);

        //处理状态,和UI
        switch (authStatus) {
            case 0:
                tv_statusTip.setTextColor(mResources.getColor(R.color.lib_999));
                break;
            case 1:
                tv_statusTip.setTextColor(mResources.getColor(R.color.lib_FF663A));
                break;
            case 2:
                if(type == 5) tv_statusTip.setTextColor(mResources.getColor(R.color.lib_FF663A));
                else {
                    if(iv_RedTip != null) iv_RedTip.setVisibility(View.GONE);
                    tv_statusTip.setTextColor(mResources.getColor(R.color.lib_2DAF31));
                }
                break;
            case 3:
                if(type == 5) tv_statusTip.setTextColor(mResources.getColor(R.color.lib_FF663A));
                else{
                    tv_statusTip.setTextColor(mResources.getColor(R.color.lib_F92510));
                    // setItemEvent runs right after this and sets the icon's visibility again from
                    // failAuthMsg alone, so the icon finally shows only when there is a failure
                    // message.
                    iv_errorIc.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if(iv_RedTip != null) iv_RedTip.setVisibility(View.GONE);
                tv_statusTip.setTextColor(mResources.getColor(R.color.lib_2DAF31));
                break;
            case 5:
                tv_statusTip.setTextColor(mResources.getColor(R.color.lib_FF663A));
                break;
            case 6:
                tv_statusTip.setTextColor(mResources.getColor(R.color.lib_FF663A));
                break;
        }

        // Click flag 1 gives the button the active background and 0 the inactive one; any other
        // value leaves the background it already had.
        switch (click) {
            case 0:
                tv_status.setBackgroundResource(R.drawable.lib_15_e8_bg);
                break;
            case 1:
                tv_status.setBackgroundResource(R.drawable.lib_15_ecd5a1_bg);
                break;
        }
    }

    //设置item 的状态栏点击 和 错误ICon 点击事件
    private void setItemEvent(TextView tv_status, ImageView iv_errorIc,String failAuthMsg,int click,int authStatus,int type) {
        // The row views are reused on every refresh, so old listeners are cleared first; without
        // this, a row whose click changed to 0 would keep running its earlier action.
        tv_status.setOnClickListener(null);
        iv_errorIc.setOnClickListener(null);
        UserManagerUtils.getInstance().getUserInfo();

        // The error icon shows only when there is a failure message; tapping it shows that message
        // in a dialog with no confirm action.
        if (TextUtils.isEmpty(failAuthMsg)) iv_errorIc.setVisibility(View.GONE);
        else {
            iv_errorIc.setVisibility(View.VISIBLE);
            iv_errorIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlterDialog(failAuthMsg, null);
                }
            });
        }

        // Only items with click 1 get a button action. Type 2 checks the token and opens a credit
        // screen, type 3 depends on authStatus, type 4 opens the wallet, and type 5 opens the
        // finance screen only when authStatus is 2.
        if(click == 1) {
            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 2:
                            goCreit(authStatus);
                            break;
                        case 3:
                            // Statuses 0, 1 and 3 ask for a signer role through the bottom dialog.
                            // Status 2 fetches the current e-signature status instead; its result
                            // is handled in onAuthenticStatus.
                            switch (authStatus) {
                                case 0:
                                case 1:
                                    bottomDialog.show();
                                    break;
                                case 2:
                                    // A local map, separate from the `map` field, so this request
                                    // does not add keys to the list request.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("token", TokenUtils.getInstance().getToken());
                                    authenticStatusWrapper.getAuthenticStatus(map);
                                    break;
                                case 3:
                                    bottomDialog.show();
                                    break;
                            }
                            break;
                        case 4:
                            ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
                            break;
                        case 5:
                            if(authStatus == 2) ARouterUtils.navigation("/Fin/Main/FinLimitMainActivity");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the back button and the two blockchain links, which are the
        // only views given this listener in initListener.
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_BC_user) {
            Bundle bk = new Bundle();
            // Builds the web page address by adding the personal blockchain address to a fixed
            // base, and asks for a dark background with the title header hidden; the company link
            // below does the same with the enterprise address.
            bk.putString("网页网址", "https://chain.example:9082/#/traceability/" + data.blockchainAddress);
            bk.putInt("网页背景颜色", R.color.lib_242E4A);
            bk.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity",bk);
        } else if (id == R.id.tv_BC_party) {
            Bundle bk1 = new Bundle();
            bk1.putString("网页网址", "https://chain.example:9082/#/traceability/" + data.blockchainEnterpriseAddress);
            bk1.putInt("网页背景颜色", R.color.lib_242E4A);
            bk1.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity",bk1);
        }
    }

    //提示Dialog
    private void showAlterDialog(String msg, DialogInterface.OnClickListener confirmListener) {
        // A message dialog with a single confirm button; a null listener means confirming only
        // closes it.
        AlertDialogUtils.showDialog(this, null, msg, "确认", confirmListener, null, null, false);
    }

    @Override
    public void creditAddPre() {
        // A small overlay loader shows while the credit-add request runs.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCreditAdd(BaseData data, RetrofitThrowable throwable) {
        // The loader is closed before the result is checked. Code 200 reloads the list so the rows
        // show the new status; any other code shows the server message; a null body or info shows
        // nothing more.
        showStateView(RequestState.STATE_FINISH);
        if(data != null && data.getInfo() != null) {
            int code = data.getInfo().code;
            if(code != 200) UIHelper.showToastAtCenterLong(data.getInfo().msg);
            else {
                requestNet();
            }
        }
    }

    @Override
    public void getAuthenticStatusPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onAuthenticStatus(BaseData<AuthenticStatusBean> data, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                authenticStatusBean = data.data;
                jumpVisa_E(authenticStatusBean.signerType,1);
                break;
            default:
                if(data != null && data.getInfo() != null) ToastUtils.showShort(data.getInfo().msg);
                break;
        }
        // The loader is closed last on every path, including after navigation.
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public void openAccountPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onOpenAccount(BaseData data, RetrofitThrowable throwable) {
        // Same handling as onCreditAdd: code 200 reloads the list, any other code shows the server
        // message as a toast.
        showStateView(RequestState.STATE_FINISH);
        if(data != null && data.getInfo() != null) {
            int code = data.getInfo().code;
            if(code != 200) ToastUtils.showShort(data.getInfo().msg);
            else{
                requestNet();
            }
        }
    }

    /**
     * Checks the token for the current user's id, stores the returned app info, then routes by
     * authStatus. Statuses 0, 1 and 3 open enterprise query, and status 2 opens the authenticity
     * screen filled with the user's details. If the response or its userData is null, it returns
     * with no navigation.
     */
    public void goCreit(int authStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("userId",UserManagerUtils.getInstance().getUserInfo().id);
        UserApi.Companion.get().verifyToken(map).observe(this,new BaseObserver<AppInfo>(){
            @Override
            public void sucess(AppInfo data) {
                if(data == null) return;
                UserInfo userData = data.userData;
                if(userData == null) return;
                // The fresh app info is saved before navigating, so the next screen reads
                // up-to-date user data from the manager.
                UserManagerUtils.getInstance().setAppInfo(data);
                switch (authStatus) {
                    case 0:
                    case 1:
                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        // Passes status 2 and the user's company name, name, mobile, ID number, ID
                        // card images and business card image, each under its own fixed key.
                        bundle.putInt("认证状态", 2);

                        //企业名称
                        bundle.putString("企业名称", userData.partyName);
                        //个人姓名
                        bundle.putString("个人姓名", userData.realName);
                        //个人手机号
                        bundle.putString("个人手机号", userData.mobile);
                        //个人身份证号
                        bundle.putString("个人身份证号", userData.cardNum);
                        //个人身份证正面
                        bundle.putString("个人身份证正面", userData.cardUrl);
                        //个人身份证反面
                        bundle.putString("个人身份证反面", userData.cardBackUrl);
                        //个人名片正面
                        bundle.putString("个人名片正面", userData.businessCardUrl);

                        ARouterUtils.navigation("/authenticity/main/AuthenticityActivity", bundle);
                        break;
                    case 3:
                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
                        break;
                }
            }

            // Only passes through to the base observer's behaviour.
            @Override
            public void dimissLoad() {
                super.dimissLoad();
            }
        });
    }
}
