/*
 * Declares the filter-series MVP trio. The Model fetches the series list through a Retrofit
 * callback, the Presenter starts that fetch from a parameter map, and the View receives the data
 * or the error. Wrappers and presenters in this package talk to each other only through these
 * types.
 */
package cn.com.belvotra.library.global.Filter.FilterSeries;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FilterSeriesContract {
    interface Model extends BaseModel {
        void getFilterSeries(Map<String, String> map, RetrofitCallBack<BaseData<FilterSeriesBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * Receives either the data or the throwable; on the error path the presenter passes null
         * data.
         */
        void onFilterSeries(BaseData<FilterSeriesBean> data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<FilterSeriesContract.View, FilterSeriesContract.Model> {
        /**
         * This is package-private, so only code in this package, such as FilterSeriesWrapper, can
         * start the request.
         */
        abstract void getFilterSeries(Map<String, String> map);
    }
}
