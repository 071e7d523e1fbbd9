package cn.com.belvotra.library.global.carSource.carDetail.carCloudChange;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * Ties together the model, presenter and view of the request that changes a car source's
 * cloud-warehouse prices.
 */
public interface CarCloudChangeContract {

    interface Model extends BaseModel {
        void carCloudChange(Map<String, String> map, RetrofitCallBack<BaseData> callBack);
    }

    abstract class Presenter extends BasePresenter<CarCloudChangeContract.View, CarCloudChangeContract.Model> {
        /**
         * Package-private: requests start from the wrapper in this package.
         */
        abstract void carCloudChange(Map<String, String> map);
    }

    interface View extends BaseView {
        /**
         * data is null when the request fails through error.
         */
        void onCarCloudChange(BaseData data, RetrofitThrowable throwable);
    }
}
