/*
 * Issues the open-account request by building the Observable from the ApiService proxy with the
 * parameter map and passing it, with the callback, to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.Wallet.OpenAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class OpenAccountModel implements OpenAccountContract.Model {
    @Override
    public void openAccount(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        // The map goes to the ApiService method unchanged.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).openAccount( params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
