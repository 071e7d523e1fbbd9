/*
 * Connects the model to the view for the province lookup. The model is created in the constructor,
 * so mModel is set before getProvinces can run. Every callback outcome ends in the view's
 * onProvinces.
 */
package com.android.publish.edit.carLocation;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.ProvincesBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class CarLocationPresenter extends CarLocationContract.Presenter {

    public CarLocationPresenter() {
        mModel = new CarLocationModel();
    }


    @Override
    void getProvinces() {
        // The callback is built with this presenter as its argument.
        mModel.getProvinces(new RetrofitCallBack<BaseData<ProvincesBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error there is no body, so the view gets null data and only the throwable.
                mView.get().onProvinces(null, throwable);
            }

            @Override
            public void next(BaseData<ProvincesBean> data, RetrofitThrowable throwable) {
                // Data and throwable are passed through unchanged, so the view must check both.
                mView.get().onProvinces(data, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
