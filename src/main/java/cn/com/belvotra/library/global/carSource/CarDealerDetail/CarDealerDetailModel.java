/*
 * Requests the car dealer detail from ApiService with the given map and passes the observable and
 * callback to RetrofitManager to run.
 */
package cn.com.belvotra.library.global.carSource.CarDealerDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CarDealerDetailModel implements CarDealerDetailContract.Model {

    @Override
    public void getCarDealerDetail(Map<String, String> map, RetrofitCallBack<BaseData<CarDealerDetailBean>> mRetrofitCallBack) {
        Observable<BaseData<CarDealerDetailBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getCarDealerDetail(map);
        // The callback, not a return value, carries the result back, since this method is void.
        RetrofitManager.getInstance().load(observable,mRetrofitCallBack);
    }
}
