/*
 * Sends the balance-pay request by building an Observable from the ApiService finBalancePay
 * endpoint with the given string map. It then hands that Observable with the callback to
 * RetrofitManager.load. Nothing is returned, so the payment result arrives only through the
 * callback.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class FinBalancePayModel implements FinBalancePayContract.Model {

    @Override
    public void finBalancePay(Map<String, String> map, RetrofitCallBack<BaseData<FinBalancePayBean>> retrofitCallBack) {
        Observable<BaseData<FinBalancePayBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).finBalancePay(map);
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }

}
