/*
 * Implements the advance Model by mapping each operation onto a TradeApiService endpoint. Every
 * method takes the same two steps: it gets the service from the RetrofitManager singleton to build
 * an Observable, then hands that Observable and the caller's callback to RetrofitManager.load. The
 * raw Observable type means no compile-time check that the endpoint's result type matches the
 * callback's type.
 */
package com.android.warecloud.advance.model;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.warecloud.advance.bean.AdvanceBean;
import com.android.warecloud.advance.bean.AdvanceOrderBean;
import com.android.warecloud.http.TradeApiService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class AdvanceModel implements AdvanceContract.Model {

	@Override
	public void getAdvance(Map<String, RequestBody> map,RetrofitCallBack<BaseData<AdvanceBean>> callback) {
		// getAdvance is served by the payConfirm endpoint; the two names differ.
		Observable observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).payConfirm(map);
		RetrofitManager.getInstance().load(observable,callback);
	}

	@Override
	public void createAdvanceOrder(Map<String, RequestBody> map, RetrofitCallBack<BaseData<AdvanceOrderBean>> callback) {
		Observable observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).createAdvanceOrder(map);
		RetrofitManager.getInstance().load(observable,callback);

	}

	@Override
	public void advanceToPayNoPay(Map<String, RequestBody> map, RetrofitCallBack<BaseData<AdvanceOrderBean>> callback) {
		Observable observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).advanceToPayNoPay(map);
		RetrofitManager.getInstance().load(observable,callback);
	}

	@Override
	public void lianlianTradecreateDownPayment(Map<String, String> map, RetrofitCallBack<BaseData<AdvanceOrderBean>> callback) {
		// The string map is sent as URL query parameters rather than as multipart parts.
		Observable observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).lianLianCreateDownPay(map);
		RetrofitManager.getInstance().load(observable,callback);

	}


}
