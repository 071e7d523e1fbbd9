/*
 * Builds the buy request from the API service using the caller's parameter map and hands it, with
 * the callback, to the shared Retrofit manager to run.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CarDetailBuyModel implements CarDetailBuyContract.Model {

    @Override
    public void carDetailBuy(Map<String, String> map, RetrofitCallBack<BaseData<CarDetailBuyBean>> callBack) {
        Observable<BaseData<CarDetailBuyBean>> carDetailBuy = RetrofitManager.getInstance().getApiService(ApiService.class).carDetailBuy(map);
        // The outcome reaches the caller only through callBack, which is why this method returns
        // nothing.
        RetrofitManager.getInstance().load(carDetailBuy, callBack);
    }
}
