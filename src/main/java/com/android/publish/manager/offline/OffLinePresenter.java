/*
 * Connects the fragment to OffLineModel: each method starts the matching model request and
 * forwards its outcome to the view. Responses from next pass the data together with the throwable.
 * Failures pass null data with the error, so every view callback must handle a null response.
 * onComplete does nothing in any of the callbacks.
 */
package com.android.publish.manager.offline;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;

import java.util.Map;

public class OffLinePresenter extends OffLineContract.Presenter {

    /**
     * The model is created here rather than passed in, so every presenter uses OffLineModel.
     */
    public OffLinePresenter() {
        mModel = new OffLineModel();
    }

    @Override
    void getManagerCar(Map<String, String> params) {
        // next and error both end in onManagerCar, so the fragment tells them apart only through
        // the throwable's request state and the null data.
        mModel.getManagerCar(params, new RetrofitCallBack<BaseData<ManagerCarItemBean>>(this) {
            @Override
            public void next(BaseData<ManagerCarItemBean> baseData, RetrofitThrowable throwable) {
                mView.get().onManagerCar(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Relies on mView still holding the view when the response arrives.
                mView.get().onManagerCar(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void upDateCarSource(Map<String, String> params) {
        // Same forwarding pattern; the fragment reads only the info code and message from this
        // response.
        mModel.upDateCarSource(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onUpdateCarSource(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onUpdateCarSource(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void getCarDetail(String id) {
        // Detail results go to onCarDetail, which opens the editor only in the success state.
        mModel.getCarDetail(id, new RetrofitCallBack<BaseData<EditSelectCarByID>>(this) {
            @Override
            public void next(BaseData<EditSelectCarByID> baseData, RetrofitThrowable throwable) {
                mView.get().onCarDetail(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarDetail(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
