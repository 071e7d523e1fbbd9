/*
 * Sends the order detail request by taking the ApiService from the RetrofitManager singleton,
 * building the Observable for the params and passing it with the callback to load.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class FinOrderDetailModel implements FinOrderDetailContract.Model {


    @Override
    public void finOrderDetail(Map<String, String> params, RetrofitCallBack<BaseData<FinOrderDetailBean>> callBack) {

        ApiService service = RetrofitManager.getInstance().getApiService(ApiService.class);

        // Building the Observable sends nothing; the call starts when it is subscribed through
        // load.
        Observable<BaseData<FinOrderDetailBean>> observable = service.finOrderDetail(params);
        RetrofitManager.getInstance().load(observable, callBack);

    }

}
