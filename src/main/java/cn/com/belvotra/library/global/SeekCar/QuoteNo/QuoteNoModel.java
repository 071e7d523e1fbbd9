/*
 * Passes the String map to the API service's seekCarQuoteNo call and hands the observable to the
 * shared manager's load step, which reports back through the given callback.
 */
package cn.com.belvotra.library.global.SeekCar.QuoteNo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class QuoteNoModel implements QuoteNoContract.Model {

    @Override
    public void quoteNo(Map<String, String> map, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> observable = RetrofitManager.getInstance()
                .getApiService(ApiService.class)
                .seekCarQuoteNo(map);
        // Results and errors reach the caller only through this callback, since the method returns
        // nothing.
        RetrofitManager.getInstance().load(observable, callBack);

    }
}
