/*
 * Sends the signed-order request by building an Observable from the ApiService finOrderSigned
 * endpoint with the given map of parts. It then passes that Observable and the callback to
 * RetrofitManager.load. The method returns nothing, so results arrive only through the callback.
 */
package cn.com.belvotra.library.global.Financial.FinOrderSigned;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class FinOrderSignedModel implements FinOrderSignedContract.Model {

    @Override
    public void finOrderSigned(Map<String, RequestBody> map, RetrofitCallBack<BaseData> retrofitCallBack) {
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).finOrderSigned(map);
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }

}
