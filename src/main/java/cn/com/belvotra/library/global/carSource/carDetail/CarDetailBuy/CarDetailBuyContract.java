/*
 * Defines the three roles of the buy request: the model sends a parameter map together with a
 * callback, the presenter starts that call, and the view receives the outcome.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CarDetailBuyContract {

    interface Model extends BaseModel {
        void carDetailBuy(Map<String, String> map, RetrofitCallBack<BaseData<CarDetailBuyBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<CarDetailBuyContract.View, CarDetailBuyContract.Model> {
        abstract void carDetailBuy(Map<String, String> map);
    }

    interface View extends BaseView {

        /**
         * Receives the parsed response, or null data with the throwable when the request fails, so
         * implementations must check data before reading it.
         */
        void onCarDetailBuy(BaseData<CarDetailBuyBean> data, RetrofitThrowable throwable);
    }
}
