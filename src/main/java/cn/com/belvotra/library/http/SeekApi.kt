/*
 * Declares the car-search HTTP endpoints as a Retrofit service. Each call returns a LiveData
 * wrapping ApiReponse<BaseData<T>>, and request bodies are sent as string maps or as a SubmitOffer
 * object. Callers reach the endpoints through the lazily created seekApi instance rather than
 * implementing the interface.
 */
package cn.com.belvotra.library.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.global.SeekCar.Quote.confirmservice.ConfirmServiceBean
import cn.com.belvotra.library.global.SeekCar.Quote.order.SeekOrderDetail
import cn.com.belvotra.library.global.SeekCar.detail.SeekCarDetailBean
import cn.com.belvotra.library.http.param.SubmitOffer

import retrofit2.http.Body
import retrofit2.http.POST

interface SeekApi {

    companion object {
        /**
         * Built on first access by handing this interface to the create call of the object from
         * getHttpManagement2, then reused for every later call.
         */
        val seekApi: SeekApi by lazy {
            LiveDataHttpManagement.getHttpManagement2().create(SeekApi::class.java)
        }

    }

    @POST("/99chequan/clientmanager/ordermgmt/carsearch/queryCustomerCarSearchDetail")
    fun getCarSearchClient(
        @Body map: Map<String, String?>
    ): LiveData<ApiReponse<BaseData<SeekCarDetailBean>>>

    @POST("/99chequan/clientmanager/ordermgmt/carsearch/queryMyCarSearchDetail")
    fun getCarSearchDetailMy(
        @Body map: Map<String, String?>
    ): LiveData<ApiReponse<BaseData<SeekCarDetailBean>>>

    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/detailTradeOrderBySearch")
    fun getSeekOderDetail(
        @Body map: Map<String, String?> = mutableMapOf()
    ): LiveData<ApiReponse<BaseData<SeekOrderDetail>>>

    /**
     * Posts to the same path as getSeekOderDetail but reads the response data as
     * ConfirmServiceBean; both send an empty map body when called without arguments.
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/detailTradeOrderBySearch")
    fun getSeekCommonDetail(
        @Body map: Map<String, String?> = mutableMapOf()
    ): LiveData<ApiReponse<BaseData<ConfirmServiceBean>>>

    @POST("/99chequan/clientmanager/ordermgmt/carsearchfeedback/carSearchFeedbackPrice")
    fun offer(@Body submitOffer: SubmitOffer): LiveData<ApiReponse<BaseData<MutableMap<String, String>>>>

    @POST("/99chequan/clientmanager/ordermgmt/carsearchfeedback/unableCarSearchFeedbackPrice")
    fun offerNoEnable(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>>

}
