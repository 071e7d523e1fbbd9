/*
 * Queries collection accounts by passing the string params to ApiService.getCollectionAccount and
 * letting the shared RetrofitManager load the Observable and report to the callback.
 */
package cn.com.belvotra.library.global.PublishCar.CollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CollectionAccountModel implements CollectionAccountContract.Model {

    @Override
    public void getCollectionAccount(Map<String, String> params, RetrofitCallBack<BaseData<CollectionAccountBean>> callBack) {
        // Both the tagged and untagged presenter calls go through this single method.
        ApiService apiService = RetrofitManager.getInstance().getApiService(ApiService.class);
        Observable<BaseData<CollectionAccountBean>> observable = apiService.getCollectionAccount(params);

        RetrofitManager.getInstance().load(observable, callBack);
    }
}
