/*
 * Shows the user's wallet accounts as one row per account, each with a status label and a tap
 * action that routes by status and type. initView binds the views and builds an AccountListWrapper
 * with this activity as its listener. initData sets the title and calls requestNet, which needs
 * that wrapper, so initView must run first. The wrapper calls accountListPre to show loading, then
 * onAccountList. On success onAccountList replaces accountListBean, clears llMain and rebuilds the
 * rows. The state view's retry and onNewIntent both call requestNet again.
 */
package com.android.wallet.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletMainActivity extends BaseActivity implements View.OnClickListener, AccountListWrapper.AccountListListener {
    /**
     * The generated injector fills this from the launching Intent, and each successful
     * account-list response overwrites it.
     */
    @Autowired(name = "钱包_钱包列表数据")
    AccountListBean accountListBean;//账户列表bean
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout llMain;
    private LinearLayout ll_bc;
    private RelativeLayout rl_bc_p;
    private TextView tv_bc_p;
    private RelativeLayout rl_bc_b;
    private TextView tv_bc_b;
    /**
     * Created in initView; requestNet dereferences it, so a request made before initView throws
     * NullPointerException.
     */
    private AccountListWrapper accountListWrapper;

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_main;
    }

    @Override
    public void initView() {
        initFindViewID();

        // Passing this makes the activity the AccountListListener that receives accountListPre and
        // onAccountList.
        accountListWrapper = new AccountListWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        llMain = findViewById(R.id.main);
        ll_bc = findViewById(R.id.ll_BC);
        rl_bc_p = findViewById(R.id.rl_BC_P);
        tv_bc_p = findViewById(R.id.tv_BC_P);
        rl_bc_b = findViewById(R.id.rl_BC_B);
        tv_bc_b = findViewById(R.id.tv_BC_B);
    }

    /**
     * Appends one row to llMain for each entry of accountListBean.accountData, in list order, so
     * callers must clear llMain first or rows repeat. A null bean or null list adds no rows. Each
     * entry's status and type must be non-null, since getDec is called on both.
     */
    private void createItemView() {
        if (accountListBean != null) {
            if (accountListBean.accountData != null) {
                List<AccountListBean.AccountData> accountData = accountListBean.accountData;
                int size = accountData.size();
                for (int i = 0; i < size; i++) {
                    AccountListBean.AccountData ad = accountData.get(i);
                    // attachToRoot is false, so the row takes llMain's layout params but is only
                    // added by the explicit addView at the end of the loop.
                    View inflate = mInflater.inflate(R.layout.wallet_activity_main_item, llMain, false);
                    TextView tv_accountName = inflate.findViewById(R.id.tv_Name);
                    TextView tv_status = inflate.findViewById(R.id.tv_Status);
                    tv_accountName.setText(ad.accountName);
                    // The status string picks the label and one colour shared by text and outline;
                    // for example CHECK_PENDING gives "审核中" in lib_CCC. Any string not listed
                    // falls to the default "预开户".
                    switch (ad.status.getDec()) {
                        /*账户状态:NORMAL：使用中;CANCEL：已注销*/
                        case "NORMAL"://使用中
                            // Only NORMAL accounts reveal a certificate row: INNERUSER shows
                            // rl_bc_p, INNERCOMPANY shows rl_bc_b, and other types show neither.
                            // Nothing here hides them again, so a revealed row stays visible
                            // across refreshes.
                            switch (ad.type.getDec()) {
                                case "INNERUSER":
                                    rl_bc_p.setVisibility(View.VISIBLE);
                                    break;
                                case "INNERCOMPANY":
                                    rl_bc_b.setVisibility(View.VISIBLE);
                                    break;
                            }
                            tv_status.setText("使用中");
                            tv_status.setTextColor(mResources.getColor(R.color.lib_FFF));
                            BgUtils.setRadiusShape(tv_status, 11, 0.5f, R.color.lib_FFF);
                            break;
                        case "CANCEL"://已注销
                            tv_status.setText("已注销");
                            tv_status.setTextColor(mResources.getColor(R.color.lib_FF5B33));
                            BgUtils.setRadiusShape(tv_status, 11, 0.5f, R.color.lib_FF5B33);
                            break;
                        /*账户状态:ACTIVATE_PENDING:待激活;
                        CHECK_PENDING：待审核;
                        REMITTANCE_VALID_PENDING：待汇款验证;*/
                        case "ACTIVATE_PENDING"://待激活 = 立即申请
                            tv_status.setText("立即申请");
                            tv_status.setTextColor(mResources.getColor(R.color.lib_FFF));
                            BgUtils.setRadiusShape(tv_status, 11, 0.5f, R.color.lib_FFF);
                            break;
                        case "CHECK_PENDING"://待审核
                            tv_status.setText("审核中");
                            tv_status.setTextColor(mResources.getColor(R.color.lib_CCC));
                            BgUtils.setRadiusShape(tv_status, 11, 0.5f, R.color.lib_CCC);
                            break;
                        case "REMITTANCE_VALID_PENDING"://待汇款验证
                            tv_status.setText("待打款验证");
                            tv_status.setTextColor(mResources.getColor(R.color.lib_CCC));
                            BgUtils.setRadiusShape(tv_status, 11, 0.5f, R.color.lib_CCC);
                            break;
                        default://预开户
                            tv_status.setText("预开户");
                            tv_status.setTextColor(mResources.getColor(R.color.lib_FFF));
                            BgUtils.setRadiusShape(tv_status, 11, 0.5f, R.color.lib_FFF);
                            break;
                    }
                    // The lambda captures this iteration's ad, so each row routes its own account.
                    inflate.setOnClickListener(v -> typeJump(ad));
                    llMain.addView(inflate);
                }
            }
        }
        if (rl_bc_p.getVisibility() == View.GONE && rl_bc_b.getVisibility() == View.GONE) {
            ll_bc.setVisibility(View.GONE);
        } else {
            ll_bc.setVisibility(View.VISIBLE);
        }
        ll_bc.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Only the back button and the two certificate buttons use this listener; rows get their
        // own lambdas in createItemView.
        iv_back.setOnClickListener(this);
        tv_bc_p.setOnClickListener(this);
        tv_bc_b.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("我的钱包");

        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Built once; its retry callback re-runs requestNet on the same wrapper.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, llMain, v -> requestNet());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_common_title_back) {//返回
            finish();
        } else if (id == R.id.tv_BC_P) {
            // Both certificate buttons open the shared web route with the user's partyId in the
            // query and differ only in the event value: tv_BC_P sends 51 and tv_BC_B sends 52. The
            // bundle also sets the page background colour and hides the page's title bar.
            String partyId = UserManagerUtils.getInstance().getUserInfo().partyId;
            Bundle bundle = new Bundle();
            bundle.putString("网页网址", "https://www.cert-portal.example:9082/#/witnessTheCertificate?userID=" + partyId + "&event=51");
            bundle.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        } else if (id == R.id.tv_BC_B) {
            String partyId2 = UserManagerUtils.getInstance().getUserInfo().partyId;
            Bundle bundle2 = new Bundle();
            bundle2.putString("网页网址", "https://www.cert-portal.example:9082/#/witnessTheCertificate?userID=" + partyId2 + "&event=52");
            bundle2.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle2.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle2);
        }
    }

    /**
     * Routes a tapped row. NORMAL accounts open the detail screen for their type, and
     * CHECK_PENDING, REMITTANCE_VALID_PENDING and CANCEL only show a toast. Every other status
     * opens the process screen for the type, flagged STATE_NEW. The account travels in the bundle
     * under "钱包_当前账户信息".
     */
    private void typeJump(AccountListBean.AccountData ad) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("钱包_当前账户信息", ad);
        switch (ad.status.getDec()) {
            /*账户状态:NORMAL：使用中;CANCEL：已注销*/
            case "NORMAL":
                // A NORMAL account whose type is neither INNERUSER nor INNERCOMPANY does nothing
                // on tap.
                switch (ad.type.getDec()) {//账户类型:INNERUSER：内部用户账户;INNERCOMPANY：内部公司账户;
                    case "INNERUSER"://内部用户账户（个人钱包）
                        ARouterUtils.navigation("/Wallet/IndividualType/IndividualDetailActivity", bundle);
                        break;
                    case "INNERCOMPANY"://内部公司账户（企业钱包）
                        ARouterUtils.navigation("/Wallet/BusinessType/BusinessDetailActivity", bundle);
                        break;
                }
                break;
            /*账户状态:ACTIVATE_PENDING:待激活;
            CHECK_PENDING：待审核;
            REMITTANCE_VALID_PENDING：待汇款验证;*/
            case "CHECK_PENDING"://待审核
                ToastUtils.showShort("待审核");
                break;
            case "REMITTANCE_VALID_PENDING"://待汇款验证
                ToastUtils.showShort("审核通过，待打款验证（企业用户使用）");
                break;
            case "CANCEL"://已注销
                ToastUtils.showShort("销户");
                break;
            case "ACTIVATE_PENDING "://待激活 = 立即申请
            // Any status string not matched by an earlier case reaches this branch.
            default://预开户
                // Only this path adds the status extra; detail screens receive just the account.
                bundle.putSerializable("钱包账户状态", WalletAccountStatus.STATE_NEW);
                // As above, a type other than the two listed navigates nowhere.
                switch (ad.type.getDec()) {//账户类型:INNERUSER：内部用户账户;INNERCOMPANY：内部公司账户;
                    case "INNERUSER"://内部用户账户（个人钱包）
                        ARouterUtils.navigation("/Wallet/IndividualType/IndividualProcessActivity", bundle);
                        break;
                    case "INNERCOMPANY"://内部公司账户（企业钱包）
                        ARouterUtils.navigation("/Wallet/BusinessType/BusinessProcessActivity", bundle);
                        break;
                }
                break;
        }
    }

    private void requestNet() {
        // The token is the only request parameter. The result comes back through accountListPre
        // and onAccountList, not as a return value.
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        accountListWrapper.accountList(map);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; network calls go through accountListWrapper instead.
        return null;
    }

    @Override
    public void accountListPre() {

        // Puts the state view into loading before the response arrives.
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAccountList(BaseData<AccountListBean> baseData, RetrofitThrowable throwable) {

        // The state view shows every outcome first. A non-success state leaves the previous
        // accountListBean and rows as they were.
        showStateView(throwable.requestState);

        switch (throwable.requestState) {
            case STATE_SUCCESS:
                accountListBean = baseData.data;
                // Clearing before rebuilding keeps repeated refreshes from stacking duplicate
                // rows; the certificate rows' visibility is not reset here.
                llMain.removeAllViews();
                createItemView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-launching the existing instance refreshes the list from the network; the new Intent's
        // extra is not read here.
        requestNet();
    }
}
