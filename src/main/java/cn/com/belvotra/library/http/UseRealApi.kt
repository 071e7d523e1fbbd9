/*
 * Declares the Retrofit endpoints for user profile, permissions, car configuration, file upload
 * and the finance order list. Each is a POST whose result is observed through
 * LiveData<ApiReponse<BaseData<T>>>. getFinOrderMyList alone sends @Query parameters. The rest
 * post a body map, and several of those maps default to empty so the method can be called with no
 * argument.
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
 * getFinOrderMyList takes pageNum and length as non-null Int, so both always appear in the URL,
 * while a null token is left out.
 */
interface UseRealApi {

    /**
     * Takes no token parameter. Called with no argument, it posts an empty map and returns the
     * AppInfo the server sends back.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/selectByUserIdToData")
    fun verifyToken(@Body map: Map<String, String> = mutableMapOf()): LiveData<ApiReponse<BaseData<AppInfo>>>
    /**
     * 修改用户头像
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/saveUserHeadImage")
    fun saveUserHeadImg(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<EmptyData>>>
    /**
     * 热门车源
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/queryHotCarSourceList")
    fun queryHotCarSourceList(@Body map: Map<String, String> = mutableMapOf()): LiveData<ApiReponse<BaseData<List<CarShopBean.Car>>>>
    /**
     * Defaults to an empty map body, like verifyToken, so any lookup fields must be put into the
     * map by the caller.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/carModelJsonInfoById")
    fun carModelJsonInfoById(@Body map: Map<String, String> = mutableMapOf()): LiveData<ApiReponse<BaseData<ConfigurationInfoJson>>>
    @Multipart
    @POST("/99chequan/uploadFile")
    fun upLoadImg(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): LiveData<ApiReponse<BaseData<MutableList<UpLoadImgWrapperBean>?>>>

    /**
     *
     * 信息推荐
     * 获取信息推荐权限
     *
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/selectPermission")
    fun getUserAuthority(@Body map: Map<String, String>):
            LiveData<ApiReponse<BaseData<AuthorityJson>>>

    /**
     * 金融授信主页Bean
     */
    @POST("/car/finance/v3/selectFinanceOrderPage")
    fun getFinOrderMyList(@Query("token") token: String?, @Query("pageNum") pageNum: Int,
                          @Query("length") length: Int): LiveData<ApiReponse<BaseData<FinCreditMainBean>>>


    /**
     * 买方
     * 查询当前用户是否开通找车权限
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsearch/checkCarSearchPromession")
    fun getSeekCarAuthority(@Body map: Map<String, String> = mutableMapOf()):
            LiveData<ApiReponse<BaseData<AuthorityJson>>>

    //行业-个人开户信息
    @POST( "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/fetchIndividualAccountInfo")
    fun fetchIndividualAccountInfo(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<IndividualAccountInfo>>>

}
