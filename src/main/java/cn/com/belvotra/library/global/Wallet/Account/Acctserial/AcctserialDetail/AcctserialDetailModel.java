/*
 * Builds the serial detail request through ApiService and passes it to RetrofitManager. It returns
 * nothing, so the outcome arrives only through the callback.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class AcctserialDetailModel implements AcctserialDetailContract.Model {
	@Override
	public void acctserialDetail(Map<String, String> params, RetrofitCallBack<BaseData<AcctserialDetailBean>> callBack) {
		// The ApiService method is spelled acctseriaDetail, without the final l, so a search for
		// the class name will not find it.
		Observable<BaseData<AcctserialDetailBean>> observable =
				RetrofitManager.getInstance().getApiService(ApiService.class).acctseriaDetail(params);
		RetrofitManager.getInstance().load(observable, callBack);
	}
}
