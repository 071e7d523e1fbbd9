/*
 * Gives callers a listener-based entry point to the filter-series request. A caller passes a
 * FilterSeriesListener, calls getFilterSeries with a parameter map, and receives
 * getFilterSeriesPre first and then onFilterSeries. The wrapper acts as the View for its own
 * presenter and forwards each result to the listener.
 */
package cn.com.belvotra.library.global.Filter.FilterSeries;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FilterSeriesWrapper extends BaseWrapper implements FilterSeriesContract.View {
    public interface FilterSeriesListener extends BaseListener {
        void getFilterSeriesPre();

        void onFilterSeries(BaseData<FilterSeriesBean> data, RetrofitThrowable throwable);
    }

    /**
     * Returned as the BaseListener to BaseWrapper and also the target of every forwarded callback.
     */
    private FilterSeriesListener listener;

    private final FilterSeriesPresenter presenter;

    public FilterSeriesWrapper(FilterSeriesListener listener) {
        this.listener = listener;
        this.presenter = new FilterSeriesPresenter();
        // Attaching in the constructor means the presenter's view is set before any request, so
        // its callbacks can call mView.get().
        this.presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void getFilterSeries(Map<String, String> map) {
        // The pre hook runs synchronously before the request starts, for example to show a loading
        // state.
        listener.getFilterSeriesPre();
        presenter.getFilterSeries(map);
    }

    @Override
    public void onFilterSeries(BaseData<FilterSeriesBean> data, RetrofitThrowable throwable) {
        // Passes the presenter's result straight through unchanged, including null data on the
        // error path.
        listener.onFilterSeries(data, throwable);
    }
}
