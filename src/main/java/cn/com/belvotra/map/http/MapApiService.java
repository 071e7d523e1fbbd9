/*
 * Declares the HTTP endpoints the map module calls, for Retrofit to implement. Each method returns
 * an RxJava Observable of BaseData whose type argument is the payload the response is parsed into,
 * and raw BaseData marks calls where only the envelope is typed. Parameters go out as a multipart
 * part map, a request body map, a query map, or single query values.
 */
package cn.com.belvotra.map.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.ProvincesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;
import cn.com.belvotra.map.bean.DynamicBeanJson;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBeanJson;
import cn.com.belvotra.map.bean.MsgBean;
import cn.com.belvotra.map.bean.NewsBeanJson;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;
import cn.com.belvotra.map.p1_cars.MapCarsBean;
import cn.com.belvotra.map.p5_market.brand.BrandBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries.
 */
public interface MapApiService {

    /**
     * With Multipart and PartMap each map entry becomes one form part named by its key, so callers
     * must wrap every value in a RequestBody.
     */
    @Multipart
    @POST("/account/selectUserByToken")
    Observable<BaseData<AuthenticityStatusBean>> getAuthenticityStatus(@PartMap Map<String, RequestBody> map);

    /**
     * Body sends the whole map as the request body through the converter set on the Retrofit
     * instance, not as form fields.
     */
    @POST("/99chequan/operationmanager/informationmgmt/news/queryNewsList")
    Observable<BaseData<NewsBeanJson>> getNews(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/messagemgmt/businesspush/selectPushMsgList")
    Observable<BaseData<MsgBean>> getMsg(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/messagemgmt/businesspush/updatePushMsgIsRead")
    Observable<BaseData> upMsgStatus(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carquotationuser/selectCarQuotationsUserListByUserId")
    Observable<BaseData<List<MainBrandBean>>> getMainBrand(@Body Map<String, String> map);

    /**
     * Takes Object values, unlike the other body calls, so entries can carry non-string values
     * such as lists.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carquotationuser/saveCarQuotationsUserList")
    Observable<BaseData> saveMainBrand(@Body Map<String, Object> map);

    @POST("/99chequan/clientmanager/ordermgmt/carquotation/getCarQuotations")
    Observable<BaseData<MarketBeanJson>> getMarket(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/supervisormgmt/shopsupervisorrelation/selectFourS")
    Observable<BaseData<List<RegulatoryBean>>> getRegulatory(@Body Map<String, String> map);

    /**
     * This and getBrands take no parameters, so the path alone selects what comes back.
     */
    @POST("/logistics/home/selectSqYcCityList")
    Observable<BaseData<ProvincesBean>> getProvinces();

    @POST("/99chequan/systemadmin/carmodelmgmt/carbrand/queryBrandList")
    Observable<BaseData<List<BrandBean.Brand>>> getBrands();

    @POST("/99chequan/operationmanager/supervisormgmt/shopsupervisorrelation/updateFourSBank")
    Observable<BaseData> regulatoryEditUpdate(@Body Map<String, String> map);

    /**
     * Uses the same multipart form as getAuthenticityStatus, and its payload type MapCarsBean is
     * shared with getCarPart.
     */
    @Multipart
    @POST("/car/V2/showCarSourceInMap")
    Observable<BaseData<MapCarsBean>> getCarSource(@PartMap Map<String, RequestBody> map);

    /**
     * QueryMap appends each entry as a URL query parameter on the GET.
     */
    @GET("/car/getCarSeriesByCarSource")
    Observable<BaseData<List<SeriesBean>>> getCarSeriesByCarSource(@QueryMap Map<String, String> map);

    @GET("/car/getCarModelsByCarSource")
    Observable<BaseData<List<TypeBean>>> getCarModelsByCarSource(@QueryMap Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carwechat/queryCarWechatList")
    Observable<BaseData<DynamicBeanJson>> getDynamicData(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carwechat/insertCarWechat")
    Observable<BaseData> dynamicPublish(@Body Map<String, String> map);

    /**
     * A POST whose parameters travel in the URL query through QueryMap, so no body map is sent.
     */
    @POST("/index/v3/showPartyInMap")
    Observable<BaseData<MapCarsBean>> getCarPart(@QueryMap Map<String, String> map);

    /**
     * Each argument becomes one named query parameter, and Retrofit leaves out any parameter whose
     * value is null.
     */
    @GET("/car/addBuyCars")
    Observable<BaseData> addBuyCars(@Query(value = "token") String token, @Query(value = "mobile") String mobile, @Query(value = "carSourceId") String carSourceId);
}
