/*
 * Fetches provinces by building the request from the PublishApiService interface that
 * RetrofitManager provides. It then passes the request and the caller's callback back to
 * RetrofitManager.
 */
package com.android.publish.edit.carLocation;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.ProvincesBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

public class CarLocationModel implements CarLocationContract.Model {
    @Override
    public void getProvinces(RetrofitCallBack<BaseData<ProvincesBean>> subscriber) {
        // getProvinces() only builds the Observable here; nothing is sent until it is handed to
        // load below.
        Observable<BaseData<ProvincesBean>> observable = RetrofitManager.getInstance()
                .getApiService(PublishApiService.class)
                .getProvinces();

        // Running the request and delivering results to the subscriber is left entirely to
        // RetrofitManager.load.
        RetrofitManager.getInstance().load(observable, subscriber);
    }
}
