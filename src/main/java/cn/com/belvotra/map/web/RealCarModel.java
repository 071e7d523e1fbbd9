/*
 * Sends the add-buy-car request for a token, phone and car id through the shared RetrofitManager
 * and reports back through the caller's callback.
 */
package cn.com.belvotra.map.web;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

public class RealCarModel implements RealCarContract.Model {


    @Override
    public void addBuyCar(String token, String phone, String carId, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> observable;
        observable = RetrofitManager.getInstance().getApiService(MapApiService.class).addBuyCars(token, phone, carId);
        // Hands the observable and callBack to RetrofitManager.load, the step through which
        // results reach callBack.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
