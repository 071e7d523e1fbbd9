/*
 * Asks ApiService for the car detail with the given map and hands the observable and callback to
 * RetrofitManager to run.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CarDetailModel implements CarDetailContract.Model {

    @Override
    public void getCarDetail(Map<String, String> map, RetrofitCallBack<BaseData<CarDetail>> mRetrofitCallBack) {
        Observable<BaseData<CarDetail>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getCarDetail(map);
        // Results return only through the callback; the method itself returns nothing.
        RetrofitManager.getInstance().load(observable,mRetrofitCallBack);
    }
}
