/*
 * Builds the sign-in request from the ApiService proxy held by the RetrofitManager singleton, then
 * hands the request and the caller's callback to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.login.signIn;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.AppInfo;

import io.reactivex.Observable;

import java.util.Map;

public class SignInModel implements SignInContract.Model {
    @Override
    public void signIn(Map<String, String> params, RetrofitCallBack<BaseData<AppInfo>> callBack) {
        // The Observable is kept raw, so the result type is fixed only by the declared type of
        // callBack.
        Observable observable = RetrofitManager.getInstance().getApiService(ApiService.class).signIn(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
