/*
 * Presenter that creates its own AccountDetailModel. For each accountDetail call it passes a
 * callback that forwards the response or the failure to the attached view.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AccountDetailPresenter extends AccountDetailContract.Presenter {
	public AccountDetailPresenter() {
		mModel = new AccountDetailModel();
	}

	@Override
	void accountDetail(Map<String, String> body) {
		mModel.accountDetail(body, new RetrofitCallBack<BaseData<AccountDetailBean>>(this) {
			@Override
			public void next(BaseData<AccountDetailBean> baseData, RetrofitThrowable throwable) {
				// Success path: the response and the throwable the callback supplies go straight
				// to the view.
				mView.get().onAccountDetail(baseData, throwable);
			}

			@Override
			public void error(RetrofitThrowable throwable) {
				// Error path: there is no response, so null is sent and the view has to read
				// throwable instead.
				mView.get().onAccountDetail(null, throwable);
			}

			@Override
			public void onComplete() {

			}

		});

	}
}
