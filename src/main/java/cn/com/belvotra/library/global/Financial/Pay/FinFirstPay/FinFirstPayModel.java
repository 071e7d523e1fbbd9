/*
 * Sends the first-payment request: it takes the API service from the shared Retrofit manager,
 * builds an observable from the map, and hands both the observable and the callback to the
 * manager.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinFirstPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 金融首期支付
 */

public class FinFirstPayModel implements FinFirstPayContract.Model {
    @Override
    public void finFirstPay(Map<String, String> map, RetrofitCallBack<BaseData<FinFirstPayBean>> callBack) {
        // The map goes unchanged to the API method. Nothing here checks it for null or empty.
        Observable<BaseData<FinFirstPayBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).finFirstPay(map);
        // The manager's load drives the subscription, and the result reaches the caller only
        // through the callback.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
