/*
 * Screen where the user sets a six-digit transaction password by typing it twice into secure
 * PassGuardEdit fields. initData asks the server for a random factor. onRandomFactor then sets the
 * license, cipher key and public key on both fields and stores random_key in whichever apply-data
 * object was injected. On commit the two entries are checked for length, equality and simplicity.
 * requestApplyAccount then either posts the business form, whose outcome arrives in the onAccount
 * callbacks, or stores the ciphertext in the individual data and routes on. accountData must be
 * injected, since requestRandom and the business request both read it.
 */
package com.android.wallet.WalletPassWord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NetRequestParamExtensiionKt;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorBean;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorWrapper;
import cn.com.belvotra.library.global.Wallet.Account.SubmitAccount.EnterpriseAccountBean;
import cn.com.belvotra.library.global.Wallet.Account.SubmitAccount.IndividualAccountBean;
import cn.com.belvotra.library.global.Wallet.Account.SubmitAccount.SubmitAccountWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.widget.load.StateView;
import cn.passguard.PassGuardEdit;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * des:设置密码界面
 */
public class WalletInitPassWordActivity extends BaseActivity implements View.OnClickListener, SubmitAccountWrapper.SubmitAccountListener, RandomFactorWrapper.RandomFactorListener {
    /**企业账户开户时需要的数据*/
    @Autowired(name = "钱包_企业账户开户时需要的数据")
    WalletBusinessAccountData walletBusinessAccountData;
    /**个人账户开户时需要的数据*/
    @Autowired(name = "钱包_个人账户开户时需要的数据")
    WalletIndividualApplyData walletIndividualApplyData;
    /**当前账户信息*/
    @Autowired(name = "钱包_当前账户信息")
    AccountListBean.AccountData accountData;
    /**钱包账户状态*/
    @Autowired(name = "钱包账户状态")
    WalletAccountStatus walletAccountStatus;

    private ImageView iv_back;
    private TextView tv_title, tv_commit;
    private ConstraintLayout constraintLayout;
    private PassGuardEdit et_passWord, et_passWordAgain;

    /**
     * Both wrappers take this activity as their listener, so their results come back through
     * submitAccountPre/onAccount* and randomFactorPre/onRandomFactor below.
     */
    private SubmitAccountWrapper submitAccountWrapper;
    private RandomFactorWrapper randomFactorWrapper;

    static {
        // Loads the native PassGuard library when the class is initialised, before setLicense or
        // initPassGuardKeyBoard is ever called.
        System.loadLibrary("PassGuard");
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_init_password;
    }

    @Override
    public void initView() {
        initFindViewID();

        // These must exist before requestRandom runs, because it calls randomFactor on this field.
        randomFactorWrapper = new RandomFactorWrapper(this);
        submitAccountWrapper = new SubmitAccountWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        constraintLayout = findViewById(R.id.main);
        et_passWord = findViewById(R.id.et_passWord);
        et_passWordAgain = findViewById(R.id.et_passWordAgain);
        tv_commit = findViewById(R.id.tv_Commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("设置交易密码");

        // Neither password field is armed until this request succeeds; onRandomFactor does that
        // step.
        requestRandom();
    }

    @Override
    protected void initLoadView() {
        if (null == mStateView) {
            // Created only once; the retry action on its layouts re-runs requestRandom, so a
            // failed random-factor fetch can be repeated without leaving the screen.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main), v -> requestRandom());
        }
    }

    /**
     * 获取随机因子
     */
    private void requestRandom() {
        Map<String, String> params = new HashMap<>();
        // The map goes to randomParam together with accountData.userId before sending, so anything
        // it adds travels with the type code.
        params.put("type", accountData.type.getCode());
        NetRequestParamExtensiionKt.randomParam(params, accountData.userId);
        randomFactorWrapper.randomFactor(params);
    }

    /**
     * 申请账户
     */
    private void requestApplyAccount() {
        // Business data is checked first, so if both extras were present only the business request
        // is made. If neither is present, commit does nothing.
        if (walletBusinessAccountData != null) {
            Map<String, String> params = new HashMap<>();
            params.put("accountId", walletBusinessAccountData.userId);
            params.put("address", walletBusinessAccountData.address);
            params.put("regEmail", walletBusinessAccountData.regEmail);
            // accountType comes from the injected account, not from the business form.
            params.put("accountType", accountData.accountType);
            params.put("idExp", walletBusinessAccountData.idExp);
            params.put("legalreptIdexp", walletBusinessAccountData.legalreptIdexp);
            // The ciphertext is read from the widget at submit time. The randomKey sent next was
            // copied in by onRandomFactor from the same response that set this widget's cipher
            // key.
            params.put("password", et_passWord.getRSAAESCiphertext());
            params.put("randomKey", walletBusinessAccountData.randomKey);
            params.put("linkedAcctno", walletBusinessAccountData.linkedAcctno);
            params.put("linkedBankcode", walletBusinessAccountData.linkedBankcode);
            params.put("linkedBrbankno", walletBusinessAccountData.linkedBrbankno);
            params.put("linkedAcctname", walletBusinessAccountData.linkedAcctname);
            params.put("linkedBrbankname", walletBusinessAccountData.linkedBrbankname);
            params.put("openingPlace", walletBusinessAccountData.openingPlace);

            // The wrapper is given getDec with the params; submitAccountPre shows the loading
            // overlay and an onAccount callback ends it.
            submitAccountWrapper.submitApplyAccount(params, accountData.type.getDec());
        } else if (walletIndividualApplyData != null) {
            // No server call happens on this path; the ciphertext rides inside the serializable
            // object so the next screen receives it through the bundle.
            walletIndividualApplyData.password = et_passWord.getRSAAESCiphertext();

            Bundle bundle = new Bundle();
            bundle.putSerializable("钱包账户状态", walletAccountStatus);
            bundle.putSerializable("钱包_当前账户信息", accountData);
            bundle.putSerializable("钱包_个人账户开户时需要的数据", walletIndividualApplyData);
            ARouterUtils.navigation("/Wallet/IndividualType/VerifyBankCodeActivity", bundle);
        }
    }

    /**
     * 安全键盘
     */
    private void initPassGuard(PassGuardEdit edit, RandomFactorBean bean, ConstraintLayout scrollLayout) {
        /**设置控件key*/
        edit.setCipherKey(bean.random_value);
        /**设置控件公钥*/
        edit.setPublicKey(bean.rsa_public_content);
        /**密码最大输入长度*/
        edit.setMaxLength(6);
        /**是否禁止粘贴功能,true是支持粘贴，false禁止粘贴*/
        edit.setClip(false);
        /**使用数字键盘*/
        edit.useNumberPad(true);
        //设置允许输入的字符集合
        edit.setInputRegex("[a-zA-Z0-9@_\\.]");
        //当初始化控件时，让scrollView监听控件在屏幕中的位置
        if (scrollLayout != null) {
            // Scroll tracking is used only when a layout is given; both calls here pass
            // constraintLayout.
            edit.needScrollView(true);
            edit.setScrollView(scrollLayout);
        }
        edit.setWatchOutside(true);

        // Runs last, after every setting above has been applied to the field.
        edit.initPassGuardKeyBoard();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; network work goes through the two wrappers.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_Commit) {
            // Both fields must hold exactly 6 characters, matching setMaxLength(6). For example,
            // lengths 6 and 5 stop here with a toast and leave both inputs untouched.
            int lenPwd = et_passWord.getLength();
            int lenPwdAgain = et_passWordAgain.getLength();

            if (lenPwd != 6 || lenPwdAgain != 6) {
                ToastUtils.showShort("请正确输入密码长度");
                return;
            }
            // The entries are compared through their getMD5 values; any difference stops
            // submission.
            if (!et_passWord.getMD5().equals(et_passWordAgain.getMD5())) {
                ToastUtils.showShort("两次密码不一致");
                return;
            }

            /**简单密码判断*/
            int[] ps = et_passWord.getPassLevel();
            // When getPassLevel reports 1 at index 1, both fields are cleared so the user starts
            // again from empty input.
            if (ps[1] == 1) {
                ToastUtils.showShort("密码过于简单，请重新设置");
                et_passWord.clear();
                et_passWordAgain.clear();
                return;
            }

            // Reached only after the length, equality and simplicity checks all pass.
            requestApplyAccount();
        }
    }

    @Override
    public void submitAccountPre() {
        // A lighter overlay than the one used for the random factor; each onAccount callback
        // removes it first.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onAccountEnterprise(BaseData<EnterpriseAccountBean> data, RetrofitThrowable throwable) {
        // The overlay is cleared before any branch, so no outcome leaves it showing.
        showStateView(RequestState.STATE_FINISH);
        // If data is null, a failure message is shown so the user can submit again; if info is
        // null, the loading view closes and nothing else happens.
        if (null == data) {
            ToastUtils.showShort("开户请求失败，请稍后重试");
        } else {
            BaseData.Info info = data.getInfo();
            if (null != info) {
                // Any code other than 200 shows the server's msg and stops. On success only a
                // dialog appears, and its confirm button routes to the wallet main screen.
                if (info.code != 200) {
                    ToastUtils.showShort(info.msg);
                    return;
                }
                AlertDialogUtils.showDialog(this, "提醒", "开户请求已受理，请耐心等待", "确认",(dialog, which) -> {
                    //开户流程结束，返回钱包首页
                    ARouterUtils.navigation("/Wallet/main/WalletMainActivity");
                }, null, null, false);
            }
        }
    }

    @Override
    public void onAccountIndividual(BaseData<IndividualAccountBean> data, RetrofitThrowable throwable) {
        // throwable is not read. A null data or info just closes the overlay.
        showStateView(RequestState.STATE_FINISH);
        if (null != data) {
            BaseData.Info info = data.getInfo();
            if (null != info) {
                if (info.code != 200) {
                    ToastUtils.showShort(info.msg);
                    return;
                }
                // The ciphertext is read again here; this bundle carries accountData and the apply
                // data but not walletAccountStatus, unlike the one built in requestApplyAccount.
                walletIndividualApplyData.password = et_passWord.getRSAAESCiphertext();
                Bundle bundle = new Bundle();
                bundle.putSerializable("钱包_当前账户信息", accountData);
                bundle.putSerializable("钱包_个人账户开户时需要的数据", walletIndividualApplyData);
                ARouterUtils.navigation("/Wallet/IndividualType/VerifyBankCodeActivity", bundle);
            }
        }
    }

    @Override
    public void randomFactorPre() {
        // Shows the full loading layout. onRandomFactor ends it by passing the request's own state
        // to showStateView.
        showStateView(RequestState.STATE_LOADING);
    }

    /**
     * 随机因子请求结果
     *
     * @param data
     * @param throwable
     */
    @Override
    public void onRandomFactor(BaseData<RandomFactorBean> data, RetrofitThrowable throwable) {
        // Only STATE_SUCCESS reads data. Every other state falls through to the same showStateView
        // call at the end.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                RandomFactorBean bean = data.data;

                if (walletBusinessAccountData != null) {
                    // The key goes into whichever object exists, so the later submission carries
                    // the key that matches the cipher key set on the widgets.
                    walletBusinessAccountData.randomKey = bean.random_key;
                }
                if (walletIndividualApplyData != null) {
                    walletIndividualApplyData.randomKey = bean.random_key;
                }

                /*安全控件环境初始化设置*/
                PassGuardEdit.setLicense(bean.license);
                // Both fields receive the same bean, so they share one random value and one public
                // key after the license is set once for the class.
                initPassGuard(et_passWord, bean, constraintLayout);
                initPassGuard(et_passWordAgain, bean, constraintLayout);
                break;
            default:
                break;
        }
        // Runs for every state, success included, so the loading view always ends.
        showStateView(throwable.requestState);
    }
}
