/*
 * Declares one Retrofit endpoint that posts a string map as the request body to the
 * getReferencePriceByCarSource path and returns a RouteBean result as LiveData. The leading slash
 * makes the path absolute from the host, so any path in the base URL is dropped.
 */
package cn.com.belvotra.library.global.Logistics

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.global.Logistics.bean.RouteBean
import cn.com.belvotra.library.http.LiveDataHttpManagement

import retrofit2.http.Body
import retrofit2.http.POST

interface LogisticApi {

    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/getReferencePriceByCarSource")
    fun goFreight(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<RouteBean>>>

    companion object {
        fun get(): LogisticApi {
            return LiveDataHttpManagement.getHttpManagement2()
                .create(LogisticApi::class.java)
        }
    }

}
