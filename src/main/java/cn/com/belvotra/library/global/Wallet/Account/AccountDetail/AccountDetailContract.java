/*
 * Declares the three roles of the account-detail flow. The Model fetches through a
 * RetrofitCallBack, the View receives the outcome, and the Presenter, typed over both, links them.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface AccountDetailContract {
	abstract class Presenter extends BasePresenter<View, Model> {
		/**
		 * Package-private, so only presenters inside this package can implement or call it.
		 */
		abstract void accountDetail(Map<String, String> body);
	}

	interface View extends BaseView {
		/**
		 * baseData is null when the request ended in the error path, with the failure in
		 * throwable.
		 */
		void onAccountDetail(BaseData<AccountDetailBean> baseData, RetrofitThrowable throwable);
	}

	interface Model extends BaseModel {
		void accountDetail(Map<String, String> body, RetrofitCallBack<BaseData<AccountDetailBean>> callBack);
	}
}
