/*
 * Serves as the View for AcctserialListPresenter and relays results to a listener the caller
 * supplies. acctserialList calls the listener's pre-hook and then starts the request with
 * curFlagDc. The result, still paired with that curFlagDc, comes back through onAcctserialList to
 * the same listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AcctserialListWrapper extends BaseWrapper implements AcctserialListContract.View {

	private AcctserialListener listener;
	private final AcctserialListPresenter presenter;

	public AcctserialListWrapper(AcctserialListener listener) {
		this.listener = listener;
		presenter = new AcctserialListPresenter();
		// Attached in the constructor, so presenter callbacks can reach onAcctserialList before
		// any request is made.
		presenter.attach(this);
	}

	public void acctserialList(Map<String, String> params, int curFlagDc) {
		// The pre-hook runs first and does not receive curFlagDc; only the result callback carries
		// it.
		listener.acctserialListPre();
		presenter.acctserialList(params, curFlagDc);
	}

	@Override
	public void onAcctserialList(BaseData<AcctserialListBean> result, RetrofitThrowable throwable, int curFlagDc) {
		// The three arguments pass through unchanged, including a null result from the error path.
		listener.onAcctserialList(result, throwable, curFlagDc);
	}

	@Override
	public BaseListener getBaseListener() {
		// Returns the same listener, typed as the BaseListener it extends.
		return listener;
	}

	public interface AcctserialListener extends BaseListener {
		void acctserialListPre();

		void onAcctserialList(BaseData<AcctserialListBean> result, RetrofitThrowable throwable, int curFlagDc);
	}
}
