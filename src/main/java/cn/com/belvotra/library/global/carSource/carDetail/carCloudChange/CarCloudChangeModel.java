package cn.com.belvotra.library.global.carSource.carDetail.carCloudChange;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Builds the cloud price change call and hands it to RetrofitManager, which reports to callBack.
 */
public class CarCloudChangeModel implements CarCloudChangeContract.Model {

    @Override
    public void carCloudChange(Map<String, String> map, RetrofitCallBack<BaseData> callBack) {
        // map is sent as the query parameters without change.
        Observable<BaseData> carChangeCloud = RetrofitManager.getInstance().getApiService(ApiService.class).carChangeCloud(map);
        RetrofitManager.getInstance().load(carChangeCloud, callBack);
    }
}
