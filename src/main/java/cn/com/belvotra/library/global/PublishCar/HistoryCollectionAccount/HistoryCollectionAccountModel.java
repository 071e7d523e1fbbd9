/*
 * Fetches past collection accounts by building an Observable from
 * ApiService.getHistoryCollectionAccount with the given params and passing it, with the callback,
 * to the shared RetrofitManager's load.
 */
package cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class HistoryCollectionAccountModel implements HistoryCollectionAccountContract.Model {

    @Override
    public void getHistoryCollectionAccount(Map<String, String> params, RetrofitCallBack<BaseData<HistoryCollectionAccountBean>> callBack) {
        ApiService apiService = RetrofitManager.getInstance().getApiService(ApiService.class);
        // Same ApiService and load path as the current collection account model; only the endpoint
        // method differs.
        Observable<BaseData<HistoryCollectionAccountBean>> observable = apiService.getHistoryCollectionAccount(params);

        RetrofitManager.getInstance().load(observable, callBack);
    }

}
