/*
 * Declares the Retrofit endpoints the wallet payment screens use, each returning LiveData of
 * ApiReponse wrapping BaseData. Most payment calls post a SubmitMoney as the request body.
 * goPayCenter, goPayCenterToUp and testSun instead send the amount, order id, password and random
 * key as query parameters. PayViewModel picks among the payment methods by order status, and
 * PayFragment calls verifyACCPCode directly. get() builds a proxy from the shared Retrofit
 * instance.
 */
package cn.com.belvotra.library.global.Wallet.controller

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeBean
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.http.LiveDataHttpManagement
import cn.com.belvotra.library.user.AppInfo

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {

    /**
     * The map is sent as URL query parameters rather than a body, and both the BaseData and its
     * AppInfo may be null.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/loginApp")
    fun accountLogin(@QueryMap map: Map<String, String>): LiveData<ApiReponse<BaseData<AppInfo?>?>>

    /**
     * SubmitMoney is serialized as the request body; PayViewModel reaches this endpoint for
     * PayItem.First.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferBond")
    fun firstPay(@Body submitMoney: SubmitMoney): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * 车辆尾款
     */
    @POST("/car/lianlian/lianlianTransferSxPay")
    fun goPayCenter(
        @Query("payAmount") payAmount: String,
        @Query("orderId") orderId: String,
        @Query("password") password: String,
        @Query("randomKey") randomKey: String
    ): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * 车辆定金
     */
    @POST("/car/lianlian/lianlianTransferUpperPay")
    fun goPayCenterToUp(
        @Query("payAmount") payAmount: String,
        @Query("orderId") orderId: String,
        @Query("password") password: String,
        @Query("randomKey") randomKey: String
    ): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * 交易尾款第一种支付方式
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferAdvancesBalance")
    fun requestPayFinal(@Body submitMoney: SubmitMoney): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * 这个也是交易尾款第一种支付方式
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferBalance")
    fun requestPayFinalTrade2(@Body submitMoney: SubmitMoney): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * 交易意向金
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/paymentBalanceDeposit")
    fun requestPayIntention(@Body submitMoney: SubmitMoney): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * LGT
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferLogistics")
    fun requestPayLGTTrade2(@Body submitMoney: SubmitMoney): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

     /**
      * The parameter order differs from goPayCenter: password and randomKey come first, and
      * couponId is added at the end.
      */
     @POST("/car/lianlian/verifyAccountInfo")
    fun testSun(@Query("password")password: String,
                @Query("randomKey")randomKey: String,
                @Query("orderId")orderId: String,
                @Query("payAmount")payAmount: String,
                @Query("couponId")couponId: String): LiveData<ApiReponse<BaseData<WithDrawBean?>>>

    /**
     * PayFragment fills this map with lianlianId, lianlianOrderId and token from the payment
     * response, plus the trimmed verifyCode.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/validationSms")
    fun verifyACCPCode(@Body map:Map<String, String>):LiveData<ApiReponse<BaseData<VerifyACCPCodeBean>>>

    companion object {
        // Creates a new proxy on every call from the Retrofit instance that getHttpManagement2
        // returns.
        fun get(): OrderApi {
            return LiveDataHttpManagement.getHttpManagement2().create(OrderApi::class.java)
        }
    }
}
