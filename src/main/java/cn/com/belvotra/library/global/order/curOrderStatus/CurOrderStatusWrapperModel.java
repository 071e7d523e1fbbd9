/*
 * Builds the current-order-status Observable from ApiService using the caller's RequestBody map
 * and passes it with the callback to RetrofitManager.load; the method returns nothing, so results
 * reach the presenter only through that callback.
 */
package cn.com.belvotra.library.global.order.curOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CurOrderStatusWrapperModel implements CurOrderStatusWrapperContract.Model {
    @Override
    public void getCurOrderStatus(Map<String, RequestBody> param, RetrofitCallBack<BaseData<CurOrderStatusBean>> callBack) {
        Observable<BaseData<CurOrderStatusBean>> apiObservable = RetrofitManager.getInstance().getApiService(ApiService.class).getCurOrderStatus(param);
        RetrofitManager.getInstance().load(apiObservable, callBack);
    }
}
