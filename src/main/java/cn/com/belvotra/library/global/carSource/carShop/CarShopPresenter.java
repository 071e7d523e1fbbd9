/*
 * Sends a car-source query to the model and reports the outcome to the attached view. The
 * constructor creates mModel, so it must run before getResultCar. getResultCar passes the request
 * map to the model, and both the success and the error callback end in the view's onResultCar with
 * the caller's type passed back unchanged.
 */
package cn.com.belvotra.library.global.carSource.carShop;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.HashMap;

public class CarShopPresenter extends CarShopContract.Presenter {
    public CarShopPresenter() {
        mModel = new CarShopModel();
    }

    @Override
    public void getResultCar(HashMap<String, String> map, int type) {
        mModel.getResultCar(map, new RetrofitCallBack<BaseData<CarShopBean>>(this) {
            @Override
            public void next(BaseData<CarShopBean> carSourceBeanBaseData, RetrofitThrowable e) {
                // next gets both data and a throwable, and both go to the view unchanged.
                mView.get().onResultCar(carSourceBeanBaseData, e, type);

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the data argument is null, so the view tells the two cases apart by the
                // throwable.
                mView.get().onResultCar(null, throwable, type);

            }

            @Override
            public void onComplete() {

            }


        });
    }
}
