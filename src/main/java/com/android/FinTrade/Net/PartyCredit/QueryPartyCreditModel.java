/*
 * Sends the party-credit query by getting the FinTradeApi service from the RetrofitManager
 * singleton, building an RxJava Observable from the parameter map, and handing it to
 * RetrofitManager.load with the caller's callback.
 */
package com.android.FinTrade.Net.PartyCredit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.FinTrade.Net.FinTradeApi;

import io.reactivex.Observable;

import java.util.Map;

public class QueryPartyCreditModel implements QueryPartyCreditContract.Model{
    @Override
    public void queryPartyCredit(Map<String,String>  param, RetrofitCallBack<BaseData<QueryPartyCreditBean>> listener) {
        final Observable<BaseData<QueryPartyCreditBean>> observable = RetrofitManager.getInstance().getApiService(FinTradeApi.class).queryPartyCredit(param);
        // The callback passed in is the only route by which the outcome reaches the caller.
        RetrofitManager.getInstance().load(observable,listener);
    }
}
