/*
 * Fetches order detail by passing the request map to the service's getOrderDetailTemp call and
 * letting the shared manager deliver the outcome to the callback.
 */
package cn.com.belvotra.library.global.temp.trade.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class OrderDetailModelTemp implements OrderDetailContractTemp.Model{


    @Override
    public void getOrderDetail(Map<String, String> orderDetail, final RetrofitCallBack<BaseData<OrderDetailBeanTemp>> callBack) {

        Observable<BaseData<OrderDetailBeanTemp>> orderDetailBeanObservable = RetrofitManager.getInstance().getApiService(ApiService.class).getOrderDetailTemp(orderDetail);
        // Returns nothing; success or failure reaches the caller only through callBack.
        RetrofitManager.getInstance().load(orderDetailBeanObservable, callBack);
    }
}
