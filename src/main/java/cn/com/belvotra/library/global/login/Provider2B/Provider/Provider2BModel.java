/*
 * Runs the party-list request by building the API call from the shared Retrofit manager. It then
 * hands the resulting observable, with the caller's callback, to that manager's load method.
 */
package cn.com.belvotra.library.global.login.Provider2B.Provider;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class Provider2BModel implements Provider2BContract.Model {

    @Override
    public void getProvider2B(Map<String, RequestBody> param, RetrofitCallBack<BaseData<Provider2BBean>> callBack) {
        // The parameter map goes to the API method unchanged, one request body per key.
        Observable<BaseData<Provider2BBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).get2BProvider(param);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
