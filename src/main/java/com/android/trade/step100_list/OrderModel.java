/*
 * Builds the order-list call from the Retrofit API interface with the caller's map sent as given,
 * then hands the Observable and the callback to the shared manager, which runs the request and
 * reports the result.
 */
package com.android.trade.step100_list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.trade.http.TradeApiService;

import io.reactivex.Observable;

import java.util.Map;

public class OrderModel implements OrderContract.Model {
    @Override
    public void getOrders(Map<String, String> map, RetrofitCallBack<BaseData<OrderDataBean>> httpCallBack) {
        Observable<BaseData<OrderDataBean>> observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).getOrders(map);
        RetrofitManager.getInstance().load(observable, httpCallBack);
    }
}
