/*
 * Shows two order buttons whose labels follow the user's credit status, and routes to a finance
 * screen when the user taps one. Each request sends the token through CreditStatusWrapper, which
 * reports back to this fragment as its listener. While the request runs, the host MapActivity
 * shows its loading indicator. Lazy loading and pull-to-refresh only update the labels. A tap sets
 * the jump flag, so the result also navigates. The wrapper and refresh layout are created in
 * initView, so requestNet must not run before it.
 */
package cn.com.belvotra.map.p4_Finance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.LazyLoadFragment;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.main.MapActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

//金融
public class FinancialFragment extends LazyLoadFragment implements View.OnClickListener, CreditStatusWrapper.CreditStatusListener, OnRefreshListener {
    /**
     * Assigned in onAttach. Used for the loading indicator around each credit-status request.
     */
    private MapActivity mapActivity;
    private TextView tv_finOrder0, tv_finOrder1;
    private CreditStatusWrapper creditStatusWrapper;
    /**
     * Rebuilt on every request and holds only the token entry.
     */
    private Map<String, RequestBody> map;
    /**
     * The last successful credit-status bean. Status 2 and 3 forward the whole bean to the credit
     * screen.
     */
    private CreditStatusBean data;
    /**
     * True only between a button tap and the handling of its result. It separates a user-triggered
     * check, which may navigate, from a silent load or refresh.
     */
    private boolean jump;

    public FinancialFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a MapActivity. The loading calls
        // depend on this field.
        mapActivity = (MapActivity) context;
    }

    @Override
    public int getContentView() {
        return R.layout.map_financial_fragment;
    }



    private SmartRefreshLayout smartRefreshLayout;
    @Override
    public void initView(View rootView) {


        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new BezierCircleHeader(mContext)); //刷新头贝塞尔
        //设置主题颜色
        smartRefreshLayout.setPrimaryColorsId(R.color.lib_E5EFFF);




        tv_finOrder0 = (TextView) findViewById(R.id.tv_FinOrder0);
        tv_finOrder1 = (TextView) findViewById(R.id.tv_FinOrder1);
        // Passing this fragment as the listener routes selectCreditStatusPre and
        // onSelectCreditStatus back here.
        creditStatusWrapper = new CreditStatusWrapper(this);

    }

    @Override
    public void initListener() {
        tv_finOrder0.setOnClickListener(this);
        tv_finOrder1.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }


    private void requestNet() {
        map = new HashMap<>();
        // The token is wrapped as a RequestBody by ToolUtils.getRequestBody before it is sent.
        map.put("token", ToolUtils.getRequestBody(TokenUtils.getInstance().getToken()));
        creditStatusWrapper.selectCreditStatus(map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons start the same check. The result, not the button, decides where to go.
        if (id == R.id.tv_FinOrder0 || id == R.id.tv_FinOrder1) {
            // Set before the request so the result handler knows it may navigate.
            jump = true;
            requestNet();
        }
    }

    /**
     * -----------------------------------授信状态------------------------------------------------
     **/
    @Override
    public void selectCreditStatusPre() {
        mapActivity.showLoading(true);
    }

    @Override
    public void onSelectCreditStatus(BaseData<CreditStatusBean> baseData, RetrofitThrowable throwable) {
        // The loading indicator and the refresh header are closed before branching, so every
        // outcome clears them.
        mapActivity.showLoading(false);
        smartRefreshLayout.finishRefresh();
        // throwable is read without a null check, so the wrapper must always supply one. On
        // success it must also supply baseData with its data.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                data = baseData.data;
                // Status 1 means approved, and status 2 or 3 means not approved. Status 4 only
                // navigates. Any other status changes nothing, and jump keeps its value.
                switch (data.status) {
                    case 1:
                        //通过
                        tv_finOrder0.setText("使用服务");
                        tv_finOrder1.setText("使用服务");
                        // The flag is cleared before routing, so a later refresh with the same
                        // status stays on this screen.
                        if (jump) {
                            jump = false;
                            ARouterUtils.navigation("/Fin/Main/FinMainActivity");
                        }
                        break;
                    case 2:
                    case 3:
                        //未通过
                        tv_finOrder0.setText("申请使用");
                        tv_finOrder1.setText("申请使用");
                        if (jump) {
                            // Only status 3 adds a centred toast. Both 2 and 3 pass the bean as a
                            // serializable extra.
                            if (data.status == 3)
                                UIHelper.showToastAtCenterLong("准入未通过请重新申请");
                            jump = false;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("金融_授信状态", data);
                            ARouterUtils.navigation("/Fin/Credit/FinCreditActivity", bundle);
                        }
                        break;
                    case 4:
                        // Labels are left unchanged for status 4. Only its lastStep, explain and
                        // nextStep strings are passed on.
                        if (jump) {
                            jump = false;
                            Bundle bundle = new Bundle();
                            bundle.putString("FIN_CREDIT_LastStep1", data.lastStep);
                            bundle.putString("FIN_CREDIT_Explain2", data.explain);
                            bundle.putString("FIN_CREDIT_NextStep2", data.nextStep);
                            ARouterUtils.navigation("/Fin/Credit/FinCreditStateActivity", bundle);
                        }
                        break;
                }
                break;
            default:
                if (baseData != null && baseData.getInfo() != null) {
                    // Code 211 is shown only after a tap. For example, a refresh returning 211
                    // stays silent, while a tap returning 211 shows its msg. Other codes always
                    // show.
                    if (baseData.getInfo().code != 211 || jump) {
                        ToastUtils.showShort(baseData.getInfo().msg);
                    }

                }
                // Any failure drops a pending tap, so a later successful refresh will not
                // navigate.
                jump = false;
                break;
        }
    }

    /**
     * -----------------------------------授信状态-end---------------------------------------------
     **/

    @Override
    protected void loadData() {
        // The first visible load checks status silently, with jump false, just to set the labels.
        requestNet();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; network work goes through CreditStatusWrapper.
        return null;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the silent path, and finishRefresh closes the header in
        // onSelectCreditStatus.
        requestNet();
    }
}
