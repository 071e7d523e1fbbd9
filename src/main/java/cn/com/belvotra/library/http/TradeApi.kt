/*
 * Wraps a Retrofit-created TradeRealApi so that trade-order, financing, contract, payment and
 * certificate requests go through one singleton. Each override forwards its arguments unchanged to
 * realApi and returns its LiveData, so the request that Retrofit sends comes from TradeRealApi's
 * declarations. The three-argument trade2Validate, trade2Lock and trade2Collect overloads first
 * turn id and orderNo into a parameter map with getOrderParam, then call the map-taking overload
 * of the same name. Paths under /car pass their values as query parameters, while paths under
 * /99chequan send a request body, either a string map or a submit object.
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
import cn.com.belvotra.library.extension.getOrderParam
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

/**
 * Because TradeApi both holds realApi and implements TradeRealApi, callers can use it wherever the
 * interface is expected while every call still goes through the Retrofit proxy.
 */
class TradeApi(val realApi: TradeRealApi) : TradeRealApi {
    companion object {
        /**
         * Kotlin's lazy builds the proxy once on first read, synchronised by default, so tradeApi
         * and get() always yield the same instance.
         */
        val tradeApi: TradeApi by lazy {
            TradeApi(LiveDataHttpManagement.getHttpManagement2().create(TradeRealApi::class.java))
        }

        fun get(): TradeApi = tradeApi
    }

    /**
     * Overload for callers holding raw identifiers: it builds the body from id and orderNo via
     * getOrderParam and posts it through the map-taking trade2Validate below.
     */
    fun trade2Validate(
        token: String?,
        id: String?,
        orderNo: String?
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        val orderParam = getOrderParam(id, orderNo)
        return realApi.trade2Validate(orderParam)
    }

    fun trade2Lock(
        token: String?,
        id: String?,
        orderNo: String?
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // Only orderNo is given to getOrderParam here, while trade2Validate and trade2Collect pass
        // id as well, so the lock body is built from the order number alone.
        val orderParam = getOrderParam(orderNo)
        return realApi.trade2Lock(orderParam)
    }

    fun trade2Collect(
        token: String?,
        id: String?,
        orderNo: String?
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // Same shape as trade2Validate, but the resulting map goes to the map-taking
        // trade2Collect, the trade-completion request.
        val orderParam = getOrderParam(id, orderNo)
        return realApi.trade2Collect(orderParam)
    }

    /**
     * 帐户余额
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryAccountBalance")
    override fun queryAccountBalance(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<AccountBalance>>> {
        // Unlike most map-taking methods here, this map's values are non-null String, so callers
        // must drop or replace null entries before calling.
        return realApi.queryAccountBalance(map)
    }

    /**
     * 充值第一笔款项
     */
    @POST("/car/lianlian/lianlianTradecreatePayments")
    override fun wareBalanceFirstPay(
        @Query("payAmount") payAmount: String?,
        @Query("orderId") orderId: String?,
        @Query("accountId") accountId: String?,
        @Query("userType") userType: String?,
        @Query("firstInterest") firstInterest: String?,
        @Query("secondInterest") secondInterest: String?,
        @Query("remissionSum") remissionSum: String?
    ): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>> {
        // Forwards the seven query values in declaration order; wareBalancePayCreate takes the
        // same seven but posts to the repayment path instead of the first-payment one.
        return realApi.wareBalanceFirstPay(
            payAmount,
            orderId,
            accountId,
            userType,
            firstInterest,
            secondInterest,
            remissionSum
        )
    }

    /**
     * 连连余额支付  定金
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTradecreateDeposit")
    override fun lianLianCreateAdvanceDownPay(@Body submitLianlianTradecreateDeposit: SubmitLianlianTradecreateDeposit): LiveData<ApiReponse<BaseData<CreatePayBean>>> {
        // The deposit payment sends the whole SubmitLianlianTradecreateDeposit as the body,
        // whereas the final-payment and logistics payments below send their amounts as query
        // parameters.
        return realApi.lianLianCreateAdvanceDownPay(submitLianlianTradecreateDeposit)
    }

    /**
     * 连连余额支付  尾款
     */
    @POST("/car/lianlian/lianlianBalanceTradecreate")
    override fun createPayFinalTrade2(
        @Query("balancePrice") payAmount: String?,
        @Query("orderId") orderId: String?,
        @Query("accountId") accountId: String?
    ): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>> {
        // The amount is the Kotlin parameter payAmount but is annotated with the balancePrice
        // query key; the argument order is amount, orderId, accountId.
        return realApi.createPayFinalTrade2(payAmount, orderId, accountId)
    }

    /**
     * 连连余额支付  物流服务费
     */
    @POST("/car/lianlian/lianlianTradecreateLogistics")
    override fun createPayLGTrade2(
        @Query("transportPrice") payAmount: String?,
        @Query("orderId") orderId: String?,
        @Query("accountId") accountId: String?
    ): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>> {
        // Same three-argument order as createPayFinalTrade2, with the amount annotated with the
        // transportPrice query key.
        return realApi.createPayLGTrade2(payAmount, orderId, accountId)
    }

    /**
     * 充值还款
     */
    @POST("/car/lianlian/lianlianTradecreateRepayment")
    override fun wareBalancePayCreate(
        @Query("payAmount") payAmount: String?,
        @Query("orderId") orderId: String?,
        @Query("accountId") accountId: String?,
        @Query("userType") userType: String?,
        @Query("firstInterest") firstInterest: String?,
        @Query("secondInterest") secondInterest: String?,
        @Query("remissionSum") remissionSum: String?
    ): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>> {
        return realApi.wareBalancePayCreate(
            payAmount,
            orderId,
            accountId,
            userType,
            firstInterest,
            secondInterest,
            remissionSum
        )
    }

    /**
     * 1.1    确认锁车
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateConfirmLock")
    override fun trade2Lock(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // This map overload is where the three-argument trade2Lock above ends up.
        return realApi.trade2Lock(map)
    }

    /**
     * 1.3商家 业务员 锁车
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateSupervisorConfirmInfo")
    override fun trade2SellerLock(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // The seller-side lock takes non-null map values, unlike trade2Lock's Map<String,
        // String?>.
        return realApi.trade2SellerLock(map)
    }

    /**
     * 1.2    委托人 委托车商 锁车后 确认 并 传vin 和 vin图
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/uploadLockCarPicture")
    override fun trade2CommitVinAndVinForLockCar(@Body b: SubmitPicCommitBean): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.trade2CommitVinAndVinForLockCar(b)
    }

    /**
     * 1.2    车源 明细
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getAllCarSourceByParty")
    override fun getMapCarDetail(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<CarDealerDetailBean>>> {
        return realApi.getMapCarDetail(map)
    }



    /**
     * 1.1 获取金融订单详情
     */
    @POST("/car/finance/v3/selectAutoTraderOrderByIdAndType")
    override fun finOrderDetail(@Query("token") token: String?,
                    @Query("id") id: String?,
                    @Query("type") type: String?
    ): LiveData<ApiReponse<BaseData<FinOrderDetailBean>>> {
        // Both finOrderDetail and trade2OrderDetail parse into FinOrderDetailBean, but this one is
        // looked up by id and type in the query, while trade2OrderDetail posts a GetOrderDetail
        // body.
        return realApi.finOrderDetail(token,id,type)
    }

    /**
     * 1.2 生成金融开启签约链接
     */
    @POST("/car/finance/launchFinanceOrderIntermediaryAgreementSign")
    override fun finOrderSigned(@Query("token") token: String?,
                    @Query("financeOrderId") financeOrderId: String?,
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // finOrderSigned, wareResendCloudContractSignLink, wareResendIntentionMoneySignLink,
        // updateCarOrderConfirmDelivery, wareValidate and wareCollect share one pattern: a token
        // plus a single id in the query and a BaseData<EmptyData> result.
        return realApi.finOrderSigned(token,financeOrderId)
    }

    /**
     * 1.3  仓单重新签约（用户合同）
     */
    @POST("/car/finance/v3/resendCloudContractSignLink")
    override fun wareResendCloudContractSignLink(@Query("token") token: String?,
                                        @Query("financeOrderId") financeOrderId: String?,
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.wareResendCloudContractSignLink(token,financeOrderId)
    }

    /**
     * 1.5    意向金重新签约(意向金合同)
     */
    @POST("/car/order/v3/resendIntentionMoneySignLink")
    override fun wareResendIntentionMoneySignLink(@Query("token") token: String?,
                                                 @Query("orderId") orderId: String?,
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.wareResendIntentionMoneySignLink(token,orderId)
    }

    /**
     * 1.6    确定发货
     */
    @POST("/car/order/updateCarOrderConfirmDelivery")
    override fun updateCarOrderConfirmDelivery(@Query("token") token: String?,
                                                  @Query("id") id: String?,
    ): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.updateCarOrderConfirmDelivery(token,id)
    }

    /**
     * 1.7    生成合作开启签约链接
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyTradeOrderContract")
    override fun tradeOrderSignedFirst(@Body bean: SubmitApplyContract): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // The resend counterpart is resendContractFirst, which posts to the
        // resendTradeOrderContract path with a plain map instead of a SubmitApplyContract.
        return realApi.tradeOrderSignedFirst(bean)
    }

    /**
     * 1.8   生成金融开启确认签约链接
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyNeedPayOrderContract")
    override fun tradeOrderSignedTwo(@Body bean: SubmitFinancialContract): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // Paired in the same way with resendContractTwo, which uses the applyNeedPayOrderContract
        // and resendNeedPayOrderContract paths.
        return realApi.tradeOrderSignedTwo(bean)
    }
    /**
     * 2.1 获取对应议价订单详情
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/getOrderDetail")
    override fun trade2OrderDetail(@Body getOrderDetail: GetOrderDetail): LiveData<ApiReponse<BaseData<FinOrderDetailBean>>> {
        return realApi.trade2OrderDetail(getOrderDetail)
    }

    /**
     * 2.2 获取对应议价订单列表（经纪人）
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/queryCustomerOrderList")
    override fun trade2ClientOrderList(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<AgentTradeListBean>>> {
        // The list filters are whatever keys the caller puts in the map, forwarded unchanged.
        return realApi.trade2ClientOrderList(map)
    }

    /**
     * 2.3交易完成
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateConfirmCollectCar")
    override fun trade2Collect(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.trade2Collect(map)
    }

    /**
     * 2.4车源列表
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/selectCarSourceByPartyIdAndBrand")
    override fun trade2CarSourceList(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<List<CarDealerDetailBean.ZGCar>>>> {
        // Unlike getMapCarDetail, which returns a whole CarDealerDetailBean, this returns only a
        // list of CarDealerDetailBean.ZGCar entries.
        return realApi.trade2CarSourceList(map)
    }

    /**
     * 2.4    品牌 条件筛选
     */
    @POST("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/getBrandsBySupervisorId")
    override fun getBrand(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<BrandBean>>> {
        return realApi.getBrand(map)
    }

    /**
     * 获取指定订单取车人的信息
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/logisticshandler/getLogisticsHandler")
    override fun getCarCollectorById(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<OrderCertificate?>>> {
        // The data is typed OrderCertificate?, so a successful response may carry no certificate
        // and callers must handle null; getCertificateValidById below has the same nullable type.
        return realApi.getCarCollectorById(map)
    }

    /**
     * 提交订单签收凭证接口
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/insertOrderCertificate")
    override fun addOrderCertificateReceiverInfo(@Body submitInsertOrderCertificatet: SubmitInsertOrderCertificatet): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // Insert and update take the same SubmitInsertOrderCertificatet type and differ only in
        // the path, insertOrderCertificate versus updateOrderCertificateValid.
        return realApi.addOrderCertificateReceiverInfo(submitInsertOrderCertificatet)
    }

    /**
     * 车商、车商管理员、业务员、车行、经纪人、委托人修改签收凭证接口
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/updateOrderCertificateValid")
    override fun updateOrderCertificateReceiverInfo(@Body submitInsertOrderCertificatet: SubmitInsertOrderCertificatet): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.updateOrderCertificateReceiverInfo(submitInsertOrderCertificatet)
    }

    /**
     * 获取有效的签收凭证
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/getOrderCertificateValidById")
    override fun getCertificateValidById(@Body body: Map<String, String?>): LiveData<ApiReponse<BaseData<OrderCertificate?>>> {
        return realApi.getCertificateValidById(body)
    }

    /**
     * 获取有效的签收历史凭证
     */
    @POST("/99chequan/clientmanager/ordermgmt/ordercertificate/getOrderCertificateValidList")
    override fun getOrderCertificateValidList(@Body body: Map<String, String>): LiveData<ApiReponse<BaseData<List<OrderCertificate>>>> {
        // Returns a list of certificates for the history view and, like queryAccountBalance,
        // requires non-null map values.
        return realApi.getOrderCertificateValidList(body)
    }
    /**
     * 申请往外出库接口
     */
    @POST("/99chequan/clientmanager/ordermgmt/carinboundinfo/applyOutBound")
    override fun applyOutBound(@Body submitApplyOutBound: SubmitApplyOutBound): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.applyOutBound(submitApplyOutBound)
    }

    /**
     * 修改物流交接人信息
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/logisticshandler/updateReceiverLogisticsHandler")
    override fun updateReceiverInformation(@Body submitReceiverLogisticsHandler: SubmitReceiverLogisticsHandler): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // The body is the whole SubmitReceiverLogisticsHandler; this and getCarCollectorById share
        // the personalcustomermgmt/logisticshandler path prefix.
        return realApi.updateReceiverInformation(submitReceiverLogisticsHandler)
    }

    //验证金融订单（经纪人）
    @POST("/car/finance/v3/checkCarAutoTraderFinanceOrderStatus")
    override fun wareValidate(@Query("token") token: String?, @Query("id") id: String?,
    ): LiveData<ApiReponse<BaseData<EmptyData>>> =
        realApi.wareValidate(token,id)

    //仓单交易完成（经纪人）
    @POST("/car/finance/v3/updateAutoTraderFinanceOrderStatus")
    override fun wareCollect(@Query("token") token: String?, @Query("id") id: String?,
    ): LiveData<ApiReponse<BaseData<EmptyData>>> =
        realApi.wareCollect(token,id)

    /**
     * The resend variants take Map<String, String?> bodies, so the caller supplies the keys rather
     * than a typed submit class.
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendTradeOrderContract")
    override fun resendContractFirst(@Body map: Map<String,String?>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.resendContractFirst(map)
    }

    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendNeedPayOrderContract")
    override fun resendContractTwo(@Body map: Map<String,String?>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return realApi.resendContractTwo(map)
    }


    /**
     * 本地连连上传
     */
    @Multipart
    @POST("/o/file/uploadOssImages")
    override fun upLoadImg(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): LiveData<ApiReponse<BaseData<UpLoadImgWrapperBean2?>?>?> {
        // Each map key becomes the name of a multipart part, with its RequestBody as the content.
        // @JvmSuppressWildcards keeps the Java signature as Map<String, RequestBody> instead of a
        // wildcard type that Retrofit's PartMap handling rejects. Every level of the result is
        // nullable.
        return realApi.upLoadImg(params)
    }

    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/updateCheckCar")
    override fun trade2Validate(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<EmptyData>>> {
        // Target of the three-argument trade2Validate; callers that already have a prepared map
        // can call it directly.
        return realApi.trade2Validate(map)
    }

    /**
     * Fetches order info as FinTradeCreateData from the financialorder queryOrderInfoById path,
     * keyed by whatever the map contains.
     */
    @POST("/99chequan/clientmanager/ordermgmt/financialorder/queryOrderInfoById")
    override fun tradeGetOrderInfoForRecomit(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<FinTradeCreateData>>> {
        return realApi.tradeGetOrderInfoForRecomit(map)
    }
}
