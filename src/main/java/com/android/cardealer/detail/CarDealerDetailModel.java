/*
 * Runs the dealer detail request for the presenter. It gets CarDealerApiService from
 * RetrofitManager and builds the Observable from the params map. RetrofitManager.load then
 * subscribes to it and routes the outcome to the supplied callback.
 */
package com.android.cardealer.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.cardealer.http.CarDealerApiService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CarDealerDetailModel implements CarDealerDetailContract.Model {
    @Override
    public void getCarDealerDetail(Map<String, RequestBody> params, RetrofitCallBack<BaseData<CarDealerDetailBean>> callback) {
        CarDealerApiService carDealerApiService = RetrofitManager.getInstance().getApiService(CarDealerApiService.class);
        Observable<BaseData<CarDealerDetailBean>> observable = carDealerApiService.getCarDealerDetail(params);
        // Results and errors reach the caller only through the callback; this method returns at
        // once.
        RetrofitManager.getInstance().load(observable, callback);
    }
}
