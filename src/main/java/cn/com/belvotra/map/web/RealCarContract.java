/*
 * Defines the three roles of the car purchase request: the view asks the Presenter, the Presenter
 * asks the Model, and the outcome returns to View.onAddBuyCar.
 */
package cn.com.belvotra.map.web;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface RealCarContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void addBuyCar(String token, String phone, String carId);
    }

    interface Model extends BaseModel {
        /**
         * The callback receives the server response for this token, phone and car id, or an error.
         */
        void addBuyCar(String token, String phone, String carId, RetrofitCallBack<BaseData> baseDataRetrofitCallBack);
    }

    interface View extends BaseView {
        /**
         * Gets the response, or null data with a RetrofitThrowable when the request failed, and
         * decides success from the data.
         */
        void onAddBuyCar(BaseData baseData, RetrofitThrowable retrofitThrowable);
    }

}
