/*
 * Runs the downstream history request and turns its list reply into a single bean. The API returns
 * BaseData wrapping a list of items. In the lambda, the response's data is set to a new
 * FinTradeDownHistoryBean whose list field holds those items, so callers receive
 * BaseData<FinTradeDownHistoryBean>.
 */
package com.android.FinTrade.Net.DownHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import com.android.FinTrade.Net.FinTradeApi;
import com.android.FinTrade.bean.FinTradeDownHistoryBean;

import io.reactivex.Observable;

import java.util.Map;

public class FinTradeDownHistoryModel implements FinTradeDownHistoryContract.Model {

    @Override
    public void finTradeDownHistory(Map<String, String> map, RetrofitCallBack<BaseData<FinTradeDownHistoryBean>> callBack) {
        // 把列表结果包装成 FinTradeDownHistoryBean
        Observable observable = RxUtils.flatMap(RetrofitManager.getInstance().getApiService(FinTradeApi.class)
                .getFinTradeDownHistory(map), (finTradeDownHistoryBeanBaseData, finTradeDownHistoryItems) -> {
                    // This assignment replaces the list payload with the bean. Because the
                    // Observable is a raw type, the cast on the next line is needed to set list.
                    finTradeDownHistoryBeanBaseData.data = new FinTradeDownHistoryBean();
                    ((FinTradeDownHistoryBean) finTradeDownHistoryBeanBaseData.data).list = finTradeDownHistoryItems;
                });
        // The callback receives the reshaped result through RetrofitManager.load.
        RetrofitManager.getInstance().load(observable,callBack);
    }
}
