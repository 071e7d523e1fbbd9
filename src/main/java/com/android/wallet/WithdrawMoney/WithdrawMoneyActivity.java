/*
 * Runs a withdrawal screen that moves an account balance to a linked bank card. Startup injects
 * the two extras, creates one network wrapper per request type with this screen as listener, then
 * loads the linked cards and shows the first one. Submit checks the form, fetches a random factor
 * and opens a password overlay. Six password characters send the withdrawal request; a code of
 * 8888 swaps that overlay for a one-time code overlay with a 60-second resend countdown. A full
 * code sends a verification request. The withdrawMoneyData record collects each step's values, and
 * withDrawBean carries the withdrawal response into the verification request.
 */
package com.android.wallet.WithdrawMoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeWrapper;
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean;
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawWrapper;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsWrapper;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.EditCodeView;
import cn.com.belvotra.library.widget.SafeEditText;
import cn.passguard.PassGuardEdit;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.wallet.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Other screens open this one by this path, and the card-manager navigation below passes the same
 * path as its source.
 */
@Route(path = "/Wallet/WithdrawMoney/WithdrawMoneyActivity")
public class WithdrawMoneyActivity extends BaseActivity implements View.OnClickListener,
        IndividualBankCardsWrapper.AccountBankCardsListener, RandomFactorWrapper.RandomFactorListener, WithDrawWrapper.WithDrawListener, VerifyACCPCodeWrapper.VerifyACCPCodeListener {
    /**
     * Filled by injectActivity in initView; later code reads its type and userId without null
     * checks, so callers must always supply it.
     */
    @Autowired(name = "钱包_当前账户信息")
    AccountListBean.AccountData accountData;
    /**
     * Shared request record: the caller supplies ids and amounts, this screen adds the card,
     * amount, memo, random key and encrypted password, and requestWithDrawMoney sends them all.
     */
    @Autowired(name = "钱包_提现页面数据")
    WithdrawMoneyData withdrawMoneyData;

    private ImageView iv_back;
    private TextView tv_title;
    private ConstraintLayout cl_bankCard;
    private ImageView iv_bankIcon;
    private TextView tv_bankName;
    private TextView tv_bankCardNum;
    private EditText et_withDrawMoneyNum;
    private TextView tv_availableMoneyTip;
    private TextView tv_availableMoneyTip2;
    private TextView tv_withDrawMoneyAll;
    private EditText et_remark;
    private TextView tv_commit;

    /**
     * Password overlay, shown only after a random factor has arrived.
     */
    private FrameLayout fl_safePW;
    private ConstraintLayout cl_safePW;
    private ImageView iv_safePWClose;
    private SafeEditText et_safePW;

    /**
     * One-time code overlay, shown only when the withdrawal response asks for a code.
     */
    private FrameLayout fl_VerifyACCPCode;
    private ConstraintLayout cl_VerifyACCPCode;
    private ImageView iv_VerifyACCPCodeClose;
    private EditCodeView et_VerifyACCPCode;
    private TextView tv_VerifyACCPCodeCountDown;

    private IndividualBankCardsWrapper individualBankCardsWrapper;
    private RandomFactorWrapper randomFactorWrapper;
    private WithDrawWrapper withDrawWrapper;
    /**
     * Set only from a withdrawal response that carries data; requestVerifyACCPCode reads its order
     * id, id and token from it.
     */
    private WithDrawBean withDrawBean;
    private VerifyACCPCodeWrapper verifyACCPCodeWrapper;
    /**
     * Stays true after the first password prompt, so the secure keyboard is built once and later
     * prompts only restart it.
     */
    private boolean flag;

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_withdraw_money;
    }

    @Override
    public void initView() {
        // Injection must come first because initData reads withdrawMoneyData right away.
        ARouterUtils.injectActivity(this);
        initFindViewID();
        // Each wrapper calls its xxxPre method when a request starts and its onXxx method with the
        // result.
        individualBankCardsWrapper = new IndividualBankCardsWrapper(this);
        randomFactorWrapper = new RandomFactorWrapper(this);
        withDrawWrapper = new WithDrawWrapper(this);
        verifyACCPCodeWrapper = new VerifyACCPCodeWrapper(this);
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        cl_bankCard = (ConstraintLayout) findViewById(R.id.cl_BankCard);
        iv_bankIcon = (ImageView) findViewById(R.id.iv_BankIcon);
        tv_bankName = (TextView) findViewById(R.id.tv_BankName);
        tv_bankCardNum = (TextView) findViewById(R.id.tv_BankCardNum);
        et_withDrawMoneyNum = (EditText) findViewById(R.id.et_WithDrawMoneyNum);
        tv_availableMoneyTip = (TextView) findViewById(R.id.tv_AvailableMoneyTip);
        tv_availableMoneyTip2 = (TextView) findViewById(R.id.tv_AvailableMoneyTip2);
        tv_withDrawMoneyAll = (TextView) findViewById(R.id.tv_WithDrawMoneyAll);
        et_remark = (EditText) findViewById(R.id.et_Remark);
        tv_commit = (TextView) findViewById(R.id.tv_Commit);

//        设置支付密码
        fl_safePW = (FrameLayout) findViewById(R.id.fl_SafePW);
        cl_safePW = (ConstraintLayout) findViewById(R.id.cl_SafePW);
        iv_safePWClose = (ImageView) findViewById(R.id.iv_SafePWClose);
        et_safePW = (SafeEditText) findViewById(R.id.et_SafePW);

        //        手机验证码
        fl_VerifyACCPCode = (FrameLayout) findViewById(R.id.fl_VerifyACCPCode);
        cl_VerifyACCPCode = (ConstraintLayout) findViewById(R.id.cl_VerifyACCPCode);
        iv_VerifyACCPCodeClose = (ImageView) findViewById(R.id.iv_VerifyACCPCodeClose);
        et_VerifyACCPCode = (EditCodeView) findViewById(R.id.et_VerifyACCPCode);
        tv_VerifyACCPCodeCountDown = (TextView) findViewById(R.id.tv_VerifyACCPCodeCountDown);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        cl_bankCard.setOnClickListener(this);
        tv_withDrawMoneyAll.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        mRootView.setOnClickListener(this);
        et_withDrawMoneyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Chooses which tip to show; with an available amount of "100" and the same value
                // entered the normal tip stays, while "150" shows the over-limit tip.
                if (ToolUtils.deCodeStringToDouble(editable) > ToolUtils.deCodeStringToDouble(withdrawMoneyData.withdrawableAmount)) {
                    tv_availableMoneyTip.setVisibility(View.GONE);
                    tv_availableMoneyTip2.setVisibility(View.VISIBLE);
                } else {
                    tv_availableMoneyTip.setVisibility(View.VISIBLE);
                    tv_availableMoneyTip2.setVisibility(View.GONE);
                }
            }
        });
        //        设置支付密码
        iv_safePWClose.setOnClickListener(this);
        // Fires once six characters are typed (the limit set in initData); the ciphertext is
        // stored and the withdrawal is sent without a separate confirm tap.
        et_safePW.setOnMaxLengthListener(() -> {
            withdrawMoneyData.password = et_safePW.getRSAAESCiphertext();
            requestWithDrawMoney();
        });

        //        手机验证码
        iv_VerifyACCPCodeClose.setOnClickListener(this);
        tv_VerifyACCPCodeCountDown.setOnClickListener(this);
        // A full code field sends the verification at once.
        et_VerifyACCPCode.setOnMaxLengthListener(new EditCodeView.OnMaxLengthListener() {
            @Override
            public void onMaxLength() {
                requestVerifyACCPCode();
            }
        });
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("提现");
        // The available amount is inserted unformatted into a coloured HTML span.
        tv_availableMoneyTip.setText(Html.fromHtml("可提现金额：" + "<font color=" + "'#FF5B33'>" + withdrawMoneyData.withdrawableAmount + "</font>" + "元"));
//        设置支付密码
        et_safePW.setMaxLength(6);
        et_safePW.setClip(false);
        et_safePW.useNumberPad(true);
        // Pattern for each allowed character: letters, digits, '@', '_' and '.'.
        et_safePW.setInputRegex("[a-zA-Z0-9@_\\.]");
        et_safePW.needScrollView(true);
        et_safePW.setScrollView(cl_safePW);
        et_safePW.setWatchOutside(false);
        // Loads the cards at start so linkedAcctno is usually set before the user submits.
        requestBankCards();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.cl_BankCard) {
            // Only the INNERUSER type can open the card manager; the chosen card comes back
            // through onNewIntent. Other types only show a message or do nothing.
            switch (accountData.type.getDec()) {
                case "INNERCOMPANY":
                    ToastUtils.showShort("企业对公账户不允许在这里修改银行卡信息");
                    break;
                case "INNERUSER":
                    bundle.putSerializable("钱包_当前账户信息", accountData);
                    bundle.putString("跳转来源", "/Wallet/WithdrawMoney/WithdrawMoneyActivity");
                    ARouterUtils.navigation("/Wallet/IndividualType/BankCardManagerActivity", bundle);
                    break;
                default:
                    break;
            }

        } else if (id == R.id.tv_WithDrawMoneyAll) {
            // Setting the text runs afterTextChanged, so the normal tip is shown again.
            et_withDrawMoneyNum.setText(withdrawMoneyData.withdrawableAmount);
        } else if (id == R.id.tv_Commit) {
            // Checks in order: amount is zero, amount is above the available amount, no card
            // chosen, then memo needed. For example, 60000 with an empty memo is refused, while
            // 49999.99 needs no memo.
            withdrawMoneyData.totalAmount = et_withDrawMoneyNum.getText().toString().trim();
            if (ToolUtils.deCodeStringToDouble(withdrawMoneyData.totalAmount) == 0) {
                ToastUtils.showShort("请输入提现金额");
                return;
            }
            if (ToolUtils.deCodeStringToDouble(withdrawMoneyData.totalAmount) > ToolUtils.deCodeStringToDouble(withdrawMoneyData.withdrawableAmount)) {
                ToastUtils.showShort("超出提现额度");
                return;
            }
            if (TextUtils.isEmpty(withdrawMoneyData.linkedAcctno)) {
                ToastUtils.showShort("请选择提现银行卡");
                return;
            }
            withdrawMoneyData.postscript = et_remark.getText().toString().trim();
            if (ToolUtils.deCodeStringToDouble(withdrawMoneyData.totalAmount) >= 50000 && TextUtils.isEmpty(withdrawMoneyData.postscript)) {
                ToastUtils.showShort("请输入提现附言");
                return;
            }
            // The password overlay opens only in onRandomFactor, after this request succeeds.
            requestRandom();
        } else if (view == mRootView) {
//            点击外部,收起软键盘
            hideSoftKeyboard(getCurrentFocus());
//            点击外部,清除焦点
            et_withDrawMoneyNum.clearFocus();
            et_remark.clearFocus();
        } else if (id == R.id.iv_SafePWClose) {
            // Clears the typed password and hides the keyboard; the next submit fetches a new
            // random factor.
            et_safePW.clear();
            et_safePW.StopPassGuardKeyBoard();
            fl_safePW.setVisibility(View.GONE);
        } else if (id == R.id.iv_VerifyACCPCodeClose) {
            hideSoftKeyboard(getCurrentFocus());
            et_VerifyACCPCode.setText("");
            et_VerifyACCPCode.clearFocus();
            fl_VerifyACCPCode.setVisibility(View.GONE);
        } else if (id == R.id.tv_VerifyACCPCodeCountDown) {
            // Resending the code sends the withdrawal again with the stored password and random
            // key; a new 8888 reply restarts the countdown.
            requestWithDrawMoney();
        }
    }

    //--------------------------------------查询个人银行卡信息开始--------------------------------------------

    private void requestBankCards() {
        // Request parameters are built from the injected account.
        individualBankCardsWrapper.accountBankCards(NetRequestParamExtensiionKt.lianLianParam(accountData));
    }

    @Override
    public void accountBankCardsPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onAccountBankCards(BaseData<IndividualBankCardsBean> baseData, RetrofitThrowable retrofitThrowable) {
        // A failed request leaves the card area empty, but the loading state is closed either way.
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                List<IndividualBankCardsBean.AccountBankCard> linkedAcctlist = baseData.data.linkedAcctlist;
                if (linkedAcctlist != null && linkedAcctlist.size() > 0) {
                    // Only the first linked card is used.
                    setCLBankCard(linkedAcctlist.get(0));
                }
                break;
            default:
                break;
        }
        showStateView(RequestState.STATE_FINISH);
    }

    private void setCLBankCard(IndividualBankCardsBean.AccountBankCard accountBankCard) {
        // The card's logo path is added to a fixed base address.
        Glide.with(this).load("https://www.wallet-host.example:9090/" + accountBankCard.logo_url).into(iv_bankIcon);
        tv_bankName.setText(accountBankCard.linked_brbankname);
        withdrawMoneyData.linkedAcctno = accountBankCard.linked_acctno;
        // Needs at least four digits; for "6222020012345678" this gives "5678".
        String tailNum = accountBankCard.linked_acctno.substring(accountBankCard.linked_acctno.length() - 4);
        tv_bankCardNum.setText("尾号" + tailNum + "的银行卡号");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IndividualBankCardsBean.AccountBankCard accountBankCard = (IndividualBankCardsBean.AccountBankCard) intent.getSerializableExtra("钱包_银行卡信息");
        if (accountBankCard != null) {
            setCLBankCard(accountBankCard);
        }
    }

    //--------------------------------------查询个人银行卡信息结束--------------------------------------------

    //--------------------------------------获取随机因子开始--------------------------------------------

    private void requestRandom() {
        Map<String, String> params = new HashMap<>();
        // The random factor is requested for the account's type code and user id.
        params.put("type", accountData.type.getCode());
        NetRequestParamExtensiionKt.randomParam(params, accountData.userId);
        randomFactorWrapper.randomFactor(params);
    }

    @Override
    public void randomFactorPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onRandomFactor(BaseData<RandomFactorBean> baseData, RetrofitThrowable retrofitThrowable) {
        // Loading is closed first, so the password overlay opens over a clear screen.
        showStateView(RequestState.STATE_FINISH);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                RandomFactorBean randomFactorBean = baseData.data;
                // Kept so the withdrawal request can send this key with the password encrypted
                // under this factor.
                withdrawMoneyData.randomKey = randomFactorBean.random_key;
                initPassGuard(et_safePW, randomFactorBean, cl_safePW);
                fl_safePW.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initPassGuard(SafeEditText safeEditText, RandomFactorBean bean, ConstraintLayout constraintLayout) {
        // License and keys are set on every prompt because each fetch returns new values.
        PassGuardEdit.setLicense(bean.license);
        safeEditText.setCipherKey(bean.random_value);
        safeEditText.setPublicKey(bean.rsa_public_content);
        if (!flag) {
            flag = true;
            safeEditText.initPassGuardKeyBoard();
        }
        // Restarted on every prompt, including after the password overlay was closed.
        safeEditText.StartPassGuardKeyBoard();
    }

    //--------------------------------------获取随机因子结束--------------------------------------------

    //--------------------------------------提现开始--------------------------------------------

    private void requestWithDrawMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("lianlianId", withdrawMoneyData.lianlianId);
        params.put("accountId", withdrawMoneyData.userId);
        params.put("password", withdrawMoneyData.password);
        params.put("randomKey", withdrawMoneyData.randomKey);
        params.put("linkedAcctno", withdrawMoneyData.linkedAcctno);
        params.put("payAmount", withdrawMoneyData.totalAmount);
        params.put("withdrawableAmount", withdrawMoneyData.withdrawableAmount);
        params.put("amtBalaval", withdrawMoneyData.amtBalaval);
        // The memo is sent only when filled in, which the 50000 check forces for large amounts.
        if (!TextUtils.isEmpty(withdrawMoneyData.postscript)) {
            params.put("payeeMemo", withdrawMoneyData.postscript);
        }
        withDrawWrapper.withDraw(params);
    }

    @Override
    public void withDrawPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onWithDraw(BaseData<WithDrawBean> baseData, RetrofitThrowable retrofitThrowable) {
        // With no response or no info, only the loading state is closed and the password overlay
        // stays open.
        if (baseData != null && baseData.getInfo() != null) {
            // Kept only when data is present; the 8888 path needs it for the code check.
            if (baseData.data != null) {
                withDrawBean = baseData.data;
            }
            BaseData.Info info = baseData.getInfo();
            switch (info.code) {
                case 200://链连支付成功
                    Bundle bundle = new Bundle();
                    bundle.putString("钱包_各种成功页面的提示", "提现申请成功，等待银行处理！");
                    ARouterUtils.navigation("/Wallet/WalletSuccessActivity", bundle);
                    finish();
                    break;
                // Code 8888: the password overlay closes, the code overlay opens with the soft
                // keyboard, and the 60-second countdown starts.
                case 8888://链连支付取现手机验证码重新获取
                    fl_safePW.setVisibility(View.GONE);
                    et_safePW.StopPassGuardKeyBoard();
                    et_safePW.clear();
                    fl_VerifyACCPCode.setVisibility(View.VISIBLE);
                    et_VerifyACCPCode.requestFocus();
                    showSoftKeyboard(et_VerifyACCPCode);
                    startCountDown();
                    break;
                // Any other code closes the password overlay, clears the password and shows the
                // server message.
                default:
                    fl_safePW.setVisibility(View.GONE);
                    et_safePW.StopPassGuardKeyBoard();
                    et_safePW.clear();
                    ToastUtils.showShort(info.msg);
                    break;

            }
        }
        showStateView(RequestState.STATE_FINISH);
    }


    //--------------------------------------提现结束--------------------------------------------

    //--------------------------------------手机验证码取现开始--------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so no countdown message runs after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Seconds left on the resend countdown; set back to 60 on start and on stop.
     */
    private int time = 60;

    /**
     * Each tick lowers time by one and queues the next tick after one second. Start shows 60, then
     * 59 … 0; the tick after 0 makes time -1, which calls stopCountDown and makes resending
     * possible again.
     */
    SafeHandler handler = new SafeHandler<WithdrawMoneyActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            WithdrawMoneyActivity activity = (WithdrawMoneyActivity) wr.get();
            if (activity != null) {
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

    private void startCountDown() {
        // Resending is blocked until the countdown ends.
        tv_VerifyACCPCodeCountDown.setClickable(false);
        // Clears any running chain of ticks so two chains cannot count down twice as fast.
        handler.removeMessages(0);
        time = 60;
        tv_VerifyACCPCodeCountDown.setText(time + "秒后重新获取");
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopCountDown() {
        handler.removeMessages(0);
        time = 60;
        tv_VerifyACCPCodeCountDown.setText("重新获取");
        tv_VerifyACCPCodeCountDown.setClickable(true);
    }

    private void requestVerifyACCPCode() {
        // Sends the stored withdrawal's order id, id and token with the trimmed code.
        Map<String, String> params = NetRequestParamExtensiionKt.lianLianDrawParam(withDrawBean.lianlianOrderId, withDrawBean.lianlianId, withDrawBean.token, et_VerifyACCPCode.getText().toString().trim());
        verifyACCPCodeWrapper.verifyACCPCode(params);
    }

    @Override
    public void verifyACCPCodePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onVerifyACCPCode(BaseData<VerifyACCPCodeBean> baseData, RetrofitThrowable retrofitThrowable) {
        if (baseData != null && baseData.getInfo() != null) {
            BaseData.Info info = baseData.getInfo();
            switch (info.code) {
                case 200://链连支付成功
                    Bundle bundle = new Bundle();
                    bundle.putString("钱包_各种成功页面的提示", "提现申请成功，等待银行处理！");
                    ARouterUtils.navigation("/Wallet/WalletSuccessActivity", bundle);
                    finish();
                    break;
                // Code 1017 keeps the code overlay open and clears the field so the user can type
                // again.
                case 1017://链连支付失败、保留链连支付页面
                    et_VerifyACCPCode.setText("");
                    ToastUtils.showShort(info.msg);
                    break;
                // Other failure codes close the code overlay and show the server message.
                default://链连支付失败、关闭链连支付页面
                    fl_VerifyACCPCode.setVisibility(View.GONE);
                    et_VerifyACCPCode.setText("");
                    ToastUtils.showShort(info.msg);
                    break;
            }

        }
        showStateView(RequestState.STATE_FINISH);
    }

    //--------------------------------------手机验证码取现结束--------------------------------------------
    @Override
    public BasePresenter getPresenter() {
        // No presenter; the network wrappers above drive every request.
        return null;
    }

    static {
        // Loaded when the class loads, before the secure password field needs its native code.
        System.loadLibrary("PassGuard");
    }
}
