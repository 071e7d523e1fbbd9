/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Each method maps one POST
 * path to a request built from its parameter, and returns an RxJava Observable of the shared
 * BaseData envelope. Requests take one of three shapes: a map or object serialized as the request
 * body, a string map appended as URL query parameters, or a map of RequestBody values sent as
 * multipart parts. The interface holds no state; Retrofit builds the implementation from these
 * annotations, and a call adapter for RxJava 2 is needed for the Observable return types. Some
 * paths are declared more than once so that one response can be read into different bean types.
 */
package cn.com.belvotra.library.http;

import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchBean;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.ProvincesBean;
import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.global.Filter.FilterBrand.FilterBrandBean;
import cn.com.belvotra.library.global.Filter.FilterSeries.FilterSeriesBean;
import cn.com.belvotra.library.global.Financial.CreditStatus.CreditStatusBean;
import cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota.EnterpriseCreditQuotaBean;
import cn.com.belvotra.library.global.Financial.FinCreditMain.FinCreditMainBean;
import cn.com.belvotra.library.global.Financial.FinEdit.Init.FinEditInitBean;
import cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo.SearchUpperInfoBean;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePay.FinBalancePayBean;
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate.FinBalancePayCreateBean;
import cn.com.belvotra.library.global.Financial.Pay.FinFirstPay.FinFirstPayBean;
import cn.com.belvotra.library.global.Logistics.LgtOrderDetail.LgtOrderDetailBean;
import cn.com.belvotra.library.global.Logistics.LgtOrderList.LgtOrderListBeanJson;
import cn.com.belvotra.library.global.Logistics.LgtPlaceOrder.LgtPlaceOrderBean;
import cn.com.belvotra.library.global.Logistics.QueryRouteLine.QueryRouteLineBean;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.global.Market.YLMarketData;
import cn.com.belvotra.library.global.OCR.BusinessCard.OCR_BusinessCardBean;
import cn.com.belvotra.library.global.OCR.IDCard.OCR_IDCardBean;
import cn.com.belvotra.library.global.PublishCar.CollectionAccount.CollectionAccountBean;
import cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount.HistoryCollectionAccountBean;
import cn.com.belvotra.library.global.SeekCar.detail.SeekCarDetailBean;
import cn.com.belvotra.library.global.SeekCar.list.SeekCarListBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountDetail.AccountDetailBean;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialDetail.AcctserialDetailBean;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList.AcctserialListBean;
import cn.com.belvotra.library.global.Wallet.Account.BankQuota.BankQuotaBean;
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorBean;
import cn.com.belvotra.library.global.Wallet.Account.RechargeMoney.RechargeMoneyBean;
import cn.com.belvotra.library.global.Wallet.Account.SMSCode.SMSCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.SubmitAccount.EnterpriseAccountBean;
import cn.com.belvotra.library.global.Wallet.Account.TradeCreate.WalletTradeCreateBean;
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.VerifyCode.VerifyCodeBean;
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean;
import cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard.BusinessBankCardBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApply.IndividualApplyBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd.IndividualApplyAddBean;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsBean;
import cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply.VerifyIndividualApplyBean;
import cn.com.belvotra.library.global.WareCloud.CollectHistory.CollectHistoryBean;
import cn.com.belvotra.library.global.WareCloud.CreateWareOrder.CreateWareOrderBean;
import cn.com.belvotra.library.global.Warehouse.City.WareHouseCityBean;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.global.Warehouse.Province.WareHouseProvinceBean;
import cn.com.belvotra.library.global.authentic.AuthenticALL.AuthenticAllBean;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticityWrapperStatusBean;
import cn.com.belvotra.library.global.authentic.Status.AuthenticStatusBean;
import cn.com.belvotra.library.global.authentic.Visa.Consult.Agent.Visa_E_Agent_InfoBean;
import cn.com.belvotra.library.global.authentic.Visa.Consult.Legal.Visa_E_Legal_InfoBean;
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy.CarDetailBuyBean;
import cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd.CarAddCloudBean;
import cn.com.belvotra.library.global.carSource.carShop.CarShopBean;
import cn.com.belvotra.library.global.config.main.ConfigBean;
import cn.com.belvotra.library.global.login.Provider2B.Provider.Provider2BBean;
import cn.com.belvotra.library.global.login.Provider2B.Province.Provider2BProvinceBean;
import cn.com.belvotra.library.global.map.SearchResultMap.SearchResultMapBean;
import cn.com.belvotra.library.global.order.curOrderStatus.CurOrderStatusBean;
import cn.com.belvotra.library.global.order.detail.TradeOrderDetailBean;
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatusBean;
import cn.com.belvotra.library.global.temp.trade.BuyCar.BuyCarBean;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailBeanTemp;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean;
import cn.com.belvotra.library.global.upImgList.UpImgListBean;
import cn.com.belvotra.library.user.AppInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the configured base
 * URL and drops any path segment the base URL carries. The paths under /99chequan and those under
 * /car, /account, /logistics, /index and /o are therefore separate route trees on the same host.
 * With the RxJava 2 adapter, nothing is sent until a caller subscribes, and each new subscription
 * sends the request again.
 */
public interface ApiService {
    /**
     * The map is serialized as the request body by the converter registered with Retrofit, and
     * Retrofit throws if the body argument is null. The AppInfo payload is the same type returned
     * by verifyToken, signIn and accountLogin, so all four calls yield one user record shape.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/quickLogin")
    Observable<BaseData<AppInfo>> login(@Body Map<String, String> map);

    /**
     * In multipart calls, each map key becomes a part name and each RequestBody becomes that
     * part's content. Retrofit rejects a null key or value while building the request. An empty
     * map fails when OkHttp builds the multipart body, because a multipart body needs at least one
     * part. The payload here is a list of upload results rather than a single bean.
     */
    @POST("/99chequan/uploadFile")
    @Multipart
    Observable<BaseData<List<UpLoadImgWrapperBean>>> upLoadImg(@PartMap Map<String, okhttp3.RequestBody> map);

    /**
     * The method takes no parameter, but POST requires a body, so Retrofit sends an empty one. The
     * response is read into ConfigBean.
     */
    @POST("/99chequan/autoinitialization/administrativedivision/initialization")
    Observable<BaseData<ConfigBean>> getConfig();

    /**
     * Uses the same multipart shape as upLoadImg. The difference is that the response payload is a
     * single OCR_BusinessCardBean read from the business-licence path, not a list of upload
     * results.
     */
    @POST("/99chequan/ocr/businessLicense")
    @Multipart
    Observable<BaseData<OCR_BusinessCardBean>> upOCR_BusinessCard(@PartMap Map<String, RequestBody> map);

    /**
     * Sent like the business-licence call, but to the ID-card path, with its payload read into
     * OCR_IDCardBean.
     */
    @POST("/99chequan/ocr/idcard")
    @Multipart
    Observable<BaseData<OCR_IDCardBean>> upOCR_IDCard(@PartMap Map<String, okhttp3.RequestBody> map);

    /**
     * The caller's map is the whole request. Only the response type, AuthenticStatusBean,
     * separates this call from the apply and select calls that share its esybqauditparty prefix.
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqauditparty/ybqAuditIndex")
    Observable<BaseData<AuthenticStatusBean>> getAuthenticStatus(@Body Map<String, String> map);


    /**
     * applyVisa_E_Agent and applyVisa_E_Legal post to the same path, so only the map the caller
     * builds tells the two requests apart. Both return the raw BaseData, which declares no payload
     * type.
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqauditparty/applyYbqAudit")
    Observable<BaseData> applyVisa_E_Agent(@Body Map<String, String> map);

    /**
     * getVisa_E_AgentInfo and getVisa_E_LegalInfo also share one path but read the response into
     * different beans. The converter maps one response shape into two classes, and a field fills
     * only in whichever bean declares it.
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqauditparty/selectYbqAudit")
    Observable<BaseData<Visa_E_Agent_InfoBean>> getVisa_E_AgentInfo(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/esignaturemgmt/esybqauditparty/applyYbqAudit")
    Observable<BaseData> applyVisa_E_Legal(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/esignaturemgmt/esybqauditparty/selectYbqAudit")
    Observable<BaseData<Visa_E_Legal_InfoBean>> getVisa_E_LegalInfo(@Body Map<String, String> map);

    /**
     * Returns the same AppInfo shape as login. This lets a caller rebuild the user record from
     * whatever its map holds, without going through a login path.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/selectByUserIdToData")
    Observable<BaseData<AppInfo>> verifyToken(@Body Map<String, String> map);

    /**
     * Registration answers with AppInfo, like login, so its result can be handled the same way as
     * a login result.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/registerUser")
    Observable<BaseData<AppInfo>> signIn(@Body Map<String, String> map);

    //查询实名认证状态
    @POST("/account/selectUserByToken")
    @Multipart
    Observable<BaseData<AuthenticityWrapperStatusBean>> getAuthenticityStatus(@PartMap Map<String, okhttp3.RequestBody> map);

    /**
     * Returns the raw BaseData with no payload type. The code itself arrives by SMS, not in this
     * response, and callers read only the envelope.
     */
    @POST("/99chequan/operationmanager/messagemgmt/captchamessage/getMsgCode")
    Observable<BaseData> getSMSCode(@Body Map<String, String> map);

    //获取2B供应商所在的省
    @POST("/account/selectTwoBPartyProvince")
    Observable<BaseData<Provider2BProvinceBean>> get2BProvince();

    //查询相应省下的2B供应商
    @POST("/account/selectPartyByCity")
    @Multipart
    Observable<BaseData<Provider2BBean>> get2BProvider(@PartMap Map<String, okhttp3.RequestBody> map);

    //绑定2B服务商
    @POST("/account/bindTwoBParty")
    @Multipart
    Observable<BaseData> provider2BBind(@PartMap Map<String, okhttp3.RequestBody> map);

    /**
     * Password reset keyed by mobile number. The separate upPassWordByOld path changes the
     * password using the old one, and setPW posts to a third path. All three return only the
     * envelope.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/updatePasswordByMobile")
    Observable<BaseData> upPassWordByMobile(@Body Map<String, String> map);

    /**
     * Unlike the other body methods, this parameter is declared as HashMap, so callers must pass
     * that concrete class. It is still serialized as the request body, like a plain Map.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getCarSourceList")
    Observable<BaseData<CarShopBean>> getCarSourceList(@Body HashMap<String, String> map);

    /**
     * Both detail calls return one record. getCarDetail reads the car-source path into CarDetail,
     * and getSeekCarDetail reads the car-search path into SeekCarDetailBean.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/getCarSourceDetail")
    Observable<BaseData<CarDetail>> getCarDetail(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carsearch/queryCarSearchDetail")
    Observable<BaseData<SeekCarDetailBean>> getSeekCarDetail(@Body Map<String, String> map);

    /**
     * Creates a search request. The list calls that follow read both "my" and "customer" lists
     * into the same SeekCarListBean, so one list renderer can handle either.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsearch/saveCarSearchInfo2")
    Observable<BaseData> seekCar(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carsearch/queryMyCarSearchList")
    Observable<BaseData<SeekCarListBean>> seekCarListMy(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carsearch/queryCustomerCarSearchList")
    Observable<BaseData<SeekCarListBean>> seekCarListClient(@Body Map<String, String> map);

    /**
     * Cancelling a search and declining to quote each return the raw BaseData, so success can only
     * be judged from the envelope.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsearch/cancelCarSearch")
    Observable<BaseData> seekCarCancel(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carsearchfeedback/unableFeedbackPrice")
    Observable<BaseData> seekCarQuoteNo(@Body Map<String, String> map);

    /**
     * Quoting against a search goes multipart to a path outside the /99chequan tree. Declining a
     * quote (seekCarQuoteNo) sends a serialized body instead, so the two answers to one search use
     * different request shapes.
     */
    @POST("/car/search/saveCarSourceV2")
    @Multipart
    Observable<BaseData> seekCarQuote(@PartMap Map<String, okhttp3.RequestBody> map);

    /**
     * Placing a buy order from a car detail returns CarDetailBuyBean. buyCar is a separate
     * order-saving call that sends query parameters to the /car tree.
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/addTradeCarBuyingOrder")
    Observable<BaseData<CarDetailBuyBean>> carDetailBuy(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/carquotation/selectCarQuotation")
    Observable<BaseData<YLMarketData>> getYLMarket(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/corporatecustomermgmt/distributorenterpriserole/enterpriseAuthenticationList")
    Observable<BaseData<AuthenticAllBean>> getAuthenticAll(@Body Map<String, String> map);

    /**
     * The eplianlianaccount and eplianlianorder paths that follow all take a serialized map body.
     * Each returns its own bean, except the card-binding verification, which returns only the
     * envelope.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/enterpriseAccountList")
    Observable<BaseData<AccountListBean>> accountList(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/applyEnterpriseAccount")
    Observable<BaseData<EnterpriseAccountBean>> submitAccountEnterprise(@Body Map<String, String> map);

    /**
     * The payload is the nested BusinessBankCardBeanItem, not the outer BusinessBankCardBean.
     * Callers therefore receive a single item directly.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/fetchEnterpriseAccountInfo")
    Observable<BaseData<BusinessBankCardBean.BusinessBankCardBeanItem>> businessBankCard(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryAccountInfo")
    Observable<BaseData<AccountDetailBean>> accountDetail(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/withdrawal")
    Observable<BaseData<WithDrawBean>> withDraw(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryCapitalFlow")
    Observable<BaseData<AcctserialListBean>> acctseriaList(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryCapitalFlowDetail")
    Observable<BaseData<AcctserialDetailBean>> acctseriaDetail(@Body Map<String, String> map);

    /**
     * The payload is a list of the nested AccountBankCard type. An account with no linked cards
     * can come back as an empty list.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryLinkedAccount")
    Observable<BaseData<List<IndividualBankCardsBean.AccountBankCard>>> accountBankCards(@Body Map<String, String> map);

    /**
     * individualApplyAdd starts a card binding and returns IndividualApplyAddBean.
     * verifyIndividualApplyAdd, declared next, posts to the separate bindCardVerify path and
     * returns only the envelope.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/applyBindCard")
    Observable<BaseData<IndividualApplyAddBean>> individualApplyAdd(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/bindCardVerify")
    Observable<BaseData> verifyIndividualApplyAdd(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/validationSms")
    Observable<BaseData<VerifyACCPCodeBean>> verifyACCPCode(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/setUserPassword")
    Observable<BaseData> setPW(@Body Map<String, String> map);

    @POST("/account/user/v3/openAccountByParty")
    Observable<BaseData> openAccount(@QueryMap Map<String, String> map);

    /**
     * Also sends its map as query parameters, so any values the caller includes appear in the
     * request URL.
     */
    @POST("/car/order/selectConnectionOrderList")
    Observable<BaseData<AgentTradeListBean>> agentTradeList(@QueryMap Map<String, String> map);

    /**
     * The province list is fetched from the /logistics tree with no parameters. Retrofit still
     * sends an empty POST body.
     */
    @POST("/logistics/home/selectSqYcCityList")
    Observable<BaseData<ProvincesBean>> getProvinces();

    /**
     * This is the only method whose body is a typed object. TransportInfo is serialized whole, so
     * every field it declares is sent, and a null argument makes Retrofit throw before any request
     * is made.
     */
    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/submitTransportOrder")
    Observable<BaseData<LgtPlaceOrderBean>> lgtOrder(@Body TransportInfo transportInfo);

    /**
     * The logistics calls from here through lgtOrderCancel share the logisticsorder prefix. Each
     * takes a serialized map, so all of them are sent as request bodies.
     */
    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/getReferencePrice")
    Observable<BaseData<QueryRouteLineBean>> queryRouteLine(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/transportOrderDetail")
    Observable<BaseData<LgtOrderDetailBean>> orderDetail(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/transportOrderList")
    Observable<BaseData<LgtOrderListBeanJson>> orderList(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/confirmTransportOrder")
    Observable<BaseData> lgtOrderAffirm(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/ordermgmt/logisticsorder/cancelTransportOrder")
    Observable<BaseData> lgtOrderCancel(@Body Map<String, String> map);

    /**
     * finBalancePay sends a body to the /99chequan tree. finBalancePayCreate, declared next, sends
     * query parameters to the /car/lianlian tree. The two payment steps use different request
     * shapes and payload beans.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferAdvancesBalance")
    Observable<BaseData<FinBalancePayBean>> finBalancePay(@Body Map<String, String> map);

    @POST("/car/lianlian/lianlianTradecreateRepayment")
    Observable<BaseData<FinBalancePayCreateBean>> finBalancePayCreate(@QueryMap Map<String, String> map);

    /**
     * Saving a buy order sends the whole map as query parameters. Values the caller includes
     * therefore become part of the URL, subject to any server-side URL length limits.
     */
    @POST("/car/order/saveOrderInfo")
    Observable<BaseData<BuyCarBean>> buyCar(@QueryMap Map<String, String> map);

    @POST("/car/lianlian/lianlianTransferFirstPay")
    Observable<BaseData<FinFirstPayBean>> finFirstPay(@QueryMap Map<String, String> map);

    /**
     * Adding to the cloud returns CarAddCloudBean. Updating an entry with carChangeCloud returns
     * only the envelope, so the update response declares no typed record.
     */
    @POST("/car/carSourceCloud/addToCarSource")
    Observable<BaseData<CarAddCloudBean>> carAddCloud(@QueryMap Map<String, String> map);

    @POST("/car/carSourceCloud/updateCarSourceById")
    Observable<BaseData> carChangeCloud(@QueryMap Map<String, String> map);

    @POST("/car/lianlian/enterpriseChangecardApply")
    Observable<BaseData> businessChangeBankCard(@QueryMap Map<String, String> map);

    /**
     * A multipart photo upload that returns only the envelope. Unlike upLoadImg, this response
     * declares no typed file references.
     */
    @POST("/car/lianlian/uploadPhotos")
    @Multipart
    Observable<BaseData> uploadPhoto(@PartMap Map<String, okhttp3.RequestBody> map);

    @POST("/car/lianlian/paymentBankcardRecharge")
    Observable<BaseData<RechargeMoneyBean>> walletRechargeMoney(@QueryMap Map<String, String> map);

    /**
     * Takes no parameter, so Retrofit sends an empty POST body, and the whole bank quota list
     * comes back in BankQuotaBean.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianbankquota/lianlianBankQuotaList")
    Observable<BaseData<BankQuotaBean>> walletBankQuota();

    /**
     * A password-based login that returns AppInfo, the same type as quick login. Both paths can
     * feed the same user-record handling.
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/loginApp")
    Observable<BaseData<AppInfo>> accountLogin(@Body Map<String, String> map);

    /**
     * The activation calls from here through individualApply share the eplianlianaccount prefix.
     * Each returns its own bean, so every step has a typed result.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianMsgCode")
    Observable<BaseData<SMSCodeBean>> SMSCode(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianGetRandom")
    Observable<BaseData<RandomFactorBean>> randomFactor(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianVerifyCode")
    Observable<BaseData<VerifyCodeBean>> verifyCode(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianIndividualVerify")
    Observable<BaseData<VerifyIndividualApplyBean>> verifyIndividualApply(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/applyIndividualAccount")
    Observable<BaseData<IndividualApplyBean>> individualApply(@Body Map<String, String> map);

    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/updatePasswordByOldPassword")
    Observable<BaseData> upPassWordByOld(@Body Map<String, String> map);

    /**
     * Trade creation for the wallet sits directly under epaymentmgmt, not under the
     * eplianlianorder or eplianlianaccount sub-paths used by the neighbouring calls.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/lianlianTradecreate")
    Observable<BaseData<WalletTradeCreateBean>> walletTradeCreate(@Body Map<String, String> map);

    /**
     * getBrands takes no input and returns a plain list. getSeries takes a map and is keyed by
     * brand id according to its path, and getCarTypes is keyed by series id. This makes the three
     * a drill-down in which each call needs an id from the previous result.
     */
    @POST("/99chequan/systemadmin/carmodelmgmt/carbrand/queryBrandList")
    Observable<BaseData<List<BrandBean.Brand>>> getBrands();

    @POST("/99chequan/systemadmin/carmodelmgmt/carseries/getCarSeriesByBrandId")
    Observable<BaseData<List<SeriesBean>>> getSeries(@Body Map<String, String> map);

    @POST("/99chequan/systemadmin/carmodelmgmt/carmodel/getCarModelBySeriesId")
    Observable<BaseData<List<TypeBean>>> getCarTypes(@Body Map<String, String> map);

    /**
     * A multipart upload to the /index tree that returns only the envelope. The same empty-map and
     * null-entry rules as the other multipart calls apply.
     */
    @POST("/index/saveMailListInfo")
    @Multipart
    Observable<BaseData> upConstant(@PartMap Map<String, okhttp3.RequestBody> map);

    /**
     * upImgListTemp and upImgList return the same UpImgListBean from different paths. Either one
     * can fill the same image-list handling.
     */
    @POST("/car/order/uploadContractImg")
    @Multipart
    Observable<BaseData<UpImgListBean>> upImgListTemp(@PartMap Map<String, okhttp3.RequestBody> map);

    @POST("/o/file/uploadOssImageList")
    @Multipart
    Observable<BaseData<UpImgListBean>> upImgList(@PartMap Map<String, okhttp3.RequestBody> map);

    @POST("/car/order/saveOpenTicketInfo")
    @Multipart
    Observable<BaseData> upLoadInvoice(@PartMap Map<String, RequestBody> map);

    /**
     * Confirming an order sends its map as query parameters and returns only the envelope.
     */
    @POST("/car/order/updateAffirmOrder")
    Observable<BaseData> confirmOrder(@QueryMap Map<String, String> map);

    /**
     * The warehouse calls follow province, then city, then warehouse. The city query is keyed by
     * province id and the list query by city id, according to their paths. Each payload is a list
     * of the nested item type, which can be empty.
     */
    @POST("/99chequan/operationmanager/warehousemgmt/warehouseposition/queryWarehouseList")
    Observable<BaseData<List<WareHouseProvinceBean.WareHouseProvinceItem>>> getWareHouseProvince(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/warehousemgmt/warehouseposition/queryWarehouseCityByProvinceId")
    Observable<BaseData<List<WareHouseCityBean.WareHouseCityItem>>> getWareHouseCity(@Body Map<String, String> map);

    @POST("/99chequan/operationmanager/warehousemgmt/warehouseposition/queryWarehouseByCityId")
    Observable<BaseData<List<WareHouseBean.WareHouseItem>>> getWareHouseList(@Body Map<String, String> map);

    /**
     * The collector-address history and the order creation that follows use v3 paths in the /car
     * tree. Both send query parameters.
     */
    @POST("/car/collectorAddress/v3/queryCollectorAddressByPartyId")
    Observable<BaseData<CollectHistoryBean>> getCollectHistory(@QueryMap Map<String, String> map);

    @POST("/car/order/v3/saveAutoTraderOrderInfo")
    Observable<BaseData<CreateWareOrderBean>> createWareOrder(@QueryMap Map<String, String> map);

    /**
     * The finance order list is fetched with multipart parts, not a body or query, so its filter
     * values must be wrapped as RequestBody.
     */
    @POST("/car/finance/selectFinanceOrderList")
    @Multipart
    Observable<BaseData<FinCreditMainBean>> finCreditMain(@PartMap Map<String, okhttp3.RequestBody> map);

    @POST("/car/finance/selectUpperInfoByUpperName")
    Observable<BaseData<SearchUpperInfoBean>> searchUpperInfo(@QueryMap Map<String, String> map);

    @POST("/car/finance/selectDownstreamInfo")
    Observable<BaseData<FinEditInitBean>> finEditInit(@QueryMap Map<String, String> map);

    @POST("/car/finance/saveFinanceOrder")
    Observable<BaseData> finEditPush(@QueryMap Map<String, String> map);

    /**
     * finOrderDetail and getOrderDetailTemp call the same path with the same query shape but read
     * the response into different beans. Only the fields each bean declares are filled.
     */
    @POST("/car/finance/v3/selectAutoTraderOrderByIdAndType")
    Observable<BaseData<FinOrderDetailBean>> finOrderDetail(@QueryMap Map<String, String> map);

    @POST("/car/finance/v3/selectAutoTraderOrderByIdAndType")
    Observable<BaseData<OrderDetailBeanTemp>> getOrderDetailTemp(@QueryMap Map<String, String> map);

    /**
     * Starting the agreement signing is the only finance call here sent as multipart. The update
     * calls that follow use query parameters.
     */
    @POST("/car/finance/launchFinanceOrderIntermediaryAgreementSign")
    @Multipart
    Observable<BaseData> finOrderSigned(@PartMap Map<String, okhttp3.RequestBody> map);

    @POST("/car/finance/updateFinanceOrderInfo")
    Observable<BaseData> updateFinLgt(@QueryMap Map<String, String> map);

    @POST("/car/finance/updateFinanceOrderStatus")
    Observable<BaseData> validateCar(@QueryMap Map<String, String> map);

    @POST("/car/finance/addPartyAdmit")
    Observable<BaseData> creditAdd(@QueryMap Map<String, String> map);

    /**
     * Takes no parameter. The credit quota returned depends on nothing the caller sends, beyond
     * what the request already carries.
     */
    @POST("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprisecredit/queryEnterpriseCreditQuota")
    Observable<BaseData<EnterpriseCreditQuotaBean>> queryEnterpriseCreditQuota();

    /**
     * The city and bank lists return plain lists of nested types without parameters.
     * bankBranchList, declared next, takes a map to narrow the branch lookup.
     */
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/queryLianlianAreaCodeList")
    Observable<BaseData<List<CitysBean.Region>>> citysList();

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/queryLianlianBankCodeList")
    Observable<BaseData<List<BanksBean.Node>>> banksList();

    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/queryCnapscode")
    Observable<BaseData<BankBranchBean>> bankBranchList(@Body Map<String, String> map);

    @Multipart
    @POST("/car/order/updateOrderIsCheck")
    Observable<BaseData> checkOrder(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("/car/order/updateCarOrderStatusByOrderIdAndUserId")
    Observable<BaseData> upDateCarOrderStatus(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("/car/order/updateCancelOrder")
    Observable<BaseData> carOrderCancle(@PartMap Map<String, RequestBody> map);

    /**
     * checkPayStatus and getCurOrderStatus call the same path with the same multipart shape,
     * reading the result into CheckPayStatusBean and CurOrderStatusBean respectively.
     */
    @Multipart
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/selectTradeOrderStatusByOrderId")
    Observable<BaseData<CheckPayStatusBean>> checkPayStatus(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/selectTradeOrderStatusByOrderId")
    Observable<BaseData<CurOrderStatusBean>> getCurOrderStatus(@PartMap Map<String, RequestBody> map);

    /**
     * The order detail here is read from the /99chequan tradeorder path with query parameters. The
     * finance order detail calls use the /car/finance tree instead.
     */
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/getOrderDetail")
    Observable<BaseData<TradeOrderDetailBean>> getOrderDetail(@QueryMap Map<String, String> map);

    @POST("/car/getPartyAllCarSource")
    Observable<BaseData<CarDealerDetailBean>> getCarDealerDetail(@QueryMap Map<String, String> map);

    /**
     * Map search results come from the same carsource prefix as the car-source list, but are read
     * into SearchResultMapBean.
     */
    @POST("/99chequan/clientmanager/ordermgmt/carsource/showCarSourceInMap")
    Observable<BaseData<SearchResultMapBean>> searchResultInMap(@Body Map<String, String> map);


    //收款账户
    @POST("/99chequan/clientmanager/ordermgmt/carsource/queryCollectionAccountList")
    Observable<BaseData<CollectionAccountBean>> getCollectionAccount(@Body Map<String, String> map);

    //历史收款账户
    @POST("/99chequan/clientmanager/ordermgmt/carsource/queryCollectionAccountList")
    Observable<BaseData<HistoryCollectionAccountBean>> getHistoryCollectionAccount(@Body Map<String, String> map);


    /**
     * Takes no parameter and returns a list of hot brands, which can be empty. getFilterSeries
     * then takes a map and returns series together with their models.
     */
    @POST("/99chequan/systemadmin/carmodelmgmt/carbrand/queryHotBrandList")
    Observable<BaseData<List<FilterBrandBean.FilterBrandItem>>> getFilterBrand();

    @POST("/99chequan/systemadmin/carmodelmgmt/carseries/selectSeriesAndModelList")
    Observable<BaseData<List<FilterSeriesBean.FilterSeriesItem>>> getFilterSeries(@Body Map<String, String> map);

    //授信核查
    @Multipart
    @POST("/car/finance/selectPartyCreditStatus")
    Observable<BaseData<CreditStatusBean>> selectCreditStatus(@PartMap Map<String, RequestBody> map);

}
