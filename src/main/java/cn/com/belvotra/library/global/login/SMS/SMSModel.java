/*
 * Builds the SMS-code request from the API service and hands it, with the caller's callback, to
 * the shared RetrofitManager's load method.
 */
package cn.com.belvotra.library.global.login.SMS;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SMSModel implements SMSContract.Model {
    @Override
    public void getSMSCode(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        // The params map is passed as given to the API method.
        Observable observable = RetrofitManager.getInstance().getApiService(ApiService.class).getSMSCode(params);
        RetrofitManager.getInstance().load(observable, callBack);

    }




}
