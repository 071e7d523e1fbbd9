/*
 * Runs the order fetch through OrderModel and relays each outcome to the view. The refresh type
 * and data type are not sent to the server. They are captured by the callback and handed back with
 * the reply, so the view can match the answer to the tab that asked for it.
 */
package com.android.trade.step100_list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class OrderPresenter extends OrderContract.Presenter {

    public OrderPresenter() {
        mModel = new OrderModel();
    }

    @Override
    public void getOrders(Map<String, String> map, int curRefreshType, int curDataType) {
        mModel.getOrders(map, new RetrofitCallBack<BaseData<OrderDataBean>>(this) {
            @Override
            public void next(BaseData<OrderDataBean> data, RetrofitThrowable e) {
                // A reply that arrives is forwarded with its data, together with any error object
                // the callback supplies.
                mView.get().onOrders(data, e, curRefreshType, curDataType);
            }

            @Override
            public void error(RetrofitThrowable e) {
                // A failed request reaches the view as null data, which onOrders shows as the
                // error state.
                mView.get().onOrders(null, e, curRefreshType, curDataType);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
