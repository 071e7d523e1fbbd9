/*
 * Groups the model, presenter and view roles for adding a car to the cloud: a parameter map goes
 * down to the model, and the outcome comes back up to the view.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CarAddCloudContract {

    interface Model extends BaseModel {
        void carAddCloud(Map<String, String> map, RetrofitCallBack<BaseData<CarAddCloudBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void carAddCloud(Map<String, String> map);
    }

    interface View extends BaseView {

        /**
         * Data is null when the request failed; the throwable then explains why.
         */
        void onCarAddCloud(BaseData<CarAddCloudBean> data, RetrofitThrowable throwable);
    }
}
