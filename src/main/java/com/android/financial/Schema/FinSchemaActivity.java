/*
 * Fetches the user's credit status and either relabels the two order buttons or routes to the
 * matching finance screen. Pull-to-refresh and the buttons both send the token through requestNet,
 * and the reply arrives in onSelectCreditStatus. The jump flag is set only by a button tap, and it
 * decides whether a reply also navigates. It is cleared once used to route and after any failed
 * reply. Status 1 leads to the main finance screen, 2 and 3 to the credit application, and 4 to
 * the state screen.
 */
package com.android.financial.Schema;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;

import com.android.financial.R;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class FinSchemaActivity extends BaseActivity implements CreditStatusWrapper.CreditStatusListener, View.OnClickListener, OnRefreshListener {

    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_finOrder0;
    private TextView tv_finOrder1;
    private CreditStatusWrapper creditStatusWrapper;
    /**
     * Built once and reused. The token entry is overwritten on each request, so it always holds
     * the current token.
     */
    private Map<String, RequestBody> map;
    /**
     * Last successful status, null until the first success. onClick reads it to skip the request
     * when status is 1.
     */
    private CreditStatusBean data;

    /**
     * True only between a button tap and the reply it triggered, so a pull-to-refresh reply
     * updates labels without opening another screen.
     */
    private boolean jump;

    @Override
    public int getContentView() {
        return R.layout.fin_schema_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        smartRefreshLayout.setPrimaryColorsId(R.color.lib_E5EFFF);
        tv_finOrder0 = findViewById(R.id.tv_FinOrder0);
        tv_finOrder1 = findViewById(R.id.tv_FinOrder1);
        // While a request is running the content ignores touches, so the buttons cannot start a
        // second status check.
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        creditStatusWrapper = new CreditStatusWrapper(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_finOrder0.setOnClickListener(this);
        tv_finOrder1.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单保");
        smartRefreshLayout.autoRefresh();
    }

    private void requestNet() {
        if (map == null) map = new HashMap<String, RequestBody>();
        map.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));
        creditStatusWrapper.selectCreditStatus(map);
    }

    @Override
    public void selectCreditStatusPre() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onSelectCreditStatus(BaseData<CreditStatusBean> data, RetrofitThrowable throwable) {
        // The header is closed first, so it closes whatever the outcome.
        smartRefreshLayout.finishRefresh();
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                this.data = data.data;
                switch (this.data.status) {
                    // 1 跳转下一页
                    case 1:
                        tv_finOrder0.setText("使用服务");
                        tv_finOrder1.setText("使用服务");
                        // Only a reply to a button tap navigates. A refresh with status 1 just
                        // sets both labels.
                        if (jump) {
                            jump = false;
                            ARouterUtils.navigation("/Fin/Main/FinMainActivity");
                        }
                        break;
                    // 2、3 跳转申请页面，3 准入未通过 需重新申请
                    case 2:
                    case 3:
                        tv_finOrder0.setText("申请使用");
                        tv_finOrder1.setText("申请使用");
                        if (jump) {
                            // Status 3 shows a centred toast before the application opens.
                            // Statuses 2 and 3 both pass the whole status bean as a Serializable.
                            if (this.data.status == 3) {
                                UIHelper.showToastAtCenterLong("准入未通过请重新申请");
                            }
                            jump = false;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("金融_授信状态", this.data);
                            ARouterUtils.navigation("/Fin/Credit/FinCreditActivity", bundle);
                        }
                        break;
                    // 4 跳转结果页面
                    case 4:
                        // Status 4 leaves the labels unchanged and hands lastStep, explain and
                        // nextStep to the state screen as strings.
                        if (jump) {
                            jump = false;
                            Bundle bundle = new Bundle();
                            bundle.putString("FIN_CREDIT_LastStep1", this.data.lastStep);
                            bundle.putString("FIN_CREDIT_Explain2", this.data.explain);
                            bundle.putString("FIN_CREDIT_NextStep2", this.data.nextStep);
                            ARouterUtils.navigation("/Fin/Credit/FinCreditStateActivity", bundle);
                        }
                        break;
                    default:

                        break;
                }
                break;
            default:
                if (data != null && data.getInfo() != null) {
                    // A failure with code 211 shows its message only when jump is set. Example: a
                    // refresh that fails with 211 stays silent, while the same reply after a
                    // button tap shows msg. Any other code is always shown.
                    if (data.getInfo().code != 211 || jump) {
                        ToastUtils.showShort(data.getInfo().msg);
                    }
                }
                // Cleared so the next successful refresh does not navigate on behalf of a tap that
                // failed.
                jump = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_FinOrder0 || id == R.id.tv_FinOrder1) {
            // A cached status of 1 opens the main screen straight away. Any other case sets jump
            // and fetches, so navigation waits for onSelectCreditStatus.
            if (data != null && data.status == 1) {
                ARouterUtils.navigation("/Fin/Main/FinMainActivity");
            } else {
                jump = true;
                requestNet();
            }
        } else if (id == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh never sets jump, so its reply only updates the labels unless a tap is still
        // pending.
        requestNet();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
