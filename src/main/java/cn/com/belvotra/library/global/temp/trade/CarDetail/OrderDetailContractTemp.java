/*
 * Declares the model, view and presenter roles for fetching one order's detail: the model sends
 * the request map and reports through a typed callback, and the view receives the
 * OrderDetailBeanTemp result or the failure.
 */
package cn.com.belvotra.library.global.temp.trade.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface OrderDetailContractTemp {

    interface Model extends BaseModel {

        void getOrderDetail(Map<String, String> checkOrder, RetrofitCallBack<BaseData<OrderDetailBeanTemp>> callBack);


    }

    interface View extends BaseView {

        void onOrderDetail(BaseData<OrderDetailBeanTemp> baseData, RetrofitThrowable throwable);


    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private; callers outside this package go through the wrapper.
         */
        abstract  void getOrderDetail(Map<String, String> orderDetail);

    }
}
