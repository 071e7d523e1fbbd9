/*
 * Carries out the car detail screen's network calls through the Retrofit service from
 * RetrofitManager. Each method builds an Observable from CarShopApiService and passes it, with the
 * caller's callback, to RetrofitManager.load.
 */
package cn.com.belvotra.carshop.detail;

import cn.com.belvotra.carshop.http.CarShopApiService;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.Map;

public class CarDetailModel implements CarDetailContract.Model {

    /**
     * The endpoint returns BaseData holding a bare CarDetail.CarSource, while the contract
     * promises BaseData<CarDetail>. The flatMap lambda replaces the response's data with a new
     * CarDetail whose carSource is the received value, so the view sees the contracted type.
     */
    @Override
    public void getCarDetail(Map<String, String> map, RetrofitCallBack<BaseData<CarDetail>> callBack) {
          // wrap the returned car source into a CarDetail
          Observable observable = RxUtils.flatMap(RetrofitManager.getInstance().getApiService(CarShopApiService.class).getCarDetail(map), (baseData, carSource) -> {
            baseData.data = new CarDetail();
            ((CarDetail) baseData.data).carSource = carSource;
        });
        RetrofitManager.getInstance().load(observable,callBack);
    }

    @Override
    public void addBuyCar(String token, String mobile, String carSourceId, RetrofitCallBack<BaseData> callBack) {
        // Token, mobile and car source id are sent unchanged as query parameters; no check is made
        // here for null or empty values.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(CarShopApiService.class).addBuyCars(token,mobile,carSourceId);
        RetrofitManager.getInstance().load(observable,callBack);
    }
}
