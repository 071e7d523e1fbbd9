/*
 * Declares the model, view and presenter roles for two account applications, enterprise and
 * individual. Each kind travels on its own methods and has its own response type. The presenter
 * takes only parameter maps and drives the model. The view gets one callback per kind, carrying
 * the result together with any error.
 */
package cn.com.belvotra.library.global.Wallet.Account.SubmitAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SubmitAccountContract {
    interface Model extends BaseModel {
        //企业支付申请开户
        void submitAccountEnterprise(Map<String, String> params, RetrofitCallBack<BaseData<EnterpriseAccountBean>> callBack);
        //个人支付申请开户
        void submitIndividualAccount(Map<String, String> params, RetrofitCallBack<BaseData<IndividualAccountBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * Carries enterprise outcomes only, with a null result on failure; individual outcomes
         * come through onAccountIndividual.
         */
        void onAccountEnterprise(BaseData<EnterpriseAccountBean> result, RetrofitThrowable throwable);

        void onAccountIndividual(BaseData<IndividualAccountBean> result, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void submitAccountEnterprise(Map<String, String> params);
        abstract void submitIndividualAccount(Map<String, String> params);
    }
}
