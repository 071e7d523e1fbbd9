/*
 * Sends the individual card-binding request through the ApiService taken from the RetrofitManager
 * singleton, and passes the outcome to the caller's callback.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class IndividualApplyAddModel implements IndividualApplyAddContract.Model {

    @Override
    public void individualApplyAdd(Map<String, String> baseParams, RetrofitCallBack<BaseData<IndividualApplyAddBean>> callBack) {
        Observable<BaseData<IndividualApplyAddBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).individualApplyAdd(baseParams);
        // load is given both the observable and the callback, so the callback learns of this
        // request only through it.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
