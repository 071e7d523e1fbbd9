/*
 * Sets out the three roles for one market-quotation request. The view asks the presenter, the
 * presenter calls the model, and the model reports through a RetrofitCallBack. The presenter then
 * hands the BaseData<YLMarketData> result, or the error, back to the view.
 */
package cn.com.belvotra.library.global.Market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface YLMarketContract {


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so only classes in this package, such as the wrapper, can start the
         * request.
         */
        abstract void getYLMarket(Map<String,String> map);

    }

    interface Model extends BaseModel {

        void getYLMarket(Map<String,String> map,RetrofitCallBack<BaseData<YLMarketData>> retrofitCallBack);

    }

    interface View extends BaseView {

        /**
         * Receives both the data and the throwable, so one method covers success and failure.
         */
        void onYLMarket(BaseData<YLMarketData> data, RetrofitThrowable throwable);

    }

}
