/*
 * Issues the verify-apply request by asking RetrofitManager for the ApiService proxy, building the
 * Observable for the given parameter map, and handing it with the callback to
 * RetrofitManager.load.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyIndividualApplyModel implements VerifyIndividualApplyContract.Model {
    @Override
    public void verifyIndividualApply(Map<String, String> params, RetrofitCallBack<BaseData<VerifyIndividualApplyBean>> callBack) {
        // Building the Observable only describes the call; subscribing to it is left to load.
        Observable<BaseData<VerifyIndividualApplyBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).verifyIndividualApply(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
