/*
 * Collects an applicant's name, mobile number, ID card number and firm name, and submits them as a
 * credit application through CreditAddWrapper. initView binds the views and creates the wrapper,
 * so it must run before initListener and initData, which both use those views. initData prefills
 * the form from creditStatusBean, which ARouter injection sets from the intent. Tapping commit
 * checks the four trimmed fields and hands a string map with the user token to the wrapper. The
 * wrapper's creditAddPre and onCreditAdd callbacks show and clear loading, and close the screen on
 * success.
 */
package com.android.financial.Credit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.CreditAdd.CreditAddWrapper;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;

import com.android.financial.R;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FinCreditActivity extends BaseActivity implements View.OnClickListener, CreditAddWrapper.CreditAddListener {

    private ImageView iv_back;
    private TextView tv_title;

    private EditText et_name;
    private EditText et_mobile;
    private EditText et_card;
    private EditText et_firmName;
    private TextView tv_remarks;
    private TextView tv_commit;

    /**
     * Created in initView with this activity as its listener. Every submission goes through it and
     * reports back via creditAddPre and onCreditAdd.
     */
    private CreditAddWrapper creditAddWrapper;

    // Injected from the intent extra "金融_授信状态"
    CreditStatusBean creditStatusBean;

    @Override
    public int getContentView() {
        return R.layout.fin_credit_activity;
    }

    @Override
    public void initView() {
        initFindViewID();

        creditAddWrapper = new CreditAddWrapper(this);

    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        et_name = findViewById(R.id.et_Name);
        et_mobile = findViewById(R.id.et_Mobile);
        et_card = findViewById(R.id.et_Card);
        et_firmName = findViewById(R.id.et_FirmName);
        tv_remarks = findViewById(R.id.tv_Remarks);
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
        tv_title.setText("授信人申请");

        // Without an injected status the form stays empty and the commit button keeps the text
        // from its layout.
        if (creditStatusBean == null) {
            return;
        }
        // Status 0 and 1 change nothing. Status 2 copies only non-empty values, so an empty value
        // never overwrites layout text, and it relabels the button. Status 3 copies every value as
        // given, puts the fail reason into the remarks view and relabels the button for a new
        // application.
        switch (creditStatusBean.status) {
            case 0:

                break;
            case 1:

                break;
            case 2:

                if (!TextUtils.isEmpty(creditStatusBean.realName)) {
                    et_name.setText(creditStatusBean.realName);
                }
                if (!TextUtils.isEmpty(creditStatusBean.partyName)) {
                    et_firmName.setText(creditStatusBean.partyName);
                }
                if (!TextUtils.isEmpty(creditStatusBean.cardNum)) {
                    et_card.setText(creditStatusBean.cardNum);
                }
                if (!TextUtils.isEmpty(creditStatusBean.mobile)) {
                    et_mobile.setText(creditStatusBean.mobile);
                }
                tv_commit.setText("申请授信垫资");
                break;
            case 3:
                et_name.setText(creditStatusBean.realName);
                et_firmName.setText(creditStatusBean.partyName);
                et_card.setText(creditStatusBean.cardNum);
                et_mobile.setText(creditStatusBean.mobile);
                tv_remarks.setText(creditStatusBean.failReason);
                tv_commit.setText("重新申请");
                break;
        }


    }

    /**
     * Makes each given field read-only by disabling it and clearing both focus modes; with no
     * arguments it does nothing.
     */
    private void setEditTextFocusDisable(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Commit) {
            // Because of the trimming, a field holding only spaces counts as empty in the check
            // below, and the trimmed text is what gets sent.
            String realName = et_name.getText().toString().trim();
            String mobile = et_mobile.getText().toString().trim();
            String cardNum = et_card.getText().toString().trim();
            String partyName = et_firmName.getText().toString().trim();

            if (TextUtils.isEmpty(realName)
                    || TextUtils.isEmpty(mobile)
                    || TextUtils.isEmpty(cardNum)
                    || TextUtils.isEmpty(partyName)) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }

            Map<String, String> params = new HashMap<>();
            // The token is read at tap time, so each submission carries whatever token TokenUtils
            // holds at that moment.
            params.put("token", TokenUtils.getInstance().getToken());
            params.put("realName", realName);
            params.put("mobile", mobile);
            params.put("cardNum", cardNum);
            params.put("partyName", partyName);

            creditAddWrapper.creditAdd(params);
        }
    }

    @Override
    public void creditAddPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCreditAdd(BaseData data, RetrofitThrowable error) {
        // Loading is cleared first for every outcome. When data or its info is null and no error
        // is given, that is the only visible effect.
        showStateView(RequestState.STATE_FINISH);

        if (data != null && data.getInfo() != null) {
            ToastUtils.showShort(data.getInfo().msg);
            // The server message is toasted for any returned info, but only code 200 closes the
            // screen. Any other code keeps the entered values in place for another attempt.
            if (data.getInfo().code == 200) {
                finish();
            }
        } else if (error != null) {
            ToastUtils.showShort("提交失败，请稍后重试");
        }
    }
}
