/*
 * Declares the three roles of the confirm-order flow: the presenter accepts a string parameter
 * map, the model sends it with a callback, and the view receives the response or the error.
 */
package cn.com.belvotra.library.global.temp.trade.Confirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface ConfirmOrderContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only callers in this package can start it.
         */
        abstract void confirmOrder(Map<String, String> map);
    }

    interface Model extends BaseModel {
        void confirmOrder(Map<String, String> map, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        void onConfirmOrder(BaseData data, RetrofitThrowable throwable);
    }
}
