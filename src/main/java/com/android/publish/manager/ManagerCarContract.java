/*
 * Groups the three MVP roles of the car manager screen: the model fetches the list and reports
 * through a RetrofitCallBack, the presenter drives the model, and the view receives the result
 * together with its request state in onManagerCar.
 */
package com.android.publish.manager;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.ManagerCarItemBean;

import java.util.Map;

public interface ManagerCarContract {

    interface Model extends BaseModel {
        void getManagerCar(Map<String, String> map, RetrofitCallBack<BaseData<ManagerCarItemBean>> back);
    }

    interface View extends BaseView {
        void onManagerCar(BaseData<ManagerCarItemBean> value, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getManagerCar(Map<String, String> map);
    }
}
