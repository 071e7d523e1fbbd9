/*
 * Presenter that creates its own SeekCarPublishModel. For each seekCar call it passes a callback
 * that forwards the response or the failure to the attached view.
 */
package cn.com.belvotra.library.global.SeekCar.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarPublishPresenter extends SeekCarPublishContract.Presenter {
	public SeekCarPublishPresenter() {
		mModel = new SeekCarPublishModel();
	}

	@Override
	protected void seekCar(Map<String, String> body) {
		mModel.seekCar(body, new RetrofitCallBack<BaseData>(this) {
			@Override
			public void next(BaseData baseData, RetrofitThrowable throwable) {
				// Success path: the response and the throwable the callback supplies go straight
				// to the view.
				mView.get().onSeekCar(baseData, throwable);
			}

			@Override
			public void error(RetrofitThrowable throwable) {
				// Error path: there is no response, so null is sent and the view has to read
				// throwable instead.
				mView.get().onSeekCar(null, throwable);
			}

			@Override
			public void onComplete() {

			}

		});

	}
}
