/*
 * Collects the route path strings that are handed to ARouter, for example through ARouterUtils, to
 * open screens, fragments and dialogs without referring to their classes. Interface fields are
 * implicitly public, static and final, and these are initialised with literals, so they are
 * compile-time constants copied into the code that reads them; code that reads a changed value
 * must be recompiled. ARouter takes the first path segment as the route group and loads a group's
 * table the first time any path in it is used. So the leading segment decides which table a route
 * lives in. Each value must equal the path declared on its target's route annotation, or
 * navigation finds no route.
 */
package cn.com.belvotra.library.arounter;

/**
 * Serves only as a holder of constants: it declares no methods, so each value is read as
 * ARouterConstant.NAME without any instance or implementation.
 */
public interface ARouterConstant {

    /**
     * The first segment, "belvotra", is the route group; no other constant here starts with it, so
     * this route is alone in that group.
     */
    String ACTIVITY_WELCOME = "/belvotra/welCome/WelcomeActivity";
    /**
     * A two-segment path, the shortest shape ARouter accepts: a leading slash, a group segment,
     * and at least one more segment.
     */
    String ACTIVITY_MAIN = "/main/MainActivity";

    //首界面模块
    String ACTIVITY_WEB = "/web/WebActivity";
    /**
     * Only "search" is taken as the group; the full path stays the lookup key, so the extra
     * nesting changes nothing about how it is found.
     */
    String ACTIVITY_SEARCH = "/search/main/SearchActivity";  //调用的搜索弹出搜索界面
    /**
     * Shares the "p5_market" group with the market main page, the market fragment and the market
     * brand list, so the first navigation to any of them loads that one group table.
     */
    String ACTIVITY_MARKET = "/p5_market/activity/MarketActivity";
    /**
     * Separate from ACTIVITY_MARKET_BRAND: both end in BrandActivity, but routes are looked up by
     * full path, and these two also sit in different groups.
     */
    String ACTIVITY_BRAND = "/brand/BrandActivity";

    //车源管理
    String ACTIVITY_CARSOURCE = "/map/CarSourceActivity";
    /**
     * Every route from the car-source block down to the map search result begins with /map, so the
     * news, dynamics, message and regulatory screens all belong to the "map" group.
     */
    String ACTIVITY_DYNAMIC = "/map/p6_dynamic/DynamicActivity";
    String ACTIVITY_DYNAMIC_PUBLISH = "/map/p6_dynamic/DynamicPublishActivity";
    String ACTIVITY_NEWS = "/map/p3_news/NewsActivity";
    String ACTIVITY_MSG_WEB = "/map/msg/MsgWebActivity";
    String ACTIVITY_MSG = "/map/msg/MsgActivity";
    String ACTIVITY_BQP = "/map/BQP/BQPActivity";
    String ACTIVITY_REGULATORY = "/map/Regulatory/RegulatoryActivity";
    String ACTIVITY_REGULATORY_EDIT = "/map/Regulatory/RegulatoryEditActivity";
    String ACTIVITY_REAL_CAR = "/map/web/RealCarWebActivity";
    String ACTIVITY_MAP = "/map/MapActivity";
    String ACTIVITY_MAP2 = "/map/Map2Activity";
    String ACTIVITY_MAP_SEARCH_RESULT = "/map/searchResult/SearchResultMapActivity";

    /**
     * ACTIVITY_EDIT and ACTIVITY_4S_EDIT hold the same string, so both names resolve to one route;
     * ACTIVITY_EDIT_4S holds a different path.
     */
    String ACTIVITY_EDIT = "/edit/EditCarSourceActivity2";
    String ACTIVITY_4S_EDIT = "/edit/EditCarSourceActivity2";
    String ACTIVITY_EDIT_4S = "/edit/Edit4SActivity";  //编辑车源界面
    /**
     * The "edit" group also takes in the custom colour and collection account routes further down,
     * so all of them load together.
     */
    String ACTIVITY_PUBLISH_SUCCESS = "/edit/PublishSuccessActivity";  //发布车源成功界面
    /**
     * The bank, city, brand/series/type, contact, web, preview and warehouse pickers all begin
     * with /library. That group is distinct from /lib, used by the login and pay routes, because
     * the whole first segment is compared.
     */
    String ACTIVITY_BANKS = "/library/base/Bank/Banks/BanksActivity";
    String ACTIVITY_BANK_BRANCH = "/library/base/Bank/BankBranch/BankBranchActivity";
    String ACTIVITY_CITYS = "/library/base/Bank/Citys/CitysActivity";
    String ACTIVITY_CITY = "/library/CityActivity";
    String ACTIVITY_BASE_BRAND = "/library/base/Brand_Series_Type/LibBrandActivity";
    /**
     * These are not the routes in ACTIVITY_SERIES and ACTIVITY_TYPE further down, which live in
     * the "series" and "type" groups.
     */
    String ACTIVITY_BASE_SERIES = "/library/base/Brand_Series_Type/LibSeriesActivity";
    String ACTIVITY_BASE_TYPE = "/library/base/Brand_Series_Type/LibTypeActivity";
    String ACTIVITY_LINK_MAN = "/library/view/LinkmanActivity"; //添加联系人
    String ACTIVITY_LINK_MAN_LIST = "/library/view/LinkmanListActivity"; //联系人列表

    String ACTIVITY_SIMPLE_WEB = "/library/web/SimpleWebActivity";
    String ACTIVITY_PREVIEW = "/library/global/preview/PreviewPagerActivity"; //预览图片

    /**
     * Belongs to the "lib" group together with the account login, provider, sign-in, password
     * retrieval, login and pay fragment routes.
     */
    String ACTIVITY_SET_PASSWORD = "/lib/login/PW/SetPwActivity"; //两步输入密码设置

    //钱包相关
    String ACTIVITY_WALLET_MAIN = "/Wallet/main/WalletMainActivity"; //钱包主页
    /**
     * Every wallet route begins with /Wallet; group names are matched as exact strings, so the
     * capital W is part of the group name.
     */
    String ACTIVITY_WALLET_SUCCESS = "/Wallet/WalletSuccessActivity"; //钱包成功页
    String ACTIVITY_WALLET_INDIVIDUAL_PROCESS = "/Wallet/IndividualType/IndividualProcessActivity"; //钱包个人注册
    String ACTIVITY_WALLET_BUSINESS_PROCESS = "/Wallet/BusinessType/BusinessProcessActivity"; //钱包企业注册
    String ACTIVITY_WALLET_RECHARGE_MONEY = "/Wallet/RechargeMoney/RechargeMoneyTypeActivity"; //钱包充值类型选择
    String ACTIVITY_WALLET_RECHARGE_MONEY_ONLINE = "/Wallet/RechargeMoney/RechargeMoneyOnlineActivity"; //钱包在线支付
    String ACTIVITY_WALLET_RECHARGE_MONEY_BANK_CARD = "/Wallet/RechargeMoney/RechargeMoneyBankCardActivity"; //钱包银行卡支付
    String ACTIVITY_WALLET_WITHDRAW_MONEY = "/Wallet/WithdrawMoney/WithdrawMoneyActivity"; //钱包提现
    String ACTIVITY_WALLET_SMS_CODE = "/Wallet/SMSCode/WalletSMSCodeActivity"; //钱包发送验证码界面
    /**
     * The init and use password routes share the WalletPassWord segment and differ only in their
     * last segment, which keeps them as two routes.
     */
    String ACTIVITY_INIT_WALLET_PASSWORD = "/Wallet/WalletPassWord/WalletInitPassWordActivity"; //钱包初始化密码界面
    String ACTIVITY_USE_WALLET_PASSWORD = "/Wallet/WalletPassWord/WalletUsePassWordActivity"; //钱包使用密码界面
    String ACTIVITY_WALLET_BUSINESS_CARD = "/Wallet/BusinessType/BusinessCardActivity"; //银行卡绑定
    String ACTIVITY_WALLET_BUSINESS_CORPORATE_ACCOUNT = "/Wallet/BusinessType/BusinessCorporateAccountActivity"; //对公账户详情
    String ACTIVITY_WALLET_DETAIL_BUSINESS = "/Wallet/BusinessType/BusinessDetailActivity"; //统计企业
    String ACTIVITY_WALLET_DETAIL_INDIVIDUAL = "/Wallet/IndividualType/IndividualDetailActivity"; //统计个人
    String ACTIVITY_WALLET_ACCT_SERIAL = "/Wallet/Acctserial/AcctserialActivity"; //钱包流水
    String ACTIVITY_WALLET_ACCT_SERIAL_DETAIL = "/Wallet/Acctserial/AcctserialDetailActivity"; //钱包流水详情
    String ACTIVITY_WALLET_BANK_CARD_MANAGER = "/Wallet/IndividualType/BankCardManagerActivity"; //钱包银行卡管理
    String ACTIVITY_WALLET_BANK_QUOTA = "/Wallet/BankQuota/BankQuotaActivity"; //钱包银行额度
    String ACTIVITY_WALLET_INDIVIDUAL_CARD = "/Wallet/IndividualType/IndividualCardActivity"; //钱包银行卡绑定
    String ACTIVITY_WALLET_INDIVIDUAL_VERIFY_BANK_CODE = "/Wallet/IndividualType/VerifyBankCodeActivity"; //钱包银行卡验证

    //进销项
    String ACTIVITY_IN_COLOR = "/inColor/InColorActivity";
    /**
     * The in-colour and out-colour routes start with different segments, so each forms a group of
     * its own rather than sharing one.
     */
    String ACTIVITY_OUT_COLOR = "/outColor/OutColorActivity";
    /**
     * Sits in the "edit" group rather than next to the other colour routes.
     */
    String ACTIVITY_DIY_COLOR = "/edit/DiyColorActivity"; //自定义配色界面

    //收款账户
    String ACTIVITY_COLLECTION_ACCOUNT = "/edit/CollectionAccountActivity";

    String ACTIVITY_MANAGER_CAR = "/manager/ManagerCarActivity";

    String ACTIVITY_TYPE = "/type/CarTypeActivity";
    String ACTIVITY_SERIES = "/series/CarSeriesActivity";

    //***** 真实认证 *****
    String ACTIVITY_AUTHENTICITY = "/authenticity/main/AuthenticityActivity";
    String ACTIVITY_VISA_E = "/authenticity/visa/Visa_EActivity"; //e签宝接口
    String ACTIVITY_AUTHENTICITY_GUIDE = "/authenticity/guide/AuthenticGuideActivity";//引导页面
    String ACTIVITY_ENTERPRISE_QUERY = "/authenticity/enterpriseQuery/EnterpriseQueryActivity";//企业查询

    //配置
    String ACTIVITY_CONFIGURATION = "/configuration/ConfigurationActivity";
    String ACTIVITY_CONFIGURATION_ONE = "/configuration/ConfigurationOneActivity";

    /**
     * The "wareCloud" group is shared with the stock validation detail and collection history
     * routes and is distinct from the "ware" group.
     */
    String ACTIVITY_CLOUD_CAR_DETAIL = "/wareCloud/CarDetail/CloudCarDetailActivity";
    /**
     * Opens the "carshop" group, which also holds the car shop, the car-source fragment and the
     * seek-car order, payment and service charge routes.
     */
    String ACTIVITY_CAR_DETAIL = "/carshop/CarDetailActivity";
    String ACTIVITY_CAR_SHOP = "/carshop/CarShopActivity";

    String ACTIVITY_ACCOUNT_LOGIN = "/lib/login/account/AccountLoginActivity"; //账号密码登陆

    String ACTIVITY_PROVIDER_2B = "/lib/login/Provider2B/Provider2BActivity";

    String ACTIVITY_IMG = "/singleimg/SingleImgActivity";//单独图片显示

    /**
     * These routes share the "inventory" group; the login and camera screens here are separate
     * from the /lib login routes.
     */
    String ACTIVITY_INVENTORY = "/inventory/InventoryActivity";//车源盘库
    String ACTIVITY_INVENTORY_LOGIN = "/inventory/LoginActivity";//车源盘库登陆
    String ACTIVITY_INVENTORY_CAMERA = "/inventory/CameraActivity";//车源盘库相机
    String ACTIVITY_INVENTORY_MAIN = "/inventory/InventoryMainActivity";//车源盘库主界面
    String ACTIVITY_CAR_INVENTORY = "/inventory/CarInventroyActivity";
    //注册
    String ACTIVITY_SIGNIN = "/lib/login/signIn/SignInActivity";
    //忘记密码
    String ACTIVITY_RETRIEVE_PASSWORD = "/lib/login/retrieve/RetrievePasswordActivity"; //忘记密码页

    /**
     * The "setting" group also holds the account safety, about-us and password change routes at
     * the end.
     */
    String ACTIVITY_SETTING = "/setting/SettingActivity";

    String ACTIVITY_SAP_LOGIN = "/lib/login/LibLoginActivity"; //登陆

    /**
     * For a fragment route, navigation() creates and returns an instance instead of starting
     * anything, so the caller must attach or show it.
     */
    String FRAGMENT_PAY = "/lib/PayFragment";

    //二手车市场
    String ACTIVITY_MARKET_MAIN = "/p5_market/activity/MarketMainActivity";//市场主页  ==总市场
    String FRAGMENT_MARKET = "/p5_market/MarketFragment";//市场主页  ==总市场
    String ACTIVITY_MARKET_BRAND = "/p5_market/BrandActivity";//品牌列表
    //履约
    String ACTIVITY_TRADE_PAY_STATE = "/trade/step2_pay/PayStateActivity";//支付方式选择
    String ACTIVITY_TRADE_ORDER_CONT = "/trade/step5_cont/ContActivity";//文件上传
    String ACTIVITY_TRADE_ORDER_DETAIL_FINISH = "/trade/step3_detail/finish/TradeOrderDetail_FinishActivity";//履约汽车订单详情
    String ACTIVITY_TRADE_ORDER_DETAIL = "/trade/step3_detail/wait/TradeOrderDetailActivity";//履约汽车订单详情
    String ACTIVITY_TRADE_ORDER_PAY_CHECK = "/trade/step3_detail/check/PayCheckCarActivity";//资金监管详情
    String ACTIVITY_TRADE_INVOICE = "/trade/step4_invoice/InvoiceActivity";//上传相关单据
    String ACTIVITY_TRADE_INVOICE_VAT = "/trade/step4_invoice/invoice_vat/InvoiceVATActivity";//上传增值税发票
    String ACTIVITY_TRADE_INVOICE_PUBLIC = "/trade/step4_invoice/invoice_public/InvoicePublicActivity";//上传公户发票
    String ACTIVITY_TRADE_INVOICE_PRIVATE = "/trade/step4_invoice/invoice_private/InvoicePrivateActivity";//上传私户发票
    String ACTIVITY_TRADE_ADVANCE = "/trade/step1_advance/AdvanceActivity";//履约垫款购买
    String ACTIVITY_AGENT_TRADE_LIST = "/trade/agentTrade/AgentTradeListActivity";//履约订单列表
    String ACTIVITY_TRADE_ORDER_LIST = "/trade/step100_list/TradeOrderListActivity";//履约主界面


    //门店
    String ACTIVITY_CAR_DEALER_CAR_LIST = "/cardealer/carlist/CarListActivity";//门店车辆列表界面
    String ACTIVITY_CAR_DEALER_DETAIL = "/cardealer/detail/CarDealerDetailActivity";//门店详情界面


    //物流
    String ACTIVITY_LGT_MAIN = "/logistics/Main/LgtMainActivity";//物流主页
    String ACTIVITY_LGT_PLACE = "/logistics/lgt_0_place/PlaceOrderActivity";//下单页面
    String ACTIVITY_LGT_FILL = "/logistics/lgt_1_Fill/FillLogisticsInfoActivity";//填写信息页面
    String ACTIVITY_LGT_ADD_CAR_INFO = "/logistics/lgt_1_Fill/AddCarInfoActivity";//添加车辆信息页面
    String ACTIVITY_LGT_SUCCESS = "/logistics/lgt_2_Success/LgtOrderSuccessActivity";//下单成功页面
    String ACTIVITY_LGT_ORDER_DETAIL = "/logistics/lgt_3_Detail/LgtOrderDetailActivity";//订单详情
    String ACTIVITY_LGT_ORDER_LIST = "/logistics/lgt_4_List/LgtOrderListActivity";//订单列表


    //优惠券
    String COUPON_LIST_SERVICE = "/coupon/listservice";

    /**
     * ARouterUtils.navigationCoupon uses this value both as the route and as the Bundle key for
     * the coupon list, so renaming it changes both together.
     */
    String FRAGMENT_COUPON = "/coupon/MyCouponView";

    String FRAGMENT_COUPON_DESC = "/coupon/CouponDescFragment";

    String ACTIVITY_COUSOMER_SERVICE = "/coupon/CousomerServiceActivity";

    String ACTIVITY_CAR_LOCATION = "/carLocation/CarLocationActivity";//车源位置


    //首页地购车弹出界面，在设置界面弹出
    String TITEL_SERVICE = "/base/title/service";

    //众筹选车
    String ACTIVITY_SEEKCAR_PUBLISH = "/seekcar/publish/SeekCarPublishActivity";//发车源
    /**
     * All seek-car routes share the "seekcar" group; each value, including the detail path ending
     * in 2, must match its annotation exactly as written.
     */
    String ACTIVITY_SEEKCAR_SUCCESS = "/seekcar/state/SeekCarSuccessActivity";//发布成功
    String ACTIVITY_SEEKCAR_LIST = "/seekcar/manager/SeekCarListActivity";//车源列表/订单列表
    String ACTIVITY_SEEKCAR_DETAIL = "/seekcar/detail/SeekCarDetailActivity2";
    String ACTIVITY_SEEKCAR_OFFERE = "/seekcar/detail/OfferActivity";//出价
    String ACTIVITY_SEEKCAR_CHANNEL_DETAIL = "/seekcar/detail/ChannelSeekCarDetailActivity";//渠道订单详情
    String ACTIVITY_SEEKCAR_OFFERNOENABLE = "/seekcar/detail/OfferNoEnableActivity";//出价不可用

    //选车模式车仓界面
    String FRAGMENT_CAR_SHOP = "/carshop/CarSourceFragment";
    String ACTIVITY_SEEK_CAR_ORDER_DETAIL = "/carshop/SeekCarOrderActivity";//车源界面点击车后订单管理界面
    String ACTIVITY_SEEK_CAR_SOURCE_DETAIL = "/carshop/SeekCarSouceActivity";//车源经销商选车详情界面
    String ACTIVITY_SEEK_CAR_SHOP_DETAIL = "/carshop/SeakCarCarShopActivity";//车商店仓界面
    String ACTIVITY_CONFIRM_SERVICE_CHARGE = "/carshop/ConfirmServiceChargeActivity";//确认服务费界面
    String ACTIVITY_PAY_ING = "/carshop/PayIngActivity";//支付中页面
    String ACTIVITY_PAY_SUCCESS = "/carshop/PaySuccessActivity";//支付成功页面


    //线下库存模式
    String ACTIVITY_WAREHOUSE_PROVINCE = "/library/base/WareHouse/Province/WareHouseProvinceActivity";
    /**
     * The warehouse pickers belong to the "library" group, not a warehouse group, because /library
     * is their first segment.
     */
    String ACTIVITY_WAREHOUSE_CITY = "/library/base/WareHouse/City/WareHouseCityActivity";
    String ACTIVITY_WAREHOUSE_LIST = "/library/base/WareHouse/List/WareHouseListActivity";

    //资金与车管押金
    String ACTIVITY_FINANCIAL_DEPARTMENT = "/financialdepartment/FinancialDepatMentActivity";
    /**
     * Routes starting with /Fin form the "Fin" group; the /FinTrade routes below form a separate
     * group, since the whole first segment is the group name.
     */
    String ACTIVITY_FIN_SCHEMA = "/Fin/Schema/FinSchemaActivity"; //押金缴纳
    String ACTIVITY_FIN_MAIN = "/Fin/Main/FinMainActivity"; //金融主页
    String ACTIVITY_FIN_LIMIT_MAIN = "/Fin/Main/FinLimitMainActivity"; //授信主页
    String ACTIVITY_FIN_CREDIT = "/Fin/Credit/FinCreditActivity"; //发起授信
    String ACTIVITY_FIN_STATE = "/Fin/Credit/FinCreditStateActivity"; //查看授信状态
    String ACTIVITY_FIN_CREDIT_DETAIL = "/Fin/Detail/FinCreditDetailActivity"; //授信详情

    String ACTIVITY_FIN_USE_EDIT = "/Fin/UseFin/UseFinEditActivity"; //车辆提货首页
    String ACTIVITY_FIN_VALIDATE_CAR = "/Fin/ValidateCar/ValidateCarActivity"; //进销存界面
    String ACTIVITY_FIN_VALIDATE_CAR_DETAIL = "/Fin/ValidateCar/ValidateCarDetailActivity";//进销存界面详情
    String ACTIVITY_FIN_TRADE_MAIN = "/FinTrade/Main/FinTradeMainActivity"; //履约保证金主页
    String ACTIVITY_FIN_TRADE_CREATE = "/FinTrade/Create/FinTradeCreateActivity"; //履约保证金创单
    String ACTIVITY_FIN_TRADE_DOWN_HISTORY = "/FinTrade/Create/FinTradeDownHistoryActivity";
    String ACTIVITY_FIN_TRADE_UPPER_HISTORY = "/FinTrade/Create/FinTradeUpperHistoryActivity";
    String ACTIVITY_FIN_TRADE_PROOF_PAYMENT = "/FinTrade/ProofPayment/ProofPaymentActivity"; //合同状态证实付款
    String ACTIVITY_FIN_TRADE_ORDER_DETAIL = "/FinTrade/order/OrderDetailCreateActivity"; //交易订单审批详情
    /**
     * Three routes end in order/OrderDetailCreateActivity, under FinTrade, ware and trade2; their
     * differing first segments keep them as three separate routes.
     */
    String ACTIVITY_WARE_ORDER_DETAIL = "/ware/order/OrderDetailCreateActivity"; //线下订单订单审批详情
    String ACTIVITY_TRADE2_ORDER_DETAIL = "/trade2/order/OrderDetailCreateActivity"; //交易订单审批详情
    String ACTIVITY_TRADE2_ORDER_Sell_DETAIL = "/trade2/order/SellOrderDetailActivity"; //卖车订单审批详情
    String ACTIVITY_FIN_TRADE_ORDER_OPERATION_RESULT_DETAIL = "/FinTrade/order/OperationResultActivity";//交易订单操作结果
    String ACTIVITY_FIN_ORDER_MANAGER = "/Fin/Manager/FinOrderManagerActivity"; //金融订单管理
    String ACTIVITY_WARE_VALIDAT_CAR_PIC_OUT_LIST = "/ware/order/ValidataCarPicActivity"; //拍照流程导出
    String ACTIVITY_WARE_VIN_LIST = "/ware/order/VinListActivity"; //录入已选车辆
    /**
     * Another AdvanceActivity route besides the trade and ware ones; each full path is distinct,
     * so they never collide.
     */
    String ACTIVITY_TRADE2_VALIDATE_CAR = "/trade2/advance/AdvanceActivity";//平台购车
    String ACTIVITY_TRADE2_Up_Lock_Pic = "/trade2/order/LockPicUploadActivity";// 点对点交易上传锁车照片
    String ACTIVITY_WARE_ADVANCE = "/ware/advance/AdvanceActivity";//线下购车
    /**
     * Starts with /wareCloud, so it joins the cloud car detail and collection routes rather than
     * the "ware" group.
     */
    String ACTIVITY_WARE_VALIDATE_CAR = "/wareCloud/ValidateCar/ValidateWareCarDetailActivity";//库存的全流程
    String ACTIVITY_COLLECT_HISTORY = "/wareCloud/CollectHistory/CollectHistoryActivity";//收藏列表

    //公用
    String ACTIVITY_ACCOUNT_SAFE = "/setting/AccountSafeActivity";//账户安全界面

    String ACTIVITY_ABOUT_US = "/setting/AboutUsActivity";//关于我们
    String ACTIVITY_UP_PW = "/setting/UpPassWordActivity";//修改密码页面

}
