/*
 * Loads one seek-car detail by building the ApiService call from the parameter map and passing the
 * typed Observable to RetrofitManager, which delivers the result through the callback.
 */
package cn.com.belvotra.library.global.SeekCar.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SeekCarDetailModel implements SeekCarDetailContract.Model {

    @Override
    public void getSeekCarDetail(Map<String, String> params, RetrofitCallBack<BaseData<SeekCarDetailBean>> callBack) {
        // The params map goes to the ApiService method as given; no keys are added or checked
        // here.
        Observable<BaseData<SeekCarDetailBean>> searchDetail = RetrofitManager.getInstance().getApiService(ApiService.class).getSeekCarDetail(params);
        RetrofitManager.getInstance().load(searchDetail, callBack);
    }
}
