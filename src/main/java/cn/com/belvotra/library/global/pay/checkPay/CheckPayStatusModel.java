/*
 * Builds the pay-status call from the shared API service and hands it, with the caller's callback,
 * to the Retrofit manager to run. Results therefore reach the presenter only through that
 * callback.
 */
package cn.com.belvotra.library.global.pay.checkPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckPayStatusModel implements CheckPayStatusContract.Model {
    @Override
    public void getPayStatus(Map<String, RequestBody> map, RetrofitCallBack<BaseData<CheckPayStatusBean>> back) {
        Observable observable = RetrofitManager.getInstance().getApiService(ApiService.class).checkPayStatus(map);
        RetrofitManager.getInstance().load(observable, back);
    }
}
