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
    public void getResultCar(HashMap<String, String> map, int type) {
        mModel.getResultCar(map, new RetrofitCallBack<BaseData<CarShopBean>>(this) {
            @Override
            public void next(BaseData<CarShopBean> data, RetrofitThrowable e) {
                // type comes back unchanged so the view can tell a refresh from a load-more.
                mView.get().onResultCar(data, e, type);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onResultCar(null, throwable, type);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
