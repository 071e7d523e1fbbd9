/*
 * Sends the query map to the car-list endpoint of CarDealerApiService and lets RetrofitManager run
 * the resulting Observable, delivering the outcome through the caller's callback. It holds no
 * state; each call creates a new Observable.
 */
package com.android.cardealer.carlist;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.cardealer.bean.CarListBean;
import com.android.cardealer.http.CarDealerApiService;

import io.reactivex.Observable;

import java.util.Map;

public class CarListModel implements CarListContract.Model {
    @Override
    public void getCarList(Map<String, String> request, RetrofitCallBack<BaseData<CarListBean>> callBack) {
        Observable<BaseData<CarListBean>> o = RetrofitManager.getInstance().getApiService(CarDealerApiService.class).getCarList(request);
        RetrofitManager.getInstance().load(o, callBack);
    }
}
