/*
 * Builds the serial list request through ApiService and passes it to RetrofitManager. The result
 * comes back only through the callback.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class AcctserialListModel implements AcctserialListContract.Model {
	@Override
	public void acctserialList(Map<String, String> params, RetrofitCallBack<BaseData<AcctserialListBean>> callBack) {
		// The ApiService method is spelled acctseriaList, without the final l; params goes to it
		// unchanged.
		Observable<BaseData<AcctserialListBean>> observable =
				RetrofitManager.getInstance().getApiService(ApiService.class).acctseriaList(params);
		RetrofitManager.getInstance().load(observable, callBack);
	}
}
