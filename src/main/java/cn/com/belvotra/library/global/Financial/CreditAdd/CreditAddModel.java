/*
 * Sends the credit-add request through ApiService and lets RetrofitManager deliver the result.
 */
package cn.com.belvotra.library.global.Financial.CreditAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class CreditAddModel implements CreditAddContract.Model {
    @Override
    public void creditAdd(Map<String, String> map, RetrofitCallBack<BaseData> callBack) {
        // The observable is passed on unchanged, with no reshaping of the response.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).creditAdd(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
