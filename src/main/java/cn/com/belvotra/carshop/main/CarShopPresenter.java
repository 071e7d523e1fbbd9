/*
 * Runs the car-list request through CarShopModel and hands each outcome to the attached view's
 * onResultCar. The caller's state value goes back unchanged, so the view can tell which request
 * answered.
 */
package cn.com.belvotra.carshop.main;

import cn.com.belvotra.carshop.bean.CarShopBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.HashMap;

public class CarShopPresenter extends CarShopContract.Presenter {

    public CarShopPresenter() {
        mModel = new CarShopModel();
    }

    @Override
    public void getResultCar(HashMap<String, String> map, int state) {
        // The state argument is captured by the callback, so overlapping calls each report their
        // own value.
        mModel.getResultCar(map, new RetrofitCallBack<BaseData<CarShopBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onResultCar(null, throwable, state);
            }

            @Override
            public void next(BaseData<CarShopBean> response, RetrofitThrowable throwable) {
                mView.get().onResultCar(response, throwable, state);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
