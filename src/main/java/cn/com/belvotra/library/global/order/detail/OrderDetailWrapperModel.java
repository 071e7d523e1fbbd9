/*
 * Builds the order-detail Observable from ApiService with the caller's string parameter map and
 * passes it with the callback to RetrofitManager.load; nothing is returned, so results reach the
 * presenter only through that callback.
 */
package cn.com.belvotra.library.global.order.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class OrderDetailWrapperModel implements OrderDetailWrapperContract.Model {

    @Override
    public void getOrderDetail(Map<String, String> param, RetrofitCallBack<BaseData<TradeOrderDetailBean>> callBack) {
        Observable<BaseData<TradeOrderDetailBean>> orderDetail = RetrofitManager.getInstance().getApiService(ApiService.class).getOrderDetail(param);
        RetrofitManager.getInstance().load(orderDetail, callBack);
    }
}
