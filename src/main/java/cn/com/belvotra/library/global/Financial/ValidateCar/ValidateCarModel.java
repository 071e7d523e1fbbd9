/*
 * Sends the car validation request: it gets the API service from the shared Retrofit manager,
 * builds an observable from the map, and lets the manager deliver the outcome to the callback.
 */
package cn.com.belvotra.library.global.Financial.ValidateCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 验车模块
 */

public class ValidateCarModel implements ValidateCarContract.Model {
    @Override
    public void validateCar(Map<String, String> map, RetrofitCallBack<BaseData> callBack) {
        // The map goes unchanged to the API method, and nothing here validates it.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).validateCar(map);
        // The manager's load owns the subscription, and results arrive only through the callback.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
