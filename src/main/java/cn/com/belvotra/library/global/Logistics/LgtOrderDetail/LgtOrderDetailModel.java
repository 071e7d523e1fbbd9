/*
 * Fetches an order's details: the parameter map goes to the API service's orderDetail call, and
 * the resulting observable is handed to the shared Retrofit manager, which reports the typed
 * result to the given callback.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class LgtOrderDetailModel implements LgtOrderDetailContract.Model {

    @Override
    public void orderDetail(Map<String, String> map, final RetrofitCallBack<BaseData<LgtOrderDetailBean>> back) {
        ApiService apiService=RetrofitManager.getInstance().getApiService(ApiService.class);
        Observable observable=apiService.orderDetail(map);
        RetrofitManager.getInstance().load(observable,back);
    }
}
