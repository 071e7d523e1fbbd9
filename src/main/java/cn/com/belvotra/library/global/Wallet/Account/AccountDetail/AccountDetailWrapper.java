/*
 * Entry point for UI code that loads account details. It builds a presenter and attaches itself as
 * that presenter's view. Each request calls the listener's accountDetailPre hook first, and
 * results come back through onAccountDetail to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AccountDetailWrapper extends BaseWrapper implements AccountDetailContract.View {
	/**
	 * Attached in the constructor, with this wrapper as its view.
	 */
	private final AccountDetailPresenter presenter;
	private AccountDetailListener listener;

	public interface AccountDetailListener extends BaseListener {
		void accountDetailPre();

		void onAccountDetail(BaseData<AccountDetailBean> baseData, RetrofitThrowable throwable);
	}

	public AccountDetailWrapper(AccountDetailListener listener) {
		this.listener = listener;
		presenter = new AccountDetailPresenter();
		// Registers this wrapper as the view before any request can be issued.
		presenter.attach(this);
	}

	public void accountDetail(Map<String, String> body) {
		// The pre hook runs before the request is handed to the presenter.
		listener.accountDetailPre();
		presenter.accountDetail(body);
	}

	@Override
	public void onAccountDetail(BaseData<AccountDetailBean> baseData, RetrofitThrowable throwable) {
		// Passes both arguments through as received; on failure baseData is null.
		listener.onAccountDetail(baseData, throwable);
	}

	@Override
	public BaseListener getBaseListener() {
		// Returns the same listener given to the constructor.
		return listener;
	}
}
