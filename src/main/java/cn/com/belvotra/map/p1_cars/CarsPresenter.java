/*
 * Connects the car map screen's requests to CarsModel and routes each answer back to the attached
 * view. The constructor creates the model, and each get method hands the model an anonymous
 * RetrofitCallBack bound to this presenter. Both the success and the error path call the same view
 * method, the error path with null data, so the view handles failure in one place.
 */
package cn.com.belvotra.map.p1_cars;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;

import java.util.Map;

import okhttp3.RequestBody;

public class CarsPresenter extends CarsContract.Presenter {
    public CarsPresenter() {
        mModel = new CarsModel();
    }

    @Override
    public void getCarSource(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName) {
        // The callback captures the query arguments and returns them with the result, so a view
        // that fired several searches can match each answer to its query.
        mModel.getCarSource(lng, lat, radius, brand, series, model, modelId, guidancePrice, partyName, new RetrofitCallBack<BaseData<MapCarsBean>>(CarsPresenter.this) {
            @Override
            public void next(BaseData<MapCarsBean> data, RetrofitThrowable throwable) {
                mView.get().onCarSource(lng, lat, radius, brand, series, model, modelId, guidancePrice, partyName, data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Error delivers null data, so the view has to check the throwable before touching
                // data.
                mView.get().onCarSource(lng, lat, radius, brand, series, model, modelId, guidancePrice, partyName, null, throwable);
            }

            // Nothing happens on completion; the view is only reached through next or error.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCarPart(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName) {
        // Same flow as getCarSource, but results go to onCarPart.
        mModel.getCarPart(lng, lat, radius, brand, series, model, modelId, guidancePrice, partyName, new RetrofitCallBack<BaseData<MapCarsBean>>(CarsPresenter.this) {
            @Override
            public void next(BaseData<MapCarsBean> data, RetrofitThrowable throwable) {
                mView.get().onCarPart(lng, lat, radius, brand, series, model, modelId, guidancePrice, partyName, data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarPart(lng, lat, radius, brand, series, model, modelId, guidancePrice, partyName, null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    void getAuthenticityStatus(Map<String, RequestBody> params) {
        // Only the response and throwable reach the view here, since the request map carries no
        // search arguments to echo back.
        mModel.getAuthenticityStatus(params, new RetrofitCallBack<BaseData<AuthenticityStatusBean>>(this) {
            @Override
            public void next(BaseData<AuthenticityStatusBean> data, RetrofitThrowable throwable) {
                mView.get().onAuthenticityStatus(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onAuthenticityStatus(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
