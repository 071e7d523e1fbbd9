/*
 * Groups the MVP roles for the car list: the model sends the request and reports through a
 * callback, the presenter adapts that callback, and the view receives data, error state and the
 * request type together.
 */
package com.android.cardealer.carlist;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.cardealer.bean.CarListBean;

import java.util.Map;

public interface CarListContract {
    interface Model extends BaseModel {
        void getCarList(Map<String, String> request, RetrofitCallBack<BaseData<CarListBean>> callBack);
    }

    interface View extends BaseView {
        void onCarList(BaseData<CarListBean> data, RetrofitThrowable retrofitThrowable, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * type is an opaque int echoed back in onCarList, letting the view tell a refresh from a
         * load-more.
         */
        abstract void getCarList(Map<String, String> request, int type);
    }
}
