/*
 * Declares the three roles of the seek-car quote request. A model sends a multipart map and
 * reports through a callback, a view receives the result or error, and a presenter bound to both
 * starts the request.
 */
package cn.com.belvotra.library.global.SeekCar.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface SeekCarQuoteContract {

    interface Model extends BaseModel {
        void seekCarQuote(Map<String, RequestBody> map, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        void onSeekCarQuote(BaseData data, RetrofitThrowable throwable);
    }

    /**
     * The presenter method is package-private, so only code in this package, such as the wrapper,
     * can trigger the request.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void seekCarQuote(Map<String, RequestBody> map);
    }
}
