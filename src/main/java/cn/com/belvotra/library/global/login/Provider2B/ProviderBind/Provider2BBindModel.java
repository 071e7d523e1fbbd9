/*
 * Sends the bind request by building its observable from the shared Retrofit manager's API
 * service. It then hands the observable, with the caller's callback, to that manager's load
 * method.
 */
package cn.com.belvotra.library.global.login.Provider2B.ProviderBind;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class Provider2BBindModel implements Provider2BBindContract.Model {

    @Override
    public void provider2BBind(Map<String, RequestBody> param, RetrofitCallBack<BaseData> callBack) {
        // The response uses the raw BaseData type, so no payload type is checked at compile time.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).provider2BBind(param);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
