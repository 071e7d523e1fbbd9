/*
 * Entry point for UI code that publishes a car search. It builds and attaches a presenter, and
 * calls the listener's seekCarPre hook before each request. It relays the presenter's onSeekCar
 * result unchanged to the listener.
 */
package cn.com.belvotra.library.global.SeekCar.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarPublishWrapper extends BaseWrapper implements SeekCarPublishContract.View {
	/**
	 * Attached in the constructor, with this wrapper as its view.
	 */
	private final SeekCarPublishPresenter presenter;
	private SeekCarPublishListener listener;

	public interface SeekCarPublishListener extends BaseListener {

		void onSeekCar(BaseData baseData, RetrofitThrowable throwable);

		void seekCarPre();

	}

	public SeekCarPublishWrapper(SeekCarPublishListener listener) {
		this.listener = listener;

		presenter = new SeekCarPublishPresenter();
		// Registers this wrapper as the view before any request can be issued.
		presenter.attach(this);
	}

	public void seekCar(Map<String, String> body) {
		// The pre hook runs before the request is handed to the presenter.
		listener.seekCarPre();
		presenter.seekCar(body);
	}

	@Override
	public void onSeekCar(BaseData baseData, RetrofitThrowable throwable) {
		// Passes both arguments through as received; on failure baseData is null.
		listener.onSeekCar(baseData, throwable);
	}


	@Override
	public BaseListener getBaseListener() {
		// Returns the same listener given to the constructor.
		return listener;
	}
}
