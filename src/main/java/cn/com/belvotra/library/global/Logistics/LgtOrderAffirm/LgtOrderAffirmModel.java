/*
 * Sends an order-confirmation request: the parameter map goes to the API service's lgtOrderAffirm
 * call, and the resulting observable is handed to the shared Retrofit manager, which reports the
 * outcome to the given callback.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderAffirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class LgtOrderAffirmModel implements LgtOrderAffirmContract.Model {

    @Override
    public void lgtOrderAffirm(Map<String, String> map, final RetrofitCallBack<BaseData> back) {
        ApiService apiService=RetrofitManager.getInstance().getApiService(ApiService.class);
        Observable observable=apiService.lgtOrderAffirm(map);
        RetrofitManager.getInstance().load(observable,back);
    }
}
