/*
 * Contract for the account serial detail request, shaped like the account list one. The Model
 * sends the request and answers through a RetrofitCallBack, the Presenter drives it, and the View
 * receives the parsed bean or the error.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface AcctserialDetailContract {
	interface View extends BaseView {
		/**
		 * result is null when the request ends through the error path.
		 */
		void onAcctserialDetail(BaseData<AcctserialDetailBean> result, RetrofitThrowable throwable);
	}

	interface Model extends BaseModel {
		void acctserialDetail(Map<String, String> params, RetrofitCallBack<BaseData<AcctserialDetailBean>> callBack);
	}

	abstract class Presenter extends BasePresenter<AcctserialDetailContract.View, AcctserialDetailContract.Model> {
		abstract void acctserialDetail(Map<String, String> params);
	}
}
