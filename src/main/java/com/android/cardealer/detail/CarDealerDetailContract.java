/*
 * Declares the MVP roles for the dealer detail screen. The Model fetches the bean from a map of
 * RequestBody parts and reports back through a RetrofitCallBack. The View receives the BaseData
 * and a RetrofitThrowable that carries the request state. The abstract Presenter, typed on both,
 * connects them.
 */
package com.android.cardealer.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface CarDealerDetailContract {
    interface Model extends BaseModel{
        /**
         * Delivers its result through callback and returns nothing.
         */
        void getCarDealerDetail(Map<String, RequestBody> params, RetrofitCallBack<BaseData<CarDealerDetailBean>> callback);
    }
    interface View extends BaseView {
        /**
         * Called with null data when the request fails, so implementations should check the state
         * before reading data.
         */
        void onCarDealerDetail(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
       /**
        * Package-private and abstract, so subclasses in this package supply the request.
        */
       abstract void getCarDealerDetail(Map<String, RequestBody> params);
    }
}
