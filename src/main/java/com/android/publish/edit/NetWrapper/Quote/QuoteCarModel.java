/*
 * Sends the quote request through the publishCarSourceQuote endpoint of PublishApiService, then
 * lets RetrofitManager.load run it and deliver the outcome to the callback.
 */
package com.android.publish.edit.NetWrapper.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

import java.util.Map;

public class QuoteCarModel implements QuoteCarContract.Model {
    @Override
    public void quoteCar(Map<String, String> param, RetrofitCallBack<BaseData> callBack) {
        Observable observable = RetrofitManager.getInstance().getApiService(PublishApiService.class)
                .publishCarSourceQuote(param);
        // The caller learns the outcome only through callBack; nothing is returned.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
