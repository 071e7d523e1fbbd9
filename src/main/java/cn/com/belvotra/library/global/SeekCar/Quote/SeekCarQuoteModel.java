/*
 * Sends the seek-car quote request by passing the multipart map to the shared Retrofit API
 * service. The resulting observable is handed to the manager's load step, which delivers results
 * to the given callback.
 */
package cn.com.belvotra.library.global.SeekCar.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class SeekCarQuoteModel implements SeekCarQuoteContract.Model {
    @Override
    public void seekCarQuote(Map<String, RequestBody> map, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> observable = RetrofitManager.getInstance()
                .getApiService(ApiService.class)
                .seekCarQuote(map);
        // Results and errors reach the caller only through this callback, since the method returns
        // nothing.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
