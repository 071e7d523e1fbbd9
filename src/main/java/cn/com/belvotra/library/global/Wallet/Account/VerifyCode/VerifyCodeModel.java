/*
 * Issues the verify-code request via the shared RetrofitManager.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyCodeModel implements VerifyCodeContract.Model {
    @Override
    public void verifyCode(Map<String, String> map, RetrofitCallBack<BaseData<VerifyCodeBean>> callBack) {
        // The map supplies the request parameters for ApiService.verifyCode; here the Observable
        // is only created.
        Observable<BaseData<VerifyCodeBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).verifyCode(map);
        // Nothing is returned, and callBack is the only path for the outcome.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
