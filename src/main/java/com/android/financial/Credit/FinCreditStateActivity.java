/*
 * Shows a status page built from three strings injected from the intent: a previous step, an
 * explanation and a next step, each in its own TextView. The title bar has an empty title and a
 * back arrow that closes the screen. initView must run before initListener and initData, since
 * both use the views it binds, and injection must have set the fields before initData reads them.
 */
package com.android.financial.Credit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.android.financial.R;

public class FinCreditStateActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;

    private TextView tv_lastStep;
    private TextView tv_explain;
    private TextView tv_nextStep;


    // Injected from the intent extras
    public String lastStep;

    public String explain;

    public String nextStep;

    @Override
    public int getContentView() {
        return R.layout.fin_activity_fin_credit_state;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_lastStep = findViewById(R.id.tv_lastStep);
        tv_explain = findViewById(R.id.tv_explain);
        tv_nextStep = findViewById(R.id.tv_nextStep);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("");

        // The texts are copied once here; later changes to the fields do not reach the screen.
        tv_lastStep.setText(lastStep);
        tv_explain.setText(explain);
        tv_nextStep.setText(nextStep);

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }
}
