/*
 * Declares the three roles of the order list. The model fetches one page of orders from a
 * parameter map and reports through a Retrofit callback. The presenter starts that fetch with a
 * refresh type and a data type. The view gets the data or the error, with those two values handed
 * back so it can tell which request the reply answers.
 */
package com.android.trade.step100_list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * 订单 列表
 */
public interface OrderContract {

    interface Model extends BaseModel {
        void getOrders(Map<String, String> map, RetrofitCallBack<BaseData<OrderDataBean>> httpCallBack);
    }

    interface View extends BaseView {
        void onOrders(BaseData<OrderDataBean> data, RetrofitThrowable e, int curRefreshType, int curDataType);
    }

    abstract class Presenter extends BasePresenter<OrderContract.View, OrderContract.Model> {
        abstract void getOrders(Map<String, String> map, int curRefreshType, int curDataType);
    }

}
