/*
 * Creates CarSeriesModel in its constructor and forwards getSeries to it. Both callback outcomes
 * are routed to the view's onSeries: errors arrive with null data, normal results with the data
 * and their RetrofitThrowable state. onComplete does nothing.
 */
package com.android.publish.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class CarSeriesPresenter extends CarSeriesContract.Presenter {

    public CarSeriesPresenter() {
        mModel = new CarSeriesModel();
    }

    @Override
    void getSeries(String brandCode) {

        mModel.getSeries(brandCode, new RetrofitCallBack<BaseData<List<SeriesBean>>>(this) {
            @Override
            public void error(RetrofitThrowable e) {
                // Null data here; onSeries reads data only in the STATE_SUCCESS case.
                mView.get().onSeries(null, e);
            }

            @Override
            public void next(BaseData<List<SeriesBean>> data, RetrofitThrowable e) {
                mView.get().onSeries(data, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
