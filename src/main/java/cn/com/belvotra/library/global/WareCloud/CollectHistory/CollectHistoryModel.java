/*
 * Network model for collect history. It builds the request Observable from ApiService with the
 * caller's parameter map, then passes that Observable and the callback together to
 * RetrofitManager.load.
 */
package cn.com.belvotra.library.global.WareCloud.CollectHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CollectHistoryModel implements CollectHistoryContract.Model {
    @Override
    public void getCollectHistory(Map<String, String> map, RetrofitCallBack<BaseData<CollectHistoryBean>> retrofitCallBack) {
        // A Retrofit RxJava Observable is cold, so building it sends nothing; the request goes out
        // only once something subscribes, which is left to load.
        Observable<BaseData<CollectHistoryBean>> ob = RetrofitManager.getInstance().getApiService(ApiService.class).getCollectHistory(map);
        RetrofitManager.getInstance().load(ob, retrofitCallBack);
    }
}
