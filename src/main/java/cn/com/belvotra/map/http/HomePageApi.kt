/*
 * Builds request-body maps for the map screen's real-car and nearby-dealer queries and passes them
 * to the wrapped HomePageRealApi; every other interface method is forwarded unchanged through
 * Kotlin delegation. Each builder first puts longitude, latitude and radius, then adds optional
 * filters only when takeIfNoEmpty runs its block. One lazily created instance, built by the second
 * HTTP management's Retrofit, is shared through the companion object.
 */
package cn.com.belvotra.map.http

import android.text.TextUtils
import androidx.lifecycle.LiveData
import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.bean.trade2.BrotherBean
import cn.com.belvotra.library.bean.trade2.Trade2MapCarsBean
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.http.LiveDataHttpManagement

class HomePageApi (val homePageRealApi:HomePageRealApi):HomePageRealApi by homePageRealApi
{
    fun selectRealCarList(lng:String, lat:String, radius:String, modelId:String?, carInformation:String?):LiveData<ApiReponse<BaseData<MutableList<Trade2MapCarsBean.MapCar>>>>
    {
        val map = mutableMapOf<String,String>().apply {
            this["longitude"] = lng
            this["latitude"] = lat
            this["radius"] = radius + ""
        }
        // TextUtils.isEmpty below is true for both null and "", so modelId = "" adds no modelId
        // key yet still lets a non-empty carInformation through.
        modelId?.takeIfNoEmpty {
            map["modelId"] = it
        }
        // carInformation is only sent when no modelId is given
        if (TextUtils.isEmpty(modelId)){
            carInformation?.takeIfNoEmpty {
                map["carInformation"] = it
            }
        }
        return selectRealCarList(map)

    }

    fun selectBrotherList(lng:String, lat:String,radius: String,type:Int,brandId:String?,series:String?,model:String?,modelId: String?):LiveData<ApiReponse<BaseData<MutableList<BrotherBean>>>>{

        val map = mutableMapOf<String,String>().apply {
            this["longitude"] = lng
            this["latitude"] = lat
            this["radius"] = radius + ""
        }
        brandId.takeIfNoEmpty {
            map["brandId"] = it
        }
        // type is always sent, as its decimal string, e.g. 2 becomes "2".
        map["type"] = type.toString()
        series.takeIfNoEmpty {
            map["series"] = it
        }
        model.takeIfNoEmpty {
            map["model"] = it
        }
        modelId.takeIfNoEmpty {
            map["modelId"] = it
        }
        return selectBrotherList(map)

    }


    companion object{
        /**
         * lazy's default synchronized mode creates the instance at most once, even when first
         * calls come from several threads.
         */
        val homePageApi:HomePageApi by lazy {
            HomePageApi(LiveDataHttpManagement.getHttpManagement2().create(HomePageRealApi::class.java))
        }
        fun get():HomePageApi{
            return homePageApi
        }
    }
}
