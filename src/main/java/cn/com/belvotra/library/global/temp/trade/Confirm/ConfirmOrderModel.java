/*
 * Sends the confirm-order request through the shared retrofit manager and hands the resulting
 * observable to the manager's load method together with the given callback.
 */
package cn.com.belvotra.library.global.temp.trade.Confirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class ConfirmOrderModel implements ConfirmOrderContract.Model {
    @Override
    public void confirmOrder(Map<String, String> map, RetrofitCallBack<BaseData> callBack) {
        // The map is passed unchanged as the request parameters of confirmOrder on the API
        // service.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).confirmOrder(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
