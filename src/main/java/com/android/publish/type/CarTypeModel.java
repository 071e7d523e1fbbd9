/*
 * Gets PublishApiService from the shared RetrofitManager, builds the car type request for
 * seriesId, and passes the Observable with the callback to RetrofitManager.load. Results come back
 * only through the callback.
 */
package com.android.publish.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

import java.util.List;

public class CarTypeModel implements CarTypeContract.Model {

    @Override
    public void getCarTypes(String seriesId, RetrofitCallBack<BaseData<List<TypeBean>>> back) {
        Observable<BaseData<List<TypeBean>>> observable = RetrofitManager.getInstance()
                .getApiService(PublishApiService.class).getCarTypes(seriesId);
        RetrofitManager.getInstance().load(observable, back);
    }
}
