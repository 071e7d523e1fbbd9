/*
 * Declares the View, Model and Presenter roles for publishing a car search. The result is a raw
 * BaseData with no payload type.
 */
package cn.com.belvotra.library.global.SeekCar.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SeekCarPublishContract {
	abstract class Presenter extends BasePresenter<View, Model> {
		/**
		 * Protected rather than package-private, so subclasses in other packages can also override
		 * it.
		 */
		protected abstract void seekCar(Map<String, String> body);
	}

	interface View extends BaseView {
		/**
		 * baseData is null when the request ended in the error path.
		 */
		void onSeekCar(BaseData baseData, RetrofitThrowable throwable);
	}

	interface Model extends BaseModel {
		void seekCar(Map<String, String> body, RetrofitCallBack<BaseData> callBack);
	}
}
