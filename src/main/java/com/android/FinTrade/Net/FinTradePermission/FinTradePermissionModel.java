/*
 * Sends the trade-permission request by getting the FinTradeApi service from the RetrofitManager
 * singleton, building an RxJava Observable from the parameter map, and handing it to
 * RetrofitManager.load with the caller's callback.
 */
package com.android.FinTrade.Net.FinTradePermission;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.FinTrade.Net.FinTradeApi;

import io.reactivex.Observable;

import java.util.Map;

public class FinTradePermissionModel implements FinTradePermissionContract.Model{
    @Override
    public void finTradePermission(Map<String,String> param, RetrofitCallBack<BaseData> listener) {
        final Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(FinTradeApi.class).finTradePermission(param);
        // The callback passed in is the only route by which the outcome reaches the caller.
        RetrofitManager.getInstance().load(observable,listener);
    }
}
