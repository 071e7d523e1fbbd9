/*
 * Screen where an individual applicant enters a six-digit transaction password once. That password
 * is encrypted and sent with the injected apply data to add the application. initData configures
 * the single secure field and requests a random factor. onRandomFactor stores random_key in the
 * apply data and applies the license and keys to the field. On commit the length is checked and
 * the apply-add request is posted. onIndividualApplyAdd then saves the returned token and txnSeqno
 * and forwards all three injected objects to the bank-code verification route.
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
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd.IndividualApplyAddBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd.IndividualApplyAddWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;
import cn.passguard.PassGuardEdit;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletUsePassWordActivity extends BaseActivity implements RandomFactorWrapper.RandomFactorListener, View.OnClickListener, IndividualApplyAddWrapper.IndividualApplyAddListener {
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
    private PassGuardEdit et_passWord;
    /**
     * Set the first time the keyboard is built, so a later successful random-factor response
     * refreshes the keys without building the keyboard again.
     */
    private boolean flag;//避免多次初始化键盘

    private RandomFactorWrapper randomFactorWrapper;
    private IndividualApplyAddWrapper individualApplyAddWrapper;

    static {
        // Loads the native PassGuard library before any PassGuardEdit call made by this class.
        System.loadLibrary("PassGuard");
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_use_password;
    }

    @Override
    public void initView() {
        initFindViewID();

        randomFactorWrapper = new RandomFactorWrapper(this);
        individualApplyAddWrapper = new IndividualApplyAddWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        constraintLayout = findViewById(R.id.main);
        et_passWord = findViewById(R.id.et_passWord);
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
        tv_title.setText("请输入交易密码");

        /*键盘初始化设置*/
        et_passWord.setMaxLength(6);
        et_passWord.setClip(false);
        // Length, paste, number pad and input regex are set here, before any key arrives;
        // initPassGuard later adds only the license and keys.
        et_passWord.useNumberPad(true);
        et_passWord.setInputRegex("[a-zA-Z0-9@_\\.]");
        //当初始化控件时，让scrollView监听控件在屏幕中的位置
        et_passWord.needScrollView(true);
        // Scroll tracking always uses the root layout on this screen.
        et_passWord.setScrollView(constraintLayout);
        et_passWord.setWatchOutside(true);

        // Sent after the field settings above; a successful response is what supplies the keys and
        // builds the keyboard.
        requestRandom();
    }

    @Override
    protected void initLoadView() {
        if (null == mStateView) {
            // Created only once; retry re-runs requestRandom, so a failed fetch can be repeated in
            // place.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main), v -> requestRandom());
        }
    }

    /**
     * 获取随机因子
     */
    private void requestRandom() {
        Map<String, String> params = new HashMap<>();
        // Same request shape as the set-password screen: the type code, plus whatever randomParam
        // adds for accountData.userId.
        params.put("type", accountData.type.getCode());
        NetRequestParamExtensiionKt.randomParam(params, accountData.userId);
        randomFactorWrapper.randomFactor(params);
    }

    /**
     * 安全键盘
     */
    private void initPassGuard(PassGuardEdit edit, RandomFactorBean bean, ConstraintLayout scrollLayout) {
        /*安全控件环境初始化设置*/
        //设置接口提供的license
        PassGuardEdit.setLicense(bean.license);
        //设置服务器提供的加密因子
        edit.setCipherKey(bean.random_value);
        //设置控件公钥
        edit.setPublicKey(bean.rsa_public_content);
        //初始化控件
        if (!flag){
            // Only the keyboard build is guarded. The license, cipher key and public key above are
            // applied on every call, so fresh random-factor values always reach the field.
            flag = true;
            edit.initPassGuardKeyBoard();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; requests go through the two wrappers.
        return null;
    }

    @Override
    public void randomFactorPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onRandomFactor(BaseData<RandomFactorBean> data, RetrofitThrowable throwable) {
        // Only STATE_SUCCESS reads data; other states go straight to showStateView.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                RandomFactorBean bean = data.data;
                // walletIndividualApplyData must be non-null here. The key stored here matches the
                // cipher key set on the field next.
                walletIndividualApplyData.randomKey = bean.random_key;

                /*安全控件环境初始化设置*/
                initPassGuard(et_passWord, bean, constraintLayout);
                break;
            default:
                break;
        }
        showStateView(throwable.requestState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_Commit) {
            int lenPwd = et_passWord.getLength();
            // Only one field is used, with no confirmation or simplicity check. For example, 5
            // characters stops here with a toast.
            if (lenPwd != 6){
                ToastUtils.showShort("密码为6位");
                return;
            }

            // Stored in the apply data as well as sent, so the ciphertext travels on in the
            // bundle.
            walletIndividualApplyData.password = et_passWord.getRSAAESCiphertext();

            Map<String, String> params = new HashMap<>();
            params.put("accountId", walletIndividualApplyData.userId);
            params.put("lianlianId", walletIndividualApplyData.lianlianId);
            // The server names differ from the data class: bankCardNo goes as linkedAcctNo,
            // linkedBankcode as linkedBankCode, and userId as accountId.
            params.put("linkedAcctNo", walletIndividualApplyData.bankCardNo);
            params.put("linkedPhone", walletIndividualApplyData.linkedPhone);
            params.put("password", walletIndividualApplyData.password);
            params.put("linkedBankCode", walletIndividualApplyData.linkedBankcode);
            params.put("randomKey", walletIndividualApplyData.randomKey);

            // The result comes back through individualApplyAddPre and onIndividualApplyAdd below.
            individualApplyAddWrapper.individualApplyAdd(params);
        }
    }

    @Override
    public void individualApplyAddPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onIndividualApplyAdd(BaseData<IndividualApplyAddBean> data, RetrofitThrowable throwable) {
        // The overlay is cleared first; a null data or info ends here with nothing else shown.
        showStateView(RequestState.STATE_FINISH);

        if (null != data) {
            BaseData.Info info = data.getInfo();

            if (null != info) {
                // A non-200 code shows the server message and keeps the user on this screen.
                if (info.code != 200) {
                    ToastUtils.showShort(data.getInfo().msg);
                    return;
                }

                IndividualApplyAddBean data1 = data.data;
                // token and txnSeqno are written into the apply data so the verification screen
                // receives them in the bundle below.
                walletIndividualApplyData.token = data1.token;
                walletIndividualApplyData.txnSeqno = data1.txnSeqno;

                Bundle bundle = new Bundle();
                bundle.putSerializable("钱包账户状态", walletAccountStatus);
                bundle.putSerializable("钱包_当前账户信息", accountData);
                bundle.putSerializable("钱包_个人账户开户时需要的数据", walletIndividualApplyData);
                ARouterUtils.navigation("/Wallet/IndividualType/VerifyBankCodeActivity", bundle);
            }
        }
    }
}
