/*
 * Shows the details a user needs to top up the wallet by online bank transfer, and lets each shown
 * value be copied. The account name and number come from the injected account data and are set in
 * initData. Every tap goes through onClick, which closes the screen, copies a row's left text to
 * the clipboard through copyText, or toggles a fixed code between masked and shown. eyeFlag holds
 * that toggle state between taps.
 */
package com.android.wallet.RechargeMoney;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.wallet.R;
import com.blankj.utilcode.util.ToastUtils;

public class RechargeMoneyOnlineActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private YLJustifyTextView tv_Number;
    private YLJustifyTextView tv_Name;
    private YLJustifyTextView tv_BankBranchName;

    private TextView tv_LargeBankCode;
    private ImageView iv_largeBankCodeEye;
    private ImageView iv_largeBankCodeCopy;

    /**
     * The injector fills this from the intent under the shared account key, which is why it is
     * package-private. initData expects it to be present.
     */
    AccountListBean.AccountData accountData;

    /**
     * Optional heading. When it is null or empty, the default title set in initData stays.
     */
    String title;

    /**
     * Starts false, so the first tap on the eye reveals the code. It is flipped after each tap.
     */
    private boolean eyeFlag;

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_recharge_money_online;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_Number = findViewById(R.id.tv_Number);
        tv_Name = findViewById(R.id.tv_Name);
        tv_BankBranchName = findViewById(R.id.tv_BankBranchName);
        tv_LargeBankCode = findViewById(R.id.tv_LargeBankCode);
        iv_largeBankCodeEye = findViewById(R.id.iv_LargeBankCodeEye);
        iv_largeBankCodeCopy = findViewById(R.id.iv_LargeBankCodeCopy);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_Number.setOnClickListener(this);
        tv_Name.setOnClickListener(this);
        tv_BankBranchName.setOnClickListener(this);
        iv_largeBankCodeEye.setOnClickListener(this);
        iv_largeBankCodeCopy.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        // The default heading is set first and is replaced only when an injected title is
        // non-empty.
        tv_title.setText("网银转账充值");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Only the name and number come from the account. The branch-name row is never set here,
        // so a tap on it copies whatever left text it already has.
        tv_Name.setLeftText(accountData.accountName);
        tv_Number.setLeftText(accountData.bankAccount);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_lower;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Number) {
            // Copies the row's displayed left text, so the clipboard gets exactly what is shown
            // rather than a fresh read of accountData.
            copyText(tv_Number.getLeftText());
        } else if (id == R.id.tv_Name) {
            copyText(tv_Name.getLeftText());
        } else if (id == R.id.tv_BankBranchName) {
            copyText(tv_BankBranchName.getLeftText());
        } else if (id == R.id.iv_LargeBankCodeCopy) {
            //大额行号写死
            copyText("323653010015");
        } else if (id == R.id.iv_LargeBankCodeEye) {
            //大额行号写死，切换显示与隐藏
            if (eyeFlag) {
                // Each tap swaps the icon and text according to the current flag, then flips the
                // flag. When the flag is false, the code is shown with the open-eye icon. When it
                // is true, the code is masked with twelve asterisks, one for each of its twelve
                // characters.
                iv_largeBankCodeEye.setImageResource(R.mipmap.wallet_large_bankcode_eye_c);
                tv_LargeBankCode.setText("************");
            } else {
                iv_largeBankCodeEye.setImageResource(R.mipmap.wallet_large_bankcode_eye_o);
                tv_LargeBankCode.setText("323653010015");
            }

            eyeFlag = !eyeFlag;
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip with an empty label, replacing
     * any existing clip, and confirms with a short toast. Every copy action in onClick goes
     * through here.
     */
    private void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("", text);
        cm.setPrimaryClip(clip);
        ToastUtils.showShort("已复制");
    }
}
