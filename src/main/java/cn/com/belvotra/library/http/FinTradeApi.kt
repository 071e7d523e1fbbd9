/*
 * Declares three JSON POST calls whose responses come back as LiveData from LiveDataCallAdapter,
 * so each request starts only when the returned LiveData is first observed.
 */
package cn.com.belvotra.library.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.extension.SubmitFinancialContract

import retrofit2.http.Body
import retrofit2.http.POST

interface FinTradeApi {
    companion object {
        /**
         * Builds a new Retrofit instance and proxy on every call; the paths start with a slash, so
         * they replace any path in the base URL rather than append to it.
         */
        fun get(): FinTradeApi {
            return LiveDataHttpManagement.getHttpManagement2().create(FinTradeApi::class.java)
        }
    }

    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyOrderBabyContract")
    fun sign(@Body bean: SubmitFinancialContract): LiveData<ApiReponse<BaseData<EmptyData?>>>

    @POST("/99chequan/clientmanager/ordermgmt/financialorder/cancelOrder")
    fun cancelOrder(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData?>>>

    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendOrderBabyContract")
    fun resendContract(@Body bean: SubmitFinancialContract): LiveData<ApiReponse<BaseData<EmptyData>>>

}
