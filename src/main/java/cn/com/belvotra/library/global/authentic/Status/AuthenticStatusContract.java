/*
 * Declares the view, presenter and model roles for the signing status request. The body is a plain
 * string map, and results reach the view as BaseData plus a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.authentic.Status;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface AuthenticStatusContract {
    interface View extends BaseView {
        void onAuthenticStatus(BaseData<AuthenticStatusBean> authentic, RetrofitThrowable error);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The model clears and refills this map, so its prior contents are never sent.
         */
        abstract void getAuthenticStatus(Map<String, String> body);
    }

    interface Model extends BaseModel {
        void getAuthenticStatus(Map<String, String> body, RetrofitCallBack<BaseData<AuthenticStatusBean>> callBack);
    }
}
