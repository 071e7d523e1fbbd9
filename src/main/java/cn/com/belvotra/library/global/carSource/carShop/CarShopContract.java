package cn.com.belvotra.library.global.carSource.carShop;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.HashMap;

/**
 * MVP contract of the car-source list (…/carsource/getCarSourceList). The type passed to the
 * request comes back unchanged with its result, so a caller can tell a refresh from a next page.
 */
public interface CarShopContract {

    interface Model extends BaseModel {
        void getResultCar(HashMap<String, String> map, RetrofitCallBack<BaseData<CarShopBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * The response is null on the error path.
         */
        void onResultCar(BaseData<CarShopBean> response, RetrofitThrowable throwable, int type);
    }

    abstract class Presenter extends BasePresenter<CarShopContract.View, CarShopContract.Model> {
        public abstract void getResultCar(HashMap<String, String> map, int type);
    }
}
