package cn.com.belvotra.library.global.carSource.carShop;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Builds the car-source list call and hands it to RetrofitManager, which reports to callBack.
 */
public class CarShopModel implements CarShopContract.Model {

    @Override
    public void getResultCar(HashMap<String, String> map, RetrofitCallBack<BaseData<CarShopBean>> callBack) {
        // The map is the JSON body as it is (filters, current page, page size).
        Observable<BaseData<CarShopBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getCarSourceList(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
