/*
 * Connects the activity to CarListModel by forwarding the query and turning both callback outcomes
 * into one onCarList call that carries the request type. On error the data argument is null, so
 * the view has to check the throwable's state before touching the data.
 */
package com.android.cardealer.carlist;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.cardealer.bean.CarListBean;

import java.util.Map;

public class CarListPresenter extends CarListContract.Presenter {
    public CarListPresenter(){
        mModel = new CarListModel();
    }

    @Override
    void getCarList(Map<String, String> request, final int type) {
        mModel.getCarList(request, new RetrofitCallBack<BaseData<CarListBean>>(this) {

            @Override
            public void next(BaseData<CarListBean> o, RetrofitThrowable throwable) {
                mView.get().onCarList(o,throwable,type);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarList(null,throwable,type);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
