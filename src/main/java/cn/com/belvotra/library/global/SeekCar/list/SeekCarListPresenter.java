/*
 * Presenter that creates its own SeekCarListModel. For each seekCarList call it passes a callback
 * that forwards the outcome and the caller's tag to the attached view.
 */
package cn.com.belvotra.library.global.SeekCar.list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarListPresenter extends SeekCarListContract.Presenter {
	public SeekCarListPresenter() {
		mModel = new SeekCarListModel();
	}

	@Override
	void seekCarList(Map<String, String> body, int tag) {
		mModel.seekCarList(body, new RetrofitCallBack<BaseData<SeekCarListBean>>(this) {
			@Override
			public void next(BaseData<SeekCarListBean> baseData, RetrofitThrowable throwable) {
				// Success path: the response and the throwable the callback supplies go to the
				// view together with the original tag.
				mView.get().onSeekCarList(baseData, throwable, tag);
			}

			@Override
			public void error(RetrofitThrowable throwable) {
				// Error path: there is no response, so null is sent and the view has to read
				// throwable instead.
				mView.get().onSeekCarList(null, throwable, tag);
			}

			@Override
			public void onComplete() {

			}

		});

	}
}
