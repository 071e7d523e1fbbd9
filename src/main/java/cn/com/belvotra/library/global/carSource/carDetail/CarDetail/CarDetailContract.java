/*
 * Defines the view, model and presenter roles for loading one car's detail, with results typed as
 * BaseData wrapping CarDetail.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CarDetailContract {

    interface View extends BaseView {
        void onCarDetail(BaseData<CarDetail> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getCarDetail(Map<String, String> map, RetrofitCallBack<BaseData<CarDetail>> mRetrofitCallBack);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * Package-private, so only this package, such as the wrapper, can call it.
         */
        abstract void getCarDetail(Map<String, String> map);
    }
}
