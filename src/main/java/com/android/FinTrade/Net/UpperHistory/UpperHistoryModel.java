/*
 * Fetches upper history through FinTradeApi and reshapes the response before loading it with the
 * caller's callback.
 */
package com.android.FinTrade.Net.UpperHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import com.android.FinTrade.Net.FinTradeApi;
import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

import io.reactivex.Observable;

import java.util.Map;

public class UpperHistoryModel implements UpperHistoryContract.Model {

    @Override
    public void getUpperHistory(Map<String, String> para, RetrofitCallBack<BaseData<FinTradeUpperHistoryBean>> callBack) {
        // In the lambda passed to RxUtils.flatMap, t gets a new FinTradeUpperHistoryBean as its
        // data, with s placed in its list field. Any data t held before is replaced, and the view
        // sees the list inside a bean.
        Observable<BaseData<FinTradeUpperHistoryBean>> observable = RxUtils.flatMap(
                RetrofitManager.getInstance().getApiService(FinTradeApi.class).getFinTradeUpperHistory(para),
                (t, s) -> {
                    t.data = new FinTradeUpperHistoryBean();
                    t.data.list = s;
                });
        RetrofitManager.getInstance().load(observable, callBack);

    }
}
