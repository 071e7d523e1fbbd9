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
 * MVP contract for this module's car-source list (CarShopActivity). Same shape as the library's
 * carSource.CarShopContract, but typed with this module's CarShopBean and with a public request.
 */
public interface CarShopContract {

    interface Model extends BaseModel {
        void getResultCar(HashMap<String, String> map, RetrofitCallBack<BaseData<CarShopBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * The response is null on the error path; type is the value the request was made with.
         */
        void onResultCar(BaseData<CarShopBean> data, RetrofitThrowable e, int type);
    }

    abstract class Presenter extends BasePresenter<CarShopContract.View, CarShopContract.Model> {
        public abstract void getResultCar(HashMap<String, String> map, int type);
    }
}
