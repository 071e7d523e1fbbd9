/*
 * Collects the HTTP endpoint strings that request code refers to by name, as one interface of
 * String constants. Most values are relative paths that start with a slash and carry no scheme or
 * host, so the caller must put a base address in front of them. BASE_URL_INTERVAL and every field
 * whose name starts with VFS_ are instead complete URLs. Several VFS_ fields are built by
 * appending a suffix to BASE_URL_INTERVAL at compile time. Some fields with different names hold
 * exactly the same path, so at those call sites the field name is the only difference, not the
 * server route.
 */
package cn.com.belvotra.library.http;

/**
 * Interface fields are implicitly public, static and final. Each one here is a compile-time
 * constant expression, so javac copies the string into every class that reads it. After a value
 * changes, those classes must be recompiled or they keep the old text. Callers can write
 * Constant.LOGIN, or implement the interface and use the bare names.
 */
public interface Constant {
    /**
     * Like most entries this is a bare path with a leading slash. If it is joined by plain
     * concatenation to a base that already ends in a slash, the result holds a doubled slash at
     * the join.
     */
    String UPDATE_CAR_SOURCE = "/99chequan/clientmanager/ordermgmt/carsource/updateCarSourceStandUpAndDown";//更新车源信息（上架下架）
    /**
     * Shared base for the VFS_ group. It ends in a slash and none of the suffixes appended to it
     * start with one, so each join has exactly one separator. For example, BASE_URL_INTERVAL +
     * "api/login/doLogin" yields the base followed directly by api/login/doLogin. Editing the host
     * or port here moves every derived VFS_ field together.
     */
    String BASE_URL_INTERVAL = "https://vfs-app.example:8080/vfs-distributor/";
    String UP_LOAD_INVOICE_WRAPPER = "/car/order/saveOpenTicketInfo";//发票快递信息填写
    String UP_LOAD_IMG_WRAPPER = "/99chequan/uploadFile";//上传图片
    /**
     * Built from BASE_URL_INTERVAL, so the full string is fixed when compiled. It is an absolute
     * URL, unlike UP_LOAD_IMG_WRAPPER on the line above, which is relative despite the similar
     * purpose.
     */
    String VFS_UPLOAD_IMG = BASE_URL_INTERVAL+"file/uploadFile.action";//VFS上传图片
    String OCR_ID_CARD = "/99chequan/ocr/idcard"; //识别二代身份证正反面
    String OCR_BUSINESS_CARD = "/99chequan/ocr/businessLicense"; //识别营业执照
    /**
     * Relative route under a different prefix from UP_LOAD_IMG_WRAPPER, so the two upload
     * constants reach separate server routes.
     */
    String UP_LOAD_IMG = "/car/headCarSourceImgUpload";//车选上传图片
    String UP_IMG_LIST_TEMP = "/car/order/uploadContractImg";//上传合同临时图片
    String AUTHENTICITY_STATUS = "/99chequan/operationmanager/esignaturemgmt/esybqauditparty/ybqAuditIndex";//查询认证状态
    String AUTHENTICITY_ENTERPRESE_QUERY = "/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/querySuccessfulEnterpriseByEnterpriseName";//查询授权公司
    /**
     * VISA_E_LEGAL_APPLY and VISA_E_AGENT_APPLY hold the same path. The URL alone cannot tell a
     * legal-person request from an agent request, so any distinction must come from something
     * other than the path. Editing one field leaves the other unchanged.
     */
    String VISA_E_LEGAL_APPLY = "/99chequan/operationmanager/esignaturemgmt/esybqauditparty/applyYbqAudit";//企业法人认证
    String VISA_E_AGENT_APPLY = "/99chequan/operationmanager/esignaturemgmt/esybqauditparty/applyYbqAudit";//企业经办人认证
    /**
     * Same string as VISA_E_AGENT_INFO on the next line. Both names request identical URLs, and a
     * change to one does not carry over to the other.
     */
    String VISA_E_LEGAL_INFO = "/99chequan/operationmanager/esignaturemgmt/esybqauditparty/selectYbqAudit";//企业法人获取当前用户认证数据
    String VISA_E_AGENT_INFO = "/99chequan/operationmanager/esignaturemgmt/esybqauditparty/selectYbqAudit";//企业经办人获取当前用户认证数据
    String GET_SHARE_PULL_NEW_USER = "/99chequan/clientmanager/personalcustomermgmt/appuser/shareToSmall";//获取分享小程序内容，拉新用户
    /**
     * Targets the quickLogin route. ACCOUNT_LOGIN two lines down is a separate loginApp route
     * under the same prefix, so the two login constants are not interchangeable.
     */
    String LOGIN = "/99chequan/clientmanager/personalcustomermgmt/appuser/quickLogin";
    String VERIFY_TOKEN = "/99chequan/clientmanager/personalcustomermgmt/appuser/selectByUserIdToData";
    String ACCOUNT_LOGIN = "/99chequan/clientmanager/personalcustomermgmt/appuser/loginApp";
    String SEARCH_UPPER_INFO = "/car/finance/selectUpperInfoByUpperName";//选择上游信息
    /**
     * Same path as WARE_ORDER_SIGNED further down. Both fields hit one route, and each must be
     * edited separately if the route moves.
     */
    String FIN_ORDER_SIGNED = "/car/finance/launchFinanceOrderIntermediaryAgreementSign";//借款单签名
    /**
     * The path carries a v3 segment, while the neighbouring finance routes have none. Pointing
     * this field at another version means editing that segment in the string itself.
     */
    String FIN_ORDER_MY_lIST = "/car/finance/v3/selectFinanceOrderPage";//我的单子
    String UPDATE_FIN_LGT = "/car/finance/updateFinanceOrderInfo";//更新物流
    String FIN_VALIDATE_CAR = "/car/finance/updateFinanceOrderStatus";//查看车辆
    String FIN_CREDIT_ADD = "/car/finance/addPartyAdmit";//增加资质认证
    String SELECT_COUPON_NOT_USED_LIST = "/car/coupon/selectCouponNotUsedList";//根据用户查询优惠券
    String COUPON_GET = "/car/coupon/saveCouponUserV3";//领取优惠券
    String FIN_EDIT_PUSH = "/car/finance/saveFinanceOrder";//编辑推送
    String FIN_SELECT_CREDIT_STATUS = "/car/finance/selectPartyCreditStatus";//查询资质认证
    String FIN_CREDIT_MAIN = "/car/finance/selectFinanceOrderList";//借款单主页面列表
    String FIN_ORDER_DETAIL = "/car/finance/selectFinanceOrderInfoById";//借款单详情
    String FIN_EDIT_INIT = "/car/finance/selectDownstreamInfo";//编辑页面初始化接口

    /**
     * Differs from Trade2_UP_LOAD_IMG_WRAPPER only in the last segment, uploadOssImageList versus
     * uploadOssImages. These are two distinct routes, so check the tail before swapping one for
     * the other.
     */
    String UP_IMG_LIST = "/o/file/uploadOssImageList";//上传多张图片:车选
    /**
     * A complete URL over plain http with its own host and port, not derived from
     * BASE_URL_INTERVAL. It therefore stays put when that base changes. Its tail also includes an
     * api/ segment that VFS_UPLOAD_IMG lacks.
     */
    String VFS_UPLOAD = "http://203.0.113.10:8888/glory-jct/api/file/uploadFile.action";//vfs上传图片

    String UP_CONSTANT = "/index/saveMailListInfo"; //上传通讯录
    //查询验证码--
    String SMS_CODE = "/99chequan/operationmanager/messagemgmt/captchamessage/getMsgCode";
    //获取车源信息--
    String CAR_RECOMMENDED = "/99chequan/clientmanager/ordermgmt/carsource/getCarSourceList";
    /**
     * Shares the carsource prefix with CAR_RECOMMENDED above. Only the final segment separates the
     * list route from the detail route.
     */
    String CAR_DETAIL = "/99chequan/clientmanager/ordermgmt/carsource/getCarSourceDetail";
    String BRAND = "/99chequan/systemadmin/carmodelmgmt/carbrand/queryBrandList";//品牌--
    String FILTER_BRAND = "/99chequan/systemadmin/carmodelmgmt/carbrand/queryHotBrandList";//热门品牌
    String SERIES = "/99chequan/systemadmin/carmodelmgmt/carseries/getCarSeriesByBrandId";//车系--
    /**
     * Lives under the shorter car prefix, whereas CAR_TYPES and SERIES use the longer carmodelmgmt
     * prefix. Model and series lookups therefore come in two separate route families.
     */
    String CAR_MODELS_BY_CAR_SOURCE = "/car/getCarModelsByCarSource";
    String CAR_SERIES_BY_CAR_SOURCE = "/car/getCarSeriesByCarSource";
    String CAR_TYPES = "/99chequan/systemadmin/carmodelmgmt/carmodel/getCarModelBySeriesId";//车型--
    String CONFIG = "/99chequan/autoinitialization/administrativedivision/initialization";//配置参数--
    String SAVE_CAR_SOURCE = "/car/saveCarSource";//发布车源信息到卖车
    /**
     * Despite the name, this points at the selectCarSourceById route. EDIT_UPDATE_CAR_SOURCE two
     * lines below is the updateCarSource route. The two names are near mirror images, so check the
     * path rather than the name when choosing.
     */
    String UPDATE_EDIT_CAR_SOURCE = "/car/selectCarSourceById";//编辑车源信息
    String DELETE_IMG = "/car/deleteCarSourcePic";//车源删除图片
    /**
     * Distinct from UPDATE_CAR_SOURCE at the top of the interface, which goes to the
     * stand-up-and-down route under a different prefix.
     */
    String EDIT_UPDATE_CAR_SOURCE = "/car/updateCarSource";//更新车源信息


    String Test_Pay = "/car/lianlian/verifyAccountInfo";
    String LIAN_LIAN_PAY_GW = "/car/lianlian/paymentGw";//个人
    /**
     * Identical string to LIAN_LIAN_PAY_GW on the line above. Both names resolve to the paymentGw
     * route, and editing one does not update the other.
     */
    String LIAN_LIAN_TEST = "/car/lianlian/paymentGw";
    String GET_MSG = "/99chequan/operationmanager/messagemgmt/businesspush/selectPushMsgList";//获取消息管理
    String MSG_READ = "/99chequan/operationmanager/messagemgmt/businesspush/updatePushMsgIsRead";//消息读取

    String UPDATE_CAR_ORDER_STATUS = "/car/order/updateCarOrderStatusByOrderIdAndUserId"; //用户取消订单

    String GET_USER_Authority = "/99chequan/clientmanager/ordermgmt/tradeorder/selectPermission"; //查看用户权限
    /**
     * Same path as DETAIL_TRADE_OREDER_BY_SEARCH further down, so the two fields are equal
     * strings.
     */
    String GET_XC_COMMON_DEATAIL = "/99chequan/clientmanager/ordermgmt/tradeorder/detailTradeOrderBySearch"; //获取详情
    String TRAD_TEMP_BUY = "/car/order/saveOrderInfo"; //保存意向金
    /**
     * One route serves both uses in the trailing note. Which case the server handles depends on
     * the request contents, not on a different constant.
     */
    String TRAD_TEMP_ORDER_DATA = "/car/order/getOrderData"; //根据不同order状态,显示不同数据--此接口用于：1、根据分享链接判断用户信息，2、查询车源信息
    String TRAD_TEMP_CONFIRM_ORDER = "/car/order/updateAffirmOrder"; //确认下单订单
    String TRAD_TEMP_CHECK_ORDER = "/car/order/updateOrderIsCheck"; //查验单确认下单
    String TRADE_ORDER_DETAIL = "/car/order/getOrderDataByStatus"; //订单详情接口
    /**
     * Separate from UPDATE_PASSWORD_BY_OLD_PASSWORD and SET_PASSWORD below. All three share the
     * appuser prefix but end in different segments.
     */
    String UPDATE_PASSWORD_BY_MOBILE = "/99chequan/clientmanager/personalcustomermgmt/appuser/updatePasswordByMobile";//修改密码
    //车选订单插入购车意向单
    String TRAD_BUY_CAR = "/99chequan/clientmanager/ordermgmt/tradeorder/addTradeCarBuyingOrder";
    //订单列表--
    String ORDER_LIST = "/99chequan/clientmanager/ordermgmt/tradeorder/queryMyOrderList";
    //保存用户车源收藏--
    String ADD_BUY_CARS = "/car/addBuyCars";


    String PUBLISH_CAR_SOURCE = "/99chequan/clientmanager/ordermgmt/carsource/insertCarSource";//发布车源
    /**
     * Sits under the carsearchfeedback prefix rather than carsource, unlike PUBLISH_CAR_SOURCE
     * above it.
     */
    String PUBLISH_CAR_SOURCE_QUOTE = "/99chequan/clientmanager/ordermgmt/carsearchfeedback/feedbackPrice";//车源报价
    String SELECT_CAR_SOURCE_LIST = "/99chequan/clientmanager/ordermgmt/carsource/queryCarSourceListByUser";//用户车源列表
    //去报价--
    String CAR_SOURCE_DATA = "/car/getCarSourceData";

    //获取车型详情--
    String CARMODEL_JSONINFO_BY_ID = "/99chequan/clientmanager/ordermgmt/carsource/carModelJsonInfoById";

    String WALLET_ACCT_SERIAL_DETAIL = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryCapitalFlowDetail";//连连个人流水详细
    String WALLET_ACCT_SERIAL_LIST = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryCapitalFlow";//普通账户流水--
    String UPDATE_PASSWORD_BY_OLD_PASSWORD = "/99chequan/clientmanager/personalcustomermgmt/appuser/updatePasswordByOldPassword";//修改密码(使用原密码) --
    String SET_PASSWORD = "/99chequan/clientmanager/personalcustomermgmt/appuser/setUserPassword";//设置密码
    String DYNAMIC = "/99chequan/clientmanager/ordermgmt/carwechat/queryCarWechatList";//动态--
    String DYNAMIC_PUBLISH = "/99chequan/clientmanager/ordermgmt/carwechat/insertCarWechat";//发布动态--
    String REGISTER_USER = "/99chequan/clientmanager/personalcustomermgmt/appuser/registerUser";//注册--
    String COLLECTION_ACCOUNT = "/99chequan/clientmanager/ordermgmt/carsource/queryCollectionAccountList";//收款账号列表--
    /**
     * Same string as COLLECTION_ACCOUNT on the line above. The account list and its history
     * request one identical URL.
     */
    String COLLECTION_ACCOUNT_HISTORY = "/99chequan/clientmanager/ordermgmt/carsource/queryCollectionAccountList";//收款账户历史--
    /**
     * Same final segment as CAR_SOURCE_IN_MAP further down, but a different prefix, so the two map
     * searches are separate routes.
     */
    String SEARCH_RESULT_IN_MAP = "/99chequan/clientmanager/ordermgmt/carsource/showCarSourceInMap";//地图找车查询结果 --
    String SEARCH_RESULT = "/99chequan/clientmanager/ordermgmt/carsource/getSearchResult";//查询结果列表 --
    String NEWS = "/99chequan/operationmanager/informationmgmt/news/queryNewsList";//招聘信息列表/新闻列表
    String MARKET = "/99chequan/clientmanager/ordermgmt/carquotation/getCarQuotations";//市场行情查询 --
    String YL_MARKET = "/99chequan/clientmanager/ordermgmt/carquotation/selectCarQuotation";//处理行情信息--
    String MARKET_MAIN_BRAND = "/99chequan/clientmanager/ordermgmt/carquotationuser/selectCarQuotationsUserListByUserId";//获取用户设置的主要品牌--
    String SAVE_USER_HEAD_IMAGE = "/99chequan/clientmanager/personalcustomermgmt/appuser/saveUserHeadImage";//保存用户头像
    String SAVE_MARKET_MAIN_BRAND = "/99chequan/clientmanager/ordermgmt/carquotationuser/saveCarQuotationsUserList";//保存市场行情自选--
    String WAREHOUSE_LIST = "/99chequan/operationmanager/warehousemgmt/warehouseposition/queryWarehouseByCityId";//库位列表 --
    String WAREHOUSE_PROVINCE = "/99chequan/operationmanager/warehousemgmt/warehouseposition/queryWarehouseList"; //获取库位省列表 --
    String WAREHOUSE_CITY = "/99chequan/operationmanager/warehousemgmt/warehouseposition/queryWarehouseCityByProvinceId";//获取库位城市列表 --
    String APPLY_OUTBOUND = "/99chequan/clientmanager/ordermgmt/carinboundinfo/applyOutBound";//申请出库
    String REGULATORY = "/99chequan/operationmanager/supervisormgmt/shopsupervisorrelation/selectFourS";//查看当前银行--
    String REGULATORY_UPDATE = "/99chequan/operationmanager/supervisormgmt/shopsupervisorrelation/updateFourSBank";//更新当前银行--
    String COLLECT_HISTORY = "/car/collectorAddress/v3/queryCollectorAddressByPartyId";//收款地址历史
    String CREATE_WARE_ORDER = "/car/order/v3/saveAutoTraderOrderInfo";//保存提交订单
    String PUBLISH_4S = "/car/search/v3/queryPartyBySupervisorId";//发布界面获取4s店列表
    String FINANCE_ORDER_LIST = "/car/finance/selectFinanceOrderListForYY";//运营（客服经理）获取借款列表
    String INVOICE_PAYCONFIRM = "/car/payConfirm"; //C端开票付款操作


    String Trade2_Map_Dealer_Detail = "/99chequan/clientmanager/ordermgmt/carsource/getAllCarSourceByParty";//4s地图仓库。

    /**
     * The V2 segment and the car prefix make this a different route from SEARCH_RESULT_IN_MAP,
     * even though both end in showCarSourceInMap.
     */
    String CAR_SOURCE_IN_MAP = "/car/V2/showCarSourceInMap";//V2地图找车查询结果 --

    /**
     * Ends in showPartyInMap, as does NEAR_THE_REA_CARRESOURCE on the next line. Their prefixes
     * differ, so they are two routes.
     */
    String CAR_PART_IN_MAP = "/index/v3/showPartyInMap";//获取多地图车商户返回
    String NEAR_THE_REA_CARRESOURCE = "/99chequan/clientmanager/ordermgmt/carsource/showPartyInMap";//附近车源列表 --
    String AddTradeCarBySearch = "/99chequan/clientmanager/ordermgmt/tradeorder/addTradeCarBySearch";//确认新增车辆
    /**
     * Equal to GET_XC_COMMON_DEATAIL. Both fields produce the same request URL.
     */
    String DETAIL_TRADE_OREDER_BY_SEARCH = "/99chequan/clientmanager/ordermgmt/tradeorder/detailTradeOrderBySearch";//获取搜车
    String FIN_TRADE_CREATE = "/99chequan/clientmanager/ordermgmt/financialorder/saveOrderTreasure";//债券的创建接口
    String FIN_TRADE_QUERY_PARTY_CREDIT = "/99chequan/clientmanager/ordermgmt/financialorder/queryEnterpriseCredit";//判断当用户是否交纳对应债券
    String QUERY_ENTERPRISE_CREDIT_QUOTA = "/99chequan/clientmanager/corporatecustomermgmt/distributorenterprisecredit/queryEnterpriseCreditQuota";//查询授权公司额度
    String FIN_TRADE_CACEL_ORDER = "/99chequan/clientmanager/ordermgmt/financialorder/cancelOrder";//取消债券订单接口
    String FIN_TRADE_INFO_APPLY_PROOF_PAYMENT = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/queryFinanceInfo";//获取需要支付信息（补证相关）
    String FIN_TRADE_UPDATE_CERTIFICATE = "/99chequan/clientmanager/ordermgmt/ordercertificate/updateOrderCertificateValid";//更新补证凭证
    String FIN_TRADE_APPLY_PROOF_PAYMENT = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyChangeNeedPayCertificate";//申请补尾款支付凭证
    String FIN_TRADE_Get_OrderCertificateValidList = "/99chequan/clientmanager/ordermgmt/ordercertificate/getOrderCertificateValidList";//获取补证凭证
    String FIN_TRADE_RETRY_APPLY_PROOF_PAYMENT = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendChangeNeedPayCertificate";//补尾款重试签订代收合同链接操作按钮
    String FIN_TRADE_UPDATE_ReceiverInformation = "/99chequan/clientmanager/personalcustomermgmt/logisticshandler/updateReceiverLogisticsHandler";//更新收款人信息
    String FIN_TRADE_DOWN_HISTORY = "/99chequan/clientmanager/personalcustomermgmt/logisticshandler/queryLogisticsHandlerByUserId";//下游历史
    String FIN_TRADE_SelectOrderCertificateValidById = "/99chequan/clientmanager/ordermgmt/ordercertificate/getOrderCertificateValidById";//获取补证明细
    String FIN_TRADE_ADD_CERTIFICATE = "/99chequan/clientmanager/ordermgmt/ordercertificate/insertOrderCertificate";//点击后插入审核
    String FIN_TRADE_SelectCarCollectorById = "/99chequan/clientmanager/personalcustomermgmt/logisticshandler/getLogisticsHandler";//收款人历史
    String FINANCE_TRANSFER_SX_PAY = "/car/lianlian/lianlianTransferSxPay";//手续费拨款
    String FINANCE_TRANSFER_UPPER_PAY = "/car/lianlian/lianlianTransferUpperPay";//上游放款
    /**
     * Under the eplianlianorder prefix. FIN_ORDER_BALANCE_PAY_CREATE below is a different route
     * under the car lianlian prefix, so paying a balance and creating one use separate paths.
     */
    String FIN_ORDER_BALANCE_PAY = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferAdvancesBalance";//借款单尾款支付
    String FIN_ORDER_FIRST_PAY = "/car/lianlian/lianlianTransferFirstPay";//首款付款
    String FIN_TRADE_Resend_Entrus_tContractLink = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendOrderBabyContract";//买立保中重试代收链接操作按钮
    String FIN_TRADE_SIGN = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyOrderBabyContract";//客户在订单详情界面点击了立保按钮
    String FIN_TRADE_UPPER_HISTORY = "/99chequan/clientmanager/ordermgmt/extendedinfo/queryUpperInfoByUserId";//上游历史
    /**
     * Same path as WARE_ORDER_BALANCE_PAY_CREATE near the end of the interface.
     */
    String FIN_ORDER_BALANCE_PAY_CREATE = "/car/lianlian/lianlianTradecreateRepayment";//创建借款单尾款支付
    String FIN_TRADE_PERMISSION = "/99chequan/clientmanager/ordermgmt/financialorder/applyOrderTreasure";//当用户选择后点击保存，判断是否可以操作权限
    String FIN_TRADE_GET_ORDER_INFO_ROR_RECOMIT = "/99chequan/clientmanager/ordermgmt/financialorder/queryOrderInfoById";//获取债券覆写需要的信息
    String LIAN_LIAN_TRADE_CREATE_DOWN_PAY = "/car/lianlian/lianlianTradecreateDownPayment";//点击支付按钮进行交易，生成的交易信息
    String CAR_Seek_DETAIL = "/99chequan/clientmanager/ordermgmt/carsearchfeedback/feedbackCarSourceDetail";
    String Check_Car_SEEK_Promession = "/99chequan/clientmanager/ordermgmt/carsearch/checkCarSearchPromession";
    String WALLET_SMS_CODE = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianMsgCode";//连连获取短信验证码
    String WALLET_VERIFY_CODE = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianVerifyCode";//连连提交短信验证码联行号
    String WALLET_BANKS = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/queryLianlianBankCodeList";//银行列表
    String WALLET_CITYS = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/queryLianlianAreaCodeList";//城市列表
    String WALLET_BANK_BRANCHS = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/queryCnapscode";//获取支行列表
    /**
     * Identical to CUR_ORDER_STATUS further down. Both fields name the same status query.
     */
    String CHECK_PAY_STATUS = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/selectTradeOrderStatusByOrderId";//查询交易订单最后状态
    /**
     * The SEEK_CAR fields from here on share the carsearch or carsearchfeedback prefixes, except
     * SEEK_CAR_QUOTE, which sits under the shorter car prefix.
     */
    String SEEK_CAR = "/99chequan/clientmanager/ordermgmt/carsearch/saveCarSearchInfo2";
    String SEEK_CAR_DETAIL = "/99chequan/clientmanager/ordermgmt/carsearch/queryCarSearchDetail";
    String SEEK_CAR_DETAIL_MY = "/99chequan/clientmanager/ordermgmt/carsearch/queryMyCarSearchDetail";
    String SEEK_CAR_DETAIL_CLIENT = "/99chequan/clientmanager/ordermgmt/carsearch/queryCustomerCarSearchDetail";
    String SEEK_CAR_CANCEL = "/99chequan/clientmanager/ordermgmt/carsearch/cancelCarSearch";
    String SEEK_CAR_LIST_MY = "/99chequan/clientmanager/ordermgmt/carsearch/queryMyCarSearchList";
    String SEEK_CAR_LIST_CLIENT = "/99chequan/clientmanager/ordermgmt/carsearch/queryCustomerCarSearchList";
    String SEEK_CAR_QUOTE = "/car/search/saveCarSourceV2";//寻车报价
    /**
     * SEEK_CAR_QUOTE_NO and SEEK_CAR_QUOTE_NO2 end in different segments, so they are two routes,
     * not aliases.
     */
    String SEEK_CAR_QUOTE_NO = "/99chequan/clientmanager/ordermgmt/carsearchfeedback/unableFeedbackPrice";
    String SEEK_CAR_QUOTE_NO2 = "/99chequan/clientmanager/ordermgmt/carsearchfeedback/unableCarSearchFeedbackPrice";
    /**
     * Derived from BASE_URL_INTERVAL, like the VFS_ fields after it. The suffix has no leading
     * slash, so one slash separates it from the base.
     */
    String VFS_LOGIN = BASE_URL_INTERVAL + "api/login/doLogin";
    String VFS_INFO = BASE_URL_INTERVAL + "api/login/info.action";
    String VFS_CHECK_LOCATION = BASE_URL_INTERVAL + "api/vfsCountsdUnit/checkLocation.action";
    String VFS_COMMIT = BASE_URL_INTERVAL + "api/vfsCountsdUnit/submit.action";
    String VFS_COUNTS_TASK_LIST = BASE_URL_INTERVAL + "api/vfsCountsTaskUnit/listCounts.action";
    String VFS_COUNTS_TASK_DETATIL_LIST = BASE_URL_INTERVAL + "api/vfsCountsTaskUnit/getCountsdCass.action";
    /**
     * Same concatenation as VFS_CREATE_TASK_LOGIN, so the two fields compile to equal strings.
     */
    String VFS_CREATE_TASK = BASE_URL_INTERVAL + "api/vfsCountsTaskUnit/createTask.action";
    String CAR_ORDER_CANCLE = "/car/order/updateCancelOrder";
    String CONFIRM_DELIVERY = "/car/order/updateCarOrderConfirmDelivery";//确认交车


    /**
     * This Trade2 group mixes prefixes: the final-balance creation uses the car lianlian prefix,
     * while the next three use eplianlianorder. Moving one does not move the others.
     */
    String Trade2_LIAN_LIAN_FINAL_CREATE = "/car/lianlian/lianlianBalanceTradecreate";//尾款支付订单的创建
    String Trade2_LIAN_lIAN_ADVANCE_CREATE = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTradecreateDeposit";//预付款订单的创建
    String Trade2_ORDER_BALANCE_PAY = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferBalance";//当传递的为最终余款时才使用
    String Trade2_ORDER_LGT_PAY = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferLogistics";//物流费支付

    String LGT_PLACE_ORDER = "/99chequan/clientmanager/ordermgmt/logisticsorder/submitTransportOrder";
    String LGT_ORDER_LIST = "/99chequan/clientmanager/ordermgmt/logisticsorder/transportOrderList";
    String LGT_ORDER_DETAIL = "/99chequan/clientmanager/ordermgmt/logisticsorder/transportOrderDetail";
    String LGT_ORDER_CANCEL = "/99chequan/clientmanager/ordermgmt/logisticsorder/cancelTransportOrder";
    String LGT_ORDER_AFFIRM = "/99chequan/clientmanager/ordermgmt/logisticsorder/confirmTransportOrder";
    String QUERY_LOGISTICS_ISLINE = "/99chequan/clientmanager/ordermgmt/logisticsorder/getReferencePrice";
    String LOGISTIC_GET = "/99chequan/clientmanager/ordermgmt/logisticsorder/getReferencePriceByCarSource";
    /**
     * Built the same way as VFS_CREATE_TASK and equal to it.
     */
    String VFS_CREATE_TASK_LOGIN = BASE_URL_INTERVAL + "api/vfsCountsTaskUnit/createTask.action";
    String AGENT_TRADE_ORDER_LIST = "/car/order/selectConnectionOrderList";
    String TRADE2_Validate_CAR = "/99chequan/clientmanager/ordermgmt/tradeorder/updateCheckCar";
    String Trade2_Commit_Info_For_Lock = "/99chequan/clientmanager/ordermgmt/tradeorder/uploadLockCarPicture";
    String TRADE2_Lock_CAR = "/99chequan/clientmanager/ordermgmt/tradeorder/updateConfirmLock";

    String Trade2_VIN_AUTO_Completion = "/car/order/v3/selectVinListBySixVin";
    /**
     * Compare UP_IMG_LIST near the top of the interface: same prefix and a different last segment.
     */
    String Trade2_UP_LOAD_IMG_WRAPPER = "/o/file/uploadOssImages";
    String Trade2_LGT_PAY_CREATE = "/car/lianlian/lianlianTradecreateLogistics";
    String TRADE2_Collect_CAR = "/99chequan/clientmanager/ordermgmt/tradeorder/updateConfirmCollectCar";
    String TRADE2_GET_ACCOUNT_Balance = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryAccountBalance";
    String TRADE2_ORDER_DETAIL = "/99chequan/clientmanager/ordermgmt/tradeorder/getOrderDetail";
    String Trade2_CAR_SOURCE_LIST = "/99chequan/clientmanager/ordermgmt/carsource/selectCarSourceByPartyIdAndBrand";
    /**
     * The toPay route. TRADE_ADVANCE_ORDER_TO_PAY_NO_PAY on the next line is a separate toPayNoPay
     * route.
     */
    String TRADE_CREATE_ADVANCE_ORDER = "/car/pay/toPay";
    String TRADE_ADVANCE_ORDER_TO_PAY_NO_PAY = "/car/pay/toPayNoPay";
    String Trade2_Update_Supervisor_ConfirmInfo = "/99chequan/clientmanager/ordermgmt/tradeorder/updateSupervisorConfirmInfo";
    /**
     * The resend and apply contract routes come in First and Two pairs. Each pair differs only in
     * its final segment, so match the suffix to the step being signed.
     */
    String TRAD2E_Resend_Contract_Two = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendNeedPayOrderContract";
    String TRAD2E_SIGN_Two = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyNeedPayOrderContract";
    String TRAD2E_SIGN_First = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyTradeOrderContract";
    String TRAD2E_Client_ORDER_LIST = "/99chequan/clientmanager/ordermgmt/tradeorder/queryCustomerOrderList";
    String TRAD2E_Resend_Contract_First = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendTradeOrderContract";
    String Trade2_CAR_BRAND_BEOTHER = "/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/getBrandsBySupervisorId";


    String WARE_PAY_INTENTTION = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/paymentBalanceDeposit";//意向金
    /**
     * Same string as FIN_ORDER_SIGNED. Both names resolve to one route.
     */
    String WARE_ORDER_SIGNED = "/car/finance/launchFinanceOrderIntermediaryAgreementSign";//借款单签名
    String WARE_RESEND_INTENTION_MONEY_SIGN_LINK = "/car/order/v3/resendIntentionMoneySignLink";//意向金签名失败重新发送签名链接
    String WARE_RESEND_BUY_CAR_SIGN_LINK = "/car/finance/v3/resendCloudContractSignLink";//购车合同签名失败重新发送签名链接
    String WARE_COLLECT_CAR = "/car/finance/v3/updateAutoTraderFinanceOrderStatus";//用户确认收货
    String WARE_Validate_CAR = "/car/finance/v3/checkCarAutoTraderFinanceOrderStatus";//用户查看车辆
    String WARE_CLOUD_ORDER_DETAIL = "/car/finance/v3/selectAutoTraderOrderByIdAndType";//查看订单信息


    String CAR_CHANGE_CLOUD = "/car/carSourceCloud/updateCarSourceById";//修改云仓车源
    String CAR_ADD_CLOUD = "/car/carSourceCloud/addToCarSource";//添加到云仓车源

    /**
     * Equal to CHECK_PAY_STATUS.
     */
    String CUR_ORDER_STATUS = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/selectTradeOrderStatusByOrderId";//当前的订单
    String WARE_ORDER_FIRST_PAY = "/car/lianlian/lianlianTradecreatePayments";//首款付款
    /**
     * Identical to WARE_ORDER_FIRST_PAY on the line above. Both point at
     * lianlianTradecreatePayments.
     */
    String WARE_FIrst_BALANCE_PAY_CREATE = "/car/lianlian/lianlianTradecreatePayments";//首款付款
    /**
     * Same path as FIN_ORDER_BALANCE_PAY_CREATE.
     */
    String WARE_ORDER_BALANCE_PAY_CREATE = "/car/lianlian/lianlianTradecreateRepayment";//创建借款单尾款支付

    /**
     * Unlike WARE_ORDER_FIRST_PAY, this uses the eplianlianorder prefix and the
     * lianlianTransferBond segment, so it is a different route.
     */
    String WARE_FIRST_PAY = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTransferBond";//首款支付到商户


    String CAR_DEALER_DETAIL = "/car/getPartyAllCarSource";//4s详情

    /**
     * One of the few entries under the account prefix, along with WALLET_OPEN_ACCOUNT and the
     * PROVIDER_2B fields.
     */
    String GET_AUTHENTICITY_STATA = "/account/selectUserByToken"; //获取真实性认证审批状态
    String CAR_SEARCHFEEDBACKP_RICE = "/99chequan/clientmanager/ordermgmt/carsearchfeedback/carSearchFeedbackPrice";//车搜

    String AUTHENTICITY_SAVE_USER_AUTH_INFO = "/99chequan/clientmanager/personalcustomermgmt/auditinfo/insertAuditInfo";  //保存认证

    String AUTH_ALL = "/99chequan/clientmanager/corporatecustomermgmt/distributorenterpriserole/enterpriseAuthenticationList";//所有公司列表

    String QUERY_HOT_CARSOURCE_LIST = "/99chequan/clientmanager/personalcustomermgmt/appuser/queryHotCarSourceList";//广告

    String SelectStoragePositionList = "/99chequan/operationmanager/warehousemgmt/warehouseposition/selectStoragePositionList";

    String SelectBrotList = "/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/queryCarResource";

    String FILTER_SERIES_TYPE = "/99chequan/systemadmin/carmodelmgmt/carseries/selectSeriesAndModelList";//查询所有车系

    String UPDATA_CAR_SEARCH_ISREAD = "/99chequan/clientmanager/ordermgmt/carsearch/updateCarSearchIsRead";
    String UPDATA_CAR_ORDER_ISREAD = "/99chequan/clientmanager/ordermgmt/tradeorder/updateCarOrderIsRead";
    String UPDATE_CARSOURCEDATE_ISSUED = "/99chequan/clientmanager/ordermgmt/carsource/updateCarSourceDateIssued";
    String WALLET_UPLOAD_PHOTO = "/car/lianlian/uploadPhotos";


    /**
     * Under the car lianlian prefix, while most WALLET_ fields around it use the epaymentmgmt
     * prefixes. Wallet routes are not grouped under a single root.
     */
    String WALLET_BUSINESS_CHANGE_BANK_CARD = "/car/lianlian/enterpriseChangecardApply";//连连企业银行卡变更申请

    String WALLET_BUSINESS_VERIFY_ACCP_CODE = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/validationSms";//验证短信验证码
    String WALLET_BUSINESS_WALLET_TRADE_CREATE = "/99chequan/operationmanager/epaymentmgmt/lianlianTradecreate";//创建连连企业交易-提现（新）（不要用这个）
    String WALLET_INDIVIDUAL_APPLY_VERIFY = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianIndividualVerify";//	连连个人账户申请第二步 提交省份证和银行卡信息
    String WALLET_INDIVIDUAL_APPLY = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/applyIndividualAccount";//1.连连个人账户申请
    String WALLET_SUBMIT_ACCOUNT_ENTERPRISE = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/applyEnterpriseAccount";//连连申请企业账户
    String WALLET_BUSINESS_BANK_CARD = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/fetchEnterpriseAccountInfo";//获取连连企业银行卡信息
    /**
     * Per the two trailing notes, the bind-card flow has two steps: WALLET_INDIVIDUAL_APPLY_ADD on
     * the next line applies, and this field verifies.
     */
    String WALLET_INDIVIDUAL_APPLY_ADD_VERIFY = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/bindCardVerify";//1.绑卡第二步验证(新添加的绑卡确定接口需要掉用这个接口)
    String WALLET_INDIVIDUAL_APPLY_ADD = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/applyBindCard";//1.绑卡申请（适用于个人，以及企业）
    String WALLET_BUSINESS_WALLET_RECHARGE_MONEY = "/car/lianlian/paymentBankcardRecharge";//连连企业充值接口(返回H5充值链接)
    String WALLET_BUSINESS_WALLET_BANK_QUOTA = "/99chequan/operationmanager/epaymentmgmt/eplianlianbankquota/lianlianBankQuotaList";//获取银行限额列表
    String WALLET_OPEN_ACCOUNT = "/account/user/v3/openAccountByParty";//开户用户接口
    String WALLET_BANK_CARDS = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryLinkedAccount";//查询个人已绑定银行卡名称
    /**
     * WALLET_WITH_DRAW and WALLET_WITH_DRAW_V2 both end in withdrawal. Their prefixes differ, so
     * they reach two separate routes.
     */
    String WALLET_WITH_DRAW = "/car/lianlian/withdrawal";//提现转账
    String WALLET_WITH_DRAW_V2 = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/withdrawal";//提现转账
    String WALLET_ACCOUNT_DETAIL = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/queryAccountInfo";//查询连连账户详情
    String FETCH_INDIVIDUAL_ACCOUNTINFO = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/fetchIndividualAccountInfo";//获取连连个人已开户用户信息
    String WALLET_ACCOUNT_LIST = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/enterpriseAccountList";//企业账户列表
    String WALLET_RANDOM_FACTOR = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/activationLianLianGetRandom";//连连获取随机因子

    /**
     * These last fields split across two prefixes. The first two use logistics/home and the
     * PROVIDER_2B fields use account, so each must be edited on its own.
     */
    String RECOMMENDED_ROUTE = "/logistics/home/recommendedRoute";//推荐路线
    String PROVINCES = "/logistics/home/selectSqYcCityList";//公司地址
    String PROVIDER_2B_PROVINCE = "/account/selectTwoBPartyProvince";//2B服务商省份
    String PROVIDER_2B_PARTY = "/account/selectPartyByCity";//按城市查询服务商
    /**
     * Shares the account prefix with PROVIDER_2B_PROVINCE and PROVIDER_2B_PARTY above. Only the
     * final segment marks this as the binding route.
     */
    String PROVIDER_2B_PARTY_BINDING = "/account/updateUserFacilitatorId";//绑定服务商


}
