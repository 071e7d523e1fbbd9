/*
 * Sends the SMSCode request by building it from the ApiService held by the RetrofitManager
 * singleton. It then hands the resulting Observable, with the caller's callback, to that manager's
 * load.
 */
package cn.com.belvotra.library.global.Wallet.Account.SMSCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SMSCodeModel implements SMSCodeContract.Model {
    @Override
    public void SMSCode(Map<String, String> params, RetrofitCallBack<BaseData<SMSCodeBean>> callBack) {
        Observable<BaseData<SMSCodeBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).SMSCode(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
