/*
 * Retrofit endpoint declarations for the car shop module, each returning an RxJava Observable of
 * BaseData. The list and detail endpoints POST a map of parameters as the request body, while
 * adding to the buy list is a GET with query parameters. Callers pass these Observables to
 * RetrofitManager.load, which delivers the results to a callback.
 */
package cn.com.belvotra.carshop.http;

import cn.com.belvotra.carshop.bean.CarShopBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarShopApiService {

    /**
     * 车源列表
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getCarSourceList")
    Observable<BaseData<CarShopBean>> getCarSourceList(@Body HashMap<String, String> map);

    /**
     * 车源详情
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getCarSourceDetail")
    Observable<BaseData<CarDetail.CarSource>> getCarDetail(@Body Map<String, String> map);

    /**
     * 加入购车单
     */
    @GET("/car/addBuyCars")
    Observable<BaseData> addBuyCars(@Query("token") String token, @Query("mobile") String mobile, @Query("carSourceId") String carSourceId);

}
