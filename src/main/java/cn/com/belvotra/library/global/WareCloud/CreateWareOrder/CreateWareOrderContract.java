/*
 * Declares the roles for the create-ware-order request. The Model issues the call with a parameter
 * map and a callback, the Presenter drives the Model, and the View receives the outcome. The View
 * callback takes both data and a throwable, so a single method reports both success and failure.
 */
package cn.com.belvotra.library.global.WareCloud.CreateWareOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CreateWareOrderContract {
    interface View extends BaseView {
        //createWareOrder 结果回调接口
        void onCreateWareOrder(BaseData<CreateWareOrderBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        //createWareOrder 请求接口
        void createWareOrder(Map<String, String> map, RetrofitCallBack<BaseData<CreateWareOrderBean>> retrofitCallBack);
    }

    /**
     * The abstract method has package access, so only classes in this package can implement or
     * call it.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //createWareOrder 逻辑业务
        abstract void createWareOrder(Map<String, String> map);
    }
}
