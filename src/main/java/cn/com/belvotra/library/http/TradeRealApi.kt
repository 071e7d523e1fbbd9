/*
 * Declares the Retrofit endpoints for trading, financing, payment and logistics. Each method maps
 * to one POST request, and its result arrives through LiveData<ApiReponse<BaseData<T>>>, so
 * callers observe the reply instead of blocking. That return type needs a LiveData call adapter
 * registered on the Retrofit instance that builds this interface. Paths under /99chequan/ send
 * their input as a @Body map or submit bean, which the converter turns into the body. Paths under
 * /car/ put every field, the token included, into @Query parameters. No state is held here, and
 * each call stands alone.
 */
package cn.com.belvotra.library.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.bean.lianlian.CreatePayBean
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData
import cn.com.belvotra.library.bean.trade2.SubmitPicCommitBean
import cn.com.belvotra.library.extension.GetOrderDetail
import cn.com.belvotra.library.extension.SubmitApplyContract
import cn.com.belvotra.library.extension.SubmitApplyOutBound
import cn.com.belvotra.library.extension.SubmitFinancialContract
import cn.com.belvotra.library.extension.SubmitInsertOrderCertificatet
import cn.com.belvotra.library.extension.SubmitReceiverLogisticsHandler
import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListBean
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.OrderCertificate
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate.FinBalancePayCreateBean
import cn.com.belvotra.library.global.Wallet.controller.bean.AccountBalance
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitLianlianTradecreateDeposit
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean2

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query

interface TradeRealApi {
    //汽车经销商
    /**
     * 选择品牌及供应商
     */
    @POST( "/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/getBrandsBySupervisorId")
    fun getBrand(@Body map:Map<String ,String?>): LiveData<ApiReponse<BaseData<BrandBean>>>

    /**
     * 商家库存
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getAllCarSourceByParty")
    fun getMapCarDetail(@Body map:Map<String ,String?>): LiveData<ApiReponse<BaseData<CarDealerDetailBean>>>

    /**
     * 交易买家 通过供应商 品牌查车源
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/selectCarSourceByPartyIdAndBrand")
    fun trade2CarSourceList(@Body map:Map<String ,String?>): LiveData<ApiReponse<BaseData<List<CarDealerDetailBean.ZGCar>>>>

    /**
     * 买家交易列表
     */
    @POST( "/99chequan/clientmanager/ordermgmt/tradeorder/queryCustomerOrderList")
    fun trade2ClientOrderList(@Body map:Map<String ,String?>): LiveData<ApiReponse<BaseData<AgentTradeListBean>>>

    /**
     * 中间人
     * --根据订单id查询详情
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/getOrderDetail")
    fun trade2OrderDetail(@Body getOrderDetail: GetOrderDetail): LiveData<ApiReponse<BaseData<FinOrderDetailBean>>>

    /**
     * 买家
     * --我确认-提车
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateConfirmCollectCar")
    fun trade2Collect(@Body map:Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 买家
     * --我确认-锁车
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateConfirmLock")
    fun trade2Lock(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>>


    /**
     * 商户方：卖家确认锁车
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateSupervisorConfirmInfo")
    fun trade2SellerLock(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 提交VIN码和车辆图片
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/uploadLockCarPicture")
    fun trade2CommitVinAndVinForLockCar(@Body bean: SubmitPicCommitBean): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 买家
     * --我确认-验车
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateCheckCar")
    fun trade2Validate(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 通用下单页获取订单详情（用于金融下单页再次提交的信息回填）
     */
    @POST("/99chequan/clientmanager/ordermgmt/financialorder/queryOrderInfoById")
    fun tradeGetOrderInfoForRecomit(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<FinTradeCreateData>>>

    /**
     * 交易--申请签署交易
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyTradeOrderContract")
    fun tradeOrderSignedFirst(@Body bean: SubmitApplyContract): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 交易--申请签署金融
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyNeedPayOrderContract")
    fun tradeOrderSignedTwo(@Body bean: SubmitFinancialContract): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 交易--重新发起交易签署
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendTradeOrderContract")
    fun resendContractFirst(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 交易--重新发起金融签署
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendNeedPayOrderContract")
    fun resendContractTwo(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * Returns the same FinOrderDetailBean type as trade2OrderDetail but in the query style: token,
     * id and type go in the URL and the request has no body. Any of the three that is null is
     * omitted, so a call with type = null reaches the server carrying only token and id.
     */
    @POST("/car/finance/v3/selectAutoTraderOrderByIdAndType")
    fun finOrderDetail(@Query("token") token: String?, @Query("id") id: String?,
                       @Query("type") type: String?): LiveData<ApiReponse<BaseData<FinOrderDetailBean>>>

    /**
     * 卖方结佣服务
     * --签署电子协议
     */
    @POST("/car/finance/launchFinanceOrderIntermediaryAgreementSign")
    fun finOrderSigned(@Query("token") token: String?, @Query("financeOrderId") financeOrderId: String?): LiveData<ApiReponse<BaseData<EmptyData>>>

    //传统订单 -- 申请出库
    @POST("/99chequan/clientmanager/ordermgmt/carinboundinfo/applyOutBound")
    fun applyOutBound(@Body submitApplyOutBound: SubmitApplyOutBound): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 提车 -- 提交提车凭证
     */
    @POST("/car/order/updateCarOrderConfirmDelivery")
    fun updateCarOrderConfirmDelivery(@Query("token") token: String?,
                                      @Query("id") id: String?): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * The map has a default, so queryAccountBalance() with no argument still posts an empty map as
     * the body. Kotlin fills in the default before Retrofit's proxy sees the call. Unlike the
     * Map<String, String?> bodies above, values here are declared non-null.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryAccountBalance")
    fun queryAccountBalance(@Body map: Map<String, String>  = mutableMapOf()):LiveData<ApiReponse<BaseData<AccountBalance>>>

    /**
     * 交易--余额支付
     */
    @POST( "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTradecreateDeposit")
    fun lianLianCreateAdvanceDownPay(@Body submitLianlianTradecreateDeposit: SubmitLianlianTradecreateDeposit): LiveData<ApiReponse<BaseData<CreatePayBean>>>


    /**
     * 冲销,提车余额支付
     */
    @POST( "/car/lianlian/lianlianTradecreatePayments")
    fun wareBalanceFirstPay(@Query("payAmount") payAmount: String?,
                            @Query("orderId") orderId: String?,
                            @Query("accountId") accountId: String?,
                            @Query("userType") userType: String?,
                            @Query("firstInterest") firstInterest: String?,
                            @Query("secondInterest") secondInterest: String?,
                            @Query("remissionSum") remissionSum: String?): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>>

    /**
     * 冲销,还款利息/金融,余额支付
     */
    @POST( "/car/lianlian/lianlianTradecreateRepayment")
    fun wareBalancePayCreate(@Query("payAmount") payAmount: String?,
                             @Query("orderId") orderId: String?,
                             @Query("accountId") accountId: String?,
                             @Query("userType") userType: String?,
                             @Query("firstInterest") firstInterest: String?,
                             @Query("secondInterest") secondInterest: String?,
                             @Query("remissionSum") remissionSum: String?): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>>

    /**
     * 卖方结佣服务
     * --冲销服务费余额支付
     * 增值服务
     */
    @POST("/car/lianlian/lianlianBalanceTradecreate")
    fun createPayFinalTrade2(@Query("balancePrice") payAmount: String?, @Query("orderId") orderId: String?,
                             @Query("accountId") accountId: String?): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>>

    /**
     * 卖方结佣服务
     * --提交物流信息余额支付
     */
    @POST("/car/lianlian/lianlianTradecreateLogistics")
    fun createPayLGTrade2(@Query("transportPrice") payAmount: String?, @Query("orderId") orderId: String?,
                          @Query("accountId") accountId: String?):
            LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>>


    /**
     * 确认验车
     */
    @POST("/car/finance/v3/checkCarAutoTraderFinanceOrderStatus")
    fun wareValidate(@Query("token") token: String?, @Query("id") id: String?):
            LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 买家
     * --我确认-提车
     */
    @POST("/car/finance/v3/updateAutoTraderFinanceOrderStatus")
    fun wareCollect(@Query("token") token: String?, @Query("id") id: String?): LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 卖方结佣服务
     * --重新发送签名链接(意向协议)
     */
    @POST("/car/order/v3/resendIntentionMoneySignLink")
    fun wareResendIntentionMoneySignLink(@Query("token") token: String?, @Query("orderId") orderId: String?):
            LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 卖方结佣服务
     * --重新发送签名链接(金融协议)
     */
    @POST("/car/finance/v3/resendCloudContractSignLink")
    fun wareResendCloudContractSignLink(@Query("token") token: String?, @Query("financeOrderId") financeOrderId: String?):
            LiveData<ApiReponse<BaseData<EmptyData>>>

    @Multipart
    @POST("/o/file/uploadOssImages")
    fun upLoadImg(@PartMap params: Map<String,@JvmSuppressWildcards RequestBody>):LiveData<ApiReponse<BaseData<UpLoadImgWrapperBean2?>?>?>
    //经销商库存物流信息维护 start
    /**
     * 汽车经销商-UI 新增物流信息维护
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/insertOrderCertificate")
    fun addOrderCertificateReceiverInfo(@Body submitInsertOrderCertificatet: SubmitInsertOrderCertificatet):
            LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * 汽车经销商-UI 修改物流信息维护
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/updateOrderCertificateValid")
    fun updateOrderCertificateReceiverInfo(@Body submitInsertOrderCertificatet: SubmitInsertOrderCertificatet):
            LiveData<ApiReponse<BaseData<EmptyData>>>


    /**
     * 接收方 物流信息维护
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/logisticshandler/updateReceiverLogisticsHandler")
    fun updateReceiverInformation(@Body submitReceiverLogisticsHandler: SubmitReceiverLogisticsHandler):
            LiveData<ApiReponse<BaseData<EmptyData>>>

    /**
     * The type is BaseData<OrderCertificate?>, so callers must handle a null certificate in the
     * reply. getCarCollectorById returns the same type from a different path.
     * getOrderCertificateValidList returns a list of the same element type whose entries are
     * declared non-null.
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/getOrderCertificateValidById")
    fun getCertificateValidById(@Body body: Map<String, String?>): LiveData<ApiReponse<BaseData<OrderCertificate?>>>

    /**
     * 汽车经销商-UI 获取单个提车人的信息
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/logisticshandler/getLogisticsHandler")
    fun getCarCollectorById(@Body map:Map<String, String?>):
            LiveData<ApiReponse<BaseData<OrderCertificate?>>>

    /**
     * 汽车经销商-UI 提车人列表
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/getOrderCertificateValidList")
    fun getOrderCertificateValidList(@Body body: Map<String, String> = mutableMapOf()): LiveData<ApiReponse<BaseData<List<OrderCertificate>>>>
    //经销商库存物流信息维护 end

}
