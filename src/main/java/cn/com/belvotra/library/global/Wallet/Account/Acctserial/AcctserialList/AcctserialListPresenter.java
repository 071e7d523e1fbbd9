/*
 * Sends a serial list request through its Model and hands each outcome, together with the caller's
 * curFlagDc, to the attached View.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AcctserialListPresenter extends AcctserialListContract.Presenter {

	public AcctserialListPresenter() {
		mModel = new AcctserialListModel();
	}

	@Override
	void acctserialList(Map<String, String> params, final int curFlagDc) {
		mModel.acctserialList(params, new RetrofitCallBack<BaseData<AcctserialListBean>>(this) {
			@Override
			public void onComplete() {

			}

			@Override
			public void error(RetrofitThrowable throwable) {
				// On failure the View gets null data, the throwable and the captured curFlagDc.
				mView.get().onAcctserialList(null, throwable, curFlagDc);
			}

			@Override
			public void next(BaseData<AcctserialListBean> stringBaseData, RetrofitThrowable throwable) {
				// The success path forwards the same captured curFlagDc, so both paths report it
				// identically.
				mView.get().onAcctserialList(stringBaseData, throwable, curFlagDc);
			}
		});
	}

}
