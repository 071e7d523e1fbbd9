package cn.com.belvotra.carshop.main;

import cn.com.belvotra.carshop.bean.CarShopBean;
import cn.com.belvotra.carshop.http.CarShopApiService;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;

public class CarShopModel implements CarShopContract.Model {
    @Override
    public void getResultCar(HashMap<String, String> map, RetrofitCallBack<BaseData<CarShopBean>> callBack) {
        // The map is handed straight to getCarSourceList as the request parameters.
        Observable<BaseData<CarShopBean>> observable = RetrofitManager.getInstance().getApiService(CarShopApiService.class).getCarSourceList(map);
        // load delivers the result through callBack rather than returning it.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
