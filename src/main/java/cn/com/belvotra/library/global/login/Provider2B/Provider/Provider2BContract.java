/*
 * Defines the three roles for fetching the party list. The view's form parts go to the presenter,
 * which hands them to the model with a callback. The typed party result then returns to the view.
 */
package cn.com.belvotra.library.global.login.Provider2B.Provider;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface Provider2BContract {

    interface Model extends BaseModel {
        void getProvider2B(Map<String, RequestBody> param, RetrofitCallBack<BaseData<Provider2BBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getProvider2B(Map<String, RequestBody> param);
    }

    interface View extends BaseView {
        /**
         * Receives the response data and any error together; the presenter passes null data when
         * the request fails.
         */
        void onProvider2B(BaseData<Provider2BBean> data, RetrofitThrowable e);
    }
}
