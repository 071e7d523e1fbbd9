/*
 * Declares the roles of the seek-car cancel flow: a Model that sends the request, a View that
 * receives the reply, and a Presenter that ties the two together.
 */
package cn.com.belvotra.library.global.SeekCar.cancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SeekCarCancelContract {

    interface Model extends BaseModel {

        void seekCarCancel(Map<String,String> params, RetrofitCallBack<BaseData> callBack);

    }

    interface View extends BaseView {

        /**
         * Gets either a response or a throwable; on failure the presenter passes null for
         * baseData.
         */
        void onSeekCarCancel(BaseData baseData, RetrofitThrowable throwable);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so only code in this package, such as SeekCarCancelWrapper, can start
         * the cancel.
         */
        abstract void seekCarCancel(Map<String, String> params);

    }
}
