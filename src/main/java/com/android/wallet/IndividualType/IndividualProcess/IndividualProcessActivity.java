/*
 * Shows the individual wallet opening steps screen, with a back button, a link to the settlement
 * agreement and a commit button. Opening the agreement sends its URL and title to a simple web
 * screen. Commit is allowed only with the agreement box ticked. It then forwards the account data
 * and account status this screen received through its generated injector to the SMS code screen,
 * under the same keys.
 */
package com.android.wallet.IndividualType.IndividualProcess;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.http.ConstantH5;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.blankj.utilcode.util.ToastUtils;

public class IndividualProcessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_individual_process;
    }

    private ImageView iv_back;
    private TextView tv_title;
    private CheckBox cb_agreement;
    private TextView tv_agreement;
    private TextView tv_commit;

    /**
     * Package-private rather than private so the generated injector in this package can assign it
     * directly from the Intent; it stays null if the extra was absent.
     */
    AccountListBean.AccountData accountData;
    WalletAccountStatus walletAccountStatus;

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        cb_agreement = findViewById(R.id.cb_Agreement);
        tv_agreement = findViewById(R.id.tv_Agreement);
        tv_commit = findViewById(R.id.tv_Commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("个人钱包开户流程");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new Bundle is built on every click, though only the agreement and commit branches fill
        // it.
        Bundle bundle = new Bundle();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Agreement) {
            bundle.putString("网页网址", ConstantH5.FuMinAccountDeal);
            bundle.putString("网页标题", "富民银行委托结算服务协议");
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        } else if (id == R.id.tv_Commit) {
            // Without the tick the user only sees a prompt to read and agree, and nothing is
            // navigated to.
            if (!cb_agreement.isChecked()) {
                ToastUtils.showShort("请阅读并同意 《富民银行委托结算服务协议》");
                return;
            }
            // Passes on the values this screen received, unchanged and under the same keys they
            // were read from, so the next screen can look them up by name.
            bundle.putSerializable("钱包_当前账户信息", accountData);
            bundle.putSerializable("钱包账户状态", walletAccountStatus);
            ARouterUtils.navigation("/Wallet/SMSCode/WalletSMSCodeActivity", bundle);
        }
    }
}
