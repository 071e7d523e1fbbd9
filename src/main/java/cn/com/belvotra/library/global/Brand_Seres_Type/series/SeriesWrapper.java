/*
 * Gives callers a listener-based entry point to the series request. It owns a CarSeriesPresenter,
 * attaches itself as that presenter's view, and passes each result straight to the listener. Every
 * request first calls onSeriesPre and then starts the presenter; later, onSeries arrives with data
 * or a throwable.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class SeriesWrapper extends BaseWrapper implements CarSeriesContract.View {

    private SeriesWrapperListener listener;
    private final CarSeriesPresenter presenter;

    public interface SeriesWrapperListener extends BaseListener {
        void onSeriesPre();

        void onSeries(BaseData<List<SeriesBean>> series, RetrofitThrowable throwable);
    }

    public SeriesWrapper(SeriesWrapperListener listener) {
        this.presenter = new CarSeriesPresenter();
        // Attaching in the constructor gives the presenter its view before any getSeries call can
        // reach it.
        this.presenter.attach(this);
        this.listener = listener;
    }

    public void getSeries(String brandId) {
        // The listener must be non-null; the pre hook fires before the network call is started.
        listener.onSeriesPre();
        presenter.getSeries(brandId);
    }

    @Override
    public void onSeries(BaseData<List<SeriesBean>> series, RetrofitThrowable throwable) {
        listener.onSeries(series, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
