/*
 * Sends the cancel request by building the ApiService call from the given parameter map and
 * passing the resulting Observable to RetrofitManager along with the callback.
 */
package cn.com.belvotra.library.global.SeekCar.cancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SeekCarCancelModel implements SeekCarCancelContract.Model {

    @Override
    public void seekCarCancel(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        // The params map is passed on as given; no keys are added or checked here, and results
        // reach the caller only through callBack.
        Observable<BaseData> searchDetail = RetrofitManager.getInstance().getApiService(ApiService.class).seekCarCancel(params);
        RetrofitManager.getInstance().load(searchDetail, callBack);
    }
}
