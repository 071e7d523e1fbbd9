/*
 * Collects ID validity, phone, bank card and a picked bank, then branches on walletAccountStatus.
 * For STATE_NEW it posts an apply request through IndividualApplyWrapper and, on a 200 reply,
 * routes to the init-password screen with the returned ids and token. For STATE_ADD it skips the
 * request and routes straight to the use-password screen with the account's existing ids.
 * accountData and walletAccountStatus come from the intent through the injector, while bankItem
 * arrives later through onNewIntent once the bank picker returns here. The name and ID validity
 * are prefilled from the cached profile and an account-info fetch.
 */
package com.android.wallet.IndividualType.IndividualCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualAccountInfo;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualApplyBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualApplyWrapper;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.UserApi;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.android.wallet.WalletPassWord.WalletIndividualApplyData;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class IndividualCardActivity extends BaseActivity implements View.OnClickListener, IndividualApplyWrapper.IndividualApplyListener {

    private ImageView iv_back;
    private TextView tv_title;
    private YLJustifyTextView tv_name;
    private EditText et_idExp;
    private EditText et_phone;
    private EditText et_bankCard;
    private YLJustifyTextView tv_bankName;
    private CheckBox cb_agreement;
    private TextView tv_Agreement;
    private TextView tv_commit;

    /**
     * These are captured on commit. requestNet and onIndividualApply read these captured values
     * rather than the views, so edits made after commit don't change what is sent or forwarded.
     */
    private String idExp;
    private String bankCard;
    private String userName;
    private String userPhone;
    /**
     * This stays null until a bank is picked. Commit refuses to proceed while it is null, because
     * requestNet and onIndividualApply dereference it.
     */
    private BanksBean.BanksType.BankItem bankItem;

    private IndividualApplyWrapper individualApplyWrapper;
    /**
     * These are package-visible so the injector in the same package can set them. Both must be set
     * before commit: the switch on walletAccountStatus needs a non-null value, and both branches
     * read accountData.
     */
    AccountListBean.AccountData accountData;
    WalletAccountStatus walletAccountStatus;

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; network calls go through IndividualApplyWrapper and UserApi.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_individual_card;
    }

    @Override
    public void initView() {
        initFindViewID();
        // This activity is the wrapper's listener, so individualApplyPre and onIndividualApply are
        // called back here.
        individualApplyWrapper = new IndividualApplyWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_name = findViewById(R.id.tv_Name);
        et_idExp = findViewById(R.id.et_idExp);
        et_phone = findViewById(R.id.et_Phone);
        et_bankCard = findViewById(R.id.et_BankCard);
        tv_bankName = findViewById(R.id.tv_BankName);
        cb_agreement = findViewById(R.id.cb_Agreement);
        tv_Agreement = findViewById(R.id.tv_Agreement);
        tv_commit = findViewById(R.id.tv_Commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_bankName.setOnClickListener(this);
        tv_Agreement.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // Root-view clicks let the user dismiss the keyboard by tapping outside the inputs (see
        // the last branch of onClick).
        mRootView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The cached profile name shows at once; a successful fetch below may replace it with the
        // server's name.
        tv_name.setRightText(UserManagerUtils.getInstance().getUserInfo().realName);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("添加银行卡");

        // The fetch is observed with this activity as lifecycle owner. Only the success callback
        // is overridden here.
        UserApi.Companion.get().fetchIndividualAccountInfo(new HashMap<>()).observe(this, new BaseObserver<IndividualAccountInfo>() {
            @Override
            public void sucess(IndividualAccountInfo individualAccountInfo) {
                tv_name.setRightText(individualAccountInfo.realName);
                // An empty validity is skipped, so it never clears a value already in the field.
                if (!TextUtils.isEmpty(individualAccountInfo.idcardValidity)){
                    et_idExp.setText(individualAccountInfo.idcardValidity);
                }
            }
        });
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The state view is built once. Its retry callback reruns requestNet, which reuses the
            // values captured at the last commit.
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main), v -> {
                        //重新加载
                        requestNet();
                    });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_BankName) {
            Bundle bankBundle = new Bundle();
            // The source path is passed to the bank picker. The chosen bank comes back in
            // onNewIntent under "选择的银行".
            bankBundle.putString("跳转来源","/Wallet/IndividualType/IndividualCardActivity");
            ARouterUtils.navigation("/library/base/Bank/Banks/BanksActivity",bankBundle);
        } else if (id == R.id.tv_Agreement) {
            Bundle webBundle = new Bundle();
            webBundle.putString("网页网址",ConstantH5.LianLianPayAgreement);
            webBundle.putString("网页标题","连连银通银行卡支付服务协议");
            ARouterUtils.navigation("/library/web/SimpleWebActivity", webBundle);
        } else if (id == R.id.tv_Commit) {
            // Trimming makes whitespace-only input count as empty in the check below. The name is
            // taken from the profile, not from a view.
            idExp = et_idExp.getText().toString().trim();
            bankCard = et_bankCard.getText().toString().trim();
            userName = UserManagerUtils.getInstance().getUserInfo().realName;
            userPhone = et_phone.getText().toString().trim();
            // For example, a filled form with no bank picked still has bankItem == null and gets
            // the same required-fields toast.
            if (TextUtils.isEmpty(idExp) || TextUtils.isEmpty(bankCard) || TextUtils.isEmpty(userPhone) || bankItem == null) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }
            // The agreement is checked only after all required fields pass, so the user sees at
            // most one toast per tap.
            if (!cb_agreement.isChecked()) {
                ToastUtils.showShort("请同意并阅读《连连银通银行卡支付服务协议》");
                return;
            }
            // STATE_NEW opens a new account through the apply request. STATE_ADD binds a card to
            // an existing account using accountData's ids and no server token. Any other status
            // falls through, and nothing happens.
            switch (walletAccountStatus){
                case STATE_NEW:
                    requestNet();
                    break;
                case STATE_ADD:
                    WalletIndividualApplyData walletIndividualApplyData = new WalletIndividualApplyData();
                    walletIndividualApplyData.userId = accountData.userId;
                    walletIndividualApplyData.lianlianId = accountData.lianlianId;
                    walletIndividualApplyData.idExp = idExp;
                    walletIndividualApplyData.linkedPhone = userPhone;
                    walletIndividualApplyData.bankCardNo = bankCard;
                    walletIndividualApplyData.linkedBankcode = bankItem.bank_code;

                    Bundle accountBundle = new Bundle();
                    accountBundle.putSerializable("钱包账户状态",walletAccountStatus);
                    accountBundle.putSerializable("钱包_当前账户信息",accountData);
                    // This is the same key onIndividualApply uses, so both password screens read
                    // one WalletIndividualApplyData extra.
                    accountBundle.putSerializable("钱包_个人账户开户时需要的数据", walletIndividualApplyData);
                    ARouterUtils.navigation("/Wallet/WalletPassWord/WalletUsePassWordActivity",accountBundle);
                    break;
            }
        } else if (v == mRootView) {
            // Clearing focus after hiding the keyboard keeps the card and phone fields from
            // reopening it.
            hideSoftKeyboard(getCurrentFocus());
            et_bankCard.clearFocus();
            et_phone.clearFocus();
        }
    }

    /**
     * The request body is built from the commit snapshot, with accountData.userId sent as
     * accountId. The reply arrives in onIndividualApply.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("linkedAcctno", bankCard);
        map.put("accountId", accountData.userId);
        map.put("linkedPhone", userPhone);
        map.put("bankCode", bankItem.bank_code);
        map.put("idcardValidity", idExp);
        individualApplyWrapper.individualApply(map);
    }

    @Override
    public void individualApplyPre() {
        // The simple loading layout covers the screen while the apply request is in flight.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onIndividualApply(BaseData<IndividualApplyBean> data, RetrofitThrowable retrofitThrowable) {
        // Loading state is cleared before any early return so the spinner never stays up. Null
        // data or info returns, with a toast when a request error was passed; any code other than
        // 200 shows the server message.
        showStateView(RequestState.STATE_FINISH);
        if (data == null || data.getInfo() == null) {
            if (retrofitThrowable != null) {
                ToastUtils.showShort("请求失败，请稍后重试");
            }
            return;
        }
        if (data.getInfo().code != 200) {
            ToastUtils.showShort(data.getInfo().msg);
            return;
        }

        // data.data is read without a check, so a 200 reply is expected to carry a body. The
        // server's userId, lianlianId and mobile are used here, while card, bank code and validity
        // come from the commit snapshot.
        IndividualApplyBean individualApplyBean = data.data;
        WalletIndividualApplyData walletIndividualApplyData = new WalletIndividualApplyData();
        walletIndividualApplyData.userId = individualApplyBean.userId;
        walletIndividualApplyData.lianlianId = individualApplyBean.lianlianId;
        walletIndividualApplyData.linkedPhone = individualApplyBean.mobile;
        // token and txnSeqno are set only on this path; the STATE_ADD branch leaves them unset.
        walletIndividualApplyData.token = individualApplyBean.token;
        walletIndividualApplyData.txnSeqno = individualApplyBean.txnSeqno;
        walletIndividualApplyData.bankCardNo = bankCard;
        walletIndividualApplyData.linkedBankcode = bankItem.bank_code;
        walletIndividualApplyData.idExp = idExp;

        Bundle bundle = new Bundle();
        bundle.putSerializable("钱包账户状态",walletAccountStatus);
        bundle.putSerializable("钱包_当前账户信息",accountData);
        bundle.putSerializable("钱包_个人账户开户时需要的数据",walletIndividualApplyData);
        ARouterUtils.navigation("/Wallet/WalletPassWord/WalletInitPassWordActivity",bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a selection are ignored, so other relaunches keep the bank chosen
        // before.
        if (intent.getSerializableExtra("选择的银行") != null){
            bankItem = (BanksBean.BanksType.BankItem) intent.getSerializableExtra("选择的银行");
            tv_bankName.setRightText(bankItem.bank_name);
        }
    }
}
