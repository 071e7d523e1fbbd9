/*
 * Defines the view, model and presenter roles for loading a car dealer's detail, typed to BaseData
 * wrapping CarDealerDetailBean so the view receives the parsed bean.
 */
package cn.com.belvotra.library.global.carSource.CarDealerDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CarDealerDetailContract {

    interface View extends BaseView {
        void onCarDealerDetail(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getCarDealerDetail(Map<String, String> map, RetrofitCallBack<BaseData<CarDealerDetailBean>> mRetrofitCallBack);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * Package-private, so only classes in this package can start the load.
         */
        abstract void getCarDealerDetail(Map<String, String> map);
    }
}
