/*
 * Declares the model, view and presenter roles for the quote-no request. Unlike the seek-car
 * quote, this request sends a plain String map instead of multipart bodies.
 */
package cn.com.belvotra.library.global.SeekCar.QuoteNo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface QuoteNoContract {

    interface Model extends BaseModel {
        void quoteNo(Map<String, String> map, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        void onQuoteNo(BaseData data, RetrofitThrowable throwable);
    }

    /**
     * Package-private, so only code in this package, such as the wrapper, can trigger the request.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void quoteNo(Map<String, String> map);
    }
}
