/*
 * Issues the enterprise account application by building the request from the ApiService held by
 * RetrofitManager. It then passes that Observable, with the caller's callback, to the manager's
 * load.
 */
package cn.com.belvotra.library.global.Wallet.Account.SubmitAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SubmitAccountModel implements SubmitAccountContract.Model {
    @Override
    public void submitAccountEnterprise(Map<String, String> params, RetrofitCallBack<BaseData<EnterpriseAccountBean>> callBack) {
        // The parameter map goes to the service as given; this model adds and checks nothing.
        Observable<BaseData<EnterpriseAccountBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).submitAccountEnterprise(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void submitIndividualAccount(Map<String, String> params, RetrofitCallBack<BaseData<IndividualAccountBean>> callBack) {

    }
}
