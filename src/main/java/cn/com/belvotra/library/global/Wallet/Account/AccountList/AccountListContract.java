/*
 * Contract for the account list request that binds the three MVP roles. The Model sends the
 * request and reports through a RetrofitCallBack, the Presenter drives the Model, and the View
 * receives the outcome.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface AccountListContract {
    interface View extends BaseView {
        /**
         * On the error path result is null and throwable carries the failure; on the success path
         * both values are passed on as received.
         */
        void onAccountList(BaseData<AccountListBean> result, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {
        void accountList(Map<String, String> params, RetrofitCallBack<BaseData<AccountListBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<AccountListContract.View, AccountListContract.Model> {
        abstract void accountList(Map<String, String> params);
    }
}
