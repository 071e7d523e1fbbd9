/*
 * Contract for the paged account serial list request. The Presenter and View also carry an int,
 * curFlagDc, which travels with each request and comes back beside its result.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface AcctserialListContract {
	interface View extends BaseView {
		/**
		 * curFlagDc is the value the caller passed with the request, returned unchanged, so a
		 * caller can match each result to the request that produced it.
		 */
		void onAcctserialList(BaseData<AcctserialListBean> result, RetrofitThrowable throwable, int curFlagDc);
	}

	interface Model extends BaseModel {
		void acctserialList(Map<String, String> params, RetrofitCallBack<BaseData<AcctserialListBean>> callBack);
	}

	abstract class Presenter extends BasePresenter<AcctserialListContract.View, AcctserialListContract.Model> {
		abstract void acctserialList(Map<String, String> params, int curFlagDc);
	}
}
