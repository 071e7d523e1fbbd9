/*
 * Sends the ACCP code check through the shared RetrofitManager.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyACCPCodeModel implements VerifyACCPCodeContract.Model {
    @Override
    public void verifyACCPCode(Map<String, String> map, RetrofitCallBack<BaseData<VerifyACCPCodeBean>> callBack) {
        // The map becomes the request parameters of ApiService.verifyACCPCode, and this line only
        // builds the Observable.
        Observable<BaseData<VerifyACCPCodeBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).verifyACCPCode(map);
        // The method returns void, so the outcome reaches the caller only through callBack.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
