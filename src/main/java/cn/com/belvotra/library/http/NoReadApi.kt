/*
 * Declares two POST calls whose map bodies are sent as JSON objects, each returning a LiveData
 * that starts the request when first observed; get() builds a new Retrofit from getHttpManagement2
 * each time.
 */
package cn.com.belvotra.library.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData

import retrofit2.http.Body
import retrofit2.http.POST

interface NoReadApi {
    companion object {
        fun get(): NoReadApi {
            return LiveDataHttpManagement.getHttpManagement2().create(NoReadApi::class.java)
        }
    }

    /**
     *  更新订车单已读状态
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateCarOrderIsRead")
    fun updateCarOrderIsRead(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * Same contract as the call above, on a different endpoint.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsearch/updateCarSearchIsRead")
    fun updateCarSearchIsRead(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<EmptyData>>>
}
