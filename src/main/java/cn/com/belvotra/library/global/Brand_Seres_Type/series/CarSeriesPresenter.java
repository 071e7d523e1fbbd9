/*
 * Presenter for the series request. It creates its own CarSeriesModel, forwards a brand id to it,
 * and relays each result or error to the attached view's onSeries. attach must have been called
 * before getSeries, because the callbacks read mView.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class CarSeriesPresenter extends CarSeriesContract.Presenter {

    public CarSeriesPresenter() {
        mModel = new CarSeriesModel();
    }

    @Override
    void getSeries(String brandId) {
        mModel.getSeries(brandId, new RetrofitCallBack<BaseData<List<SeriesBean>>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data together with the throwable, so it must check
                // both arguments.
                mView.get().onSeries(null, throwable);
            }

            @Override
            public void next(BaseData<List<SeriesBean>> data, RetrofitThrowable throwable) {
                mView.get().onSeries(data, throwable);
            }

            // Completion carries no data, so nothing is forwarded to the view.
            @Override
            public void onComplete() {
            }
        });
    }
}
