/*
 * Ties the order-detail flow together: the View receives a TradeOrderDetailBean result or an
 * error, the Presenter starts the request, and the Model performs it with a callback, all keyed by
 * a String-to-String parameter map.
 */
package cn.com.belvotra.library.global.order.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * Description:订单详情
 */
public interface OrderDetailWrapperContract {


    interface View extends BaseView {

        void onOrderDetail(BaseData<TradeOrderDetailBean> result, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only same-package classes can call it.
         */
        abstract void getOrderDetail(Map<String, String> param);
    }

    interface Model extends BaseModel {

        void getOrderDetail(Map<String, String> param, RetrofitCallBack<BaseData<TradeOrderDetailBean>> callBack);
    }
}
