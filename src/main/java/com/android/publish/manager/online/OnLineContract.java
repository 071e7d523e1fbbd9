/*
 * Defines the MVP contract for the online car screen. The presenter accepts a request, the model
 * runs it with a RetrofitCallBack, and the view receives the reply as BaseData together with a
 * RetrofitThrowable.
 */
package com.android.publish.manager.online;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;

import java.util.Map;

public interface OnLineContract {

    /**
     * OnLinePresenter passes null data when a request fails, so each callback must check data and
     * the throwable's state.
     */
    interface View extends BaseView {

        void onManagerCar(BaseData<ManagerCarItemBean> data, RetrofitThrowable throwable);

        void onUpdateCarSource(BaseData data, RetrofitThrowable throwable);

        void onCarDetail(BaseData<EditSelectCarByID> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {

        void getManagerCar(Map<String, String> map, RetrofitCallBack<BaseData<ManagerCarItemBean>> callBack);

        void upDateCarSource(Map<String, String> map, RetrofitCallBack<BaseData> callBack);

        void getCarDetail(String id, RetrofitCallBack<BaseData<EditSelectCarByID>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * These methods are package-private, so only classes in this package can start requests.
         */
        abstract void getManagerCar(Map<String, String> map);

        abstract void upDateCarSource(Map<String, String> map);

        abstract void getCarDetail(String id);
    }
}
