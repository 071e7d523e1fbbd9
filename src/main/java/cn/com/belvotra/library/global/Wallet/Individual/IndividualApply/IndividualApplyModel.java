/*
 * Sends the individual account-opening request through the ApiService taken from the
 * RetrofitManager singleton, and hands the outcome to the caller's callback.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class IndividualApplyModel implements IndividualApplyContract.Model {

    @Override
    public void individualApply(Map<String, String> baseParams, RetrofitCallBack<BaseData<IndividualApplyBean>> callBack) {
        Observable<BaseData<IndividualApplyBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).individualApply(baseParams);
        // load is given both the observable and the callback, so the callback hears of this
        // request only through it.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
