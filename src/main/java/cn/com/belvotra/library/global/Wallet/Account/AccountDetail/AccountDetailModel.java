/*
 * Sends the request body unchanged to ApiService.accountDetail. It hands the resulting observable
 * and the caller's callback to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class AccountDetailModel implements AccountDetailContract.Model {
	@Override
	public void accountDetail(Map<String, String> body, RetrofitCallBack<BaseData<AccountDetailBean>> callBack) {
		Observable<BaseData<AccountDetailBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).accountDetail(body);
		// Nothing is returned; the outcome reaches the caller only through callBack.
		RetrofitManager.getInstance().load(observable,callBack);
	}
}
