/*
 * Declares the roles of the business bank card query: the Model runs the request and reports
 * through a RetrofitCallBack, the Presenter drives the Model, and the View receives the typed
 * result or the error.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface BusinessBankCardContract {
    interface Model extends BaseModel {
        void businessBankCard(Map<String, String> map, RetrofitCallBack<BaseData<BusinessBankCardBean>> back);
    }

    interface View extends BaseView {
        void onBusinessBankCard(BaseData<BusinessBankCardBean> baseData, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only classes in this package, such as the wrapper, can start the
         * query.
         */
        abstract void businessBankCard(Map<String, String> map);

    }
}
