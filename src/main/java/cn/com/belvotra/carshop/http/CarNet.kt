/*
 * Retrofit interface for three POST endpoints. Each takes a body map and returns LiveData of an
 * ApiReponse wrapping BaseData of the endpoint's bean. The shared carNet instance is built from
 * LiveDataHttpManagement.getHttpManagement2() the first time it is accessed.
 */
package cn.com.belvotra.carshop.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.global.SeekCar.Quote.OfferCarSource
import cn.com.belvotra.library.global.SeekCar.Quote.confirmservice.ConfirmServiceBean
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatusBean
import cn.com.belvotra.library.http.LiveDataHttpManagement

import retrofit2.http.Body
import retrofit2.http.POST

interface CarNet {

    //通过寻车添加交易车辆
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/addTradeCarBySearch")
    fun addTradeCarBySearch(@Body map: Map<String, String?> = linkedMapOf<String, String>()): LiveData<ApiReponse<BaseData<ConfirmServiceBean>>>

    //查询支付状态
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/selectTradeOrderStatusByOrderId")
    fun checkPayStatus(@Body map: Map<String, String> = linkedMapOf<String, String>()): LiveData<ApiReponse<BaseData<CheckPayStatusBean>>>

    //查询反馈详情
    @POST("/99chequan/clientmanager/ordermgmt/carsearchfeedback/feedbackCarSourceDetail")
    fun getSeekCarSourceDetail(@Body map: Map<String, String?> = linkedMapOf<String, String>()): LiveData<ApiReponse<BaseData<OfferCarSource>>>

    companion object {
        // The by lazy delegate builds the service only on first access, and its default mode
        // synchronizes that creation across threads.
        val carNet by lazy {
            LiveDataHttpManagement.getHttpManagement2().create(CarNet::class.java)
        }
    }
}
