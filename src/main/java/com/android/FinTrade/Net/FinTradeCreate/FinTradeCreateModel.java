/*
 * Sends the order-creation request by getting the FinTradeApi service from the RetrofitManager
 * singleton, building an RxJava Observable for the given data, and handing it to
 * RetrofitManager.load together with the caller's callback.
 */
package com.android.FinTrade.Net.FinTradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.FinTrade.Net.FinTradeApi;

import io.reactivex.Observable;

public class FinTradeCreateModel implements FinTradeCreateContract.Model{
    @Override
    public void finTradeCreate(FinTradeCreateData param, RetrofitCallBack<BaseData<FinTradeCreateBean>> listener) {
        final Observable<BaseData<FinTradeCreateBean>> observable = RetrofitManager.getInstance().getApiService(FinTradeApi.class).finTradeCreate(param);
        // The callback passed in is the only route by which the outcome reaches the caller.
        RetrofitManager.getInstance().load(observable,listener);
    }
}
