/*
 * Connects the dealer detail model to the view. The constructor creates the model.
 * getCarDealerDetail passes the params to it and turns each callback event into a call to
 * onCarDealerDetail. An error arrives as null data, and a response as the data with its state
 * object.
 */
package com.android.cardealer.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CarDealerDetailPresenter extends CarDealerDetailContract.Presenter {
    public CarDealerDetailPresenter() {
        // mModel is set when the presenter is built, so getCarDealerDetail can use it straight
        // away.
        mModel = new CarDealerDetailModel();
    }

    @Override
    void getCarDealerDetail(Map<String, RequestBody> params) {
        mModel.getCarDealerDetail(params, new RetrofitCallBack<BaseData<CarDealerDetailBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // No data exists on failure, so the view gets null and reads the state from
                // throwable.
                mView.get().onCarDealerDetail(null, throwable);
            }

            @Override
            public void next(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable) {
                mView.get().onCarDealerDetail(data, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
