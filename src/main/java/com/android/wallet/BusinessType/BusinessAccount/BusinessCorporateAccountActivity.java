/*
 * Screen where a business user enters a corporate bank account, or changes the one already bound.
 * walletAccountStatus, filled in by the injector, picks the mode. Both modes first load any
 * existing account through businessBankCardWrapper and prefill the form. Bank, city and branch
 * pickers return their choices through onNewIntent. In STATE_NEW, submit bundles the fields and
 * moves on to setting the payment password. In STATE_CHANGE, submit fetches a random factor, then
 * opens a PassGuard password panel; entering the sixth character triggers onMaxLength, which sends
 * the change request, and onBusinessChangeBankCard handles the server's reply.
 */
package com.android.wallet.BusinessType.BusinessAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchBean;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.NetRequestParamExtensiionKt;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorBean;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorWrapper;
import cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard.BusinessBankCardBean;
import cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard.BusinessBankCardWrapper;
import cn.com.belvotra.library.global.Wallet.Business.BusinessChangeBankCard.BusinessChangeBankCardWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.widget.SafeEditText;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.passguard.PassGuardEdit;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.android.wallet.WalletPassWord.WalletBusinessAccountData;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wallet 对公账户
 */
public class BusinessCorporateAccountActivity extends BaseActivity implements View.OnClickListener, BusinessBankCardWrapper.BusinessBankCardListener, RandomFactorWrapper.RandomFactorListener, SafeEditText.OnMaxLengthListener, BusinessChangeBankCardWrapper.BusinessChangeBankCardListener {

    /**
     * 通过路由传递过来的账户数据
     */
    AccountListBean.AccountData accountData;
    /**
     * tag: 账户状态
     */
    WalletAccountStatus walletAccountStatus;
    /**
     * 安全密码输入框
     */
    private FrameLayout fl_safePW;
    /**
     * The secure-password views are only looked up in STATE_CHANGE, after the ViewStub is
     * inflated, so in STATE_NEW they stay null and only change-mode paths may touch them.
     */
    private ConstraintLayout cl_safePW;
    private ImageView iv_close;
    private SafeEditText et_safePW;
    /**
     * Set on the first initPassGuard call, so initPassGuardKeyBoard runs once per activity
     * instance; later random factors only restart the keyboard.
     */
    private boolean flag;

    private ImageView iv_back;
    private TextView tv_title;

    private EditText et_idCard;// 对公账户：营业执照号码
    private EditText et_idExp;// 对公账户：证件有效期
    private EditText et_Address;// 对公账户：公司注册地址
    private EditText et_regEmail;// 对公账户：公司注册邮箱
    private YLJustifyTextView tv_bankName;// 对公账户：开户银行名称
    private YLJustifyTextView tv_bankCity;// 对公账户：开户地
    private TextView tv_bankBranch;// 对公账户：开户行名称
    private EditText et_AccountName;// 对公账户：账户名称
    private EditText etAccountNumber;// 对公账户：银行账号
    private YLJustifyTextView tv_legalPerson;// 对公账户：法定代表人姓名
    private YLJustifyTextView tv_legalPhone;// 对公账户：法定代表人联系电话
    private YLJustifyTextView tv_legalCard;// 对公账户：法定代表人证件号码
    private EditText et_legalreptIdexp;// 对公账户：法定代表人证件有效期

    /**
     * 提交
     */
    private TextView tv_commit;

    /**
     * 选择的银行
     */
    private BanksBean.BanksType.BankItem bankItem;
    /**
     * 选择的开户行
     */
    private BankBranchBean.BankBranchItem bankBranchItem;
    /**
     * 选择的城市
     */
    private CitysBean.Region.RegionEntity cityItem;

    /**
     * The server's copy of the bound account. It stays null until onBusinessBankCard succeeds with
     * an account. onMaxLength reads the account name from et_AccountName, not from here.
     */
    private BusinessBankCardBean.BusinessBankCardBeanItem data;
    /**
     * Created in initFindViewID for both modes; it reports back through businessBankCardPre and
     * onBusinessBankCard on this activity.
     */
    private BusinessBankCardWrapper businessBankCardWrapper;

    /**
     * 获取随机因子 包装类
     */
    private RandomFactorWrapper randomFactorWrapper;
    /**
     * 随机因子数据类
     */
    private RandomFactorBean randomFactorBean;

    //进行修改账户
    private BusinessChangeBankCardWrapper businessChangeBankCardWrapper;

    static {
        // Runs once when the class is initialised, before any instance exists; if the native
        // library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError and the
        // activity cannot be created.
        System.loadLibrary("PassGuard");
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_business_corporate_account;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        et_idCard = findViewById(R.id.et_idCard);
        et_idExp = findViewById(R.id.et_idExp);
        et_Address = findViewById(R.id.et_Address);
        et_regEmail = findViewById(R.id.et_regEmail);
        tv_bankName = findViewById(R.id.bankName);
        tv_bankCity = findViewById(R.id.bankCity);
        tv_bankBranch = findViewById(R.id.bankBranch);
        et_AccountName = findViewById(R.id.et_AccountName);
        etAccountNumber = findViewById(R.id.etAccountNumber);
        tv_legalPerson = findViewById(R.id.tv_legalPerson);
        tv_legalPhone = findViewById(R.id.tv_legalPhone);
        tv_legalCard = findViewById(R.id.tv_legalCard);
        et_legalreptIdexp = findViewById(R.id.et_legalreptIdexp);
        tv_commit = findViewById(R.id.tv_Commit);

        // Created before the mode switch, because initData calls requestBusinessBankCard in both
        // modes.
        businessBankCardWrapper = new BusinessBankCardWrapper(this);
        // A switch on a null enum throws NullPointerException, so walletAccountStatus must already
        // be injected when initView runs.
        switch (walletAccountStatus) {
            case STATE_CHANGE:
                ViewStub viewStubSafePW = findViewById(R.id.viewStub);
                // ViewStub.inflate works only once, because the stub leaves the layout when it
                // inflates; the panel views below exist only after this call.
                fl_safePW = (FrameLayout) viewStubSafePW.inflate();

                cl_safePW = findViewById(R.id.cl_SafePW);
                iv_close = findViewById(R.id.iv_SafePWClose);
                et_safePW = findViewById(R.id.et_SafePW);

                // Six characters is the completion point: once et_safePW reaches it, the listener
                // registered in initListener calls onMaxLength. The regex limits input to letters,
                // digits, '@', '_' and '.'.
                et_safePW.setMaxLength(6);
                et_safePW.setClip(false);
                et_safePW.useNumberPad(true);
                et_safePW.setInputRegex("[a-zA-Z0-9@_\\.]");
                et_safePW.needScrollView(true);
                et_safePW.setScrollView(cl_safePW);
                et_safePW.setWatchOutside(false);
                businessChangeBankCardWrapper = new BusinessChangeBankCardWrapper(this);
                break;
            case STATE_NEW:
                break;
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // Tapping the background reaches the mRootView branch of onClick, which hides the
        // keyboard.
        mRootView.setOnClickListener(this);

        tv_bankName.setOnClickListener(this);
        tv_bankCity.setOnClickListener(this);
        tv_bankBranch.setOnClickListener(this);

        // initListener depends on initFindViewID having found the panel views; calling it first
        // would dereference null fields in STATE_CHANGE.
        switch (walletAccountStatus) {
            case STATE_CHANGE:
                // Wires a full six-character password to onMaxLength, which sends the change
                // request.
                et_safePW.setOnMaxLengthListener(this);
                fl_safePW.setOnClickListener(this);
                cl_safePW.setOnClickListener(this);
                iv_close.setOnClickListener(this);
                et_safePW.setOnClickListener(this);
                break;
            case STATE_NEW:
                break;
        }
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        switch (walletAccountStatus) {
            case STATE_CHANGE:
                tv_title.setText("对公账户管理");
                tv_commit.setText("修改对公账户信息");
                // Only change mode creates this wrapper, and only the STATE_CHANGE submit path
                // calls requestRandom, which uses it.
                randomFactorWrapper = new RandomFactorWrapper(this);
                break;
            case STATE_NEW:
                tv_title.setText("添加企业对公账户");
                tv_commit.setText("下一步");
                break;
        }
        // Both modes load the existing account; the status parameter tells the server which mode
        // is asking.
        requestBusinessBankCard();
    }

    @Override
    protected void initLoadView() {
        // The loader is built once; its retry callback runs requestBusinessBankCard again.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(android.R.id.content), v -> {
                        requestBusinessBankCard();
                    });
        }
    }

    /**
     * tag: 更新详情请求
     */
    private void requestBusinessBankCard() {
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        // accountData comes from the Intent and must be non-null here, or this line throws.
        map.put("accountType", accountData.accountType);
        switch (walletAccountStatus) {
            case STATE_CHANGE:
                // "1" is sent in change mode and "0" in new mode.
                map.put("status", "1");
                break;
            case STATE_NEW:
                map.put("status", "0");
                break;
        }
        businessBankCardWrapper.businessBankCard(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh bundle is built on every click and carries this screen's route under the source
        // key to whichever page is opened.
        Bundle extras = new Bundle();
        extras.putString("跳转来源", "/Wallet/BusinessType/BusinessCorporateAccountActivity");
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.bankName) {
            ARouterUtils.navigation("/library/base/Bank/Banks/BanksActivity", extras);
        } else if (id == R.id.bankCity) {
            ARouterUtils.navigation("/library/base/Bank/Citys/CitysActivity", extras);
        } else if (id == R.id.bankBranch) {//选择开户行页面
            //这里首先要判断 bankItem、cityItem是否为空
            if (bankItem == null
                    || cityItem == null
                    || TextUtils.isEmpty(bankItem.bank_name)
                    || TextUtils.isEmpty(bankItem.bank_code)
                    || TextUtils.isEmpty(cityItem.code)) {
                ToastUtils.showShort("请先选择银行和开户地");
                return;
            }
            extras.putSerializable("选择的银行", bankItem);
            extras.putSerializable("选择的城市", cityItem);
            ARouterUtils.navigation("/library/base/Bank/BankBranch/BankBranchActivity", extras);
        } else if (id == R.id.tv_Commit) {// 对公账户：提交
            hideSoftKeyboard(getCurrentFocus());

            String idCard = et_idCard.getText().toString();
            String idExp = et_idExp.getText().toString();
            String address = et_Address.getText().toString();
            // Only the email and the account number are trimmed. An email of "  " therefore counts
            // as empty, but an address of "  " passes the check.
            String regEmail = et_regEmail.getText().toString().trim();
            String AccName = et_AccountName.getText().toString();
            String AccNumber = etAccountNumber.getText().toString().trim();
            String LegalreptIdexp = et_legalreptIdexp.getText().toString();
            // Fields shown only from the server (legal person, phone and card) are not checked. A
            // missing bank, city or branch selection fails the check just like an empty text
            // field.
            if (bankItem == null
                    || cityItem == null
                    || bankBranchItem == null
                    || TextUtils.isEmpty(idCard)
                    || TextUtils.isEmpty(idExp)
                    || TextUtils.isEmpty(address)
                    || TextUtils.isEmpty(regEmail)
                    || TextUtils.isEmpty(AccName)
                    || TextUtils.isEmpty(AccNumber)
                    || TextUtils.isEmpty(LegalreptIdexp)) {//有必填项为空，或未选择银行、开户地、开户行
                ToastUtils.showShort("必填项不可为空");
                return;
            }
            switch (walletAccountStatus) {
                case STATE_NEW: {// 跳转初始化支付密码页面
                    // The collected values travel as one serializable object together with
                    // accountData, so the password page has what it needs to open the account.
                    WalletBusinessAccountData walletBusinessAccountData = new WalletBusinessAccountData();
                    walletBusinessAccountData.userId = accountData.userId;
                    walletBusinessAccountData.idExp = idExp;
                    walletBusinessAccountData.address = address;
                    walletBusinessAccountData.regEmail = regEmail;
                    walletBusinessAccountData.linkedAcctname = AccName;
                    walletBusinessAccountData.linkedAcctno = AccNumber;
                    walletBusinessAccountData.linkedBankcode = bankItem.bank_code;
                    walletBusinessAccountData.linkedBrbankno = bankBranchItem.cnaps_code;
                    walletBusinessAccountData.linkedBrbankname = bankBranchItem.brabank_name;
                    walletBusinessAccountData.openingPlace = cityItem.code;
                    walletBusinessAccountData.legalreptIdexp = LegalreptIdexp;

                    extras.putSerializable("钱包_当前账户信息", accountData);
                    extras.putSerializable("钱包_企业账户开户时需要的数据", walletBusinessAccountData);
                    ARouterUtils.navigation("/Wallet/WalletPassWord/WalletInitPassWordActivity", extras);
                    break;
                }
                case STATE_CHANGE: {//向后台拉取随机因子
                    // The password panel does not open here; it becomes visible only after
                    // onRandomFactor reports success.
                    requestRandom();
                    break;
                }
            }
        } else if (v == mRootView) {//背景布局
            hideSoftKeyboard(getCurrentFocus());
            etAccountNumber.clearFocus();
        } else if (id == R.id.iv_SafePWClose) {
            // Closing discards the typed password and stops the secure keyboard, so the next
            // submit starts again from requestRandom.
            et_safePW.clear();
            et_safePW.StopPassGuardKeyBoard();
            fl_safePW.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each picker result is handled on its own. Picking a new bank or city clears any chosen
        // branch, because a branch belongs to one bank and city pair; after such a change, submit
        // fails validation until a branch is picked again.
        if (intent.getSerializableExtra("选择的银行") != null) {//选择的银行项
            bankItem = (BanksBean.BanksType.BankItem) intent.getSerializableExtra("选择的银行");
            tv_bankName.setRightText(bankItem.bank_name);
            if (bankBranchItem != null) {
                bankBranchItem = null;
                tv_bankBranch.setText("");
            }
        }

        if (intent.getSerializableExtra("选择的城市") != null) {//选择的城市项
            cityItem = (CitysBean.Region.RegionEntity) intent.getSerializableExtra("选择的城市");
            tv_bankCity.setRightText(cityItem.region);
            if (bankBranchItem != null) {
                bankBranchItem = null;
                tv_bankBranch.setText("");
            }
        }

        // The branch is handled last, so an Intent that carries a bank and a branch together keeps
        // the branch instead of having it cleared by the bank step.
        if (intent.getSerializableExtra("选择的开户行") != null) {//选择的开户行项
            bankBranchItem = (BankBranchBean.BankBranchItem) intent.getSerializableExtra("选择的开户行");
            tv_bankBranch.setText(bankBranchItem.brabank_name);
        }
    }

    @Override
    public void businessBankCardPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onBusinessBankCard(BaseData<BusinessBankCardBean> dataBaseData, RetrofitThrowable throwable) {
        // throwable is dereferenced without a check, so the wrapper must always pass one; its
        // state drives the loading, error or content view.
        showStateView(throwable.requestState);
        if (dataBaseData != null) {
            // Only code 200 fills the form; any other code or a null info leaves the form as it
            // is.
            if (dataBaseData.getInfo() != null && dataBaseData.getInfo().code == 200) {
                // With no bound account on the server, the method stops here, and the selections
                // keep whatever the user has already picked.
                data = dataBaseData.data.lianlianPartyAccount;
                if (data == null) {
                    return;
                }
                // Building the selections from the server copy lets change mode pass submit
                // validation and supply bank, city and branch to onMaxLength without visiting the
                // pickers.
                bankItem = new BanksBean.BanksType.BankItem();
                bankItem.bank_name = data.linkedBankName;
                bankItem.bank_code = data.linkedBankcode;

                cityItem = new CitysBean.Region.RegionEntity();
                cityItem.code = data.openingPlace;
                cityItem.region = data.openingPlaceName;

                bankBranchItem = new BankBranchBean.BankBranchItem();
                bankBranchItem.brabank_name = data.linkedBrbankname;
                bankBranchItem.cnaps_code = data.linkedBrbankno;

                // Optional text fields are only overwritten when the server value is non-empty.
                // The account number and the labels below are set even when the value is empty.
                if (!TextUtils.isEmpty(data.idCard)) {
                    et_idCard.setText(data.idCard);
                }

                if (!TextUtils.isEmpty(data.businessLicenseValidity)) {
                    et_idExp.setText(data.businessLicenseValidity);
                }

                if (!TextUtils.isEmpty(data.address)) {
                    et_Address.setText(data.address);
                }

                tv_bankName.setRightText(data.linkedBankName);
                tv_bankCity.setRightText(data.openingPlaceName);
                tv_bankBranch.setText(data.linkedBrbankname);

                if (!TextUtils.isEmpty(data.linkedAcctname)) {
                    et_AccountName.setText(data.linkedAcctname);
                }

                etAccountNumber.setText(data.linkedAcctno);
                // The legal representative labels are display-only; neither onClick nor
                // onMaxLength reads them.
                tv_legalPerson.setRightText(data.legalPerson);
                tv_legalCard.setRightText(data.legalCard);
                tv_legalPhone.setRightText(data.legalPhone);

                if (!TextUtils.isEmpty(data.representativeIdcardValidity)) {
                    et_legalreptIdexp.setText(data.representativeIdcardValidity);
                }
            }
        }
    }

    /**
     * 创建一个获取随机因子的请求
     */
    private void requestRandom() {
        Map<String, String> map = new HashMap<>();
        // accountData.type must be non-null, since its code goes into the request.
        map.put("type", accountData.type.getCode());
        NetRequestParamExtensiionKt.randomParam(map, accountData.userId);
        randomFactorWrapper.randomFactor(map);
    }

    @Override
    public void randomFactorPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onRandomFactor(BaseData<RandomFactorBean> dataBaseData, RetrofitThrowable throwable) {
        // The loading state ends whatever the outcome. Only STATE_SUCCESS stores the factor and
        // opens the panel; other states leave the panel hidden and randomFactorBean unchanged.
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS: {
                // dataBaseData is dereferenced without a null check on the success path.
                randomFactorBean = dataBaseData.data;
                initPassGuard(et_safePW, randomFactorBean, cl_safePW);
                //显示安全密码输入框
                fl_safePW.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置后台随机因子来进行交互 这里的randomfactorbean数据是服务器返回的
     */
    private void initPassGuard(SafeEditText PassGuard, RandomFactorBean randomFactorBean, ConstraintLayout layoutTranslucent) {
        // The license is set statically on PassGuardEdit, while the cipher key and public key are
        // set on this field from the current factor.
        PassGuardEdit.setLicense(randomFactorBean.license);
        PassGuard.setCipherKey(randomFactorBean.random_value);
        PassGuard.setPublicKey(randomFactorBean.rsa_public_content);
        // The first call sets up the keyboard; later calls only start it again.
        if (!flag) {
            flag = true;
            PassGuard.initPassGuardKeyBoard();
        }
        PassGuard.StartPassGuardKeyBoard();
    }

    @Override
    public void onMaxLength() {
        // The account number and name are read again from their fields when the request is sent.
        // Bank, city and branch come from the current selections.
        String accountNumber = etAccountNumber.getText().toString().trim();
        // This runs when the sixth password character is typed. Submit already checked that bank,
        // city and branch were selected before the panel could open, so those fields are expected
        // to be non-null here.
        Map<String, String> map = new HashMap<>();
        map.put("userId", accountData.userId);
        map.put("openingPlace", cityItem.code);
        map.put("linkedAcctname", et_AccountName.getText().toString());
        map.put("linkedAcctno", accountNumber);
        map.put("linkedBankcode", bankItem.bank_code);
        map.put("linkedBrbankno", bankBranchItem.cnaps_code);
        map.put("linkedBrbankname", bankBranchItem.brabank_name);
        // The ciphertext was built with the cipher key of the factor passed to initPassGuard, so
        // it is sent with that same factor's random_key.
        map.put("password", et_safePW.getRSAAESCiphertext());
        map.put("randomKey", randomFactorBean.random_key);
        businessChangeBankCardWrapper.businessChangeBankCard(map);
    }

    @Override
    public void businessChangeBankCardPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onBusinessChangeBankCard(BaseData dataBaseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (dataBaseData != null) {
            BaseData.Info info = dataBaseData.getInfo();
            if (info != null) {
                // 200 closes this screen and shows a success page. 2008 clears the password, stops
                // the keyboard and hides the panel, so the user must submit again and fetch a new
                // factor. Any other code only clears the password and keeps the panel open,
                // reusing the current factor.
                switch (info.code) {
                    case 200:
                        finish();
                        Bundle extras = new Bundle();
                        extras.putString("钱包_各种成功页面的提示", "已成功更换绑定对公账户！");
                        ARouterUtils.navigation("/Wallet/WalletSuccessActivity", extras);
                        break;
                    case 2008:
                        et_safePW.clear();
                        et_safePW.StopPassGuardKeyBoard();
                        fl_safePW.setVisibility(View.GONE);
                        ToastUtils.showShort(info.msg);
                        break;
                    default:
                        et_safePW.clear();
                        ToastUtils.showShort(info.msg);
                        break;
                }
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; the activity calls the request wrappers directly and implements
        // their listener callbacks.
        return null;
    }
}
