/*
 * Defines the three roles for the bind request. The view's form parts go through the presenter to
 * the model with a callback. The untyped result then returns to the view.
 */
package cn.com.belvotra.library.global.login.Provider2B.ProviderBind;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface Provider2BBindContract {

    interface Model extends BaseModel {
        void provider2BBind(Map<String, RequestBody> param, RetrofitCallBack<BaseData> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void provider2BBind(Map<String, RequestBody> param);
    }

    interface View extends BaseView {
        /**
         * Data is null when the request failed, and e then carries the error.
         */
        void onProvider2BBind(BaseData data, RetrofitThrowable e);
    }
}
