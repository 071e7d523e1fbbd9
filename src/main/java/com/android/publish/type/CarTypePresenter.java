/*
 * Sets CarTypeModel as its model in the constructor and forwards getCarTypes to it. Errors reach
 * the view's onCarTypes with null data, and normal results arrive with data and their
 * RetrofitThrowable state; onComplete adds nothing.
 */
package com.android.publish.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class CarTypePresenter extends CarTypeContract.Presenter {

    public CarTypePresenter() {
        mModel = new CarTypeModel();
    }

    @Override
    void getCarTypes(String seriesId) {
        mModel.getCarTypes(seriesId, new RetrofitCallBack<BaseData<List<TypeBean>>>(this) {
            @Override
            public void error(RetrofitThrowable e) {
                // Null data; onCarTypes only reads data when the state is STATE_SUCCESS.
                mView.get().onCarTypes(null, e);
            }

            @Override
            public void next(BaseData<List<TypeBean>> data, RetrofitThrowable e) {

                mView.get().onCarTypes(data, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
