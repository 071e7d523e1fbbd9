/*
 * Declares the three roles of the car-search list flow. The Model fetches through a
 * RetrofitCallBack, the View receives the outcome, and the Presenter, typed over both, links them.
 */
package cn.com.belvotra.library.global.SeekCar.list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SeekCarListContract {
	abstract class Presenter extends BasePresenter<View, Model> {
		/**
		 * The tag never reaches the Model; the Presenter hands it back unchanged in onSeekCarList.
		 */
		abstract void seekCarList(Map<String, String> body, int tag);
	}

	interface View extends BaseView {
		/**
		 * baseData is null when the request ended in the error path, with the failure in
		 * throwable.
		 */
		void onSeekCarList(BaseData<SeekCarListBean> baseData, RetrofitThrowable throwable, int tag);
	}

	interface Model extends BaseModel {
		void seekCarList(Map<String, String> body, RetrofitCallBack<BaseData<SeekCarListBean>> callBack);
	}
}
