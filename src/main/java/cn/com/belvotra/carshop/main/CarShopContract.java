package cn.com.belvotra.carshop.main;

import cn.com.belvotra.carshop.bean.CarShopBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.HashMap;

/**
 * MVP contract for the car-source list. The model fetches, the presenter forwards and the view
 * receives the result.
 */
public interface CarShopContract {

    interface Model extends BaseModel {
        void getResultCar(HashMap<String, String> map, RetrofitCallBack<BaseData<CarShopBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * The response is null on the error path. The state value is returned unchanged from the
         * request.
         */
        void onResultCar(BaseData<CarShopBean> response, RetrofitThrowable throwable, int state);
    }

    abstract class Presenter extends BasePresenter<CarShopContract.View, CarShopContract.Model> {
        public abstract void getResultCar(HashMap<String, String> map, int state);
    }
}
