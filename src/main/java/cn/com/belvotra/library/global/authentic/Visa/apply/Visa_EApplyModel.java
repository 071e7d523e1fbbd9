/*
 * Picks one of two ApiService endpoints by mode and hands the resulting observable and the
 * callback to RetrofitManager for loading.
 */
package cn.com.belvotra.library.global.authentic.Visa.apply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class Visa_EApplyModel implements Visa_EApplyContract.Model {

    @Override
    public void visa_EApply(Map<String, String> map,int mode, RetrofitCallBack<BaseData> mRetrofitCallBack) {
        Observable<BaseData> observable = null ;
        // Mode 1 selects the legal endpoint; any other value, for example 0 or 2, falls through to
        // the agent endpoint.
        switch (mode) {
            case 1 :
                observable = RetrofitManager.getInstance().getApiService(ApiService.class).applyVisa_E_Legal(map) ;
                break;
            default:
                observable = RetrofitManager.getInstance().getApiService(ApiService.class).applyVisa_E_Agent(map) ;
                break;
        }
        // Both branches assign the observable, so it is set on every path before it is loaded
        // here.
        RetrofitManager.getInstance().load(observable,mRetrofitCallBack);

    }
}
