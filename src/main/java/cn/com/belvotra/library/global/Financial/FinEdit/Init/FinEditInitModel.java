/*
 * Sends the finance edit init request built from the caller's string map, and leaves running it
 * and delivering the outcome to RetrofitManager.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Init;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class FinEditInitModel implements FinEditInitContract.Model {


    @Override
    public void finEditInit(Map<String, String> map, RetrofitCallBack<BaseData<FinEditInitBean>> data) {
        // Only builds the request; nothing is sent until load subscribes.
        Observable<BaseData<FinEditInitBean>> observable =
                RetrofitManager.getInstance().
                        getApiService(ApiService.class).
                        finEditInit(map);

        // The method returns before the response; data is called later.
        RetrofitManager.getInstance()
                .load(observable, data);
    }
}
