/*
 * Declares the view, model and presenter roles for loading car series. The presenter's
 * getSeries(brandCode) asks the model, whose callback delivers BaseData plus a RetrofitThrowable
 * carrying the request state to the view's onSeries.
 */
package com.android.publish.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public interface CarSeriesContract {

    interface View extends BaseView {

        /**
         * data is null when the presenter's error path runs, so implementations should check
         * throwable.requestState before reading it.
         */
        void onSeries(BaseData<List<SeriesBean>> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getSeries(String brandCode, RetrofitCallBack<BaseData<List<SeriesBean>>> back);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void getSeries(String brandCode);
    }

}
