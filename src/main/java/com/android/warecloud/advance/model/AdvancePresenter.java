/*
 * Relays each advance request from the screen to AdvanceModel and sends the outcome back to the
 * View. Each call builds an anonymous RetrofitCallBack bound to this presenter. Its next method
 * forwards the data and throwable unchanged. Its error method forwards null data with the
 * throwable, so every View callback must cope with null data. onComplete does nothing in all four
 * operations. The view is fetched through mView.get() only when a result arrives.
 */
package com.android.warecloud.advance.model;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.warecloud.advance.bean.AdvanceBean;
import com.android.warecloud.advance.bean.AdvanceOrderBean;

import java.util.Map;

import okhttp3.RequestBody;

public class AdvancePresenter extends AdvanceContract.Presenter {

	public AdvancePresenter(){
		// The model is fixed at construction, so every request goes through this one AdvanceModel
		// instance.
		mModel = new AdvanceModel();
	}

	@Override
	public void getAdvance(Map<String, RequestBody> map) {
		mModel.getAdvance(map,new RetrofitCallBack<BaseData<AdvanceBean>>(this) {
			@Override
			public void next(BaseData<AdvanceBean> data,RetrofitThrowable throwable) {
				mView.get().onAdvance(data,throwable);
			}

			@Override
			public void error(RetrofitThrowable throwable) {
				// On failure the View receives null data and a throwable, which is how it can tell
				// an error from a response.
				mView.get().onAdvance(null,throwable);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	public void createAdvanceOrder(Map<String, RequestBody> map) {
		mModel.createAdvanceOrder(map, new RetrofitCallBack<BaseData<AdvanceOrderBean>>(this) {
			@Override
			public void next(BaseData<AdvanceOrderBean> baseData, RetrofitThrowable retrofitThrowable) {
				mView.get().onAdvanceOrder(baseData,retrofitThrowable);
			}

			@Override
			public void error(RetrofitThrowable retrofitThrowable) {
				mView.get().onAdvanceOrder(null,retrofitThrowable);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@Override
	public void advanceToPayNoPay(Map<String, RequestBody> map) {
		mModel.advanceToPayNoPay(map, new RetrofitCallBack<BaseData<AdvanceOrderBean>>(this) {
			@Override
			public void next(BaseData<AdvanceOrderBean> baseData, RetrofitThrowable retrofitThrowable) {
				mView.get().onAdvanceToPayNoPay(baseData,retrofitThrowable);
			}

			@Override
			public void error(RetrofitThrowable retrofitThrowable) {
				mView.get().onAdvanceToPayNoPay(null,retrofitThrowable);
			}

			@Override
			public void onComplete() {
			}
		});

	}

	/**
	 * The naming is inconsistent across the chain: this maps to the Model's
	 * lianlianTradecreateDownPayment and the View's onLianlianTradecreateDownPaymenty.
	 */
	@Override
	public void lianLianCreateDownPay(Map<String, String> map) {
		mModel.lianlianTradecreateDownPayment(map, new RetrofitCallBack<BaseData<AdvanceOrderBean>>(this) {
			@Override
			public void next(BaseData<AdvanceOrderBean> baseData, RetrofitThrowable retrofitThrowable) {
				mView.get().onLianlianTradecreateDownPaymenty(baseData,retrofitThrowable);

			}

			@Override
			public void error(RetrofitThrowable retrofitThrowable) {
				mView.get().onLianlianTradecreateDownPaymenty(null,retrofitThrowable);
			}

			@Override
			public void onComplete() {

			}
		});
	}



}
