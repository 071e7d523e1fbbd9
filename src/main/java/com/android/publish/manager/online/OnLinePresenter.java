/*
 * Connects OnLineContract's view and model. Each request method calls the matching OnLineModel
 * method and passes the reply on to the view. Replies arrive through next with both data and
 * throwable, while failures arrive through error and reach the view with null data.
 */
package com.android.publish.manager.online;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;

import java.util.Map;

public class OnLinePresenter extends OnLineContract.Presenter {

    public OnLinePresenter() {
        super();
        // Each presenter creates its own OnLineModel here.
        mModel = new OnLineModel();
    }

    @Override
    void getManagerCar(Map<String, String> map) {
        // The callback is built with this presenter. error forwards null data, so the view decides
        // what to do from throwable.requestState.
        mModel.getManagerCar(map, new RetrofitCallBack<BaseData<ManagerCarItemBean>>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onManagerCar(null, throwable);
            }

            @Override
            public void next(BaseData<ManagerCarItemBean> data, RetrofitThrowable throwable) {
                mView.get().onManagerCar(data, throwable);
            }

            // Nothing happens on completion, because next or error has already reached the view.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    void upDateCarSource(Map<String, String> map) {
        mModel.upDateCarSource(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onUpdateCarSource(null, throwable);
            }

            @Override
            public void next(BaseData data, RetrofitThrowable throwable) {
                mView.get().onUpdateCarSource(data, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    void getCarDetail(String id) {
        // This follows the same pattern; the view hides its loading indicator in onCarDetail on
        // either path.
        mModel.getCarDetail(id, new RetrofitCallBack<BaseData<EditSelectCarByID>>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarDetail(null, throwable);
            }

            @Override
            public void next(BaseData<EditSelectCarByID> data, RetrofitThrowable throwable) {
                mView.get().onCarDetail(data, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
