/*
 * Declares the POST endpoints for messages, dealer car resources, real car sources and storage
 * positions, each sending a string map as the request body. The
 * LiveData<ApiReponse<BaseData<...>>> return types need a matching call adapter on the Retrofit
 * instance that creates this interface.
 */
package cn.com.belvotra.map.http

import androidx.lifecycle.LiveData
import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.bean.trade2.BrotherBean
import cn.com.belvotra.library.bean.trade2.Trade2MapCarsBean
import cn.com.belvotra.map.bean.MsgBean
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean.WareHouseItem as WareHouseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface HomePageRealApi {

    /**
     * HomePageApi adds no builder for this call, so callers pass their own map through delegation.
     */
    @POST("/99chequan/operationmanager/messagemgmt/businesspush/selectPushMsgList")
    fun getMsg(@Body map: Map<String,String>):LiveData<ApiReponse<BaseData<MsgBean>>>

    /**
     * HomePageApi.selectBrotherList fills this map with location, radius, type and optional brand,
     * series, model and modelId keys.
     */
    @POST("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/queryCarResource")
    fun selectBrotherList(@Body map: Map<String,String>):LiveData<ApiReponse<BaseData<MutableList<BrotherBean>>>>

    /**
     * 获实车源列表
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/showPartyInMap")
    fun selectRealCarList(@Body map: Map<String,String>):LiveData<ApiReponse<BaseData<MutableList<Trade2MapCarsBean.MapCar>>>>

    /**
     * 获取仓库、基地
     */
    @POST("/99chequan/operationmanager/warehousemgmt/warehouseposition/selectStoragePositionList")
    fun selectStoragePositionList(@Body map: Map<String,String>):LiveData<ApiReponse<BaseData<MutableList<WareHouseBean>>>>

}
