/*
 * Gives callers one shared client for user, permission, car-source, finance, wallet and upload
 * requests, where each request returns a LiveData of ApiReponse wrapping BaseData. UserApi
 * implements UseRealApi, and every override passes its arguments unchanged to realUserApi. The
 * companion object lazily builds that delegate from LiveDataHttpManagement.getHttpManagement2()
 * and keeps it as the single shared instance. Two helper overloads first turn typed arguments into
 * a string map, then call the matching map-based method on the delegate.
 */
package cn.com.belvotra.library.http

import androidx.lifecycle.LiveData
import cn.com.belvotra.library.base.configuration.bean.ConfigurationInfoJson
import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.AuthorityJson
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.global.Financial.FinCreditMain.FinCreditMainBean
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualAccountInfo
import cn.com.belvotra.library.global.carSource.carShop.CarShopBean
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.user.AppInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * The constructor accepts any UseRealApi, while get() always returns the shared instance backed by
 * the created delegate.
 */
class UserApi( val realUserApi: UseRealApi): UseRealApi{
    companion object {
        /**
         * Kotlin's default synchronized lazy runs this block only on first access, so every caller
         * shares one delegate.
         */
        val userApi by lazy {
            val api = LiveDataHttpManagement.getHttpManagement2().create(UseRealApi::class.java);
            UserApi(api)
        }

        /**
         * Returns the same cached instance as userApi, and the first call triggers its creation.
         */
        fun get(): UserApi {
            return userApi
        }
    }


    /**
     * Builds a one-entry body whose only key is "avatar", with the given image string as its
     * value, then posts it through the delegate.
     */
    fun saveUserHeadImg(token:String, headImage: String): LiveData<ApiReponse<BaseData<EmptyData>>> {
        val map = mutableMapOf<String,String>().also {
        it["avatar"] = headImage
    }
       return realUserApi.saveUserHeadImg(  map)
    }



    /**
     * Each nullable argument goes into the body only when non-null, as its toString form; for
     * example, type=2 with the rest null gives {"type":"2"}, and all null gives an empty map.
     */
    fun getUserAuthority(token: String,        type: Int?,     isDk: Int? =null, isBalanceOnline: Int? =null, isTransport: Int? =null): LiveData<ApiReponse<BaseData<AuthorityJson>>> {
        var map = mutableMapOf<String,String>().also {
            isDk?.let { value ->
                it["isDk"] = value.toString()
            }
            type?.let { value ->
                it["type"] = value.toString()
            }
            isBalanceOnline?.let { value ->
                it["isBalanceOnline"] = value.toString()
            }
            isTransport?.let { value ->
                it["isTransport"] = value.toString()
            }
        }
        // Goes straight to the delegate's map overload, which gives the same result as this
        // class's own override, since that override only delegates.
        return  realUserApi.getUserAuthority(map);
    }

    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/queryHotCarSourceList")
    override fun queryHotCarSourceList(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<List<CarShopBean.Car>>>> {
        return realUserApi.queryHotCarSourceList(map)
    }

    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/selectPermission")
    override fun getUserAuthority(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<AuthorityJson>>> {
        return realUserApi.getUserAuthority(map)
    }

    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/saveUserHeadImage")
    override fun saveUserHeadImg(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realUserApi.saveUserHeadImg(map)
    }

    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/selectByUserIdToData")
    override fun verifyToken(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<AppInfo>>> {
        return realUserApi.verifyToken(map)
    }

    @POST("/99chequan/clientmanager/ordermgmt/carsearch/checkCarSearchPromession")
    override fun getSeekCarAuthority(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<AuthorityJson>>> {
        return realUserApi.getSeekCarAuthority(map)
    }

    @POST("/99chequan/clientmanager/ordermgmt/carsource/carModelJsonInfoById")
    override fun carModelJsonInfoById(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<ConfigurationInfoJson>>> {
        return realUserApi.carModelJsonInfoById(map)
    }

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/fetchIndividualAccountInfo")
    override fun fetchIndividualAccountInfo(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<IndividualAccountInfo>>> {
        return realUserApi.fetchIndividualAccountInfo(map)
    }

    /**
     * Unlike the other requests, the arguments travel as query parameters instead of a body, and
     * the token may be null.
     */
    @POST("/car/finance/v3/selectFinanceOrderPage")
    override fun getFinOrderMyList(@Query("token") token:String?, @Query("pageNum") pageNum: Int, @Query("length") length:Int): LiveData<ApiReponse<BaseData<FinCreditMainBean>>> {
        return realUserApi.getFinOrderMyList(token,pageNum,length)
    }

    /**
     * Passes the part map through unchanged, and the declared result allows the uploaded list
     * itself to be null.
     */
    @Multipart
    @POST("/99chequan/uploadFile")
    override  fun upLoadImg(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>):
            LiveData<ApiReponse<BaseData<MutableList<UpLoadImgWrapperBean>?>>> {
        return  realUserApi.upLoadImg(params)
    }
}
