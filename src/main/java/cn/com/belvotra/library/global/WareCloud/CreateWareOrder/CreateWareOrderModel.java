/*
 * Network model for creating a ware order. It builds the request Observable from ApiService with
 * the caller's map, then passes that Observable and the callback together to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.WareCloud.CreateWareOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CreateWareOrderModel implements CreateWareOrderContract.Model {
    @Override
    public void createWareOrder(Map<String, String> map, RetrofitCallBack<BaseData<CreateWareOrderBean>> retrofitCallBack) {
        // A Retrofit RxJava Observable is cold, so no request is sent here; the request goes out
        // only once something subscribes, which is left to load.
        Observable<BaseData<CreateWareOrderBean>> ob = RetrofitManager.getInstance().getApiService(ApiService.class).createWareOrder(map);
        RetrofitManager.getInstance().load(ob, retrofitCallBack);
    }
}
