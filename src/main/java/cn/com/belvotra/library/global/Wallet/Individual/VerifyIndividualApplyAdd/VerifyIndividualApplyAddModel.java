/*
 * Issues the verify-apply-add request: builds the Observable from the ApiService proxy with the
 * parameter map and gives it, with the callback, to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyIndividualApplyAddModel implements VerifyIndividualApplyAddContract.Model {
    @Override
    public void verifyIndividualApplyAdd(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        // The parameter map is passed to the ApiService method as received; nothing is added or
        // checked here.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).verifyIndividualApplyAdd( params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
