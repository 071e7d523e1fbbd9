/*
 * Builds the enterprise credit quota request from the shared ApiService and hands it to
 * RetrofitManager together with the caller's callback.
 */
package cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

public class EnterpriseCreditQuotaModel implements EnterpriseCreditQuotaContract.Model {


    @Override
    public void queryEnterpriseCreditQuota(RetrofitCallBack<BaseData<EnterpriseCreditQuotaBean>> data) {
        // Only builds the Observable; an RxJava Observable from Retrofit sends nothing until it is
        // subscribed.
        Observable<BaseData<EnterpriseCreditQuotaBean>> observable =
                RetrofitManager.getInstance().
                        getApiService(ApiService.class).
                        queryEnterpriseCreditQuota();

        // Running the request and passing its outcome to data is left to RetrofitManager.load, so
        // this method returns before any result arrives.
        RetrofitManager.getInstance()
                .load(observable, data);
    }
}
