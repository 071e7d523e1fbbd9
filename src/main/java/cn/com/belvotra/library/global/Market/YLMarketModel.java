/*
 * Builds the getYLMarket request from ApiService using the query map. It then passes the resulting
 * Observable to RetrofitManager.load, which delivers the result to the given callback.
 */
package cn.com.belvotra.library.global.Market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class YLMarketModel implements YLMarketContract.Model {
    @Override
    public void getYLMarket(Map<String, String> map, RetrofitCallBack<BaseData<YLMarketData>> callBack) {
        Observable<BaseData<YLMarketData>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getYLMarket(map);
        // Creating the Observable does not deliver anything by itself; the result reaches the
        // callback only through this load call.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
