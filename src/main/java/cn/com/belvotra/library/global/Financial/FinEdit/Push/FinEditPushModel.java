/*
 * Sends the finEditPush request by taking the ApiService from the RetrofitManager singleton,
 * building the Observable for the given parameters and passing it with the caller's callback to
 * load.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Push;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class FinEditPushModel implements FinEditPushContract.Model {


    @Override
    public void finEditPush(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {

        ApiService service = RetrofitManager.getInstance().getApiService(ApiService.class);

        // Creating a Retrofit Observable sends nothing yet; the call goes out only once it is
        // subscribed, which here happens through load.
        Observable<BaseData> observable = service.finEditPush(params);
        RetrofitManager.getInstance().load(observable, callBack);

    }

}
