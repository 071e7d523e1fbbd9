/*
 * Declares the view, presenter and model roles for fetching all authentication types. The
 * presenter asks the model to send the body, and the model reports back through a
 * RetrofitCallBack.
 */
package cn.com.belvotra.library.global.authentic.AuthenticALL;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface AuthenticAllContract {
    interface View extends BaseView {
        /**
         * The presenter in this package calls this with null data on failure and with the response
         * otherwise.
         */
        void onAuthenticAll(BaseData<AuthenticAllBean> authenticStatusBean, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getAuthenticAll(Map<String, String> body);
    }

    interface Model extends BaseModel {
        void getAuthenticAll(Map<String, String> body, RetrofitCallBack<BaseData<AuthenticAllBean>> callBack);
    }
}
