/*
 * Model that sends the prebuilt RequestBody map unchanged to the status endpoint through
 * ApiService. RetrofitManager then delivers the outcome to the callback.
 */
package cn.com.belvotra.library.global.authentic.RealName;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthenticWrapperModel implements AuthenticWrapperContract.Model {

    @Override
    public void getAuthenticityStatus(Map<String, RequestBody> body, RetrofitCallBack<BaseData<AuthenticityWrapperStatusBean>> callBack) {
        // Unlike the string-map models, no user id is added here, so the request carries only what
        // the caller put in the body.
        Observable<BaseData<AuthenticityWrapperStatusBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getAuthenticityStatus(body);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
