/*
 * Builds the account list request from ApiService and hands it to RetrofitManager to run. The
 * result reaches the presenter only through the callback.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class AccountListModel implements AccountListContract.Model {
    @Override
    public void accountList(Map<String, String> params, RetrofitCallBack<BaseData<AccountListBean>> callBack) {
        // params goes to the ApiService call unchanged; this method adds no keys and checks none.
        Observable<BaseData<AccountListBean>> observable =
                RetrofitManager.getInstance().getApiService(ApiService.class).accountList(params);
        // The method returns nothing, so callBack is the only path the response takes back.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
