/*
 * Builds the add-to-cloud request from the API service with the caller's map, then passes it and
 * the callback to the shared Retrofit manager.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CarAddCloudModel implements CarAddCloudContract.Model {
    @Override
    public void carAddCloud(Map<String, String> map, RetrofitCallBack<BaseData<CarAddCloudBean>> callBack) {
        Observable<BaseData<CarAddCloudBean>> carAddCloud = RetrofitManager.getInstance().getApiService(ApiService.class).carAddCloud(map);
        // The result comes back only through callBack, never as a return value.
        RetrofitManager.getInstance().load(carAddCloud, callBack);
    }
}
