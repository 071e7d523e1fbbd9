/*
 * Bridges the wrapper and the model: it forwards the parameter map to FilterSeriesModel and relays
 * each callback outcome to the attached view. Success and failure both end in the view's
 * onFilterSeries, with null data on failure. Nothing is done when the request completes.
 */
package cn.com.belvotra.library.global.Filter.FilterSeries;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FilterSeriesPresenter extends FilterSeriesContract.Presenter {
    public FilterSeriesPresenter() {
        // Each presenter owns its own model instance, created before any request can run.
        mModel = new FilterSeriesModel();
    }

    @Override
    void getFilterSeries(Map<String, String> map) {
        mModel.getFilterSeries(map, new RetrofitCallBack<BaseData<FilterSeriesBean>>(this) {
            @Override
            public void next(BaseData<FilterSeriesBean> data, RetrofitThrowable throwable) {
                // mView must have been attached beforehand, which the wrapper's constructor does.
                mView.get().onFilterSeries(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Failure still goes through the same view method, so the listener tells success
                // from failure by the null data and the throwable.
                mView.get().onFilterSeries(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
