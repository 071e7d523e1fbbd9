/*
 * Chooses an ApiService call by type, then hands the Observable and callback to
 * RetrofitManager.load; the result goes only to the callback.
 */
package cn.com.belvotra.library.global.order.upOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpOrderStatusWrapperModel implements UpOrderStatusWrapperContract.Model {

    @Override
    public void updateOrderStatus(Map<String, RequestBody> params, RetrofitCallBack<BaseData> callBack, int type) {
        // Only the exact value 9 takes the cancel call; for example 0, 3 or -1 all go to
        // upDateCarOrderStatus, and both calls get the same params map.
        Observable<BaseData> apiObservable;
        // type 9 cancels the order, any other type updates its status
        if (type != 9)
            apiObservable = RetrofitManager.getInstance().getApiService(ApiService.class).upDateCarOrderStatus(params);
        else
            apiObservable = RetrofitManager.getInstance().getApiService(ApiService.class).carOrderCancle(params);
        RetrofitManager.getInstance().load(apiObservable, callBack);
    }
}
