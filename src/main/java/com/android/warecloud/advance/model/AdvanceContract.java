/*
 * MVP contract for the advance order flow. The Presenter takes request maps from the screen and
 * passes them to the Model. The Model issues the network calls and reports back through a
 * RetrofitCallBack. The View receives each result. Each of the four operations has a matching
 * Model method, Presenter method and View callback, and every View callback gets both the data and
 * a throwable.
 */
package com.android.warecloud.advance.model;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.warecloud.advance.bean.AdvanceBean;
import com.android.warecloud.advance.bean.AdvanceOrderBean;

import java.util.Map;

import okhttp3.RequestBody;

public interface AdvanceContract {
	interface Model extends BaseModel{
		void getAdvance(Map<String, RequestBody> map, RetrofitCallBack<BaseData<AdvanceBean>> callback);

		void createAdvanceOrder(Map<String, RequestBody>  map,RetrofitCallBack<BaseData<AdvanceOrderBean>> callback);

		void advanceToPayNoPay(Map<String, RequestBody> map,RetrofitCallBack<BaseData<AdvanceOrderBean>> callback);

		/**
		 * Unlike the other three operations, this one takes plain strings rather than RequestBody
		 * parts.
		 */
		void lianlianTradecreateDownPayment(Map<String, String> map, RetrofitCallBack<BaseData<AdvanceOrderBean>> callback);//连连下定
	}
	
	interface View extends BaseView{
		void onAdvance(BaseData<AdvanceBean> data, RetrofitThrowable throwable);

		void onAdvanceOrder(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable);

		void onAdvanceToPayNoPay(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable);

		void onLianlianTradecreateDownPaymenty(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable);
	}
	
	/**
	 * These abstract methods are package-private, and AdvancePresenter widens them to public.
	 */
	abstract class Presenter extends BasePresenter<View,Model>{
		abstract void getAdvance(Map<String, RequestBody> map);

		abstract void createAdvanceOrder(Map<String, RequestBody> map);

		abstract void advanceToPayNoPay(Map<String, RequestBody> map);

		abstract void lianLianCreateDownPay(Map<String, String> map);//连连下定
	}
}
