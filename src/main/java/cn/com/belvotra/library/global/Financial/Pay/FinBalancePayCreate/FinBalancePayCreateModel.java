/*
 * Sends the create-payment request by building an Observable from the ApiService
 * finBalancePayCreate endpoint with the given string map. It then passes that Observable with the
 * callback to RetrofitManager.load. The method returns nothing, so the created order arrives only
 * through the callback.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class FinBalancePayCreateModel implements FinBalancePayCreateContract.Model {

    @Override
    public void finBalancePayCreate(Map<String, String> map, RetrofitCallBack<BaseData<FinBalancePayCreateBean>> retrofitCallBack) {
        Observable<BaseData<FinBalancePayCreateBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).finBalancePayCreate(map);
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }

}
