/*
 * Declares the three roles of the SMS code request. The model issues the call and reports back
 * through a RetrofitCallBack. The presenter takes only the parameter map and drives its model. The
 * view receives the result and any error together in a single method.
 */
package cn.com.belvotra.library.global.Wallet.Account.SMSCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SMSCodeContract {
    interface Model extends BaseModel {
        void SMSCode(Map<String, String> params, RetrofitCallBack<BaseData<SMSCodeBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * The result and the throwable arrive in one call; when the request fails the result is
         * null, so the view has to check the throwable to tell failure from success.
         */
        void onSMSCode(BaseData<SMSCodeBean> result, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<SMSCodeContract.View, Model> {
        abstract void SMSCode(Map<String, String> params);
    }
}
