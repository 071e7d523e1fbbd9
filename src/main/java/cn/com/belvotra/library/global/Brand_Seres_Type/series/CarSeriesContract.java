/*
 * Defines the three roles for loading the car series of one brand. The model fetches by brand id
 * and reports through a RetrofitCallBack. The presenter drives the model, and the view receives
 * the wrapped list or the failure.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public interface CarSeriesContract {

    interface View extends BaseView {
        void onSeries(BaseData<List<SeriesBean>> series, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getSeries(String brandId, RetrofitCallBack<BaseData<List<SeriesBean>>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so only code in this package, such as SeriesWrapper, can start a
         * request.
         */
        abstract void getSeries(String brandId);
    }
}
