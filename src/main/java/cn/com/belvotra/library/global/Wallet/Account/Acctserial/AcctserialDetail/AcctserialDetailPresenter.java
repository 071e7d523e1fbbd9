/*
 * Forwards a serial detail request to its own Model and passes each callback outcome to the
 * attached View.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AcctserialDetailPresenter extends AcctserialDetailContract.Presenter {

	public AcctserialDetailPresenter() {
		// The model is built in the constructor, so it exists before attach or any request.
		mModel = new AcctserialDetailModel();
	}

	@Override
	void acctserialDetail(Map<String, String> params) {
		mModel.acctserialDetail(params, new RetrofitCallBack<BaseData<AcctserialDetailBean>>(this) {
			@Override
			public void onComplete() {

			}

			@Override
			public void error(RetrofitThrowable throwable) {
				// A failed request reaches the View as null data plus the throwable.
				mView.get().onAcctserialDetail(null, throwable);
			}

			@Override
			public void next(BaseData<AcctserialDetailBean> stringBaseData, RetrofitThrowable throwable) {
				// The data and throwable pass on unchanged. onComplete does nothing, so error and
				// next are the only signals the View receives.
				mView.get().onAcctserialDetail(stringBaseData, throwable);
			}
		});
	}

}
