/*
 * Acts as the View for AcctserialDetailPresenter and forwards its results to a listener the caller
 * supplies. acctserialDetail calls the listener's pre-hook and then starts the request. The
 * outcome comes back through onAcctserialDetail and is handed to the same listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AcctserialDetailWrapper extends BaseWrapper implements AcctserialDetailContract.View {

	private AcctserialDetailListener listener;
	private final AcctserialDetailPresenter presenter;

	public AcctserialDetailWrapper(AcctserialDetailListener listener) {
		this.listener = listener;
		presenter = new AcctserialDetailPresenter();
		// Attaching in the constructor links the presenter to this wrapper before any request can
		// run. That link is how presenter callbacks reach onAcctserialDetail.
		presenter.attach(this);
	}

	public void acctserialDetail(Map<String, String> params) {
		// The pre-hook fires before the request is issued, so the listener sees it ahead of any
		// result.
		listener.acctserialDetailPre();
		presenter.acctserialDetail(params);
	}

	@Override
	public void onAcctserialDetail(BaseData<AcctserialDetailBean> result, RetrofitThrowable throwable) {
		// Forwarded without a null check; on failure the listener receives a null result.
		listener.onAcctserialDetail(result, throwable);
	}

	@Override
	public BaseListener getBaseListener() {
		// Exposes the listener through its BaseListener supertype.
		return listener;
	}

	public interface AcctserialDetailListener extends BaseListener {
		void acctserialDetailPre();

		void onAcctserialDetail(BaseData<AcctserialDetailBean> result, RetrofitThrowable throwable);
	}
}
