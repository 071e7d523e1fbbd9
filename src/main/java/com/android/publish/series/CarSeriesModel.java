/*
 * Builds the series request from PublishApiService through the shared RetrofitManager and passes
 * the Observable and callback to RetrofitManager.load. Nothing is returned; results reach the
 * caller only through the callback.
 */
package com.android.publish.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

import java.util.List;

public class CarSeriesModel implements CarSeriesContract.Model {

    @Override
    public void getSeries(String brandCode, RetrofitCallBack<BaseData<List<SeriesBean>>> back) {
        Observable<BaseData<List<SeriesBean>>> observable = RetrofitManager.getInstance()
                .getApiService(PublishApiService.class).getSeries(brandCode);
        RetrofitManager.getInstance().load(observable, back);
    }
}
