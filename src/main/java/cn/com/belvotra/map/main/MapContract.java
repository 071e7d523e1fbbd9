/*
 * Ties three map requests to an MVP triple: the Presenter receives a request map and passes it to
 * the Model along with a callback. The result then reaches the View through the matching
 * on-method. Each View method receives the BaseData and a RetrofitThrowable, and MapPresenter
 * passes null data when a call fails.
 */
package cn.com.belvotra.map.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface MapContract {
    /**
     * Each callback takes both the data and an error, so an implementation has to check which one
     * is set before reading the bean.
     */
    interface View extends BaseView {
        void onAuthenticityStatus(BaseData<AuthenticityStatusBean> bean, RetrofitThrowable throwable);

        void onCarSeriesByCarSource(BaseData<List<SeriesBean>> bean, RetrofitThrowable throwable);

        void onCarModelsByCarSource(BaseData<List<TypeBean>> bean, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * These are package-private, so only classes in cn.com.belvotra.map.main can call or
         * implement them.
         */
        abstract void getAuthenticityStatus(Map<String, RequestBody> map);

        abstract void getCarSeriesByCarSource(Map<String, String> map);

        abstract void getCarModelsByCarSource(Map<String, String> map);


    }


    /**
     * Model methods return nothing; results arrive only through the RetrofitCallBack passed with
     * each request.
     */
    interface Model extends BaseModel {
        void getAuthenticityStatus(Map<String, RequestBody> map, RetrofitCallBack<BaseData<AuthenticityStatusBean>> callBack);

        void getCarSeriesByCarSource(Map<String, String> map, RetrofitCallBack<BaseData<List<SeriesBean>>> callBack);

        void getCarModelsByCarSource(Map<String, String> map, RetrofitCallBack<BaseData<List<TypeBean>>> callBack);

    }
}
