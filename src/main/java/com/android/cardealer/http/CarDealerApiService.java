/*
 * Declares the Retrofit endpoints for car dealer data. Each call returns an RxJava Observable
 * whose payload is wrapped in BaseData.
 */
package com.android.cardealer.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;

import com.android.cardealer.bean.CarListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The detail call sends its parameters as multipart form parts, while the list call serializes a
 * plain string map as the request body.
 */
public interface CarDealerApiService {

    //车商车辆详情接口
    @Multipart
    @POST("/car/getPartyAllCarSource")
    Observable<BaseData<CarDealerDetailBean>> getCarDealerDetail(@PartMap Map<String,RequestBody> params);

    //车商车源列表接口
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getCarSourceList")
    Observable<BaseData<CarListBean>> getCarList(@Body Map<String,String> params );

}
