/*
 * Declares the view, presenter and model roles for three map lookups: cars for sale near a point,
 * parts suppliers near a point, and an order authenticity check. A caller invokes a Presenter get
 * method. The presenter passes the same arguments plus a RetrofitCallBack to the Model, and the
 * outcome comes back through the matching View on method. For the two nearby lookups the View
 * receives every query argument again next to the result, so it can tell which search the answer
 * belongs to.
 */
package cn.com.belvotra.map.p1_cars;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;

import java.util.Map;

import okhttp3.RequestBody;

public interface CarsContract {

    /**
     * Each callback gets the result and a RetrofitThrowable; the presenter passes null data on the
     * error path.
     */
    interface View extends BaseView {

        /**
         * 附近车辆信息列表
         */
        void onCarSource(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName, BaseData<MapCarsBean> data, RetrofitThrowable throwable);
        /**
         * 附近配件供货商列表
         */
        void onCarPart(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName, BaseData<MapCarsBean> data, RetrofitThrowable throwable);
        //订单真实性验证
        void onAuthenticityStatus(BaseData<AuthenticityStatusBean> data, RetrofitThrowable throwable);
    }

    /**
     * getAuthenticityStatus has no access modifier, so only classes in this package can call it.
     */
    abstract class Presenter extends BasePresenter<CarsContract.View, CarsContract.Model> {

        public abstract void getCarSource(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName);

        public abstract void getCarPart(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName);

        //订单真实性验证
        abstract void getAuthenticityStatus(Map<String, RequestBody> params);
    }

    interface Model extends BaseModel {
        /**
         * 附近车辆信息列表
         */
        void getCarSource(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName, RetrofitCallBack<BaseData<MapCarsBean>> callBack);
        /**
         * 附近配件供货商列表
         */
        void getCarPart(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName, RetrofitCallBack<BaseData<MapCarsBean>> callBack);
        //订单真实性验证
        void getAuthenticityStatus(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AuthenticityStatusBean>> callBack);
    }

}
