/*
 * Declares the Retrofit endpoints the publishing screens call. Each returns an RxJava Observable
 * of the shared BaseData envelope, typed where the response carries a payload and raw where only
 * the status matters. Parameters travel three ways: @QueryMap entries are appended to the URL even
 * on POST, @Body maps are serialized as the request body by the converter configured on the
 * Retrofit instance, and @PartMap maps under @Multipart send each entry as a separate form part.
 * The brand, series and model lookups chain together, since getSeries is keyed by a brand id and
 * getCarTypes by a series id.
 */
package com.android.publish.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.ProvincesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;

import com.android.publish.bean.BrandBean;
import com.android.publish.bean.CarSourceDataBean;
import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;
import com.android.publish.bean.UpLoadImgBean;
import com.android.publish.edit.NetWrapper.Edit4S.Edit4SBean;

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
 * drops any path segment the base URL carries. Retrofit's Observables are cold, so no request is
 * sent until one is subscribed. updateCarSourceDateIssued and getManagerCars both declare BaseData
 * of ManagerCarItemBean, which lets ManagerCarModel zip them with one BiFunction over the same
 * map, so both requests receive identical fields.
 */
public interface PublishApiService {

    /**
     *
     *
     *  填写车源接口
     *
     */
    @POST("/car/getCarSourceData")
    Observable<BaseData<CarSourceDataBean>> getCarSourceData();


    /**
     *
     *
     *  4S店查询
     *
     */
    @POST("/car/search/v3/queryPartyBySupervisorId")
    Observable<BaseData<Edit4SBean>> edit4S(@QueryMap Map<String, String> map);

    /**
     *
     *
     *  上传车源基础信息
     *
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/insertCarSource")
    Observable<BaseData> publishCarSource(@Body Map<String, String> map);

    /**
     *
     *
     *  上传报价信息
     *
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsearchfeedback/feedbackPrice")
    Observable<BaseData> publishCarSourceQuote(@Body Map<String, String> map);

    /**
     *
     *
     *  删除车源中已经上传的单张图片
     *
     */
    @Multipart
    @POST("/car/deleteCarSourcePic")
    Observable<BaseData> deleteImg(@PartMap Map<String, RequestBody> map);

    /**
     *
     *
     *  车源上传图片
     *
     */
    @Multipart
    @POST("/car/headCarSourceImgUpload")
    Observable<BaseData<UpLoadImgBean>> upLoadImg(@PartMap Map<String, RequestBody> map);

    /**
     *
     *
     *  更改车源
     *
     */
    @Multipart
    @POST("/car/saveCarSource")
    Observable<BaseData> saveCarSource(@PartMap Map<String, RequestBody> map);


    /**
     *
     *
     *  查询车源详情
     *
     */
    @Multipart
    @POST("/car/selectCarSourceById")
    Observable<BaseData<EditSelectCarByID>> getCarDetail(@PartMap Map<String, RequestBody> map);

    /**
     *
     * 编辑车源类型
     *
     */
    @POST("/car/updateCarSource")
    Observable<BaseData> editUpdateCarSource(@QueryMap Map<String, String> map);

    /**
     *
     * manager 车源
     *
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/queryCarSourceListByUser")
    Observable<BaseData<ManagerCarItemBean>> getManagerCars(@Body Map<String, String> map);

    /**
     *
     * manager 车源上下架
     *
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/updateCarSourceStandUpAndDown")
    Observable<BaseData> upDateCarSource(@Body Map<String, String> map);

    /**
     *
     * 自动刷新接口
     *
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/updateCarSourceDateIssued")
    Observable<BaseData<ManagerCarItemBean>> updateCarSourceDateIssued(@Body Map<String, String> map);



    /**
     *
     * 查询车辆品牌库
     *
     */
    @POST("/99chequan/systemadmin/carmodelmgmt/carbrand/queryBrandList")
    Observable<BaseData<List<BrandBean.Brand>>> getBrands();

    /**
     *
     * 通过品牌ID查询车系接口
     *
     */
    @GET("/99chequan/systemadmin/carmodelmgmt/carseries/getCarSeriesByBrandId")
    Observable<BaseData<List<SeriesBean>>> getSeries(@Query("brandId") String brandId);

    /**
     *
     * 调用本接口根据车系id查询该车系下面的车型集合
     *
     */
    @GET("/99chequan/systemadmin/carmodelmgmt/carmodel/getCarModelBySeriesId")
    Observable<BaseData<List<TypeBean>>> getCarTypes(@Query("seriesId") String seriesId);

    /**
     * 获取省份
     */
    @POST("/logistics/home/selectSqYcCityList")
    Observable<BaseData<ProvincesBean>> getProvinces();


}
