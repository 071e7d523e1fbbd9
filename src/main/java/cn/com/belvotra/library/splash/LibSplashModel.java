/*
 * Performs the splash token check: it builds a request through the ApiService that RetrofitManager
 * provides and lets RetrofitManager.load run it and report to the caller's callback.
 */
package cn.com.belvotra.library.splash;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.AppInfo;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 闪屏
 *
 */
public class LibSplashModel implements LibSplashContract.Model {
    @Override
    public void verifyToken(String token, RetrofitCallBack<BaseData<AppInfo>> callBack) {
        // The request is sent with an empty parameter map; nothing from the token argument is
        // added to it here.
        HashMap<String, String> params = new HashMap<>();
        Observable<BaseData<AppInfo>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).verifyToken(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
