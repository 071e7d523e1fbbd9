/*
 * Declares the three MVP roles of the car detail screen and the calls between them. The presenter
 * takes a request, hands it to the model with a RetrofitCallBack, and the callback reports back to
 * the view through onCarDetail or onAddBuyCar. Each view method receives both the data and a
 * RetrofitThrowable, so a view must check the throwable's state rather than assume data is
 * present.
 */
package cn.com.belvotra.carshop.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CarDetailContract {

    interface Model extends BaseModel{
        /**
         * The map is sent as the request body of the detail endpoint; the callback receives the
         * car source already wrapped in a CarDetail.
         */
        void getCarDetail(Map<String, String> map, RetrofitCallBack<BaseData<CarDetail>> callBack);
        void addBuyCar(String token, String mobile, String carSourceId,RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        void onCarDetail(BaseData<CarDetail> data, RetrofitThrowable retrofitThrowable);

        /**
         * On a failed request the presenter passes null data here together with the error.
         */
        void onAddBuyCar(BaseData data, RetrofitThrowable retrofitThrowable);
    }


    /**
     * The abstract methods are package-private, so only classes in this package can start
     * requests.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        abstract void getCarDetail(Map<String, String> map);
        abstract void addBuyCar(String token, String mobile, String carSourceId);
    }

}
