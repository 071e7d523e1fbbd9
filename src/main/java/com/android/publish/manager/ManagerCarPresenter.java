/*
 * Forwards list requests to ManagerCarModel and relays each outcome to the view held in mView.
 */
package com.android.publish.manager;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.ManagerCarItemBean;

import java.util.Map;

public class ManagerCarPresenter extends ManagerCarContract.Presenter {
    public ManagerCarPresenter() {
        // The model is created in the constructor, so it exists before any getManagerCar call.
        mModel = new ManagerCarModel();
    }

    @Override
    void getManagerCar(Map<String, String> map) {
        mModel.getManagerCar(map, new RetrofitCallBack<BaseData<ManagerCarItemBean>>(ManagerCarPresenter.this) {

            @Override
            public void next(BaseData<ManagerCarItemBean> baseData, RetrofitThrowable throwable) {
                mView.get().onManagerCar(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view with a null value, leaving the request state in the
                // throwable to decide what is shown.
                mView.get().onManagerCar(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
