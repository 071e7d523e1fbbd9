/*
 * Defines the view, presenter and model roles for the real-name status request. Unlike the other
 * contracts here, the body is a map of OkHttp RequestBody values rather than plain strings.
 */
package cn.com.belvotra.library.global.authentic.RealName;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface AuthenticWrapperContract {
    interface View extends BaseView {
        /**
         * The presenter in this package calls this with null data on failure and with the response
         * body otherwise.
         */
        void onAuthenticityStatus(BaseData<AuthenticityWrapperStatusBean> baseData, RetrofitThrowable error);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getAuthenticityStatus(Map<String, RequestBody> body);
    }

    interface Model extends BaseModel {
        void getAuthenticityStatus(Map<String, RequestBody> body, RetrofitCallBack<BaseData<AuthenticityWrapperStatusBean>> callBack);
    }
}
