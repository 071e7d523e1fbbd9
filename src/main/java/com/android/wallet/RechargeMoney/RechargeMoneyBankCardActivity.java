/*
 * Runs a screen that tops up a wallet account from a linked bank card. It loads the account's bank
 * cards on open and preselects the first one; the user enters an amount and commits. Committing
 * starts a chain: a phone-state permission request, then a Wi-Fi permission request, then trade
 * order creation, then a random-factor fetch that opens the secure password keyboard. A full
 * six-character password sends the recharge request. A 8888 reply switches to a verification-code
 * panel with a 60-second resend countdown, and a full code sends the verification. Each step
 * stores its response in a field that later requests read, so the steps must run in this order.
 */
package com.android.wallet.RechargeMoney;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cn.com.belvotra.library.global.Wallet.Account.RechargeMoney.RechargeMoneyBean;
import cn.com.belvotra.library.global.Wallet.Account.RechargeMoney.RechargeMoneyWrapper;
import cn.com.belvotra.library.global.Wallet.Account.TradeCreate.WalletTradeCreateBean;
import cn.com.belvotra.library.global.Wallet.Account.TradeCreate.WalletTradeCreateWrapper;
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeWrapper;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.widget.EditCodeView;
import cn.com.belvotra.library.widget.SafeEditText;
import cn.passguard.PassGuardEdit;

import com.android.wallet.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each wrapper is built with this activity as its argument, and the activity implements each
 * wrapper's listener interface to receive the results.
 */
public class RechargeMoneyBankCardActivity extends BaseActivity implements View.OnClickListener, IndividualBankCardsWrapper.AccountBankCardsListener, WalletTradeCreateWrapper.WalletTradeCreateListener, RechargeMoneyWrapper.RechargeMoneyListener, RandomFactorWrapper.RandomFactorListener, VerifyACCPCodeWrapper.VerifyACCPCodeListener, EasyPermissions.PermissionCallbacks {

    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_rechargeMoneyNum;
    private ConstraintLayout cl_bankCard;
    private ImageView iv_bankIcon;
    private TextView tv_bankName;
    private TextView tv_bankCardNum;
    private TextView tv_bankMoneyLimit;
    private TextView tv_commit;
    private FrameLayout fl_safePW;
    private ConstraintLayout cl_safePW;
    private ImageView iv_safePWClose;
    private SafeEditText et_safePW;
    private FrameLayout fl_VerifyACCPCode;
    private ConstraintLayout cl_VerifyACCPCode;
    private ImageView iv_VerifyACCPCodeClose;
    private EditCodeView et_VerifyACCPCode;
    private TextView tv_VerifyACCPCodeCountDown;

    private IndividualBankCardsWrapper individualBankCardsWrapper;
    private IndividualBankCardsBean.AccountBankCard accountBankCard;
    private WalletTradeCreateWrapper walletTradeCreateWrapper;
    private WalletTradeCreateBean walletTradeCreateBean;
    private RandomFactorWrapper randomFactorWrapper;
    private RandomFactorBean randomFactorBean;
    private RechargeMoneyWrapper rechargeMoneyWrapper;
    private RechargeMoneyBean rechargeMoneyBean;
    private VerifyACCPCodeWrapper verifyACCPCodeWrapper;

    /**
     * Guards initPassGuard so the secure keyboard is initialised once per activity, however many
     * random factors are fetched.
     */
    private boolean flag;
    /**
     * Captured when the password field reaches its maximum length. It is kept after the field is
     * cleared, so a resend from the countdown label reuses the last entered password.
     */
    private String rsaaesCiphertext;
    /**
     * Seconds left on the resend countdown; startCountDown and stopCountDown both reset it to 60.
     */
    private int time = 60;

    /**
     * Each message with what 0 lowers time by one and reschedules itself a second later. Starting
     * from 60, the label shows 59 down to 0 over 60 ticks; the 61st tick makes time -1 and calls
     * stopCountDown instead.
     */
    SafeHandler handler = new SafeHandler<RechargeMoneyBankCardActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            if (wr.get() != null) {
                time--;
                if (time >= 0) {
                    tv_VerifyACCPCodeCountDown.setText(time + "秒后重新获取");
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    stopCountDown();
                }
            }
        }
    };

    /**
     * Filled by the ARouter injector from the intent extra. Every request in this screen reads it,
     * so it must be set before initData runs requestBankCards.
     */
    AccountListBean.AccountData accountData;//当前账户信息类

    //权限部分
    String[] readPhoneStateParams = {permission.READ_PHONE_STATE};
    /**
     * Requested second, under code 7, after the phone-state request under code 6 has resolved.
     */
    String[] wifiParams = {permission.ACCESS_WIFI_STATE, permission.INTERNET, permission.CHANGE_WIFI_STATE};

    static {
        // Loads the native library for the PassGuard secure keyboard once, when the class is
        // loaded, before any PassGuardEdit call.
        System.loadLibrary("PassGuard");
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_recharge_money_bank_card;
    }

    @Override
    public void initView() {
        initFindViewID();

        individualBankCardsWrapper = new IndividualBankCardsWrapper(this);
        walletTradeCreateWrapper = new WalletTradeCreateWrapper(this);
        randomFactorWrapper = new RandomFactorWrapper(this);
        rechargeMoneyWrapper = new RechargeMoneyWrapper(this);
        verifyACCPCodeWrapper = new VerifyACCPCodeWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        et_rechargeMoneyNum = findViewById(R.id.et_RechargeMoneyNum);
        cl_bankCard = findViewById(R.id.cl_BankCard);
        iv_bankIcon = findViewById(R.id.iv_BankIcon);
        tv_bankName = findViewById(R.id.tv_BankName);
        tv_bankCardNum = findViewById(R.id.tv_BankCardNum);
        tv_bankMoneyLimit = findViewById(R.id.tv_BankMoneyLimit);
        tv_commit = findViewById(R.id.tv_Commit);
        fl_safePW = findViewById(R.id.fl_SafePW);
        cl_safePW = findViewById(R.id.cl_SafePW);
        iv_safePWClose = findViewById(R.id.iv_SafePWClose);
        et_safePW = findViewById(R.id.et_SafePW);
        fl_VerifyACCPCode = findViewById(R.id.fl_VerifyACCPCode);
        cl_VerifyACCPCode = findViewById(R.id.cl_VerifyACCPCode);
        iv_VerifyACCPCodeClose = findViewById(R.id.iv_VerifyACCPCodeClose);
        et_VerifyACCPCode = findViewById(R.id.et_VerifyACCPCode);
        tv_VerifyACCPCodeCountDown = findViewById(R.id.tv_VerifyACCPCodeCountDown);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        cl_bankCard.setOnClickListener(this);
        tv_bankMoneyLimit.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        iv_safePWClose.setOnClickListener(this);
        // No submit button is used for the password: once the field holds the maximum of 6
        // characters set in initData, the ciphertext is read and the recharge is sent at once.
        et_safePW.setOnMaxLengthListener(() -> {
            rsaaesCiphertext = et_safePW.getRSAAESCiphertext();
            requestRechargeMoney();
        });
        iv_VerifyACCPCodeClose.setOnClickListener(this);
        tv_VerifyACCPCodeCountDown.setOnClickListener(this);
        // The verification code likewise submits itself as soon as its field is full.
        et_VerifyACCPCode.setOnMaxLengthListener(() -> {
            requestVerifyACCPCode();
        });

        // Returning false lets the scroll view still scroll; the touch only dismisses the keyboard
        // and unfocuses the amount field.
        findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(getCurrentFocus());
                et_rechargeMoneyNum.clearFocus();
                return false;
            }
        });
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("充值");

        //安全键盘
        et_safePW.setMaxLength(6);
        et_safePW.setClip(false);
        et_safePW.useNumberPad(true);
        et_safePW.setInputRegex("[a-zA-Z0-9@_\\.]");
        et_safePW.needScrollView(true);
        et_safePW.setScrollView(cl_safePW);
        et_safePW.setWatchOutside(false);

        requestBankCards();
    }

    @Override
    public void onClick(View v) {
        int resID = v.getId();
        // The bundle is filled only on the bank-card branch.
        Bundle bundle = new Bundle();
        if (resID == R.id.iv_common_title_back) {
            finish();
        } else if (resID == R.id.cl_BankCard) {
            // Only INNERUSER accounts go to the bank-card manager, which is passed this screen's
            // route as the source. onNewIntent takes a card back under the bank-card extra. Any
            // type other than the two listed does nothing.
            switch (accountData.type.getDec()) {
                case "INNERUSER":
                    bundle.putSerializable("钱包_当前账户信息", accountData);
                    bundle.putString("跳转来源", "/Wallet/RechargeMoney/RechargeMoneyBankCardActivity");
                    ARouterUtils.navigation("/Wallet/IndividualType/BankCardManagerActivity", bundle);
                    break;
                case "INNERCOMPANY":
                    ToastUtils.showShort("企业对公账户不允许在这里修改银行卡信息");
                    break;
            }
        } else if (resID == R.id.tv_BankMoneyLimit) {
            ARouterUtils.navigation("/Wallet/BankQuota/BankQuotaActivity");
        } else if (resID == R.id.tv_Commit) {
            // Only emptiness of the amount is checked here; the trimmed text goes to the trade
            // request as payAmount unchanged.
            if (accountBankCard == null) {
                ToastUtils.showShort("请选择充值银行卡");
                return;
            }
            if (TextUtils.isEmpty(et_rechargeMoneyNum.getText())) {
                ToastUtils.showShort("请输入充值金额");
                return;
            }
            //提交
            hideSoftKeyboard(getCurrentFocus());
            // The trade order is not created here; it follows from the permission callbacks once
            // the code 7 request resolves.
            requestPermissions(6, "请赋予读取手机状态权限");
        } else if (resID == R.id.iv_SafePWClose) {
            // Closing drops the entered password but keeps the order and random factor; the next
            // commit runs the whole chain again and creates a new order.
            et_safePW.clear();
            et_safePW.StopPassGuardKeyBoard();
            fl_safePW.setVisibility(View.GONE);
        } else if (resID == R.id.iv_VerifyACCPCodeClose) {
            hideSoftKeyboard(getCurrentFocus());
            et_VerifyACCPCode.setText("");
            et_VerifyACCPCode.clearFocus();
            fl_VerifyACCPCode.setVisibility(View.GONE);
        } else if (resID == R.id.tv_VerifyACCPCodeCountDown) {
            // The label is clickable only after stopCountDown. Tapping it resends the recharge
            // with the stored ciphertext, random key and order id; another 8888 reply restarts the
            // countdown.
            requestRechargeMoney();
        }
    }

    private void requestBankCards() {
        // The request parameters are built by lianLianParam from the current account.
        individualBankCardsWrapper.accountBankCards(NetRequestParamExtensiionKt.lianLianParam(accountData));
    }

    @Override
    public void accountBankCardsPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    /**
     * A card is preselected only on success with a non-empty list, taking the first entry.
     * Otherwise accountBankCard stays null and commit asks for a card. The loading view is
     * finished in every case.
     */
    @Override
    public void onAccountBankCards(BaseData<IndividualBankCardsBean> data, RetrofitThrowable t) {
        switch (t.requestState) {
            case STATE_SUCCESS: {
                List<IndividualBankCardsBean.AccountBankCard> list = data.data.linkedAcctlist;
                if (list != null && list.size() > 0) {
                    accountBankCard = list.get(0);
                    setCLBankCard(accountBankCard);
                }
                break;
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }

    /**
     * Shows the card's last four digits: for linked_acctno 6222001234 the label carries 1234. The
     * logo is loaded with Glide from a fixed file-server base followed by logo_url.
     */
    private void setCLBankCard(IndividualBankCardsBean.AccountBankCard accountBankCard) {
        Glide.with(this).load("https://wallet-files.example:9090/" + accountBankCard.logo_url).into(iv_bankIcon);
        tv_bankName.setText(accountBankCard.linked_brbankname);
        String linked_acctno = accountBankCard.linked_acctno;
        tv_bankCardNum.setText("尾号" + linked_acctno.substring(linked_acctno.length() - 4) + "的银行卡号");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing card extra leaves the current selection unchanged.
        IndividualBankCardsBean.AccountBankCard bankCard = (IndividualBankCardsBean.AccountBankCard) intent.getSerializableExtra("钱包_银行卡信息");
        if (bankCard != null) {
            accountBankCard = bankCard;
            setCLBankCard(accountBankCard);
        }
    }

    /**
     * Builds the order from the account ids and the raw amount text; the reply is handled in
     * onWalletTradeCreate.
     */
    private void requestTradeCreate() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountData.userId);
        params.put("lianlianId", accountData.lianlianId);
        params.put("payAmount", et_rechargeMoneyNum.getText().toString().trim());

        walletTradeCreateWrapper.walletTradeCreate(params);
    }

    @Override
    public void walletTradeCreatePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * On a null reply or a code other than 200, the loading view is finished and the chain stops.
     * On 200, the order is stored and the random factor is requested, leaving the loading view up
     * until onRandomFactor finishes it.
     */
    @Override
    public void onWalletTradeCreate(BaseData<WalletTradeCreateBean> data, RetrofitThrowable throwable) {
        if (data == null || data.getInfo() == null) {
            showStateView(RequestState.STATE_FINISH);
            return;
        }
        BaseData.Info info = data.getInfo();
        if (info.code != 200) {
            showStateView(RequestState.STATE_FINISH);
            ToastUtils.showShort(info.msg);
            return;
        }
        walletTradeCreateBean = data.data;
        requestRandom();
    }

    /**
     * The account type code and userId are passed through randomParam together with this map
     * before the request is sent.
     */
    private void requestRandom() {
        Map<String, String> params = new HashMap<>();
        params.put("type", accountData.type.getCode());
        NetRequestParamExtensiionKt.randomParam(params, accountData.userId);

        randomFactorWrapper.randomFactor(params);
    }

    @Override
    public void randomFactorPre() {
    }

    /**
     * Only a 200 reply opens the password panel. A non-200 reply shows its message, and a null
     * reply stops silently; the loading view is finished in every case.
     */
    @Override
    public void onRandomFactor(BaseData<RandomFactorBean> data, RetrofitThrowable throwable) {
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            if (info.code != 200) {
                ToastUtils.showShort(info.msg);
            } else {
                randomFactorBean = data.data;
                initPassGuard(et_safePW, randomFactorBean, cl_safePW);
                fl_safePW.setVisibility(View.VISIBLE);
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }

    /**
     * The license, cipher key and public key are set on every call, because each commit fetches a
     * fresh random factor. Only the keyboard initialisation is limited by flag, while
     * StartPassGuardKeyBoard runs each time.
     */
    private void initPassGuard(SafeEditText et, RandomFactorBean data, ConstraintLayout cl_above) {
        PassGuardEdit.setLicense(data.license);
        //随机因子
        et.setCipherKey(data.random_value);
        //公开模数
        et.setPublicKey(data.rsa_public_content);

        if (!flag) {
            flag = true;
            //安全键盘只初始化一次
            et.initPassGuardKeyBoard();
        }
        et.StartPassGuardKeyBoard();
    }

    /**
     * Requires the earlier steps to have filled randomFactorBean, walletTradeCreateBean and
     * accountBankCard; each is read here without a null check. The reply goes to onRechargeMoney.
     */
    private void requestRechargeMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", accountData.userId);
        params.put("password", rsaaesCiphertext);
        params.put("randomKey", randomFactorBean.random_key);
        params.put("orderId", walletTradeCreateBean.orderId);
        params.put("linkedAgrtno", accountBankCard.linked_agrtno);
        params.put("token", TokenUtils.getInstance().getToken());

        rechargeMoneyWrapper.rechargeMoney(params);
    }

    @Override
    public void rechargeMoneyPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * The response body is stored for every code, because after 8888 the verification request
     * reads the order id, account id and token from it.
     */
    @Override
    public void onRechargeMoney(BaseData<RechargeMoneyBean> data, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        if (data == null || data.getInfo() == null) {
            return;
        }
        BaseData.Info info = data.getInfo();
        rechargeMoneyBean = data.data;

        switch (info.code) {
            case 200: {
                Bundle bundle = new Bundle();
                bundle.putString("钱包_各种成功页面的提示", "充值成功");
                ARouterUtils.navigation("/Wallet/WalletSuccessActivity", bundle);
                finish();
                break;
            }
            // Swaps the password panel for the code panel, focuses the code field with the
            // keyboard shown and starts the 60-second countdown.
            case 8888: {//需要验证码
                fl_safePW.setVisibility(View.GONE);
                et_safePW.StopPassGuardKeyBoard();
                et_safePW.clear();
                fl_VerifyACCPCode.setVisibility(View.VISIBLE);
                et_VerifyACCPCode.requestFocus();
                showSoftKeyboard(et_VerifyACCPCode);
                startCountDown();
                ToastUtils.showShort(info.msg);
                break;
            }
            // Only the password text is cleared; the panel and keyboard stay open, so six new
            // characters resend with the same random key and order.
            case 1015: {
                et_safePW.clear();
                ToastUtils.showShort(info.msg);
                break;
            }
            // Any other code closes the password panel and shows the server message.
            default: {
                fl_safePW.setVisibility(View.GONE);
                et_safePW.StopPassGuardKeyBoard();
                et_safePW.clear();
                ToastUtils.showShort(info.msg);
                break;
            }
        }
    }

    /**
     * Removing pending ticks stops the countdown from touching views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Removing any pending tick first keeps repeated 8888 replies from running two countdowns at
     * once; the label stays unclickable until stopCountDown.
     */
    private void startCountDown() {
        tv_VerifyACCPCodeCountDown.setClickable(false);
        handler.removeMessages(0);
        time = 60;
        tv_VerifyACCPCodeCountDown.setText(time + "秒后重新获取");
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Makes the label clickable again so a tap can resend the recharge.
     */
    private void stopCountDown() {
        handler.removeMessages(0);
        time = 60;
        tv_VerifyACCPCodeCountDown.setText("重新获取");
        tv_VerifyACCPCodeCountDown.setClickable(true);
    }


    //核实验证码
    private void requestVerifyACCPCode() {
        // Sends the order id, account id and token from the recharge reply together with the
        // trimmed code.
        Map<String, String> params = NetRequestParamExtensiionKt.lianLianDrawParam(rechargeMoneyBean.lianlianOrderId, rechargeMoneyBean.lianlianId, rechargeMoneyBean.token, et_VerifyACCPCode.getText().toString().trim());
        verifyACCPCodeWrapper.verifyACCPCode(params);
    }

    @Override
    public void verifyACCPCodePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    /**
     * On 1017 only the code is cleared, so the user can retype it in the open panel. Any other
     * non-200 code closes the panel. The loading view is finished even when the reply is null.
     */
    @Override
    public void onVerifyACCPCode(BaseData<VerifyACCPCodeBean> data, RetrofitThrowable throwable) {
        if (data != null && data.getInfo() != null) {
            BaseData.Info info = data.getInfo();
            switch (info.code) {
                case 200: {
                    Bundle bundle = new Bundle();
                    bundle.putString("钱包_各种成功页面的提示", "充值成功");
                    ARouterUtils.navigation("/Wallet/WalletSuccessActivity", bundle);
                    finish();
                    break;
                }
                case 1017: {//验证码错误
                    et_VerifyACCPCode.setText("");
                    ToastUtils.showShort(info.msg);
                    break;
                }
                default: {
                    fl_VerifyACCPCode.setVisibility(View.GONE);
                    et_VerifyACCPCode.setText("");
                    ToastUtils.showShort(info.msg);
                    break;
                }
            }
        }
        showStateView(RequestState.STATE_FINISH);
    }

    /**
     * Maps codes 6 and 7 to their permission arrays; any other code requests nothing.
     */
    private void requestPermissions(int code, String msg) {
        switch (code) {
            case 6: {
                EasyPermissions.requestPermissions(this, msg, 6, readPhoneStateParams);
                break;
            }
            case 7: {
                EasyPermissions.requestPermissions(this, msg, 7, wifiParams);
                break;
            }
        }
    }

    /**
     * Passes the result to EasyPermissions, which reports back through onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A granted phone-state permission leads to the Wi-Fi request, and a granted Wi-Fi permission
     * leads to trade creation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 6: {
                requestPermissions(7, "请允许读取Wifi状态权限");
                break;
            }
            case 7: {
                requestTradeCreate();
                break;
            }
        }
    }

    /**
     * Denial only shows a message and then continues the same chain, so the permission outcome
     * never blocks the recharge.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 6: {
                ToastUtils.showShort("读取手机状态权限未获取");
                requestPermissions(7, "请允许读取Wifi状态权限");
                break;
            }
            case 7: {
                ToastUtils.showShort("读取Wifi状态权限未获取");
                requestTradeCreate();
                break;
            }
        }
    }

    /**
     * No presenter is used; every request goes through the wrappers created in initView.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
