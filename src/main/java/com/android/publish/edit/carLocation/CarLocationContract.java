/*
 * Declares the three roles for loading the province list. The presenter's getProvinces asks the
 * model to fetch, passing a callback. The model reports back through that callback, and the result
 * ends up in the view's onProvinces.
 */
package com.android.publish.edit.carLocation;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.ProvincesBean;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface CarLocationContract {
    interface View extends BaseView {
        /**
         * Gets the response body, a BaseData wrapping ProvincesBean, together with any throwable;
         * either one may be null depending on which callback path fired.
         */
        void onProvinces(BaseData<ProvincesBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        /**
         * The callback is supplied by the caller, so the model returns nothing and reports results
         * only through it.
         */
        void getProvinces(RetrofitCallBack<BaseData<ProvincesBean>> subscriber);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only code in this package can start the load.
         */
        abstract void getProvinces();
    }
}
