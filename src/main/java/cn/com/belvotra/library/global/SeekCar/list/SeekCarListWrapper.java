/*
 * Entry point for UI code that lists car searches. It builds a presenter and attaches itself as
 * that presenter's view. Each request calls the listener's pre hook first, and results come back
 * through onSeekCarList to the listener.
 */
package cn.com.belvotra.library.global.SeekCar.list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarListWrapper extends BaseWrapper implements SeekCarListContract.View {
	/**
	 * Attached in the constructor, with this wrapper as its view.
	 */
	private final SeekCarListPresenter presenter;
	private SeekCarListListener listener;

	public interface SeekCarListListener extends BaseListener {

		void onSeeCarList(BaseData<SeekCarListBean> baseData, RetrofitThrowable throwable, int tag);

		void seekCarListPre();
	}

	public SeekCarListWrapper(SeekCarListListener listener) {
		this.listener = listener;

		presenter = new SeekCarListPresenter();
		// Registers this wrapper as the view before any request can be issued.
		presenter.attach(this);
	}

	public void seekCarList(Map<String, String> body, final int tag) {
		// The pre hook runs before the request is handed to the presenter.
		listener.seekCarListPre();
		presenter.seekCarList(body, tag);
	}

	@Override
	public void onSeekCarList(BaseData<SeekCarListBean> baseData, RetrofitThrowable throwable, final int tag) {
		// The listener method is spelled onSeeCarList, unlike the view method onSeekCarList;
		// implementers must use that name.
		listener.onSeeCarList(baseData, throwable, tag);
	}


	@Override
	public BaseListener getBaseListener() {
		// Returns the same listener given to the constructor.
		return listener;
	}
}
