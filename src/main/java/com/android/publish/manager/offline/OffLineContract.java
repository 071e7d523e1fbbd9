/*
 * Declares the model, presenter and view roles for the car list screen. The presenter calls a
 * Model method with a callback and reports the result to the matching View method. Each of the
 * three operations (list page, status update and detail fetch) has one method in every role.
 */
package com.android.publish.manager.offline;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;

import java.util.Map;

public interface OffLineContract {
     interface Model extends BaseModel {
           void getManagerCar(Map<String, String> params, RetrofitCallBack<BaseData<ManagerCarItemBean>> callBack);

        void upDateCarSource(Map<String, String> params, RetrofitCallBack<BaseData> callBack);

        void getCarDetail(String id, RetrofitCallBack<BaseData<EditSelectCarByID>> callBack);
    }

     /**
      * These methods are package-private, so only classes in this package can call them; the
      * fragment reaches them through mPresenter.
      */
     abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getManagerCar(Map<String, String> params);

        abstract void upDateCarSource(Map<String, String> params);

        abstract void getCarDetail(String id);
    }

    /**
     * Each callback receives the response and a throwable that carries the request state. The
     * response is null when the request failed.
     */
    interface View extends BaseView {
        void onManagerCar(BaseData<ManagerCarItemBean> data, RetrofitThrowable throwable);

        void onUpdateCarSource(BaseData data, RetrofitThrowable throwable);

        void onCarDetail(BaseData<EditSelectCarByID> data, RetrofitThrowable throwable);
    }
}
