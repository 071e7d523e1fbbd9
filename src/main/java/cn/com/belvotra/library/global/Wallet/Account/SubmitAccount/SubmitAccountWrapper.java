/*
 * Gives callers one entry point for applying for an account. It chooses the enterprise or the
 * individual request from a user type string and passes the results back through a listener. The
 * constructor stores the listener, creates the presenter and attaches itself as the presenter's
 * view, so the presenter's reports land in the two on-methods and go on to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.SubmitAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SubmitAccountWrapper extends BaseWrapper implements SubmitAccountContract.View {
    private final SubmitAccountPresenter presenter;
    private SubmitAccountListener listener;


    public SubmitAccountWrapper(SubmitAccountListener listener) {
        this.listener = listener;
        presenter = new SubmitAccountPresenter();
        presenter.attach(this);
    }

    @Override
    public void onAccountEnterprise(BaseData<EnterpriseAccountBean> result, RetrofitThrowable throwable) {
        listener.onAccountEnterprise(result, throwable);
    }

    @Override
    public void onAccountIndividual(BaseData<IndividualAccountBean> result, RetrofitThrowable throwable) {
        listener.onAccountIndividual(result, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void submitApplyAccount(Map<String, String> params, String userType) {
        // The pre hook runs before the user type is examined, so it fires even when no request
        // ends up being sent.
        listener.submitAccountPre();

        // The match is exact and case-sensitive: INNERUSER picks the individual request and
        // INNERCOMPANY the enterprise one. Any other value sends nothing, and a null userType
        // makes the switch throw a NullPointerException.
        switch (userType) {
            case "INNERUSER":
                //个人支付
                presenter.submitIndividualAccount(params);
                break;
            case "INNERCOMPANY":
                //企业支付
                presenter.submitAccountEnterprise(params);
                break;
        }
    }


    public interface SubmitAccountListener extends BaseListener {
        void submitAccountPre();

        void onAccountEnterprise(BaseData<EnterpriseAccountBean> result, RetrofitThrowable throwable);

        //个人暂无
        void onAccountIndividual(BaseData<IndividualAccountBean> result, RetrofitThrowable throwable);
    }
}
