/*
 * Connects the map View to MapModel for three requests and relays each result unchanged. Each
 * request method hands the Model a new RetrofitCallBack built with this presenter. Its next
 * override forwards the data and throwable to the matching View method, its error override
 * forwards null data with the throwable, and onComplete does nothing. The mModel and mView fields
 * come from BasePresenter.
 */
package cn.com.belvotra.map.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MapPresenter extends MapContract.Presenter {

    public MapPresenter() {
        // Each presenter creates its own MapModel here, and every request method below uses it.
        mModel = new MapModel();

    }

    @Override
    void getAuthenticityStatus(Map<String, RequestBody> map) {
        mModel.getAuthenticityStatus(map, new RetrofitCallBack<BaseData<AuthenticityStatusBean>>(this) {

            @Override
            public void next(BaseData<AuthenticityStatusBean> data, RetrofitThrowable throwable) {
                // Both arguments pass through untouched, so the View decides how to treat a
                // response that carries data and an error together.
                mView.get().onAuthenticityStatus(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the View still gets its single callback, with null data, so one
                // handler covers success and failure.
                mView.get().onAuthenticityStatus(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void getCarSeriesByCarSource(Map<String, String> map) {
        mModel.getCarSeriesByCarSource(map, new RetrofitCallBack<BaseData<List<SeriesBean>>>(this) {

            @Override
            public void next(BaseData<List<SeriesBean>> data, RetrofitThrowable throwable) {
                mView.get().onCarSeriesByCarSource(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarSeriesByCarSource(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    void getCarModelsByCarSource(Map<String, String> map) {
        mModel.getCarModelsByCarSource(map, new RetrofitCallBack<BaseData<List<TypeBean>>>(this) {

            @Override
            public void next(BaseData<List<TypeBean>> data, RetrofitThrowable throwable) {
                mView.get().onCarModelsByCarSource(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarModelsByCarSource(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
