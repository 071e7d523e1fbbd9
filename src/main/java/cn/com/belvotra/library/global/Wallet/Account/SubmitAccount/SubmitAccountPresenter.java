/*
 * Relays both account applications between the model and the attached view. The constructor
 * creates the model, and each submit method hands its parameter map to the matching model method.
 * It attaches a callback that reports to the matching view method, so enterprise outcomes reach
 * onAccountEnterprise and individual outcomes reach onAccountIndividual. Neither callback forwards
 * completion.
 */
package cn.com.belvotra.library.global.Wallet.Account.SubmitAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SubmitAccountPresenter extends SubmitAccountContract.Presenter {
    public SubmitAccountPresenter() {
        mModel = new SubmitAccountModel();
    }

    @Override
    void submitAccountEnterprise(Map<String, String> params) {
        mModel.submitAccountEnterprise(params, new RetrofitCallBack<BaseData<EnterpriseAccountBean>>(this) {

            @Override
            public void next(BaseData<EnterpriseAccountBean> data, RetrofitThrowable throwable) {
                // The data and the throwable are passed on together, unchanged, as the callback
                // received them.
                mView.get().onAccountEnterprise(data, throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // A failed enterprise request reports a null result along with the throwable.
                mView.get().onAccountEnterprise(null, throwable);
            }
        });
    }

    @Override
    void submitIndividualAccount(Map<String, String> params) {
        mModel.submitIndividualAccount(params, new RetrofitCallBack<BaseData<IndividualAccountBean>>(this) {

            @Override
            public void next(BaseData<IndividualAccountBean> data, RetrofitThrowable throwable) {
                // Individual outcomes go only to onAccountIndividual, never to the enterprise
                // callback.
                mView.get().onAccountIndividual(data, throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Same error shape as the enterprise path: a null result plus the throwable.
                mView.get().onAccountIndividual(null, throwable);
            }
        });
    }
}
