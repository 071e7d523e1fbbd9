/*
 * Shows one step of opening a business wallet: a title bar, an agreement checkbox with a link to
 * the agreement, and a submit button. The account data and account status are filled from the
 * intent by the injector. They are passed on unchanged to the SMS code page, but only once the
 * agreement box is ticked.
 */
package com.android.wallet.BusinessType.BusinessProcess;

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

public class BusinessProcessActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private CheckBox cb_agreement;
    private TextView tv_agreement;
    private TextView tv_commit;
    /**
     * Filled from the intent by the injector and used only to forward to the next page.
     */
    AccountListBean.AccountData accountData;
    WalletAccountStatus walletAccountStatus;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.wallet_activity_business_process;
    }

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
        tv_title.setText("企业钱包开户流程");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new bundle is made on each click; only the agreement and submit branches fill it.
        Bundle bundle = new Bundle();
        if(id == R.id.iv_common_title_back) {
            finish();
        }else if(id == R.id.tv_Agreement) {
            // Opens the agreement in the library's simple web page, passing the page URL from
            // ConstantH5 and a title under the two web-page keys.
            bundle.putString("网页网址", ConstantH5.FuMinAccountDeal);
            bundle.putString("网页标题", "富民银行委托结算服务协议");
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        }else if(id == R.id.tv_Commit) {
            // Submitting is blocked with a toast until the agreement box is checked, and nothing
            // is sent.
            if(!cb_agreement.isChecked()) {
                ToastUtils.showShort("请阅读并同意 《富民银行委托结算服务协议》");
                return;
            }
            // These are the same keys this activity's injector reads, reused to hand the account
            // and status to the next page.
            bundle.putSerializable("钱包_当前账户信息", accountData);
            bundle.putSerializable("钱包账户状态", walletAccountStatus);
            ARouterUtils.navigation("/Wallet/SMSCode/WalletSMSCodeActivity", bundle);
        }
    }
}
