/*
 * Submits the check-order body map through the shared Retrofit service and hands the observable to
 * the manager, which reports the raw BaseData to the callback.
 */
package cn.com.belvotra.library.global.temp.trade.CheckOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckOrderModel implements CheckOrderContract.Model{

    @Override
    public void checkOrder(Map<String, RequestBody> checkOrder, final RetrofitCallBack<BaseData> callBack) {

        // Despite its name, this variable holds the check-order call, not an order-detail call.
        Observable<BaseData> orderDetailBeanObservable = RetrofitManager.getInstance().getApiService(ApiService.class).checkOrder(checkOrder);
        RetrofitManager.getInstance().load(orderDetailBeanObservable, callBack);
    }
}
